/*
 * Drives the two receipt screens under Robolectric against one simulated paired Bluetooth printer:
 * PrinterActivity50mm for the current sale, and RePrinterActivity50mm for a stored invoice or
 * consignment. setUp clears the static printer fields and fills the sale singleton and preferences
 * with a two-item credit sale. It also routes the printer socket's bytes into a buffer. Each test
 * then opens a screen, clicks its buttons, and compares the on-screen preview and the captured
 * bytes, both passed through flat so column padding is ignored. The printers and the sale live in
 * static fields, so every test starts from what setUp writes; the last test plants a printer in
 * BlueToothData that both screens must pick up.
 */
package tellezo.com.cloudmeservice.sales;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.print.sdk.PrinterInstance;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.blueTooth.BlueToothData;
import tellezo.com.cloudmeservice.invoice.RePrinterActivity50mm;
import tellezo.com.cloudmeservice.invoice.SharedData.SharedInvoicesData;
import tellezo.com.cloudmeservice.invoice.models.consignment.Consignment;
import tellezo.com.cloudmeservice.invoice.models.invoice.Invoice;
import tellezo.com.cloudmeservice.main.HomeNewActivity;
import tellezo.com.cloudmeservice.masters.models.Customer;
import tellezo.com.cloudmeservice.sales.models.CartedProduct;
import tellezo.com.cloudmeservice.sales.models.Invoicepayment;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tellezo.com.cloudmeservice.TestServer.waitFor;

/**
 * The printing screens on Robolectric's Bluetooth: one paired printer, whose socket output is
 * captured as text.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    /**
     * Address of the only bonded device, and the value stored as PRINTER_ID when a test wants the
     * screen to connect without going through the device list.
     */
    private static final String PRINTER = "00:11:22:33:AA:BB";
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord, so setUp can attach the capturing
     * output stream to the socket the shadow device hands out.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Accumulates every byte written to the printer socket for the whole test; only the print-type
     * test resets it between receipts.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Kept so tests can switch Bluetooth off and fetch the same remote device again.
     */
    private BluetoothAdapter adapter;

    @Before
    public void setUp() throws IOException {
        // The printer and connection flags are static and outlive a test, so they are cleared
        // here; a printer left by an earlier test would otherwise be reused and change which
        // buttons show.
        BlueToothData.mPrinter = null;
        BlueToothData.isConnected = false;
        PrinterActivity50mm.mPrinter = null;
        RePrinterActivity50mm.mPrinter = null;
        RePrinterActivity50mm.isConnected = false;

        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceSingleTon settings = SharedPreferenceSingleTon.getInstance();
        settings.setValue("COMPANY_NAME", "Example Store");
        settings.setValue("TEL_NO", "04-1234567");
        settings.setValue("COMPANY_CODE", "C1");
        settings.setValue("LOCATION_CODE", "L2");
        settings.setValue("DEVICE_CODE", "D3");
        // SALES_ID goes straight into the "cloudmeservice" preference file, and commit() writes it
        // synchronously before any screen is built.
        context.getSharedPreferences("cloudmeservice", Context.MODE_PRIVATE).edit().putInt("SALES_ID", 8).commit();

        // A credit sale of two items, with VAT per unit.
        SharedData sale = SharedData.getInstance();
        // The cart belongs to a singleton, so items from an earlier test are removed before the
        // two used here are added.
        sale.getCartedProducts().clear();
        sale.getCartedProducts().add(item("Milk", 3, 10.0, 9.0, 0.45));
        sale.getCartedProducts().add(item("Bread", 2, 4.0, 4.0, 0.20));
        // The totals agree with the items. Gross 38 = 3×10 + 2×4. Discount 3 = 3×(10−9). Taxable
        // 35 = 38−3. VAT 1.75 = 3×0.45 + 2×0.20. Nett 36.75 = 35 + 1.75.
        SharedData.grossAmount = 38.0;
        SharedData.discount = 3.0;
        SharedData.taxable = 35.0;
        SharedData.vat = 1.75;
        SharedData.nett = 36.75;
        SharedData.isCashCustomer = false;
        SharedData.printType = "0";
        // Each of these three numbers appears in the number row of one print type, as the
        // print-type test checks.
        SharedData.qno = "Q7";
        SharedData.sales_return_no = "SR8";
        SharedData.consignment_return_no = "CR9";
        SharedData.selectedCustomerTrno = "TRN-555";
        // Gson's fromJson on a string reads leniently, so the unquoted names and single-quoted
        // values here parse.
        sale.setSelectedCustomers(new Gson().fromJson("{name:'Al Noor Trading', custMob:'0501234567', address:'Deira'}",
                Customer.class));
        sale.setInvoicepayments(new Gson().fromJson("{payType:'cash'}", Invoicepayment.class));

        // One paired printer; Robolectric hands out one socket, whose output is captured here.
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("Receipt Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // Both write methods are overridden and never call super. Bytes go straight into printed,
        // and the stream is never connected to a PipedInputStream, which PipedOutputStream would
        // otherwise require before accepting writes.
        shadowOf(printer.createRfcommSocketToServiceRecord(SERIAL_PORT)).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }
        });
    }

    @Test
    public void saleReceiptIsPreviewedAndPrintedOnTheChosenPrinter() {
        // setup() runs create, start and resume, so the preview and buttons are in place when the
        // next line reads them.
        ActivityController<PrinterActivity50mm> controller = Robolectric.buildActivity(PrinterActivity50mm.class).setup();
        PrinterActivity50mm activity = controller.get();
        String preview = flat(((TextView) activity.findViewById(R.id.text_bill)).getText().toString());
        // The expected number begins with the company, location and device codes stored in setUp.
        assertTrue(preview, preview.contains("Invoice : C1L2D37"));
        assertTrue(preview, preview.contains("Name : Al Noor Trading"));
        // The preview row holds quantity, unit price, quantity × discounted price, and that plus
        // VAT: 3 × 9.0 = 27.00, and 27.00 + 3 × 0.45 = 28.35.
        assertTrue(preview, preview.contains("Milk\n 3 10.00 27.00 28.35"));
        assertTrue(preview, preview.contains("Bread\n 2 4.00 8.00 8.40"));
        assertTrue(preview, preview.contains("Total: 36.75"));

        // No printer chosen yet: only "set printer" is offered.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_setprinter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_print).getVisibility());
        activity.findViewById(R.id.button_setprinter).performClick();
        // The device-list activity that the click started is built and the paired printer is
        // picked in it.
        choosePrinter(shadowOf(activity).getNextStartedActivity());

        // The activity is cycled through pause and resume after the pick, and the test then waits
        // for mPrinter to be set before checking the buttons.
        controller.pause().resume();
        waitFor(() -> PrinterActivity50mm.mPrinter != null);
        assertEquals(View.GONE, activity.findViewById(R.id.button_setprinter).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_print).getVisibility());

        activity.findViewById(R.id.button_print).performClick();
        // Waits for the closing line so the whole receipt has arrived before it is read.
        waitFor(() -> text().contains("Thank you for choosing"));
        String receipt = flat(text());
        assertTrue(receipt, receipt.startsWith("Example Store\n"));
        assertTrue(receipt, receipt.contains("TAX INVOICE"));
        assertTrue(receipt, receipt.contains("Customer: Al Noor Trading"));
        assertTrue(receipt, receipt.contains("Invoice No:C1L2D37"));
        // Columns are quantity, unit price, discount 3 × (10 − 9) = 3.00, taxable 27.00, VAT
        // percent 5.0, VAT 1.35, and total 28.35.
        assertTrue(receipt, receipt.contains("1 Milk\n 3 10.00 3.00 27.00 5.0 1.35 28.35"));
        assertTrue(receipt, receipt.contains("2 Bread\n 2 4.00 0.00 8.00 5.0 0.40 8.40"));
        // Total item quantity 5 = 3 + 2, and the other lines repeat the totals set in setUp.
        assertTrue(receipt, receipt.contains("Total Item Qty : 5\n Gross : 38.00\n Discount : 3.00\n Taxable : 35.00\n Vat : 1.75"));
        assertTrue(receipt, receipt.contains("Net Amount : 36.75"));
        assertTrue(receipt, receipt.contains("Payment Type: cash"));
    }

    @Test
    public void reconnectConnectsAgainAndNewSaleClearsTheSale() {
        // With a printer address already stored, the screen is expected to connect by itself,
        // without the device list.
        SharedPreferenceSingleTon.getInstance().setValue("PRINTER_ID", PRINTER);
        PrinterActivity50mm activity = Robolectric.buildActivity(PrinterActivity50mm.class).setup().get();
        waitFor(() -> PrinterActivity50mm.mPrinter != null && BlueToothData.isConnected);
        PrinterInstance first = PrinterActivity50mm.mPrinter;

        activity.findViewById(R.id.reconnect).performClick();
        // Compared by reference: reconnecting must produce a new PrinterInstance, not keep the
        // first one.
        waitFor(() -> PrinterActivity50mm.mPrinter != first);
        // After reconnecting, the screen's printer and the shared BlueToothData printer must be
        // the same object.
        assertSame(PrinterActivity50mm.mPrinter, BlueToothData.mPrinter);
        assertTrue(PrinterActivity50mm.mPrinter.isConnected());

        // "New sale" is expected to empty the cart, blank qno and start HomeNewActivity.
        activity.findViewById(R.id.button_new_sale).performClick();
        assertTrue(SharedData.getInstance().getCartedProducts().isEmpty());
        assertEquals("", SharedData.qno);
        assertEquals(HomeNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receiptTitleAndNumberRowFollowThePrintType() {
        PrinterActivity50mm activity = Robolectric.buildActivity(PrinterActivity50mm.class).setup().get();
        // The printer is set and opened directly, bypassing the pick flow, so printNote can be
        // called for each type without clicking.
        PrinterActivity50mm.mPrinter = new PrinterInstance(adapter.getRemoteDevice(PRINTER), new Handler(Looper.getMainLooper()));
        PrinterActivity50mm.mPrinter.openConnection();
        // Each row gives a print type, the title line the receipt must contain, and its number
        // row. For example, type "1" prints qno Q7 as the consignment number, and types "2" and
        // "3" use SR8 and CR9.
        String[][] types = {
                {"0", "TAX INVOICE\n", "Invoice No:C1L2D37"},
                {"1", "DELIVERY NOTE\n", "Consignment No:Q7 LPO No:__________"},
                {"2", "SALES RETURN\n", "Return No:SR8 LPO No:__________"},
                {"3", "CONSIGNMENT RETURN\n", "Return No:CR9 LPO No:__________"}};
        for (String[] type : types) {
            // Cleared so each pass checks only the receipt printed for its own type.
            printed.reset();
            SharedData.printType = type[0];
            activity.printNote();
            String receipt = flat(text());
            assertTrue(receipt, receipt.contains(type[1]));
            assertTrue(receipt, receipt.contains(type[2]));
        }
    }

    @Test
    public void reprintsAnInvoice() {
        SharedInvoicesData.invoice = new Gson().fromJson("{head:{invoiceNo:'INV-42', custName:'Al Noor Trading',"
                + " customerName:'Anna', custMob:'0501234567', custAdd1:'Deira', trnNumber:'TRN-555',"
                + " invoiceGross:'38', invoiceDiscount:'3', invoiceVat:'1.75', taxable:'35.00', invoiceNett:'36.75',"
                + " invoiceBusinessDt:'2020-01-05'}, groupname:'Al Noor Group', invoiceDetails:["
                + "{invoiceItemDiscription:'Milk', invoiceItemQty:'3', unitpriceexvat:'10', payType:'cash',"
                + " invoiceItemVat:'1.35', invoiceItemDisount:'3', invoiceItemNett:28.35, invoiceItemVatPer:'5'}]}", Invoice.class);
        // Reprint type 0 is used with an invoice here, and type 1 with a consignment in the next
        // test.
        SharedInvoicesData.reprintType = 0;

        String preview = reprint();
        assertTrue(preview, preview.contains("Invoice : INV-42"));
        // In the preview, the unit price "10" shows as 10.0 and the amount as 3 × 10 = 30.00. That
        // is before the discount, unlike the sale preview.
        assertTrue(preview, preview.contains("Milk\n 3 10.0 30.00"));
        assertTrue(preview, preview.contains("Total: 36.75"));
        String bill = flat(text());
        assertTrue(bill, bill.contains("TAX INVOICE"));
        // The customer line shows the document's groupname, not the head's custName.
        assertTrue(bill, bill.contains("Customer: Al Noor Group"));
        assertTrue(bill, bill.contains("Invoice No :INV-42"));
        assertTrue(bill, bill.contains("Date:2020-01-05"));
        // Here the taxable column is the undiscounted 30.00, while VAT 1.35 and total 28.35 are
        // taken as stored.
        assertTrue(bill, bill.contains("1 Milk\n 3 10.00 3.00 30.00 5.0 1.35 28.35"));
        assertTrue(bill, bill.contains("Gross : 38.00\n Discount : 3.00\n Taxable : 35.00\n Vat : 1.75"));
        assertTrue(bill, bill.contains("Net Amount : 36.75"));
        assertTrue(bill, bill.contains("Payment Type: cash"));
    }

    @Test
    public void reprintsAConsignment() {
        SharedInvoicesData.consignment = new Gson().fromJson("{head:{qNo:'Q-17', custName:'Al Noor Trading',"
                + " customerName:'Anna', custAdd1:'Deira', trnNumber:'TRN-555', invoiceGross:'8', invoiceDiscount:'0',"
                + " invoiceVat:'0', invoiceNett:'8', createdDate:'2020-01-05'}, groupname:'Al Noor Group',"
                + " consignmentDetails:[{itemDescription:'Bread', quantity:'2', itemVat:'0', unitpriceExvat:'4',"
                + " discount:'0', totalPrice:8, vatPer:'0'}]}", Consignment.class);
        SharedInvoicesData.reprintType = 1;

        String preview = reprint();
        assertTrue(preview, preview.contains("Qno : Q-17"));
        // 2 × 4 = 8.00, with the unit price shown as 4.0.
        assertTrue(preview, preview.contains("Bread\n 2 4.0 8.00"));
        assertTrue(preview, preview.contains("Total: 8.00"));
        String bill = flat(text());
        assertTrue(bill, bill.contains("DELIVERY NOTE"));
        assertTrue(bill, bill.contains("Consignment No :Q-17"));
        assertTrue(bill, bill.contains("Date:2020-01-05"));
        // With VAT 0 percent, the total equals the 8.00 amount.
        assertTrue(bill, bill.contains("1 Bread\n 2 4.00 0.00 8.00 0.0 0.00 8.00"));
        assertTrue(bill, bill.contains("Total Item Quantity: 2\n Gross : 8.00\n Discount : 0.00\n"));
        assertTrue(bill, bill.contains("Net Amount : 8.00"));
    }

    @Test
    public void withBluetoothOffBothScreensAskToTurnItOnAndCloseIfRefused() {
        shadowOf(adapter).setEnabled(false);
        // The reprint screen is opened in the loop as well, so the shared reprint data is given an
        // empty consignment first.
        SharedInvoicesData.consignment = new Gson().fromJson("{head:{}, consignmentDetails:[]}", Consignment.class);
        SharedInvoicesData.reprintType = 3;
        for (Class<? extends Activity> type : Arrays.asList(PrinterActivity50mm.class, RePrinterActivity50mm.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            Intent request = shadowOf(screen).getNextStartedActivity();
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
            // Refusing the enable request is expected to close the screen.
            shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void bothScreensReuseAPrinterKeptFromAnEarlierVisitAndAFailedPrintOnItIsShown() {
        SharedInvoicesData.consignment = new Gson().fromJson("{head:{}, consignmentDetails:[]}", Consignment.class);
        SharedInvoicesData.reprintType = 3;
        // An opened printer is placed in BlueToothData as if left by an earlier screen, and
        // PRINTER_ID is set to the same device.
        BlueToothData.mPrinter = new PrinterInstance(adapter.getRemoteDevice(PRINTER), new Handler(Looper.getMainLooper()));
        BlueToothData.mPrinter.openConnection();
        SharedPreferenceSingleTon.getInstance().setValue("PRINTER_ID", PRINTER);
        Robolectric.buildActivity(RePrinterActivity50mm.class).setup();
        // Checked by identity: the reprint screen must adopt the kept instance, not build its own.
        waitFor(() -> RePrinterActivity50mm.mPrinter == BlueToothData.mPrinter);

        // A delivery note of an item with no VAT amount fails to print.
        SharedData.printType = "1";
        // The first cart item, Milk, loses its VAT amount, which the test expects to make the
        // delivery-note print fail.
        SharedData.getInstance().getCartedProducts().get(0).setVatAmount(null);
        PrinterActivity50mm activity = Robolectric.buildActivity(PrinterActivity50mm.class).setup().get();
        waitFor(() -> PrinterActivity50mm.mPrinter == BlueToothData.mPrinter);
        activity.findViewById(R.id.button_print).performClick();
        // The failure is expected to show a toast and make the print button visible again, so the
        // user can retry.
        waitFor(() -> "Printing failed".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> activity.findViewById(R.id.button_print).getVisibility() == View.VISIBLE);
    }

    /** Picks the paired printer in the device list that the screen started. */
    private void choosePrinter(Intent deviceListIntent) {
        // Built from the intent the printer screen started, so the list sees the same extras it
        // would in the app.
        DeviceListActivity deviceList = Robolectric.buildActivity(DeviceListActivity.class, deviceListIntent).setup().get();
        ListView devices = deviceList.findViewById(R.id.device_list);
        // Each list entry is the device name and address separated by a newline.
        assertEquals("Receipt Printer\n" + PRINTER, devices.getAdapter().getItem(0));
        // A click at position 0 with a null view is enough to pick the first entry.
        devices.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(deviceList).getResultCode());
        assertTrue(deviceList.isFinishing());
    }

    /** Opens the reprint screen on the chosen printer, prints, and returns its preview. */
    private String reprint() {
        // The stored address lets the reprint screen connect without the device list. The caller
        // reads the printed bytes through text() after this returns.
        SharedPreferenceSingleTon.getInstance().setValue("PRINTER_ID", PRINTER);
        RePrinterActivity50mm activity = Robolectric.buildActivity(RePrinterActivity50mm.class).setup().get();
        waitFor(() -> RePrinterActivity50mm.mPrinter != null);
        activity.findViewById(R.id.button_print).performClick();
        return flat(((TextView) activity.findViewById(R.id.text_bill)).getText().toString());
    }

    private String text() {
        // Decoded as UTF-8 from everything captured so far, so text of earlier prints in the same
        // test is included unless printed was reset.
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Drops spaces at line ends and collapses runs of them, so column padding does not matter. */
    private static String flat(String text) {
        // For example, "Milk   \n   3    10.00" becomes "Milk\n 3 10.00". The first replace must
        // run first, or the spaces before a newline would shrink to one but stay.
        return text.replaceAll(" +\n", "\n").replaceAll(" +", " ");
    }

    private static CartedProduct item(String name, int count, double taxLessPrice, double priceAfterDiscount, double vatAmount) {
        CartedProduct product = new CartedProduct();
        product.setName(name);
        product.setCount(count);
        product.setTaxLessPrice(taxLessPrice);
        product.setPriceAfterDiscount(priceAfterDiscount);
        product.setVatAmount(vatAmount);
        // Every item gets a 5 percent VAT rate, which appears as "5.0" in the receipt rows.
        product.setVat(5.0);
        return product;
    }
}
