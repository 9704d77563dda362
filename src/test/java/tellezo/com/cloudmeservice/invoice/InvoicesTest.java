/*
 * Exercises the invoice screens against the TestServer rule: the sales lists of invoices and
 * consignments, tapping rows to fetch a document for reprint, a row whose number opens nothing,
 * and the detail screen with its totals and lines or a status toast. The helpers read text from a
 * row, force a layout so rows exist as children, and tap a row and then wait for the started
 * screen. Replies arrive asynchronously, so each test waits on a visible condition before
 * asserting. Reprint state is read from the static SharedInvoicesData fields.
 */
package tellezo.com.cloudmeservice.invoice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.TestServer;
import tellezo.com.cloudmeservice.invoice.SharedData.SharedInvoicesData;
import tellezo.com.cloudmeservice.invoice.adapters.InvoiceAdapter;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tellezo.com.cloudmeservice.TestServer.waitFor;

@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Unspecified measure specs, then a fixed 480x800 layout, make the recycler create child
        // views for the rows that fit.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Taps the row and waits for the screen that the reply opens. */
    static Intent tap(Activity activity, View row) {
        row.performClick();
        // peek leaves the intent queued, so the get that follows returns it and also consumes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void salesTabListsInvoicesAndConsignments() {
        Activity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // Each adapter is expected to be set only once its data has arrived, so the test waits for
        // both lists before laying either out.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_invoices)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_consignments)).getAdapter() != null);

        RecyclerView invoices = laidOut(activity, R.id.recycler_invoices);
        assertEquals(3, invoices.getAdapter().getItemCount());
        assertEquals("INV-1001", text(invoices.getChildAt(0), R.id.text_invoice_no));
        assertEquals("Sales", text(invoices.getChildAt(0), R.id.text_type));
        // The list row shows the net amount, 105.00, while the fetched document checked later has
        // a gross of 110.00.
        assertEquals("105.00", text(invoices.getChildAt(0), R.id.text_net));
        assertEquals("Sales Return", text(invoices.getChildAt(2), R.id.text_type));
        RecyclerView consignments = laidOut(activity, R.id.recycler_consignments);
        assertEquals(2, consignments.getAdapter().getItemCount());
        assertEquals("CN-5001", text(consignments.getChildAt(0), R.id.text_invoice_no));
        assertEquals("63.00", text(consignments.getChildAt(0), R.id.text_net));
    }

    @Test
    public void eachRowFetchesItsDocumentForTheReprint() {
        Activity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_consignments)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_invoices)).getAdapter() != null);
        RecyclerView invoices = laidOut(activity, R.id.recycler_invoices);
        RecyclerView consignments = laidOut(activity, R.id.recycler_consignments);

        // Expected reprint types: invoice row 0 (Sales) gives 0, consignment row 0 gives 1,
        // invoice row 2 (Sales Return) gives 2 and consignment row 1 gives 3.
        assertEquals(RePrinterActivity50mm.class.getName(), tap(activity, invoices.getChildAt(0)).getComponent().getClassName());
        assertEquals(0, (int) SharedInvoicesData.reprintType);
        assertEquals("110.00", SharedInvoicesData.invoice.getHead().getInvoiceGross());
        // The returned intent is ignored, but tap still consumes it, so the next tap waits for a
        // new one.
        tap(activity, invoices.getChildAt(2));
        assertEquals(2, (int) SharedInvoicesData.reprintType);
        assertEquals("10.50", SharedInvoicesData.invoice.getHead().getInvoiceNett());
        assertEquals(RePrinterActivity50mm.class.getName(), tap(activity, consignments.getChildAt(0)).getComponent().getClassName());
        assertEquals(1, (int) SharedInvoicesData.reprintType);
        assertEquals("CN-5001", SharedInvoicesData.consignment.getHead().getQNo());
        tap(activity, consignments.getChildAt(1));
        assertEquals(3, (int) SharedInvoicesData.reprintType);
        assertEquals("CN-5002", SharedInvoicesData.consignment.getHead().getQNo());
    }

    @Test
    public void unknownNumberOpensNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-row list is built from JSON and given straight to InvoiceAdapter, so the adapter
        // is tested without InvoiceActivity.
        List<InvoiceList> rows = new Gson().fromJson("[{\"invoiceNo\":\"INV-9999\",\"custName\":\"X\",\"invoiceNett\":\"1\","
                + "\"typeName\":\"sales\"}]", new TypeToken<List<InvoiceList>>() {}.getType());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
        list.setAdapter(new InvoiceAdapter(activity, rows));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();

        // Nothing is expected to happen, so there is no condition to wait for. The test instead
        // gives any reply about half a second: 50 rounds of idling the main looper and sleeping 10
        // ms.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void detailShowsTotalsAndLinesThenReprints() {
        // The number is padded with spaces, yet the values below are those of INV-1001, so the
        // screen is expected to trim it before fetching.
        Intent intent = new Intent().putExtra("INVOICE_NO", "  INV-1001  ");
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        // The reprint button becoming visible marks that the reply has been applied.
        waitFor(() -> detail.findViewById(R.id.button_reprint).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, detail.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("105.00", text(detail.getWindow().getDecorView(), R.id.text_date_time));
        assertEquals("110.00", text(detail.getWindow().getDecorView(), R.id.text_gross));
        assertEquals("5.00", text(detail.getWindow().getDecorView(), R.id.text_vat));
        assertEquals("10.00", text(detail.getWindow().getDecorView(), R.id.text_discount));
        // The figures agree: gross 110 minus discount 10 gives taxable 100, and adding VAT 5 gives
        // the net 105 shown in text_date_time.
        assertEquals("100.00", text(detail.getWindow().getDecorView(), R.id.text_taxable));
        RecyclerView lines = laidOut(detail, R.id.recycler_cart_items);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Cola 330ml", text(lines.getChildAt(0), R.id.text_product_name));
        assertEquals("50.00", text(lines.getChildAt(0), R.id.text_total));

        // There is no wait here: the reprint is expected to start at once from the document
        // already loaded.
        detail.findViewById(R.id.button_reprint).performClick();
        assertEquals(RePrinterActivity50mm.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, (int) SharedInvoicesData.reprintType);
    }

    @Test
    public void unknownDetailStopsLoadingAndShowsItsStatusCode() {
        Intent intent = new Intent().putExtra("INVOICE_NO", "INV-9999");
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        // The toast shows the bare HTTP status code of the failed reply.
        waitFor(() -> "404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.button_reprint).getVisibility());
        // The check is for not VISIBLE rather than GONE, so INVISIBLE also passes.
        assertTrue(detail.findViewById(R.id.linaer_calculation).getVisibility() != View.VISIBLE);
    }
}
