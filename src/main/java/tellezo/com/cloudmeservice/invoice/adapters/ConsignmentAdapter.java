/*
 * Binds ConsignmentList rows into the item_inovice layout, showing customer, date, invoice number
 * and nett amount. A short tap on a row whose form name is "create" or "return" calls
 * getConsignmentDetail. That method reads the bearer token and location code from
 * SharedPreferenceSingleTon and asks InvoicesService for the full Consignment asynchronously. A
 * successful reply does not travel in intent extras. It is handed to the reprint screen through
 * the static SharedInvoicesData fields: consignment, plus a reprintType of 1 or 3.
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
import tellezo.com.cloudmeservice.invoice.models.consignment.Consignment;
import tellezo.com.cloudmeservice.invoice.models.consignment.ConsignmentList;
import tellezo.com.cloudmeservice.invoice.retrofitWebServices.InvoicesService;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGeneratorGSon;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists consignments. Tapping a row fetches that consignment's full detail and opens
 * RePrinterActivity50mm.
 */
public class ConsignmentAdapter extends RecyclerView.Adapter<ConsignmentAdapter.ViewHolder> {


    /**
     * Used both to resolve the LOCATION_CODE preference key and to start the reprint screen.
     */
    private Context context;
    /**
     * The caller's list is kept as is, so every bind and the item count read it directly.
     */
    private List<ConsignmentList> consignmentLists;

    public ConsignmentAdapter(Context context, List<ConsignmentList> consignmentLists) {
        this.context = context;
        this.consignmentLists = consignmentLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inovice, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        holder.textCustomerName.setText(consignmentLists.get(position).getCustName().trim());
        holder.textDateTime.setText(consignmentLists.get(position).getInvoiceBusinessDt1());
        holder.textInvoiceNo.setText(consignmentLists.get(position).getInvoiceNo());
        // Double.parseDouble throws on a null or non-numeric nett string, so the value must be a
        // plain number; for example "12.5" is shown as "12.50".
        holder.textNet.setText(roundTwoDecimals(Double.parseDouble(consignmentLists.get(position).getInvoiceNett())));


        // A new listener is set on each bind, so a recycled holder acts for the row it now shows.
        // The row used is the bound position; the pposition argument is not read.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int pposition, boolean isLongClick) {
                // Long presses reach this listener too, but nothing is done for them.
                if (!isLongClick) {

                    // Form name "create" maps to returnType 0 and "return" to 1; any other form
                    // name makes a tap do nothing.
                    if(consignmentLists.get(position).getFormName().equals("create"))
                    {
                        getConsignmentDetail(consignmentLists.get(position).getInvoiceNo(),0);
                    }else if(consignmentLists.get(position).getFormName().equals("return"))
                    {
                        getConsignmentDetail(consignmentLists.get(position).getInvoiceNo(),1);
                    }


                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return consignmentLists.size();

    }


    /**
     * Forwards both short and long presses on the whole row to one ItemClickListener, told apart
     * by the isLongClick flag.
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
            // clickListener is set by onBindViewHolder on every bind, so a tap on a bound row
            // always finds one.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            // Returning true marks the long press as handled, so no short click follows it.
            return true;
        }
    }

    /**
     * The "#0.00" pattern keeps at least one integer digit and exactly two decimals, without
     * grouping: 0.456 gives "0.46" and 1234.5 gives "1234.50".
     */
    public String roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#0.00");
        return twoDForm.format(d);
    }
    /**
     * returnType 0 is for a created consignment and 1 for a return. Both use the same detail
     * request and differ only in the reprintType written on success.
     */
    void getConsignmentDetail(String invoiceNo, final  int returnType) {

        Log.i("", "PROCESSING IN THREAD BEFORE RETROFIT CALL " + Thread.currentThread().getName());

        String token = SharedPreferenceSingleTon.getInstance().getValue("TOKEN", new String(""));
        InvoicesService service = ServiceGeneratorGSon.createService(InvoicesService.class, "Bearer " + token);
        String locationCode = SharedPreferenceSingleTon.getInstance().getValue(context.getString(R.string.LOCATION_CODE), "");

        Call<Consignment> call = service.getConsignmentDetail(locationCode, invoiceNo);


        // enqueue runs the request off the calling thread; Retrofit on Android delivers onResponse
        // and onFailure on the main thread, where starting an activity is allowed.
        call.enqueue(new Callback<Consignment>() {
            @Override
            public void onResponse(Call<Consignment> call, Response<Consignment> response) {

                // isSuccessful is true only for HTTP codes 200 to 299; other codes only log the
                // code.
                if (response.isSuccessful()) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            Log.d("Error", errorBody.string());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    // errorBody.string() can throw IOException; if it does, the catch skips the
                    // rest and no reprint screen opens.
                    try {

                        if (errorBody != null) {
                            Log.d("Error", errorBody.string());
                        }

                        // A successful reply with no body opens nothing.
                        if (response.body() != null) {


                            // Codes follow SharedInvoicesData: returnType 0 becomes 1
                            // (consignment) and 1 becomes 3 (consignment return).
                            if(returnType==0)
                            {
                                SharedInvoicesData.reprintType = 1;

                            }
                            else if(returnType==1)
                            {
                                SharedInvoicesData.reprintType = 3;
                                response.body().getGroupname();
                            }


                            // The shared fields are written before startActivity, so they already
                            // hold this consignment when RePrinterActivity50mm is launched.
                            SharedInvoicesData.consignment = response.body();
                            Intent intent = new Intent(context, RePrinterActivity50mm.class);
                            context.startActivity(intent);


                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.d("CODE", "" + response.code());
                }
            }

            @Override
            public void onFailure(Call<Consignment> call, Throwable t) {
                // A network or conversion failure is only logged; the screen does not change.
                Log.d("Errer", "" + t.getLocalizedMessage());
            }
        });
    }
}
