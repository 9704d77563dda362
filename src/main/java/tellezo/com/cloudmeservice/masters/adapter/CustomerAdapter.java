/*
 * Lists customers with the name on one line and the code plus mobile number on another. A screen
 * swaps the data through setCustomerList and receives taps through CustomerAdapterListener.
 */
package tellezo.com.cloudmeservice.masters.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.masters.models.Customer;

import java.util.List;

/**
 * Customer rows; a tap reports the customer to the listener.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    public interface CustomerAdapterListener {
        void onCustomerSelected(Customer customer);
    }

    private Context context;
    private List<Customer> customerList;
    private CustomerAdapterListener listener;

    public CustomerAdapter(Context context, List<Customer> customerList, CustomerAdapterListener listener) {
        this.context = context;
        this.customerList = customerList;
        this.listener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row, since no finer change
     * is reported.
     */
    public void setCustomerList(List<Customer> customerList) {
        this.customerList = customerList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Customer customer = customerList.get(position);
        holder.textName.setText(customer.getName());
        // Code and mobile are joined with two spaces, so "C01" and "0501" show as "C01  0501".
        holder.textCode.setText(customer.getCode() + "  " + customer.getCustMob());
        // A new listener is set on every bind, so a recycled row always reports the customer it
        // currently shows. The listener captures the final local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCustomerSelected(customer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerList.size();
    }

    /**
     * Finds the two text views once when the holder is created, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textName, textCode;

        ViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_customer_name);
            textCode = itemView.findViewById(R.id.text_customer_code);
        }
    }
}
