/*
 * Shows one invoice's totals and line items, fetched by the invoice number from the intent and the
 * location code from shared preferences. The fetch runs asynchronously; on a successful response
 * with a head, the totals are formatted, the full invoice is stored in SharedInvoicesData, each
 * detail line becomes a CartedProduct in a RecyclerView, and the reprint button is shown. The
 * reprint button sets a shared reprint type and opens the reprint screen.
 */
package tellezo.com.cloudmeservice.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import tellezo.com.cloudmeservice.BaseActivity;
import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.invoice.SharedData.SharedInvoicesData;
import tellezo.com.cloudmeservice.invoice.models.invoice.Invoice;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceDetail;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceHead;
import tellezo.com.cloudmeservice.invoice.retrofitWebServices.InvoicesService;
import tellezo.com.cloudmeservice.sales.adapters.CartAdapter;
import tellezo.com.cloudmeservice.sales.models.CartedProduct;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGeneratorGSon;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceDetailActivity extends BaseActivity {
    /**
     * Refers to this activity; inside the anonymous callbacks a plain this would be the callback
     * object.
     */
    private final InvoiceDetailActivity invoiceDetailActivity = InvoiceDetailActivity.this;
    private RecyclerView recyclerCart;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView textTotal;
    private TextView textVat;
    private TextView textGross;
    private TextView textdiscount;
    private TextView textTaxable;
    /**
     * Invoice number from the launching intent, trimmed; sent as the second request argument.
     */
    private String INVOCICE_NO;
    private Button reprint;
    LinearLayout linearLayout;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        linearLayout = findViewById(R.id.linaer_calculation);
        recyclerCart = findViewById(R.id.recycler_cart_items);
        textTotal = findViewById(R.id.text_date_time);
        textGross = findViewById(R.id.text_gross);
        textVat = findViewById(R.id.text_vat);
        textTaxable = findViewById(R.id.text_taxable);
        progressBar = findViewById(R.id.progress_bar);
        // The progress bar stays visible until a successful response with a head arrives, or
        // until a failure or a non-success code is shown; on a missing head it is never hidden.
        progressBar.setVisibility(View.VISIBLE);
        reprint = findViewById(R.id.button_reprint);

        textdiscount = findViewById(R.id.text_discount);
        textTotal = findViewById(R.id.text_date_time);
        // The intent must carry INVOICE_NO, since trim() is called on the extra directly and a
        // missing one throws NullPointerException.
        INVOCICE_NO = getIntent().getStringExtra("INVOICE_NO").trim();


        reprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reprint type is set in shared static state before the screen starts,
                // alongside the invoice stored by the response handler.
                SharedInvoicesData.reprintType = 0;
                startActivity(new Intent(InvoiceDetailActivity.this, RePrinterActivity50mm.class));
            }
        });
        // Started last, after every view field is assigned, because the callback writes to all of
        // them.
        getInvoiceDetail();

    }

    /**
     * Builds an authenticated service and enqueues the detail call; Retrofit on Android delivers
     * callbacks on the main thread, so the views can be changed directly.
     */
    void getInvoiceDetail() {
        Log.i("", "PROCESSING IN THREAD BEFORE RETROFIT CALL " + Thread.currentThread().getName());
        String token = SharedPreferenceSingleTon.getInstance().getValue("TOKEN", new String(""));
        InvoicesService invoicesService = ServiceGeneratorGSon.createService(InvoicesService.class, "Bearer " + token);
        // The location code is read under the key held in the LOCATION_CODE string resource, with
        // an empty default.
        Call<Invoice> call = invoicesService.getInvoicesDetail(SharedPreferenceSingleTon.getInstance().getValue(getString(R.string.LOCATION_CODE), ""), INVOCICE_NO);
        call.enqueue(new Callback<Invoice>() {
            @Override
            public void onResponse(Call<Invoice> call, Response<Invoice> response) {

                if (response.isSuccessful()) {
                    // A successful Retrofit response carries its payload in body(); the error
                    // body, when present, is only logged.
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            Log.d("Error", errorBody.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The IOException catch covers reading the error body; number-format failures
                    // from the parse calls below are not caught here.
                    try {

                        if (errorBody != null) {
                            Log.d("Error", errorBody.string());
                        }
                        if (response.body().getHead() != null) {
                            InvoiceHead head = response.body().getHead();
                            // Each amount string is parsed to a double and passed through
                            // roundTwoDecimals before display; a non-numeric string throws
                            // NumberFormatException.
                            textTotal.setText(roundTwoDecimals(Double.parseDouble(head.getInvoiceNett())));
                            textVat.setText(roundTwoDecimals(Double.parseDouble(head.getInvoiceVat())));
                            textGross.setText(roundTwoDecimals(Double.parseDouble(head.getInvoiceGross())));
                            textdiscount.setText(roundTwoDecimals(Double.parseDouble(head.getInvoiceDiscount())));
                            // The taxable value is shown exactly as received, without parsing or
                            // rounding.
                            textTaxable.setText(head.getTaxable());
                            linearLayout.setVisibility(View.VISIBLE);
                            List<CartedProduct> products = new ArrayList<>();
                            // The whole invoice is kept in shared static state so it can be read
                            // after this screen opens the reprint activity.
                            SharedInvoicesData.invoice = response.body();
                            for (InvoiceDetail invoiceDetail : response.body().getInvoiceDetails()) {
                                CartedProduct cartedProduct = new CartedProduct();
                                cartedProduct.setName(invoiceDetail.getInvoiceItemDiscription());
                                // Quantity must be an integer string: "3" gives a count of 3,
                                // while "3.0" throws NumberFormatException.
                                cartedProduct.setCount(Integer.parseInt(invoiceDetail.getInvoiceItemQty()));
                                // The per-unit price excluding VAT becomes the product's tax-less
                                // price, e.g. "12.50" gives 12.5.
                                cartedProduct.setTaxLessPrice(Double.parseDouble(invoiceDetail.getUnitpriceexvat()));
                                products.add(cartedProduct);
                            }
                            // A new adapter and layout manager are built on each successful
                            // response, replacing any previous list.
                            CartAdapter mAdapter = new CartAdapter(InvoiceDetailActivity.this.getActivity(), products, false);
                            mLayoutManager = new LinearLayoutManager(InvoiceDetailActivity.this.getActivity());
                            recyclerCart.setLayoutManager(mLayoutManager);
                            recyclerCart.setItemAnimator(new DefaultItemAnimator());
                            recyclerCart.setAdapter(mAdapter);
                            // The spinner and reprint button change only after the list is
                            // attached.
                            progressBar.setVisibility(View.GONE);
                            reprint.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // For a non-success status, the code is logged and shown.
                    Log.d("CODE", "" + response.code());
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(InvoiceDetailActivity.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Invoice> call, Throwable t) {
                // Network or conversion failures hide the spinner and toast the exception's
                // message.
                Log.d("Errer", "" + t.getLocalizedMessage());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(InvoiceDetailActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
