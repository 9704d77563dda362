/*
 * Tests the masters grid and the add-customer form against the TestServer rule. Each submit
 * reports only the first failing check, in the order name, mobile, country, state. Valid input
 * posts the customer and opens the customer list, where the new customer appears as the fourth
 * entry. A failing server path gives a toast with the status code. Country and state are filled
 * through pick(), because text typed into those fields without choosing from the dropdown is not
 * accepted.
 */
package tellezo.com.cloudmeservice.masters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.TestServer;
import tellezo.com.cloudmeservice.masters.models.Customer;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tellezo.com.cloudmeservice.TestServer.waitFor;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void mastersGridOpensTheCustomerForm() {
        MastersActivity masters = Robolectric.buildActivity(MastersActivity.class).setup().get();
        RecyclerView tiles = masters.findViewById(R.id.recycler_masters);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.text_role_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Customer", "AMC Customer", "Supplier", "Chart Of Accounts"), names);

        tiles.getChildAt(2).performClick();
        // The Supplier tile, index 2, is expected to start nothing.
        assertNull(shadowOf(masters).getNextStartedActivity());
        tiles.getChildAt(0).performClick();
        assertEquals(AddNewCustomerActivity.class.getName(),
                shadowOf(masters).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types one letter and, once it leaves one suggestion, taps that in the dropdown. */
    static void pick(AutoCompleteTextView field, String letter) {
        field.requestFocus();
        field.setText(letter);
        // Adapter filtering runs off the main thread, so the count is polled until exactly one
        // suggestion is left.
        waitFor(() -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        // The dropdown is the application's most recent list popup. Its first row is built with
        // getView and clicked at position 0, which fires the field's item-click handling as a real
        // tap would.
        ListView dropDown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        dropDown.performItemClick(dropDown.getAdapter().getView(0, null, dropDown), 0, 0);
    }

    static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void formChecksEachFieldInItsOrder() {
        Activity form = Robolectric.buildActivity(AddNewCustomerActivity.class).setup().get();
        TextView submit = form.findViewById(R.id.button_submit);

        submit.performClick();
        // The name is entered in the field with id edit_amount.
        assertEquals("Please Enter Name", ((EditText) form.findViewById(R.id.edit_amount)).getError());
        type(form, R.id.edit_amount, "Green Mart");
        submit.performClick();
        assertEquals("Enter a Valid Mobile No", ((EditText) form.findViewById(R.id.edit_mobile)).getError());
        type(form, R.id.edit_mobile, "0561112223");
        submit.performClick();
        assertEquals("Please Select Country.", ShadowToast.getTextOfLatestToast());
        ((AutoCompleteTextView) form.findViewById(R.id.auto_select_country)).setText("United Arab Emirates");
        submit.performClick();
        assertEquals("Please Select Country.", ShadowToast.getTextOfLatestToast());
        // The letter "U" is expected to leave United Arab Emirates as the only suggestion.
        pick(form.findViewById(R.id.auto_select_country), "U");
        submit.performClick();
        assertEquals("Please Select State.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void validFormPostsTheCustomerAndOpensTheList() {
        Activity form = Robolectric.buildActivity(AddNewCustomerActivity.class).setup().get();
        type(form, R.id.edit_amount, "Green Mart");
        type(form, R.id.edit_mobile, "0561112223");
        pick(form.findViewById(R.id.auto_select_country), "U");
        // The letter "D" leaves Dubai as the only state suggestion, as the assertions below show.
        pick(form.findViewById(R.id.auto_select_state), "D");
        assertEquals("United Arab Emirates", ((TextView) form.findViewById(R.id.auto_select_country)).getText().toString());
        assertEquals("Dubai", ((TextView) form.findViewById(R.id.auto_select_state)).getText().toString());
        form.findViewById(R.id.button_submit).performClick();

        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), next.getComponent().getClassName());
        // The list screen is built from the started intent, so it loads the customers as it would
        // after a real submit.
        CustomerActivity list = Robolectric.buildActivity(CustomerActivity.class, next).setup().get();
        // The list is expected to hold the three existing customers plus the new one at index 3.
        waitFor(() -> SharedData.getCustomersList().size() == 4);
        Customer added = SharedData.getCustomersList().get(3);
        assertEquals("Green Mart", added.getName());
        assertEquals("0561112223", added.getCustMob());
        assertTrue(list.findViewById(R.id.viewpager).isShown());
    }

    @Test
    public void refusedPostShowsResponseAndCode() {
        // With this base path the post is expected to fail with 404, shown in the toast as
        // Response404.
        server.useBaseUrl("none/");
        Activity form = Robolectric.buildActivity(AddNewCustomerActivity.class).setup().get();
        type(form, R.id.edit_amount, "Green Mart");
        type(form, R.id.edit_mobile, "0561112223");
        pick(form.findViewById(R.id.auto_select_country), "U");
        // The letter "S" is used here instead of "D". pick needs only one suggestion to remain,
        // whichever state it is.
        pick(form.findViewById(R.id.auto_select_state), "S");
        form.findViewById(R.id.button_submit).performClick();

        waitFor(() -> "Response404".equals(ShadowToast.getTextOfLatestToast()));
    }
}
