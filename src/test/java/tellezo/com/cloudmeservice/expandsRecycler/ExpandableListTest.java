/*
 * Drives an expandable category list in a bare AppCompat activity and checks, through the visible
 * row texts, that tapping a category row shows or hides its movies and that tapping a movie row
 * toasts its position. setUp starts with Drama expanded and Comedy collapsed. Each tap is followed
 * by a fresh measure and layout, so the child views match the adapter before rowTexts reads them.
 */
package tellezo.com.cloudmeservice.expandsRecycler;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tellezo.com.cloudmeservice.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpandableListTest {
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the views, since AppCompat views need an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, an expand or collapse shows up fully in the next layout pass.
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView);
        // The flags give Drama expanded and Comedy collapsed, so the first layout has four rows:
        // Drama, Casablanca, Vertigo, Comedy.
        recyclerView.setAdapter(new MovieCategoryAdapter(activity, Arrays.asList(
                new MovieCategory("Drama", Arrays.asList(new Movies("Casablanca"), new Movies("Vertigo")), true),
                new MovieCategory("Comedy", Arrays.asList(new Movies("Airplane!")), false))));
        layout();
    }

    @Test
    public void tappingCategoryExpandsItAndTappingMovieShowsItsPosition() {
        assertEquals(Arrays.asList("Drama", "Casablanca", "Vertigo", "Comedy"), rowTexts());

        tapRow(3);
        assertEquals(Arrays.asList("Drama", "Casablanca", "Vertigo", "Comedy", "Airplane!"), rowTexts());

        tapRow(4);
        // The toast holds the adapter position of the tapped row, 4 here, not the movie's index
        // within Comedy.
        assertEquals("4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingExpandedCategoryCollapsesIt() {
        tapRow(3);
        tapRow(3);
        assertEquals(Arrays.asList("Drama", "Casablanca", "Vertigo", "Comedy"), rowTexts());

        // Collapsing Drama removes both of its movies, leaving the two category rows.
        tapRow(0);
        assertEquals(Arrays.asList("Drama", "Comedy"), rowTexts());
    }

    /**
     * The index counts laid-out children, which matches the adapter position only while every row
     * fits in the 800-pixel height.
     */
    private void tapRow(int index) {
        recyclerView.getChildAt(index).performClick();
        layout();
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private List<String> rowTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Each row view is cast straight to TextView, so the rows are expected to be bare
            // TextViews.
            texts.add(((TextView) recyclerView.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
