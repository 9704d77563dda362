/*
 * Shows a text preview of a stored invoice or consignment and prints it as a receipt on a
 * Bluetooth printer. onCreate reads company details from shared preferences and turns the detail
 * lines of SharedInvoicesData.invoice (reprintType 0 or 2) or SharedInvoicesData.consignment
 * (reprintType 1 or 3) into CartedProduct rows, which setBill and printNote both read. onResume
 * makes sure Bluetooth is on, then, if a printer id is stored, starts a thread that runs connect.
 * connect either reuses the printer cached in BlueToothData or opens a BluetoothOperation that
 * reports back through mHandler. printNote then sends the receipt to mPrinter section by section,
 * resetting the printer and changing alignment, font and character size between sections.
 */
package tellezo.com.cloudmeservice.invoice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import tellezo.com.cloudmeservice.invoice.SharedData.SharedInvoicesData;
import tellezo.com.cloudmeservice.invoice.models.consignment.Consignment;
import tellezo.com.cloudmeservice.invoice.models.consignment.ConsignmentDetail;
import tellezo.com.cloudmeservice.invoice.models.invoice.Invoice;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceDetail;
import tellezo.com.cloudmeservice.sales.DeviceListActivity;
import tellezo.com.cloudmeservice.sales.PrinterCommandTranslator;
import tellezo.com.cloudmeservice.sales.models.CartedProduct;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;
import tellezo.com.cloudmeservice.utils.StringAlignUtils;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import com.android.print.sdk.PrinterInstance;
import com.android.print.sdk.Table;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Implements Runnable so that onResume can pass this activity to a new Thread, which keeps connect
 * off the main thread.
 */
public class RePrinterActivity50mm extends BaseActivity implements Runnable {
    /**
     * Alignment values, passed as the second argument of mPrinter.setPrinter(13, ...) before each
     * receipt section.
     */
    public static final int AT_LEFT = 0;
    public static final int AT_CENTER = 1;
    public static final int AT_RIGHT = 2;
    /**
     * REQUEST_ENABLE_BT is the code passed to startActivityForResult in onResume; onActivityResult
     * treats both codes the same way.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Static, so it is shared by every instance of this screen. It is set from the BlueToothData
     * cache in connect or from handler code 101, and printNote prints nothing while it is null.
     */
    public static PrinterInstance mPrinter;
    /**
     * Set to true by handler code 101 and to false by codes 102 to 104.
     */
    public static boolean isConnected = false;
    /**
     * Holds the printer id read from preferences in onResume just before the connect thread
     * starts.
     */
    private static String mPrinterName;
    //TextViews
    private TextView textBill;
    private BluetoothDevice mBlueToothDevice;
    //Buttons
    private Button buttonPrint, setPrinter,buttonNewSale;
    private BluetoothSocket mBluetoothSocket;
    private ProgressDialog mBluetoothConnectProgressDialog;
    private static final int NORMAL_WIDTH_IN_CHAR = 24;
    private BluetoothAdapter bluetoothAdapter;
    private InputStream mmInputStream;
    private OutputStream mmOutputStream;
    private Thread workerThread;
    private byte[] readBuffer;
    private int readBufferPosition;
    private volatile boolean stopWorker;
    private String TAG = "PRINTER";
    /**
     * Only one of these two is filled, depending on reprintType. The other stays null, so every
     * read of them is guarded by the same reprintType checks.
     */
    private Invoice invoice;
    private Consignment consignment;
    private PrinterCommandTranslator printerCommandTranslator = new PrinterCommandTranslator();
    private Handler hndler = new Handler();
    /**
     * Filled once in onCreate; setBill and printNote both read it but never change it.
     */
    private List<CartedProduct> productsDetails = new ArrayList<>();
    /**
     * printNote here accumulates a text copy of the receipt sections as printNote() sends them;
     * payment_type is set only for invoices and stays null for consignments.
     */
    private String printNote, company_name, company_address, company_email, company_ph, company_fax, company_trn, payment_type;
    /**
     * Created in connect only when no printer is cached; handler code 101 reads the connected
     * printer back from it.
     */
    private IPrinterOpertion iPrinterOpertion;
    /**
     * The well-known Serial Port Profile UUID used for classic Bluetooth serial connections.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    ProgressBar progressBar;
    /**
     * Builds the screen, loads the document lines and shows the preview. Connecting is left to
     * onResume, which runs right after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reprint);
        //TextView
        textBill = findViewById(R.id.text_bill);
        //Buttons
        buttonPrint = findViewById(R.id.button_print);
        buttonNewSale = findViewById(R.id.button_new_sale);
        buttonNewSale.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progressBar);
        // "def" is the fallback when a preference is missing, so an unset company field appears as
        // "def" in both the preview and the receipt.
        company_name = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.COMPANY_NAME), "def");
        company_address = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.ADDRESS), "def");
        company_email = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.EMAIL), "def");
        company_trn = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.TRN_NO), "def");
        company_ph = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.TEL_NO), "def");
        company_fax = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.FAX), "def");
        //get cart items from shared invoice data
        if (SharedInvoicesData.reprintType == 0 || SharedInvoicesData.reprintType == 2) {
            invoice = SharedInvoicesData.invoice;
            // The payment type of the whole invoice is taken from its first detail line, so an
            // invoice with no detail lines throws IndexOutOfBoundsException here.
            payment_type = invoice.getInvoiceDetails().get(0).getPayType();
            for (InvoiceDetail invoiceDetail : invoice.getInvoiceDetails()) {
                CartedProduct cartedProduct = new CartedProduct();
                cartedProduct.setName(invoiceDetail.getInvoiceItemDiscription());
                // The detail fields are strings parsed here. A value that is not a number throws,
                // and onCreate fails before the screen is shown.
                cartedProduct.setCount(Integer.parseInt(invoiceDetail.getInvoiceItemQty()));
                cartedProduct.setVatAmount(Double.parseDouble(invoiceDetail.getInvoiceItemVat()));
                cartedProduct.setTaxLessPrice(Double.parseDouble(invoiceDetail.getUnitpriceexvat()));
                cartedProduct.setDiscount(Double.parseDouble(invoiceDetail.getInvoiceItemDisount()));
                cartedProduct.setSubTotal(invoiceDetail.getInvoiceItemNett());
                cartedProduct.setVat(Double.parseDouble(invoiceDetail.getInvoiceItemVatPer()));
                cartedProduct.setPlu(invoiceDetail.getPlu());
                cartedProduct.setBarcode(invoiceDetail.getBarcode());
                productsDetails.add(cartedProduct);
            }
        } else if (SharedInvoicesData.reprintType == 1 || SharedInvoicesData.reprintType == 3) {
            consignment = SharedInvoicesData.consignment;
            // Same mapping as the invoice branch, using the consignment detail getters;
            // payment_type is not set here.
            for (ConsignmentDetail invoiceDetail : consignment.getConsignmentDetails()) {
                CartedProduct cartedProduct = new CartedProduct();
                cartedProduct.setName(invoiceDetail.getItemDescription());
                cartedProduct.setCount(Integer.parseInt(invoiceDetail.getQuantity()));
                cartedProduct.setVatAmount(Double.parseDouble(invoiceDetail.getItemVat()));
                cartedProduct.setTaxLessPrice(Double.parseDouble(invoiceDetail.getUnitpriceExvat()));
                cartedProduct.setDiscount(Double.parseDouble(invoiceDetail.getDiscount()));
                cartedProduct.setSubTotal(invoiceDetail.getTotalPrice());
                cartedProduct.setBarcode(invoiceDetail.getBarcode());
                cartedProduct.setVat(Double.parseDouble(invoiceDetail.getVatPer()));
                cartedProduct.setPlu(invoiceDetail.getPlu());
                productsDetails.add(cartedProduct);
            }
        }
        setPrinter = findViewById(R.id.button_setprinter);
        //show the bill preview
        setBill();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        buttonPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // printNote reads only productsDetails and the stored document, so clearing the
                // sales cart right after it does not change what was sent.
                printNote();
                SharedData.getInstance().getCartedProducts().clear();
            }
        });
        buttonNewSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back key is ignored by onBackPressed, so this button and a refused Bluetooth
                // request are the ways this screen closes.
                finish();
            }
        });


        setPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The device list is started without a result code. The chosen printer is picked
                // up from the PRINTER_ID preference when onResume runs again on return.
                startActivity(new Intent(RePrinterActivity50mm.this, DeviceListActivity.class));
                // The bar stays visible until handler code 101 or 102, or the cached-printer path
                // in connect, hides it.
                progressBar.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Runs every time the screen comes to the front, including after the device list or the
     * enable-Bluetooth prompt closes, so it may start a connect thread more than once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("On RESUME", "ONRESUME");
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The answer comes back to onActivityResult, which closes this screen if it is no.
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            String id = SharedPreferenceSingleTon.getInstance()
                .getValue(getResources().getString(R.string.PRINTER_ID), new String(""));
            // An empty id means no printer has been chosen yet, so only the choose-printer button
            // is offered.
            if (id.equals("")) {
                setPrinter.setVisibility(View.VISIBLE);
                buttonPrint.setVisibility(View.GONE);
            } else {
                setPrinter.setVisibility(View.GONE);
                buttonPrint.setVisibility(View.VISIBLE);
                mPrinterName = id;
                // connect then runs on this new thread through run().
                new Thread(this).start();
            }
        }
    }




    /**
     * Body of the thread started in onResume; all the work is in connect.
     */
    @Override
    public void run() {
        connect();
    }
    /**
     * Created on the main thread, so handleMessage runs there even though the connection is opened
     * from the worker thread. Code 101 is connected, 102 is a failed connection, which offers the
     * printer choice again, and 103 and 104 only clear the flag.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // connected
                case 101:
                    // The printer is also stored in BlueToothData.mPrinter, so later connect
                    // calls, even from a new instance of this screen, reuse it instead of opening
                    // another connection.
                    isConnected = true;
                    mPrinter = iPrinterOpertion.getPrinter();
                    BlueToothData.mPrinter=iPrinterOpertion.getPrinter();
                    progressBar.setVisibility(View.GONE);
                    buttonPrint.setVisibility(View.VISIBLE);
                    buttonNewSale.setVisibility(View.VISIBLE);
                    break;
                // connection failed
                case 102:
                    isConnected = false;
                    progressBar.setVisibility(View.GONE);
                    buttonPrint.setVisibility(View.GONE);
                    setPrinter.setVisibility(View.VISIBLE);
                    Toast.makeText(RePrinterActivity50mm.this, "Connection faile", Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    isConnected = false;
                    break;
                case 104:
                    isConnected = false;
                    break;
                default:
                    break;
            }
        }
    };
    private void connect() {
        try {
            // A printer already opened and cached in BlueToothData is reused, so a connection is
            // only opened when none exists yet. This runs on a worker thread, so views and toasts
            // are handled on the UI thread.
            if (BlueToothData.mPrinter != null) {
                mPrinter = BlueToothData.mPrinter;
                runOnUiThread(() -> {
                    buttonPrint.setVisibility(View.VISIBLE);
                    buttonNewSale.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                });
            } else {
                // mHandler is handed to the operation so it can post the codes handled above; code
                // 101 then reads the printer back from iPrinterOpertion.
                iPrinterOpertion=new BluetoothOperation(this, mHandler);
                iPrinterOpertion.open();
            }
        } catch (Exception e) {
            // The message is shown on the UI thread. Views are left as they were, so the progress
            // bar may stay visible.
            runOnUiThread(() -> Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
        }
    }
    /**
     * Left empty so that the back key does not close the screen.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Prints the whole receipt, but only when mPrinter is set. Each section either builds its text
     * in a StringBuffer and sends it with printText or sends a Table with printTable, after
     * resetting size and alignment.
     */
    public void printNote() {
        SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.USER_NAME), "").trim();
        SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.USER_ID), "").trim();
        if (mPrinter != null) {

            // Every field starts empty, so an unknown reprintType still prints the receipt layout
            // with blank values.
            String gross = "", discount = "", vat = "", taxable = "", group = "", cusName = "", cusNameAddress = "", total = "", invoiceNo = "", cusTrn = "", date = "";
            if (SharedInvoicesData.reprintType == 0 || SharedInvoicesData.reprintType == 2) {
                group = invoice.getGroupname();
                invoice.getHead().getCustMob();
                cusNameAddress = invoice.getHead().getCustAdd1();
                cusTrn = invoice.getHead().getTrnNumber();
                cusName = invoice.getHead().getCustomerName();
                // Head amounts are parsed and passed through roundTwoDecimals. taxable is copied
                // as given for invoices and stays empty for consignments, where it is never
                // printed.
                gross = roundTwoDecimals(Double.parseDouble(invoice.getHead().getInvoiceGross()));
                discount = roundTwoDecimals(Double.parseDouble(invoice.getHead().getInvoiceDiscount()));
                vat = roundTwoDecimals(Double.parseDouble(invoice.getHead().getInvoiceVat()));
                taxable = invoice.getHead().getTaxable();
                total = roundTwoDecimals(Double.parseDouble(invoice.getHead().getInvoiceNett()));
                invoiceNo = invoice.getHead().getInvoiceNo();
                date = invoice.getHead().getInvoiceBusinessDt();
            } else if (SharedInvoicesData.reprintType == 1 || SharedInvoicesData.reprintType == 3) {
                group = consignment.getGroupname();
                cusTrn = consignment.getHead().getTrnNumber();
                cusName = consignment.getHead().getCustomerName();
                cusNameAddress = consignment.getHead().getCustAdd1();
                gross = roundTwoDecimals(Double.parseDouble(consignment.getHead().getInvoiceGross()));
                discount = roundTwoDecimals(Double.parseDouble(consignment.getHead().getInvoiceDiscount()));
                vat = roundTwoDecimals(Double.parseDouble(consignment.getHead().getInvoiceVat()));
                total = roundTwoDecimals(Double.parseDouble(consignment.getHead().getInvoiceNett()));
                invoiceNo = consignment.getHead().getQNo();
                date = consignment.getHead().getCreatedDate();
            }

            if (mPrinter.isConnected()) {
                mPrinter.init();
            }
            // Every later section repeats this pattern: init, then setPrinter with 13 and one of
            // the AT_ alignment values.
            mPrinter.setPrinter(13, AT_CENTER);
            mPrinter.init();

            mPrinter.setPrinter(13, AT_CENTER);
            mPrinter.setFont(0, 0, 1, 0);
            // The company name gets a larger character multiple; it is set back to (0, 0) before
            // the document title.
            mPrinter.setCharacterMultiple(0, 1);
            StringBuffer sb_receipt = new StringBuffer();
            sb_receipt.append(company_name + "\n");
            mPrinter.printText(sb_receipt.toString());
            // The printNote field starts here with the company name and grows with each section
            // appended below.
            printNote = sb_receipt.toString();
            //
            mPrinter.init();
            mPrinter.setPrinter(13, AT_CENTER);
            mPrinter.setFont(0, 0, 1, 0);
            StringBuffer sb_receipt7 = new StringBuffer();
            sb_receipt7.append(company_address + "\n");
            // The address, phone, email and TRN lines are all sent in one printText call below, so
            // this setFont is the one in effect for the whole buffer.
            mPrinter.setFont(0, 0, 0, 0);
            sb_receipt7.append("Tel:" + company_ph + " Fax:" + company_fax + "\n");
            sb_receipt7.append("Email:" + company_email + "\n");
            sb_receipt7.append("TRN :" + company_trn + "\n");
            mPrinter.printText(sb_receipt7.toString());
            printNote = printNote + sb_receipt7.toString();

            //
            StringBuffer sb_receipt_12 = new StringBuffer();
            // This separator buffer is printed again under the customer block.
            sb_receipt_12.append("__________________________________" + "\n");
            mPrinter.printText(sb_receipt_12.toString());
            printNote = printNote + sb_receipt_12.toString();


            mPrinter.setCharacterMultiple(0, 0);
            mPrinter.setFont(0, 0, 1, 0);

            StringBuffer sb_receipt45 = new StringBuffer();
            mPrinter.setPrinter(13, AT_CENTER);
            // The title follows reprintType: 0 tax invoice, 1 delivery note, 2 sales return, 3
            // consignment return. Any other value leaves the buffer empty.
            if (SharedInvoicesData.reprintType == 1)
                sb_receipt45.append("DELIVERY NOTE " + "\n");
            else if (SharedInvoicesData.reprintType == 0)
                sb_receipt45.append("TAX INVOICE " + "\n");
            else if (SharedInvoicesData.reprintType == 2)
                sb_receipt45.append("SALES RETURN " + "\n");
            else if (SharedInvoicesData.reprintType == 3)
                sb_receipt45.append("CONSIGNMENT RETURN " + "\n");
            mPrinter.printText(sb_receipt45.toString());
            printNote = printNote + sb_receipt45.toString();

            mPrinter.setPrinter(13, AT_LEFT);
            mPrinter.setCharacterMultiple(0, 0);
            mPrinter.setFont(0, 0, 0, 0);
            //
            Table _table2 = new Table(" ; ", ";", new int[]{10, 55});
            _table2.addRow("Customer:;" + group + "");
            // Customer name and the first address line share one cell, joined by a comma.
            _table2.addRow("Address:;" + cusName + "," + cusNameAddress);
            mPrinter.printTable(_table2);

            //
            mPrinter.init();
            mPrinter.setPrinter(13, AT_LEFT);
            mPrinter.setCharacterMultiple(0, 0);
            // Each row puts its whole label and value in the first cell. Only the return row fills
            // the second cell, with a blank LPO number to write by hand.
            Table _table4 = new Table(" ; ", ";", new int[]{25, 25});
            _table4.addRow("Customer TRN:" + cusTrn + ";");
            _table4.addRow("Date:" + date + ";");
            if (SharedInvoicesData.reprintType == 1) {
                _table4.addRow("Consignment No :" + invoiceNo + ";");
            } else if (SharedInvoicesData.reprintType == 2 || SharedInvoicesData.reprintType == 3) {
                _table4.addRow("Return No:" + invoiceNo + ";" + "LPO No:__________");
            } else if (SharedInvoicesData.reprintType == 0)
                _table4.addRow("Invoice No :" + invoiceNo + ";");



            mPrinter.printTable(_table4);
            // Only this table's text is added to the printNote copy.
            printNote = printNote + _table4.getTableText();


            //
            mPrinter.init();
            mPrinter.setPrinter(13, AT_LEFT);
            mPrinter.setCharacterMultiple(0, 0);

            mPrinter.printText(sb_receipt_12.toString());
            //
            mPrinter.init();
            mPrinter.setPrinter(13, AT_LEFT);
            mPrinter.setCharacterMultiple(0, 0);
            // Eight column headings whose widths match the item rows below, so figures line up
            // under their headings.
            Table _table5 = new Table("SNo;Qty;Rate;Dis;Amt;Vat %;Vat;Net Amt", ";", new int[]{4, 5, 7, 5, 7, 6, 8, 8});
            mPrinter.printTable(_table5);

            //
            int sno = 0, qty = 0;
            // Each product prints two rows: its running number and name, then a row of figures
            // that leaves the first column blank.
            for (CartedProduct details : productsDetails) {
                Table tablet = new Table(" ; ", ";", new int[]{5, 60});
                sno += 1;
                tablet.addRow(sno + ";" + details.getName() + "");
                mPrinter.printTable(tablet);
                //
                qty = qty + details.getCount();
                //
                Table table = new Table(" ; ; ; ; ; ; ", ";", new int[]{4, 5, 7, 5, 7, 6, 8, 8});
                // Amt is unit price before tax times count, before discount; for example count 3
                // at 2.5 gives 7.5 before rounding. Vat % is printed as the raw double.
                table.addRow("" + "  " + ";" + details.getCount() + ";" + roundTwoDecimals(details.getTaxLessPrice()) + ";" + roundTwoDecimals(details.getDiscount()) + ";" + roundTwoDecimals(details.getTaxLessPrice() * details.getCount()) + ";" + details.getVat() + ";" + roundTwoDecimals(details.getVatAmount()) + ";" + roundTwoDecimals(details.getSubTotal()) + ";");

                mPrinter.printTable(table);
            }
            // The order matters: the lines below read these entries by index (0 gross, 1 discount,
            // 2 taxable, 3 vat, 4 total, 5 quantity).
            String valueArr[] = {gross, discount, taxable, vat, total, qty + ""};

            // left-pad each total so the values line up on the right
            int no_spce = 0;
            String space = "";
            for (int i = 0; i < valueArr.length; i++) {
                no_spce = 25;
                space = "";
                // j runs from 1 while j < 25 - length, so a value gets 24 - length spaces and ends
                // up 24 characters wide. For example "150.00" gets 18 spaces, and a value of 24 or
                // more characters gets none.
                for (int j = 1; j < no_spce - valueArr[i].length(); j++)
                    space += " ";
                valueArr[i] = space + valueArr[i];
            }
            for (int i = 0; i < valueArr.length; i++) {
                Log.d("STRING", valueArr[i]);
            }

            mPrinter.init();
            mPrinter.setPrinter(13, AT_RIGHT);
            mPrinter.setCharacterMultiple(0, 0);
            mPrinter.setFont(0, 0, 0, 0);
            StringBuffer sb_receipt27 = new StringBuffer();
            sb_receipt27.append("\n" + "\n");
            sb_receipt27.append("  Total Item Quantity:" + valueArr[5] + "\n");
            sb_receipt27.append("  Gross              :" + valueArr[0] + "\n");
            sb_receipt27.append("  Discount           :" + valueArr[1] + "\n");
            // Taxable and Vat are added only for the invoice-based types 0 and 2; both branches
            // then print the buffer.
            if (SharedInvoicesData.reprintType == 0 || SharedInvoicesData.reprintType == 2) {

                sb_receipt27.append("  Taxable            :" + valueArr[2] + "\n");
                sb_receipt27.append("  Vat                :" + valueArr[3] + "\n \n");
                mPrinter.printText(sb_receipt27.toString());
            } else {
                mPrinter.printText(sb_receipt27.toString());
            }
            // Both branches print the Net Amount line with character multiple (0, 1).
            if (SharedInvoicesData.reprintType == 0) {
                StringBuffer sb_receipt28 = new StringBuffer();
                sb_receipt28.append("  Net Amount :" + valueArr[4] + "\n");
                mPrinter.setCharacterMultiple(0, 1);
                mPrinter.printText(sb_receipt28.toString());
            } else {
                StringBuffer sb_receipt29 = new StringBuffer();
                mPrinter.setCharacterMultiple(0, 1);
                sb_receipt29.append("  Net Amount :" + valueArr[4] + "\n");
                mPrinter.printText(sb_receipt29.toString());
            }
            // Back to normal size for the payment line and closing text.
            mPrinter.setCharacterMultiple(0, 0);
            StringBuffer sb_receipt63 = new StringBuffer();
            // Consignments carry no payment type, so they print no payment line.
            sb_receipt63.append("\n").append(payment_type == null ? "" : " Payment Type: " + payment_type + "\n");
            mPrinter.setPrinter(13, AT_CENTER);
            sb_receipt63.append(" Thank You For Choosing Example Store");
            mPrinter.printText(sb_receipt63.toString() + "\n");


            mPrinter.setPrinter(1, 3);
        }

    }
    /**
     * Handles the results of the enable-Bluetooth and device-list requests
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes share one path. On success the device list is opened, and onResume
        // connects to the printer chosen there; any other result closes this screen.
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    // Started with startActivity, not for a result, so this call never returns
                    // here with REQUEST_CONNECT_DEVICE.
                    Intent serverIntent = new Intent(this, DeviceListActivity.class);
                    startActivity(serverIntent);


                } else {
                    // Any result other than OK, including a cancelled Bluetooth prompt, closes the
                    // screen.
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                    this.finish();
                }
        }
    }


    /**
     * Builds the on-screen preview as one string in textBill. Header amounts are filled only for
     * reprintType 0 and 1; types 2 and 3 show blank headers, though their item lines are still
     * listed.
     */
    private void setBill() {
        String invoiceNo = " ", cusName = " ", cusMob = " ", productsName = "", items = "",
                gross = "0", discount = "", vat = "", taxable = "", total = "", note = "", line = "----------------------------------------";
        SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.COMPANY_CODE), "").trim();
        SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.LOCATION_CODE), "").trim();
        SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.DEVICE_CODE), "").trim();
        // posCode is the user id shown in the Staff column.
        String posCode = SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.USER_ID), "").trim();
        SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.SALES_ID), 0);

        if (SharedInvoicesData.reprintType == 0) {
            gross = roundTwoDecimals(invoice.getHead().getInvoiceGross());
            discount = roundTwoDecimals(invoice.getHead().getInvoiceDiscount());
            vat = roundTwoDecimals(invoice.getHead().getInvoiceVat());
            taxable = roundTwoDecimals(invoice.getHead().getTaxable());
            total = roundTwoDecimals(invoice.getHead().getInvoiceNett());
            cusName = invoice.getHead().getCustName();
            cusMob = invoice.getHead().getCustMob();
            invoiceNo = invoice.getHead().getInvoiceNo();

        } else if (SharedInvoicesData.reprintType == 1) {
            gross = roundTwoDecimals(consignment.getHead().getInvoiceGross());
            discount = roundTwoDecimals(consignment.getHead().getInvoiceDiscount());
            vat = roundTwoDecimals(consignment.getHead().getInvoiceVat());
            total = roundTwoDecimals(consignment.getHead().getInvoiceNett());
            invoiceNo = consignment.getHead().getQNo();
        } else {
            gross = "";
            cusName = "";
            cusMob = "";
            invoiceNo = "";
        }


        // The preview header starts with only the company name and phone.
        note = company_name + "\n" +
                "Ph:" + company_ph + "\n " ;

        new StringAlignUtils(50, StringAlignUtils.Alignment.CENTER);
        if (SharedInvoicesData.reprintType == 0) {
            // Each header line uses the same layout: a left-justified 10-wide label, then
            // right-justified fields of 10, 11 and 10 characters. Only types 0 and 1 get a
            // document-number line.
            note += (String.format("%1$-10s %2$10s %3$11s %4$10s", "Invoice  : ", invoiceNo + "", "", ""));
        } else if (SharedInvoicesData.reprintType == 1) {
            note += (String.format("%1$-10s %2$10s %3$11s %4$10s", "Qno  : ", invoiceNo + "", "", ""));
        }

        note += "\n";
        note += (String.format("%1$-10s %2$10s %3$11s %4$10s", "Name     : ", cusName, "Date  : ", Date()));
        note += "\n";
        note += (String.format("%1$-10s %2$10s %3$11s %4$10s", "Phone    : ", cusMob, "Time  : ", time()));
        note += "\n";
        note += (String.format("%1$-10s %2$10s %3$11s %4$10s", "Location : ", "123", "Staff : ", posCode));
        note += "\n";
        note += line + "\n";
        note += (String.format("%1$-10s %2$10s %3$11s %4$10s", "Item", "Qty", "Rate", "Total"));


        note += "\n";

        // Each item adds its name line and then a row with quantity, rate and line total. The line
        // total is the unit price before tax times count, for example 4 × 1.25 = 5.0 before
        // rounding, while the rate is shown as the raw Double text.
        for (CartedProduct details : productsDetails) {
            productsName = details.getName();
            String qty = details.getCount().toString();
            String rate = details.getTaxLessPrice().toString();
            double price = details.getTaxLessPrice();
            double totalDouble = details.getCount();
            String lineTotal = roundTwoDecimals(price * totalDouble);

            items = "\n " + String.format("%1$10s", productsName);
            items += "\n " + String.format("%1$-10s %2$10s %3$11s %4$10s", "   ", qty, rate, lineTotal) + "\n";

            note += items;

        }


        note += "--------------------------------------------------------" + "\n";
        // Totals are shown with the device locale, with a 10-wide label and the value
        // right-aligned in 30 characters.
        note += (String.format(Locale.getDefault(), "%1$-10s %2$30s", "Gross:", gross) + "\n");
        note += (String.format(Locale.getDefault(), "%1$-10s %2$30s", "Discount:", discount) + "\n");
        note += (String.format(Locale.getDefault(), "%1$-10s %2$30s", "Taxable:", taxable) + "\n");
        note += (String.format(Locale.getDefault(), "%1$-10s %2$30s", "Vat:", vat) + "\n");
        note += (String.format(Locale.getDefault(), "%1$-10s %2$30s", "Total:", total) + "\n");
        textBill.setText(note);
    }




}
