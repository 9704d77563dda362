/*
 * Binds InvoiceList rows into the item_inovice layout with customer, date, invoice number, nett
 * amount to two decimals and a Sales or Sales Return label. A short tap calls getInvoiceDetail
 * with type "0" for a sales return and "1" for anything else. That method picks the matching
 * InvoicesService request, using the bearer token and location code from
 * SharedPreferenceSingleTon. On success it stores the Invoice and a reprintType code in the static
 * SharedInvoicesData fields. Only then is RePrinterActivity50mm started, which is how the reply
 * reaches that screen.
 */
package tellezo.com.cloudmeservice.invoice.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import tellezo.com.cloudmeservice.ItemClickListener;
import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.invoice.RePrinterActivity50mm;
import tellezo.com.cloudmeservice.invoice.SharedData.SharedInvoicesData;
import tellezo.com.cloudmeservice.invoice.models.invoice.Invoice;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceList;
import tellezo.com.cloudmeservice.invoice.retrofitWebServices.InvoicesService;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGeneratorGSon;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {


    /**
     * Used for the LOCATION_CODE preference key and to start the reprint screen.
     */
    private Context context;
    private List<InvoiceList> invoiceLists;

    public InvoiceAdapter(Context context, List<InvoiceList> invoiceLists) {
        this.context = context;
        this.invoiceLists = invoiceLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inovice, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.textCustomerName.setText(invoiceLists.get(position).getCustName().trim());
        holder.textDateTime.setText(invoiceLists.get(position).getInvoiceBusinessDt1());
        holder.textInvoiceNo.setText(invoiceLists.get(position).getInvoiceNo());
        // Nett must parse as a double; for example "7" is shown as "7.00".
        holder.textNet.setText(roundTwoDecimals(Double.parseDouble(invoiceLists.get(position).getInvoiceNett())));

        // Only "sales" and "sales_return" have a label. Any other type clears it, so a recycled
        // holder does not keep the label it showed before.
        if (invoiceLists.get(position).getTypeName().equals("sales")) {
            holder.textType.setText("Sales");
        } else if (invoiceLists.get(position).getTypeName().equals("sales_return")) {
            holder.textType.setText("Sales Return");
        } else {
            holder.textType.setText("");
        }

        // Replaced on each bind; the click acts on the bound position, not on the pposition
        // argument.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int pposition, boolean isLongClick) {
                if (!isLongClick) {

                    // Every type other than "sales_return", including unknown ones, is fetched as
                    // an ordinary invoice with type "1".
                    if (invoiceLists.get(position).getTypeName().equals("sales_return")) {
                        getInvoiceDetail(invoiceLists.get(position).getInvoiceNo(), "0");
                    } else {
                        getInvoiceDetail(invoiceLists.get(position).getInvoiceNo(), "1");
                    }

                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return invoiceLists.size();

    }


    /**
     * Short and long presses on the row go to the same ItemClickListener with isLongClick false or
     * true. A long press is consumed, and the bound listener does nothing for it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        TextView textInvoiceNo, textDateTime, textCustomerName, textNet, textType;
        Button buttonBill;

        private ItemClickListener clickListener;


        ViewHolder(View itemView) {
            super(itemView);
            {
                textInvoiceNo = itemView.findViewById(R.id.text_invoice_no);
                textDateTime = itemView.findViewById(R.id.text_date_time);
                textCustomerName = itemView.findViewById(R.id.text_customer_name);
                textNet = itemView.findViewById(R.id.text_net);
                textType = itemView.findViewById(R.id.text_type);


                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }
        }

        void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;

        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            return true;
        }
    }

    /**
     * "#0.00" gives two fixed decimals and no grouping, so 1234.567 becomes "1234.57".
     */
    public String roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#0.00");
        return twoDForm.format(d);
    }

    /**
     * type is a string flag: "1" fetches a normal invoice and "0" a sales return.
     */
    void getInvoiceDetail(String invoiceNo, final String type) {
        String token = SharedPreferenceSingleTon.getInstance().getValue("TOKEN", new String(""));
        InvoicesService service = ServiceGeneratorGSon.createService(InvoicesService.class, "Bearer " + token);
        String locationCode = SharedPreferenceSingleTon.getInstance().getValue(context.getString(R.string.LOCATION_CODE), "");

        Call<Invoice> call;


        // The same service method is overloaded; the sales return form adds "sales_return" as a
        // third argument.
        if ("1".equals(type)) {
            call = service.getInvoicesDetail(locationCode, invoiceNo);

        } else if ("0".equals(type)) {
            call = service.getInvoicesDetail(locationCode, invoiceNo, "sales_return");

        } else call = null;

        // The request is asynchronous; Retrofit on Android runs the callbacks on the main thread.
        call.enqueue(new Callback<Invoice>() {
            @Override
            public void onResponse(Call<Invoice> call, Response<Invoice> response) {
                if (response.isSuccessful()) {

                    // Codes follow SharedInvoicesData: type "1" sets 0 (sales invoice) and "0"
                    // sets 2 (sales return invoice).
                    if (type.equals("1")) {
                        SharedInvoicesData.reprintType = 0;
                    } else if (type.equals("0")) {
                        SharedInvoicesData.reprintType = 2;
                    }


                    // Set before startActivity, so the reprint screen finds this invoice when it
                    // reads the shared field.
                    SharedInvoicesData.invoice = response.body();
                    Intent intent = new Intent(context, RePrinterActivity50mm.class);
                    context.startActivity(intent);

                } else {
                    // Non-2xx replies only log the HTTP code, and nothing opens.
                    Log.d("CODE", "" + response.code());
                }
            }

            @Override
            public void onFailure(Call<Invoice> call, Throwable t) {
                // Failures are only logged; no screen opens.
                Log.d("Errer", "" + t.getLocalizedMessage());
            }
        });
    }
}
