/*
 * Shows a text preview of the current sale and prints the matching receipt on a Bluetooth printer.
 * onCreate reads the company details from preferences and builds the on-screen preview with
 * setBill from the shared SharedData sale. onResume starts a worker thread that runs connect,
 * which either reuses the printer held in BlueToothData or opens a BluetoothOperation whose
 * outcome reaches mHandler as a message code. The print button runs PrintTask, whose background
 * step calls printNote to send text and tables to mPrinter. The new-sale button clears parts of
 * SharedData and restarts at the home screen.
 */
package tellezo.com.cloudmeservice.sales;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import tellezo.com.cloudmeservice.BaseActivity;
import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.blueTooth.BlueToothData;
import tellezo.com.cloudmeservice.blueTooth.BluetoothOperation;
import tellezo.com.cloudmeservice.blueTooth.IPrinterOpertion;
import tellezo.com.cloudmeservice.main.HomeNewActivity;
import tellezo.com.cloudmeservice.sales.models.CartedProduct;
import tellezo.com.cloudmeservice.sales.models.Invoicepayment;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;
import tellezo.com.cloudmeservice.utils.StringAlignUtils;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import com.android.print.sdk.PrinterInstance;
import com.android.print.sdk.Table;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

public class PrinterActivity50mm extends BaseActivity implements Runnable {

    /**
     * Filled in onCreate from preferences, with "def" as the fallback when a key is unset; setBill
     * and printNote read them, so they must be loaded before setBill runs.
     */
    String company_ph, company_trn, company_address, company_email, company_fax;
    private String company_name;
    private Button buttonPrint,buttonNewSale;
    private TextView textBill;
    private Button setPrinter, reconnect;
    private static final int REQUEST_CONNECT_DEVICE = 1; // The request code
    private static final int REQUEST_ENABLE_BT = 2;

    ProgressBar progressBar;

    private static String mPrinterName; // name of connected printer
    /**
     * Set by mHandler when a connection opens, or copied from BlueToothData in connect; printNote
     * prints nothing while it is null or reports itself not connected.
     */
    public static PrinterInstance mPrinter; // instance of printer

    private BluetoothSocket mBluetoothSocket;
    private BluetoothDevice mBlueToothDevice;
    private BluetoothAdapter bluetoothAdapter;

    private ProgressDialog mBluetoothConnectProgressDialog;
    /**
     * Created in connect only when a new connection is opened; when the shared printer is reused
     * it stays null, which is why the print error path checks it before closing.
     */
    private IPrinterOpertion iPrinterOpertion;

    private OutputStream mmOutputStream;
    private InputStream mmInputStream;
    private Thread workerThread;

    private byte[] readBuffer;
    private int readBufferPosition;
    private volatile boolean stopWorker;

    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private String TAG = "PRINTER";
    private PrinterCommandTranslator printerCommandTranslator = new PrinterCommandTranslator();
    /**
     * Collects the header text as it is printed (company name, contact lines, separator); it is
     * rebuilt on each printNote call.
     */
    private String printNote;
    /**
     * Sum of item counts for the "Total Item Qty" line; it is reset on each print-button click,
     * otherwise a second print would add the counts twice.
     */
    private int no_of_packs_count = 0;
    /**
     * Rebuilt on every printNote call, sized in kilobytes as one eighth of the maximum heap.
     */
    private LruCache<String, Bitmap> mMemoryCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_demo);
        buttonPrint = findViewById(R.id.button_print);
        buttonNewSale = findViewById(R.id.button_new_sale);

        progressBar = findViewById(R.id.progressBar);
        reconnect = findViewById(R.id.reconnect);
        reconnect.setVisibility(View.GONE);

        roundTwoDecimals(SharedData.grossAmount);
        roundTwoDecimals(SharedData.discount);
        roundTwoDecimals(SharedData.vat);
        roundTwoDecimals(SharedData.taxable);
        roundTwoDecimals(SharedData.nett);

        // Every company value uses "def" when the preference is missing, so the preview and
        // receipt show that text instead of failing.
        company_name = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.COMPANY_NAME), "def");
        company_address = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.ADDRESS), "def");
        company_email = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.EMAIL), "def");
        company_trn = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.TRN_NO), "def");
        company_ph = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.TEL_NO), "def");
        company_fax = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.FAX), "def");


        // Logs each cart line's name, PLU and barcode as the screen opens.
        for (CartedProduct c : SharedData.getInstance().getCartedProducts()) {
            Log.d("PLU", c.getName() + " " + c.getPlu() + "Bar : " + c.getBarcode());
        }
        textBill = findViewById(R.id.text_bill);
        setPrinter = findViewById(R.id.button_setprinter);
        // This must follow the preference reads above and the textBill lookup, because setBill
        // reads company_name and company_ph and writes into textBill.
        setBill();
        // Kept for onResume, which checks on every resume whether Bluetooth is turned on.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        buttonPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counting restarts before each print so the printed quantity covers only this
                // receipt.
                no_of_packs_count = 0;
                // The AsyncTask moves the printer I/O in printNote off the UI thread.
                new PrintTask().execute();
            }
        });
        reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the shared printer and its flag makes connect() open a new connection.
                BlueToothData.mPrinter = null;
                BlueToothData.isConnected = false;
                // Runs connect on a new thread, through this activity's run method.
                Thread mThread = new Thread(PrinterActivity50mm.this);
                mThread.start();
            }
        });
        buttonNewSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means the home screen starts with an empty cart; the two flags
                // remove this screen and the rest of the task from the back stack.
                clearData();
                Intent intent = new Intent(PrinterActivity50mm.this, HomeNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        setPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a device is chosen there, onResume runs again on return and connects to
                // the stored printer; the progress bar stays up until connect or mHandler hides
                // it.
                Intent intent = new Intent(PrinterActivity50mm.this, DeviceListActivity.class);
                startActivity(intent);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Resets the cart, the payment record and the customer and document-number strings; printType
     * goes back to "0", which printNote treats as a tax invoice.
     */
    public  void clearData(){

        SharedData.getInstance().getCartedProducts()
                .clear();
        SharedData.getInstance().setInvoicepayments(new Invoicepayment());
        SharedData.selectedCustomerGroupName = "";
        SharedData.printType  ="0";
        SharedData.selectedCustomerTrno  ="";
        SharedData.qno = "";
        SharedData.consignment_return_no="";
        SharedData.sales_return_no ="";
    }


    /**
     * Created on the main thread, so handleMessage runs there and can change views directly;
     * BluetoothOperation is given this handler in connect and reports its status with the codes
     * below.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102: // connection failed
                    progressBar.setVisibility(View.GONE);
                    // Showing the set-printer button again lets the user choose another device
                    // after a failed connection.
                    setPrinter.setVisibility(View.VISIBLE);
                    Toast.makeText(PrinterActivity50mm.this, "Connection failed",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 101: // device connected
                    // Both the instance field and BlueToothData keep the printer, so a later
                    // connect call sees it and skips opening a new connection.
                    mPrinter = iPrinterOpertion.getPrinter();
                    BlueToothData.mPrinter = iPrinterOpertion.getPrinter();
                    progressBar.setVisibility(View.GONE);
                    buttonPrint.setVisibility(View.VISIBLE);
                    buttonNewSale.setVisibility(View.VISIBLE);
                    break;
                case 104: // no device found
                    Toast.makeText(PrinterActivity50mm.this, "No equipment was found.",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 103: // connection closed
                    Toast.makeText(PrinterActivity50mm.this, "Connection is closed",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
            return;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("On RESUME", "ONRESUME");
        // This check runs on every resume, including the return from the Bluetooth prompt and from
        // the device list.
        if (!bluetoothAdapter.isEnabled()) {

            // The answer comes back to onActivityResult, which closes this screen if it is no.
            startActivityForResult(new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } else {
            // An empty value means no printer has been chosen yet, so only the set-printer button
            // is shown.
            String mPrinterName = SharedPreferenceSingleTon.getInstance().getValue(getResources().getString(R.string.PRINTER_ID), new String(""));
            if (mPrinterName.equals("")) {
                setPrinter.setVisibility(View.VISIBLE);
                buttonPrint.setVisibility(View.GONE);

            } else {
                setPrinter.setVisibility(View.GONE);
                // Stores the preference value in the static field; the local variable of the same
                // name shadows it, so "this." is needed here.
                this.mPrinterName = mPrinterName;
                // The connection work runs off the UI thread through run and connect.
                Thread mThread = new Thread(this);
                mThread.start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void run() {
        // Shared entry point for the threads started from onResume and the reconnect button.
        connect();
    }

    private void connect() {

        try {
            // A new connection opens only when there is no shared printer and BlueToothData also
            // reports no connection. The result of opening arrives later as a message in mHandler.
            // Otherwise the existing shared printer is reused and the print controls are shown
            // right away. This runs on a worker thread, so views are changed on the UI thread.
            if (BlueToothData.mPrinter == null && !BlueToothData.isConnected) {
                runOnUiThread(() -> buttonPrint.setVisibility(View.GONE));
                iPrinterOpertion = new BluetoothOperation(this, mHandler);
                iPrinterOpertion.close();
                iPrinterOpertion.open();
            } else {
                mPrinter = BlueToothData.mPrinter;
                runOnUiThread(() -> {
                    buttonPrint.setVisibility(View.VISIBLE);
                    buttonNewSale.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                });
            }

        } catch (Exception e) {
            // getLocalizedMessage can be null; prefixing "" turns that into the text "null"
            // instead of passing null to the log and toast.
            Log.d("EXCEP", "" + e.getLocalizedMessage());
            runOnUiThread(() -> Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Runs on the PrintTask background thread and does nothing when there is no printer or it is
     * not connected, so no toast appears in those cases.
     */
    public void printNote() {

        if (mPrinter != null) {

            String companyCode = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.COMPANY_CODE), "").trim();
            String locationCode = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.LOCATION_CODE), "").trim();
            String deviceCode = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.DEVICE_CODE), "").trim();

            String userNameP = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.USER_NAME), "").trim();
            SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.USER_ID), "").trim();

            // The sales number is the device code followed by the stored SALES_ID minus one; with
            // device code "D1" and SALES_ID 25 it is "D124".
            String salesNo = deviceCode + (SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.SALES_ID), Integer.valueOf(0)) - 1);

            // Get the Max available memory
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;

            mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // The cache size is measured in kilobytes rather than number
                    // of items.

                    return value.getByteCount() / 1024;
                }
            };


            Bitmap bitmap = mMemoryCache.get("logo");

            // Cash customers get dash placeholders on the receipt; other customers take their
            // name, phone and address from the selected customer and their TRN from SharedData.
            String customerName = "---------";
            String address = "---------";
            String trnNo = "--------";
            String mobileNo = "---------";

            if (!SharedData.isCashCustomer) {
                customerName = SharedData.selectedCustomerGroupName;
                mobileNo = SharedData.getInstance().getSelectedCustomers().getCustMob();
                address = SharedData.getInstance().getSelectedCustomers().getAddress();
                customerName = SharedData.getInstance().getSelectedCustomers().getName();
                trnNo = SharedData.selectedCustomerTrno;

            }

            // Summary slots: 0 is the item quantity, filled after the item loop; 1 gross; 2
            // discount; 3 taxable; 4 VAT; 5 net; 6 gross minus discount, which is the net shown on
            // documents without VAT.
            String[] dataRight = new String[7];

            String grossValue = roundTwoDecimals(SharedData.grossAmount);
            String discReplaceValue = roundTwoDecimals(SharedData.discount);
            String vatValue = roundTwoDecimals(SharedData.vat);
            String taxableValue = roundTwoDecimals(SharedData.taxable);
            String netValue = roundTwoDecimals(SharedData.nett);
            // This total ignores VAT; for example, gross 100 and discount 5 give 95.
            String netRoundedValue = roundTwoDecimals(SharedData.grossAmount - SharedData.discount);

            dataRight[0] = "";
            dataRight[1] = grossValue;
            dataRight[2] = discReplaceValue;
            dataRight[3] = taxableValue;
            dataRight[4] = vatValue;
            dataRight[5] = netValue;
            dataRight[6] = netRoundedValue;

            for (int i = 0; i < dataRight.length; i++) {
                Log.d("STRING", dataRight[i]);
            }

            // Company code, location code and sales number are joined with no separator; only tax
            // invoices print this number.
            String invoiceNo = companyCode + locationCode + salesNo;

            if (mPrinter.isConnected()) {

                try {
                    mPrinter.init();
                    //Align in the center
                    mPrinter.setPrinter(13, 1);

                    mPrinter.init();

                    mPrinter.setPrinter(13, 1);

                    mPrinter.setFont(0, 0, 1, 0);
                    // set the multiple of character
                    mPrinter.setCharacterMultiple(0, 1);
                    StringBuffer sb = new StringBuffer();
                    sb.append(company_name + "\n");

                    //Print Company Name
                    mPrinter.printText(sb.toString());
                    // printNote restarts here with the company name, and the sections below are
                    // appended to it.
                    printNote = sb.toString();

                    mPrinter.setFont(0, 0, 1, 0);

                    //Print Address and contact details
                    sb = new StringBuffer();
                    sb.append(company_address + " \n");
                    // The font command is sent before this block is printed at the printText call
                    // below, so all the contact lines use it, not only the lines appended after
                    // it.
                    mPrinter.setFont(0, 0, 0, 0);
                    sb.append("Tel:" + company_ph + " Fax: " + company_fax + "\n");
                    sb.append("Email:" + company_email + "\n");
                    sb.append("TRN :" + company_trn + "\n");
                    mPrinter.printText(sb.toString());
                    printNote += sb.toString();

                    //Print separator line
                    StringBuffer separator = new StringBuffer();
                    // This same separator is printed again after the document number table.
                    separator.append("__________________________________\n");
                    mPrinter.printText(separator.toString());
                    printNote += separator.toString();

                    //Set Character Multiple
                    mPrinter.setCharacterMultiple(0, 0);
                    mPrinter.setFont(0, 0, 1, 0);
                    mPrinter.setPrinter(13, 1);

                    //Print document type title
                    sb = new StringBuffer();
                    // The printType codes are "0" tax invoice, "1" delivery note, "2" sales return
                    // and "3" consignment return; any other value prints an empty title line.
                    if (SharedData.printType.equals("0")) {
                        sb.append("TAX INVOICE \n");
                    } else if (SharedData.printType.equals("1")) {
                        sb.append("DELIVERY NOTE \n");
                    } else if (SharedData.printType.equals("2")) {
                        sb.append("SALES RETURN \n");
                    } else if (SharedData.printType.equals("3")) {
                        sb.append("CONSIGNMENT RETURN \n");
                    }
                    mPrinter.printText(sb.toString());

                    //Align to left
                    mPrinter.setPrinter(13, 0);
                    mPrinter.setCharacterMultiple(0, 0);

                    mPrinter.setFont(0, 0, 0, 0);


                    // Each row string is split at ";" into a label column of width 15 and a value
                    // column of width 35.
                    Table tableExtraDetails = new Table(" ; ", ";", new int[]{15, 35});
                    tableExtraDetails.addRow(("User:;" + userNameP));
                    tableExtraDetails.addRow((" Customer:;" + customerName));
                    tableExtraDetails.addRow((" Address:;" + address));
                    tableExtraDetails.addRow((" Customer TRN:;" + trnNo));
                    tableExtraDetails.addRow((" Date:;" + dateTime_dd_mm_yyyyHHmmss()));

                    mPrinter.printTable(tableExtraDetails);

                    mPrinter.setPrinter(13, 0);
                    mPrinter.setCharacterMultiple(0, 0);

                    // Exactly one row is added, chosen by printType; for a tax invoice the second
                    // column is empty because the row ends at ";", and the other types print a
                    // blank LPO field there.
                    Table tableInvoiceData = new Table(" ; ", ";", new int[]{25, 25});
                    if (SharedData.printType.equals("0")) {
                        tableInvoiceData.addRow((" Invoice No:" + invoiceNo + ";"));
                    } else if (SharedData.printType.equals("1")) {
                        tableInvoiceData.addRow(("Consignment No:" + SharedData.qno + ";LPO No:__________"));
                    } else if (SharedData.printType.equals("2")) {
                        tableInvoiceData.addRow(("Return No:" + SharedData.sales_return_no + ";LPO No:__________"));
                    } else if (SharedData.printType.equals("3")) {
                        tableInvoiceData.addRow(("Return No:" + SharedData.consignment_return_no + ";LPO No:__________"));
                    }

                    mPrinter.printTable(tableInvoiceData);

                    // After each init the alignment and character size are set again before
                    // printing.
                    mPrinter.init();
                    mPrinter.setPrinter(13, 0);
                    mPrinter.setCharacterMultiple(0, 0);
                    mPrinter.printText(separator.toString());

                    mPrinter.init();
                    //Print Column Header
                    mPrinter.setPrinter(13, 0);
                    //Set Character Multiple
                    mPrinter.setCharacterMultiple(0, 0);

                    // Eight columns whose widths add up to 50; each item's value row uses the same
                    // widths, so the figures line up under these headings.
                    Table tableColumnHeader = new Table(
                            "SNo;Qty;Rate;Dis;Amt;Vat %;Vat;Net", ";", new int[]{4, 5, 7, 5, 7, 6,8,8});
                    mPrinter.printTable(tableColumnHeader);

                    int itemId = 0;
                    // Each cart line prints two rows: the running item number with the name, then
                    // a row of figures.
                    for (CartedProduct cartedProduct : SharedData.getInstance().getCartedProducts()) {

                        Table tableRowData = new Table(" ; ", ";", new int[]{5, 60});
                        itemId = itemId + 1;

                        no_of_packs_count = no_of_packs_count + cartedProduct.getCount();
                        double taxLessPrice = cartedProduct.getTaxLessPrice();
                        double quantities = cartedProduct.getCount();
                        double gross = taxLessPrice * quantities;
                        // Discount is the gross at the tax-less price minus the total at the
                        // discounted price. For example, with a tax-less price of 10, a count of 3
                        // and a discounted price of 9, gross is 30, discount is 3 and taxable is
                        // 27. The VAT amount is per unit, as in the preview: with 0.45, VAT is
                        // 1.35 and net is 28.35.
                        double discount_amount = gross - cartedProduct.getPriceAfterDiscount() * (Double.valueOf(cartedProduct.getCount()));
                        double vat_amount = cartedProduct.getVatAmount() * quantities;
                        double net_amount = (gross + vat_amount) - discount_amount;
                        double taxable_amount = gross - discount_amount;

                        // The name gets a 60-wide column, so long names fit on the line above the
                        // figures.
                        tableRowData.addRow((itemId + "; " + cartedProduct.getName()));
                        mPrinter.printTable(tableRowData);
                        Table tableRowData2 = new Table(" ; ; ; ; ; ; ;", ";", new int[]{4, 5, 7, 5, 7, 6,8, 8});

                        // Tax invoices and sales returns show the VAT rate, VAT amount and a net
                        // that includes VAT; other types show 0 VAT and use the taxable amount as
                        // net, which is 27 in the example above instead of 28.35.
                        if (SharedData.printType.equals("0") || SharedData.printType.equals("2")) {
                            tableRowData2.addRow(("  ;" + cartedProduct.getCount() + ";" + roundTwoDecimals(cartedProduct.getTaxLessPrice()) + ";" + roundTwoDecimals(discount_amount) + ";" + roundTwoDecimals(cartedProduct.getPriceAfterDiscount() * (Double.valueOf(cartedProduct.getCount()))) + ";" + cartedProduct.getVat() + ";" + roundTwoDecimals(vat_amount) + ";" + roundTwoDecimals(net_amount) + ";"));

                        } else {

                            tableRowData2.addRow(("  ;" + cartedProduct.getCount() + ";" + roundTwoDecimals(cartedProduct.getTaxLessPrice()) + ";" + roundTwoDecimals(discount_amount) + ";" + roundTwoDecimals(cartedProduct.getPriceAfterDiscount() * (Double.valueOf(cartedProduct.getCount()))) + ";" + "0" + ";" + "0.00" + ";" + roundTwoDecimals(taxable_amount) + ";"));
                        }
                        mPrinter.printTable(tableRowData2);


                        // Resets the printer after each item so the next item starts from default
                        // settings.
                        mPrinter.init();
                    }

                    // The quantity can be filled only now, after the loop has summed every item's
                    // count.
                    dataRight[0] = String.valueOf(no_of_packs_count);


                    // Right-align the summary values
                    for (int i = 0; i < dataRight.length; i++) {
                        String str = "";
                        for (int j = 1; j < (18 - dataRight[i].length()); j++) {
                            str = str + " ";
                        }
                        dataRight[i] = str + dataRight[i];
                    }


                    mPrinter.init();
                    mPrinter.setPrinter(13, 0);
                    //Set Character Multiple
                    mPrinter.setCharacterMultiple(0, 0);

                    mPrinter.setFont(0, 0, 0, 0);

                    //Print Bill
                    sb = new StringBuffer();
                    // Two blank lines, then quantity, gross and discount; only tax invoices and
                    // sales returns add the taxable and VAT lines before this block is printed.
                    sb.append("\n\n");
                    sb.append(" Total Item Qty :" + dataRight[0] + "\n");
                    sb.append(" Gross          :" + dataRight[1] + "\n");
                    sb.append(" Discount       :" + dataRight[2] + "\n");
                    if (SharedData.printType.equals("0") || SharedData.printType.equals("2")) {

                        // The text printed here also includes the quantity, gross and discount
                        // lines added above.
                        sb.append(" Taxable        :" + dataRight[3] + "\n");
                        sb.append(" Vat            :" + dataRight[4] + "\n");
                        sb.append("\n");
                        mPrinter.printText(sb.toString());
                    } else {

                        mPrinter.printText(sb.toString());
                    }

                    // VAT documents print SharedData.nett, the others print gross minus discount;
                    // both net lines use the doubled character multiple.
                    if (SharedData.printType.equals("0") || SharedData.printType.equals("2")) {
                        sb = new StringBuffer();
                        sb.append(" Net Amount    :" + dataRight[5] + "\n");
                        mPrinter.setCharacterMultiple(0, 1);
                        mPrinter.printText(sb.toString());
                    } else {
                        sb = new StringBuffer();
                        // The size command comes before printText, so setting it before the text
                        // is appended changes nothing.
                        mPrinter.setCharacterMultiple(0, 1);
                        sb.append(" Net Amount   :" + dataRight[6] + "\n");

                        mPrinter.printText(sb.toString());
                    }

                    //Print Payment Type
                    sb = new StringBuffer();

                    // With no pay type, no payment lines are printed; "card" also adds the card
                    // type and card number.
                    if (SharedData.getInstance().getInvoicepayments().getPayType() != null) {
                        sb.append(" Payment Type: "+SharedData.getInstance().getInvoicepayments().getPayType()+"\n");
                        if(SharedData.getInstance().getInvoicepayments().getPayType().equals("card")){
                            sb.append(" Card Type:"+SharedData.getInstance().getInvoicepayments().getPayCardType()+"\n");
                            sb.append(" Card No :"+SharedData.getInstance().getInvoicepayments().getPayCardCheqVoNo()+"\n");
                        }
                    }
                    sb.append("\n");

                    // The closing line goes back to normal size and centered text.
                    mPrinter.setCharacterMultiple(0, 0);
                    mPrinter.setPrinter(13, 1);
                    sb.append(" Thank you for choosing Example Store");
                    mPrinter.printText(sb.toString() + "\n");
                    mPrinter.setPrinter(1, 3);
                } catch (Exception e) {
                    // Close the printer connection only when printing fails; a printer reused from
                    // BlueToothData has no operation here to close it.
                    if (iPrinterOpertion != null) iPrinterOpertion.close();
                    // printNote runs on a background thread, so the toast is posted to the UI
                    // thread.
                    runOnUiThread(() -> Toast.makeText(this, "Printing failed", Toast.LENGTH_SHORT).show());
                }

            }
        }
    }

    // Opens the device list after a successful request; otherwise closes the screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes share one branch; in this activity only REQUEST_ENABLE_BT is passed to
        // startActivityForResult.
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {

                    // As with the set-printer button, onResume connects to the printer chosen there.
                    Intent intent = new Intent(PrinterActivity50mm.this, DeviceListActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(PrinterActivity50mm.this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                    // Without Bluetooth the screen cannot print, so it closes.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the on-screen preview, which differs from the printed receipt: it uses fixed-width
     * String.format columns, shows the user ID as staff and shows only some of the totals.
     */
    private void setBill() {

        String companyCode = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.COMPANY_CODE), "").trim();
        String locationCode = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.LOCATION_CODE), "").trim();
        String deviceCode = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.DEVICE_CODE), "").trim();
        String userNameP = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.USER_ID), "").trim();

        // Computed the same way as in printNote, so the preview and the receipt show the same
        // number.
        String salesNo = deviceCode + (SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.SALES_ID), Integer.valueOf(0)) - 1);
        String invoiceNo;

        String customerName = "Cash Customer";
        // trnNo is shown under the "Location" label: dashes for cash customers and empty for the
        // others.
        String trnNo = "---------";
        String mobileNo = "---------";
        if (SharedData.isCashCustomer) {
            customerName = "Cash Customer";
        } else {
            customerName = SharedData.getInstance().getSelectedCustomers().getName();
            mobileNo = SharedData.getInstance().getSelectedCustomers().getCustMob();
            trnNo = "";

        }

        // These are the raw double values converted with String.valueOf, so they are not rounded,
        // unlike the discount line and the non-VAT total below.
        String grossValue = String.valueOf(SharedData.grossAmount);
        String discValue = String.valueOf(SharedData.discount);
        String vatValue = String.valueOf(SharedData.vat);
        String taxableValue = String.valueOf(SharedData.taxable);
        String netValue = String.valueOf(SharedData.nett);

        // Only a tax invoice shows its number in the preview; for the other types the number field
        // stays empty.
        if (SharedData.printType.equals("1") || SharedData.printType.equals("2") || SharedData.printType.equals("3")) {
            invoiceNo = "";
        } else {
            invoiceNo = companyCode + locationCode + salesNo;
        }

        String strcoName = company_name;
        String strAddress = "\nPh:" + company_ph + "\n" + " ";
        String strInvoice = strcoName + strAddress;
        String strInvoiceNo;

        new StringAlignUtils(50, StringAlignUtils.Alignment.CENTER);

        if (SharedData.printType.equals("1")) {
            // "%1$-10s" left-justifies in at least 10 characters and the others right-justify;
            // longer text such as the 11-character "Invoice  : " is not cut, so it pushes the next
            // columns right.
            strInvoiceNo = strInvoice + String.format("%1$-10s %2$10s %3$11s %4$10s", "Consignment No  : ", invoiceNo, "", "");
        } else {

            strInvoiceNo = strInvoice + String.format("%1$-10s %2$10s %3$11s %4$10s", "Invoice  : ", invoiceNo, "", "");
        }
        String strBillTo = strInvoiceNo + "\n" + String.format("%1$-10s %2$10s %3$11s %4$10s", "Name     : ", customerName, "Date  : ", Date());
        String strShipTo = strBillTo + "\n" + String.format("%1$-10s %2$10s %3$11s %4$10s", "Phone    : ", mobileNo, "Time  : ", time());
        String strReference = strShipTo + "\n" + String.format("%1$-10s %2$10s %3$11s %4$10s", "Location : ", trnNo, "Staff : ", userNameP);

        String strTableHeader1 = strReference + "\n" + "----------------------------------------" + "\n";
        String strTableHeader2;

        if (SharedData.printType.equals("0") || SharedData.printType.equals("2")) {
            strTableHeader2 = strTableHeader1 + String.format("%1$-10s %2$10s %3$11s %4$10s",
                    "Item",
                    "Qty",
                    "Rate",
                    "Total");

        } else {

            strTableHeader2 = strTableHeader1 + String.format("%1$-10s %2$10s %3$11s %4$10s",
                    "Item",
                    "Qty",
                    "Rate",
                    "Total");

        }
        String strTableHeader3 = strTableHeader2 + "\n";
        String strItems = strTableHeader3;

        for (CartedProduct cartedProduct : SharedData.getInstance().getCartedProducts()) {

            // Right-justifies the name in at least 10 characters; longer names are kept whole.
            String strItemName = String.format("%1$10s", cartedProduct.getName());
            String strQty = cartedProduct.getCount().toString();
            String strRate = roundTwoDecimals(cartedProduct.getTaxLessPrice().toString()) + " ";
            String strItemsOrdered;
            String strNet;

            // For VAT documents the line total adds VAT per unit times count to the discounted
            // amount: price after discount 9, count 3 and VAT 0.45 give 27 and 28.35.
            if (SharedData.printType.equals("0")  || SharedData.printType.equals("2")) {
                double itemAmount = cartedProduct.getPriceAfterDiscount() * (Double.valueOf(cartedProduct.getCount()));
                strNet = roundTwoDecimals(cartedProduct.getVatAmount() * cartedProduct.getCount() + itemAmount);
                strItemsOrdered = String.format("%1$-10s %2$10s %3$11s %4$10s", strQty, strRate, roundTwoDecimals(itemAmount), strNet);

                strItems += "\n " + strItemName + "\n " + strItemsOrdered + "\n";
            }else{
                // Other documents show the discounted amount as the total and a fixed "0.00" in
                // the third column.
                strNet = roundTwoDecimals(cartedProduct.getPriceAfterDiscount() * (Double.valueOf(cartedProduct.getCount())));
                strItemsOrdered = String.format("%1$-10s %2$10s %3$11s %4$10s", strQty, strRate, "0.00", strNet);

                strItems += "\n " + strItemName + "\n " + strItemsOrdered + "\n";

            }
        }

        String strTableFooter = strItems + "--------------------------------------------------------" + "\n";
        String strTableFooter1;
        if (SharedData.printType.equals("0") || SharedData.printType.equals("2")) {

            // The discount uses "%.2f" with the device locale, so its decimal separator follows
            // that locale, while the other values keep String.valueOf formatting.
            strTableFooter1 = strTableFooter + String.format(Locale.getDefault(), "%1$-10s %2$30s", "Gross:", grossValue) + "\n";
            strTableFooter1 += String.format(Locale.getDefault(), "%1$-10s %2$.2f", "Discount:", SharedData.discount) + "\n";
            strTableFooter1 += String.format(Locale.getDefault(), "%1$-10s %2$30s", "Taxable:", taxableValue) + "\n";
            strTableFooter1 += String.format(Locale.getDefault(), "%1$-10s %2$30s", "Vat:", vatValue) + "\n";
            strTableFooter1 += String.format(Locale.getDefault(), "%1$-10s %2$30s", "Total:", netValue) + "\n";

        } else {

            strTableFooter1 = strTableFooter + String.format(Locale.getDefault(), "%1$-10s %2$30s", "Gross:", grossValue) + "\n";
            strTableFooter1 += String.format(Locale.getDefault(), "%1$-10s %2$.2f", "Discount:", SharedData.discount) + "\n";
            // Without VAT the total is gross minus discount, the same figure the receipt prints as
            // its net.
            strTableFooter1 += String.format(Locale.getDefault(), "%1$-10s %2$30s", "Total:", roundTwoDecimals(SharedData.grossAmount - SharedData.discount)) + "\n";

        }

        textBill.setText(strTableFooter1);


    }


    /**
     * onPreExecute and onPostExecute run on the UI thread around the background printNote call;
     * hiding the print button in between keeps a second print from starting while one is running.
     */
    private class PrintTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            buttonPrint.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Printer errors are caught inside printNote, so this step always returns normally.
            printNote();

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // The button comes back whether or not printing succeeded; a failure has been shown.
            buttonPrint.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }


}
