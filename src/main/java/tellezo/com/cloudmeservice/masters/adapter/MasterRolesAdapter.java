/*
 * Binds a list of Category tiles into a RecyclerView, each row inflated from item_roles and
 * showing the category's name and icon. The click listener set at bind time starts
 * AddNewCustomerActivity from the stored context when the tile's name equals "Customer"; a tap on
 * any other tile does nothing. getItemCount reads the same list object the caller passed to the
 * constructor.
 */
package tellezo.com.cloudmeservice.masters.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.login.models.Category;
import tellezo.com.cloudmeservice.masters.AddNewCustomerActivity;

import java.util.List;

/**
 * Master-data tiles; "Customer" opens the new customer form, the others have no screen yet.
 */
public class MasterRolesAdapter extends RecyclerView.Adapter<MasterRolesAdapter.ViewHolder> {

    private Context context;
    private List<Category> categoryList;

    public MasterRolesAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roles, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener can capture this row's category; the listener is
        // replaced on every bind, so a recycled view acts for its current item.
        final Category category = categoryList.get(position);
        holder.mainTitle.setText(category.getName());
        holder.icon.setImageResource(category.getImageId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-sensitive match on the literal name, so "customer" or a name with trailing
                // spaces opens nothing; a null name would throw here.
                if (category.getName().equals("Customer")) {
                    context.startActivity(new Intent(context, AddNewCustomerActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mainTitle;
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            mainTitle = itemView.findViewById(R.id.text_role_name);
            icon = itemView.findViewById(R.id.image_role);
        }
    }
}
