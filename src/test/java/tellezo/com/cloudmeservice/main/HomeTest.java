/*
 * Starts the app as the phone's home screen would and checks the home grid: six role tiles with
 * names and icons, the screen each tile opens, the dialog behind Sales and the Masters entry.
 * launch() resolves the launcher from the manifest instead of naming a class, so the declared
 * entry point is what gets tested. tile() finds a tile by its label among the laid-out children.
 * Both helpers are public static because CustomersTest reuses them.
 */
package tellezo.com.cloudmeservice.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.invoice.InvoiceActivity;
import tellezo.com.cloudmeservice.masters.MastersActivity;
import tellezo.com.cloudmeservice.salesReturn.CustomerActivity;
import tellezo.com.cloudmeservice.stockRequest.AcceptedStocksRequestActivity;
import tellezo.com.cloudmeservice.stockRequest.StockProductMainCategory;
import tellezo.com.cloudmeservice.stockRequest.ViewSalesRequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts what the manifest names as the launcher, as the phone's home screen would. */
    public static AppCompatActivity launch() throws Exception {
        // Restricting the intent to the app's own package limits resolution to this app's
        // launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // asSubclass throws ClassCastException if the launcher activity is not an
        // AppCompatActivity.
        Class<? extends AppCompatActivity> launcher = Class.forName(info.activityInfo.name).asSubclass(AppCompatActivity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    public static View tile(Activity home, String name) {
        RecyclerView roles = home.findViewById(R.id.recycler_roles);
        // Only laid-out children are searched, so a tile outside the visible area is reported as
        // missing.
        for (int i = 0; i < roles.getChildCount(); i++) {
            View tile = roles.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.text_role_name)).getText().toString().equals(name)) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void launcherShowsTheSixRoleTiles() throws Exception {
        AppCompatActivity home = launch();

        assertTrue(home instanceof HomeNewActivity);
        RecyclerView roles = home.findViewById(R.id.recycler_roles);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < roles.getChildCount(); i++) {
            names.add(((TextView) roles.getChildAt(i).findViewById(R.id.text_role_name)).getText().toString());
            // Each tile must also have an icon drawable, not only a label.
            assertNotNull(((ImageView) roles.getChildAt(i).findViewById(R.id.image_role)).getDrawable());
        }
        assertEquals(Arrays.asList("Sales", "Sales Return", "Stock Request", "Invoices", "Goods Receipt",
                "View Sales Request"), names);
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        AppCompatActivity home = launch();
        // Pairs of tile label and expected activity class. Sales is left out here because it opens
        // a dialog instead of a screen.
        Object[][] screens = {{"Sales Return", CustomerActivity.class}, {"Stock Request", StockProductMainCategory.class},
                {"Invoices", InvoiceActivity.class}, {"Goods Receipt", AcceptedStocksRequestActivity.class},
                {"View Sales Request", ViewSalesRequestActivity.class}};
        for (Object[] screen : screens) {
            tile(home, (String) screen[0]).performClick();
            // getNextStartedActivity consumes the intent, so each round sees only the screen its
            // own tap started.
            assertEquals(((Class<?>) screen[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        tile(home, "Sales").performClick();
        // The dialog fragment's transaction runs on the main looper, so the looper is idled before
        // the fragment is looked up by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.getDialog().findViewById(R.id.button_cash_sale));
        // Opening the dialog starts no screen until a choice is made in it.
        assertNull(shadowOf(home).getNextStartedActivity());

        ArrayList<View> masters = new ArrayList<>();
        // Masters is found by its text anywhere in the window, not by id. findViewsWithText
        // matches case-insensitively on contained text, and the first match is clicked.
        home.getWindow().getDecorView().findViewsWithText(masters, "Masters", View.FIND_VIEWS_WITH_TEXT);
        masters.get(0).performClick();
        assertEquals(MastersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
