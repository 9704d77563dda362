/*
 * Shows the home screen's role tiles in a RecyclerView, one tile per Category with its name and
 * icon. Each tap is matched against fixed role names, and the match either shows the sales-type
 * dialog or starts the activity for that role. ViewHolder catches both clicks and long presses and
 * forwards them through ItemClickListener, and the adapter ignores long presses.
 */
package tellezo.com.cloudmeservice.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tellezo.com.cloudmeservice.ItemClickListener;
import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.invoice.InvoiceActivity;
import tellezo.com.cloudmeservice.login.models.Category;
import tellezo.com.cloudmeservice.sales.fragment.SelectSalesTypeFragment;
import tellezo.com.cloudmeservice.salesReturn.CustomerActivity;
import tellezo.com.cloudmeservice.stockRequest.AcceptedStocksRequestActivity;
import tellezo.com.cloudmeservice.stockRequest.StockProductMainCategory;
import tellezo.com.cloudmeservice.stockRequest.ViewSalesRequestActivity;

import java.util.List;

public class RolesAdapter extends RecyclerView.Adapter<RolesAdapter.ViewHolder> {

    /**
     * Backs every position: its size is the item count, and its entries supply both the tile
     * contents and the name matched on tap.
     */
    private List<Category> categoryList;
    /**
     * Used to start activities and, for the Sales tile, cast to AppCompatActivity, so it must be
     * such an activity.
     */
    private Context context;

    public RolesAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public RolesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_roles, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RolesAdapter.ViewHolder holder, final int position) {

        holder.main_title.setText(categoryList.get(position).getName());
        holder.icon.setImageResource(categoryList.get(position).getImageId());

        // A new listener replaces the old one on each bind, so a recycled holder never keeps a
        // stale handler.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                // The position used here is the holder's current position passed in by ViewHolder,
                // not the bind-time position it shadows.
                if (!isLongClick) {

                    // Names are compared exactly and case-sensitively. Because the literals all
                    // differ, at most one branch runs, and a name that matches none does nothing.
                    if (categoryList.get(position).getName().equals("Sales")) {

                        // The cast fails unless the adapter was built with an AppCompatActivity as
                        // its context.
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        SelectSalesTypeFragment.newInstance().show(fragmentManager, "fragment_alert");
                    }

                    if (categoryList.get(position).getName().equals("Sales Return")) {

                        Intent intent = new Intent(context, CustomerActivity.class);
                        context.startActivity(intent);
                    }


                    if (categoryList.get(position).getName().equals("Stock Request")) {

                        Intent intent = new Intent(context, StockProductMainCategory.class);
                        context.startActivity(intent);
                    }

                    if (categoryList.get(position).getName().equals("Invoices")) {

                        Intent intent = new Intent(context, InvoiceActivity.class);
                        context.startActivity(intent);
                    }

                    if (categoryList.get(position).getName().equals("Goods Receipt")) {

                        Intent intent = new Intent(context, AcceptedStocksRequestActivity.class);
                        context.startActivity(intent);
                    }

                    if (categoryList.get(position).getName().equals("View Sales Request")) {

                        Intent intent = new Intent(context, ViewSalesRequestActivity.class);
                        context.startActivity(intent);
                    }

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    /**
     * Registers itself as both click and long-click listener on the whole row and delegates both
     * to the listener set by onBindViewHolder, which must be set before the first tap.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView main_title;
        ImageView icon;

        private ItemClickListener clickListener;


        ViewHolder(View itemView) {
            super(itemView);
            main_title = itemView.findViewById(R.id.text_role_name);
            icon = itemView.findViewById(R.id.image_role);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {

            // getPosition gives the holder's current adapter position at tap time.
            clickListener.onClick(v, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onClick(v, getPosition(), true);

            // Returning true consumes the long press, so a plain click does not also fire after
            // it.
            return true;
        }
    }
}
