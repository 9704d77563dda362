/*
 * Drives the app headlessly. For each tap it looks for a view whose trimmed text equals the label,
 * in the showing dialog if there is one and otherwise in the current activity. It then climbs to
 * the nearest clickable ancestor and clicks it, and lets the main looper settle. If that started
 * an activity, it builds that activity and makes it the current screen.
 */
package tellezo.com.cloudmeservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tellezo.com.cloudmeservice.main.HomeTest;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on Robolectric, its host here, as a person would: starts the launcher, taps the
 * texts named in -Dtaps (comma separated) in turn, and prints each screen's texts ([hints] of empty fields). -Dsettings
 * writes settings first (KEY=value, comma separated). The screen is phone-sized. Not part of the test suite:
 * mvn -q test -Dtest=AppRun -Dtaps=Invoices -Dsettings=LOCATION_CODE=100
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AppRun {

    @Test
    public void run() throws Exception {
        // Settings are written before launch so the first screen already sees them; entries
        // without '=' are skipped.
        for (String setting : System.getProperty("settings", "").split(",")) {
            if (setting.contains("=")) {
                // The key is the text before the first '=' and the value is everything after it,
                // so A=b=c sets A to b=c.
                SharedPreferenceSingleTon.getInstance().setValue(setting.split("=")[0], setting.split("=", 2)[1]);
            }
        }
        Activity screen = HomeTest.launch();
        show(screen);
        // A missing taps property splits into one empty entry, which is skipped, so only the
        // launch screen is printed.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // An open dialog takes the tap, as it would cover the screen on a device.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            View view = find(root, tap.trim());
            if (view == null) {
                throw new AssertionError("Nothing on the screen reads " + tap);
            }
            // Labels usually sit inside a clickable row or button, so the click goes to the
            // nearest clickable ancestor.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
            settle();
            // Reading the next started intent also removes it, so each start is followed once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // Builds the class named in the intent with that intent and takes it through the
                // full create-to-resume lifecycle; the previous screen is left unfinished.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                settle();
            }
            show(screen);
        }
    }

    /**
     * Idles the main looper 100 times, 20 ms apart (about two seconds), so that posted work and
     * replies from background threads can land.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search in which the first match in child order wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
        print(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
        // The latest toast of the run is reported again after every later tap, since nothing here
        // clears it.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // A TextView with text prints that text; an empty one prints its hint in brackets, so
        // empty fields still show what they ask for.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("[" + ((TextView) view).getHint() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
