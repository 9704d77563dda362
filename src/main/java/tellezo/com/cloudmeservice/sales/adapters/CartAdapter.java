/*
 * Binds each CartedProduct in the given list to an item_cart row showing its name, its count, its
 * tax-less rate and the rate multiplied by the count, with the money values formatted to two
 * decimals. The list is kept by reference, so rows show whatever the caller's list holds when the
 * RecyclerView binds them again.
 */
package tellezo.com.cloudmeservice.sales.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.sales.models.CartedProduct;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Cart rows: name, quantity, rate and line total.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    private Context context;
    private List<CartedProduct> cartedProducts;

    public CartAdapter(Context context, List<CartedProduct> cartedProducts, boolean editable) {
        this.context = context;
        this.cartedProducts = cartedProducts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartedProduct cartedProduct = cartedProducts.get(position);
        // The pattern #0.00 prints at least one integer digit and exactly two decimals, e.g. 2.5
        // shows as 2.50 and 0.456 as 0.46.
        DecimalFormat twoDForm = new DecimalFormat("#0.00");
        holder.textName.setText(cartedProduct.getName());
        holder.textQuantity.setText(String.valueOf(cartedProduct.getCount()));
        holder.textRate.setText(twoDForm.format(cartedProduct.getTaxLessPrice()));
        // The line total is worked out from the tax-less price rather than a stored subtotal; e.g.
        // rate 2.5 and count 2 give 5.00. A null price or count throws on unboxing.
        holder.textTotal.setText(twoDForm.format(cartedProduct.getTaxLessPrice() * cartedProduct.getCount()));
    }

    @Override
    public int getItemCount() {
        return cartedProducts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textName, textQuantity, textRate, textTotal;

        ViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_product_name);
            textQuantity = itemView.findViewById(R.id.text_quantity);
            textRate = itemView.findViewById(R.id.text_rate);
            textTotal = itemView.findViewById(R.id.text_total);
        }
    }
}
