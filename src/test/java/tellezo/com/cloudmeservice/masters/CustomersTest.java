/*
 * Tests the customer picker used by sales and sales returns against the TestServer rule. It covers
 * the two search tabs, picking a credit customer, the cash-sale path from the home dialog and a
 * failed load. A choice is stored in the static SharedData fields that the product screen then
 * reads. For that reason resetSale restores printType and the cash flag before each test.
 */
package tellezo.com.cloudmeservice.masters;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.TestServer;
import tellezo.com.cloudmeservice.main.HomeTest;
import tellezo.com.cloudmeservice.masters.fragment.FragmentBarcode;
import tellezo.com.cloudmeservice.masters.fragment.FragmentCustomerSerarch;
import tellezo.com.cloudmeservice.masters.models.Customer;
import tellezo.com.cloudmeservice.sales.ProductMainCategoryActivity;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tellezo.com.cloudmeservice.TestServer.waitFor;

@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void resetSale() {
        // SharedData is static and outlives each test, so without this reset a return's printType
        // "2" or the credit flag would leak into the next test.
        SharedData.printType = "0";
        SharedData.isCashCustomer = true;
    }

    /**
     * Generic so that the sales-return subclass can be loaded and returned as its own type.
     */
    static <A extends CustomerActivity> A loadCustomers(Class<A> screen) {
        final A activity = Robolectric.buildActivity(screen).setup().get();
        // The shimmer text is expected to hide once loading ends, whether the load succeeded or
        // failed.
        waitFor(() -> activity.findViewById(R.id.shimmer_text).getVisibility() == View.GONE);
        return activity;
    }

    static RecyclerView search(CustomerActivity activity, Class<? extends Fragment> tab, String text) {
        // Fragments are matched by exact class, and only fragments already attached to the manager
        // are searched.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                ((EditText) fragment.getView().findViewById(R.id.edit_search)).setText(text);
                RecyclerView customers = fragment.getView().findViewById(R.id.recycler_customers);
                customers.measure(0, 0);
                customers.layout(0, 0, 480, 800);
                return customers;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static CharSequence content(Activity activity) {
        // Reads the first child of the content frame as a TextView; the product screen is expected
        // to show only the customer's name there.
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText();
    }

    static String name(RecyclerView customers, int row) {
        return ((TextView) customers.getChildAt(row).findViewById(R.id.text_customer_name)).getText().toString();
    }

    @Test
    public void creditSalePicksACustomerFromTheServer() {
        CustomerActivity activity = loadCustomers(CustomerActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Search By Name", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text_mode)).getText());
        // The double space in the second label is part of the expected text.
        assertEquals("Search By  Code/Tel", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.text_mode)).getText());

        RecyclerView customers = search(activity, FragmentCustomerSerarch.class, "blue");
        assertEquals(1, customers.getAdapter().getItemCount());
        customers.getChildAt(0).performClick();

        Customer picked = SharedData.getInstance().getSelectedCustomers();
        assertEquals("Blue Sea Grocery", picked.getName());
        // Picking from this list clears the cash flag, which marks a credit sale.
        assertFalse(SharedData.isCashCustomer);
        assertEquals("Blue Sea Grocery", SharedData.selectedCustomerGroupName);
        assertEquals("100200300500003", SharedData.selectedCustomerTrno);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductMainCategoryActivity.class.getName(), next.getComponent().getClassName());
        Activity products = Robolectric.buildActivity(ProductMainCategoryActivity.class, next).setup().get();
        assertEquals("Blue Sea Grocery", content(products));
    }

    @Test
    public void searchesFilterByNameOrByCodeAndTelephone() {
        CustomerActivity activity = loadCustomers(CustomerActivity.class);
        // An empty search lists all three customers. The name tab does not search codes, so
        // "C1001" matches nothing.
        assertEquals(3, search(activity, FragmentCustomerSerarch.class, "").getAdapter().getItemCount());
        assertEquals(0, search(activity, FragmentCustomerSerarch.class, "C1001").getAdapter().getItemCount());

        // The lower-case "c1002" is expected to find a customer by code, and "0501" to find one by
        // telephone.
        RecyclerView byCode = search(activity, FragmentBarcode.class, "c1002");
        assertEquals(1, byCode.getAdapter().getItemCount());
        assertEquals("Blue Sea Grocery", name(byCode, 0));
        RecyclerView byTelephone = search(activity, FragmentBarcode.class, "0501");
        assertEquals(1, byTelephone.getAdapter().getItemCount());
        assertEquals("Al Noor Trading", name(byTelephone, 0));
    }

    @Test
    public void refusedListStopsLoadingAndShowsItsStatusCode() {
        // This is the same failing base path as in AddCustomerTest; loading must still stop and
        // the toast shows the status code.
        server.useBaseUrl("none/");
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        waitFor(() -> "404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_text).getVisibility());
    }

    @Test
    public void cashSaleOpensProductsForTheCashCustomer() throws Exception {
        // The flag starts as false, so the assertion below proves that the cash button sets it.
        SharedData.isCashCustomer = false;
        AppCompatActivity home = HomeTest.launch();
        HomeTest.tile(home, "Sales").performClick();
        // The looper is idled so that the dialog fragment is added before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        dialog.getDialog().findViewById(R.id.button_cash_sale).performClick();

        assertTrue(SharedData.isCashCustomer);
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity products = Robolectric.buildActivity(ProductMainCategoryActivity.class, next).setup().get();
        assertEquals("Cash Customer", content(products));
    }

    @Test
    public void salesReturnPickMarksTheSaleAsAReturn() {
        // Loads the sales-return subclass. A pick there sets printType to "2" instead of leaving
        // the "0" set by resetSale.
        CustomerActivity activity = loadCustomers(tellezo.com.cloudmeservice.salesReturn.CustomerActivity.class);
        search(activity, FragmentCustomerSerarch.class, "noor").getChildAt(0).performClick();

        assertEquals("2", SharedData.printType);
        assertEquals("Al Noor Trading", SharedData.getInstance().getSelectedCustomers().getName());
        assertEquals(ProductMainCategoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
