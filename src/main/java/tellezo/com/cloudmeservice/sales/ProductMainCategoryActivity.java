/*
 * Displays a single padded text naming the sale's customer: "Cash Customer" when the shared cash
 * flag is set, otherwise the name of the customer selected in SharedData.
 */
package tellezo.com.cloudmeservice.sales;

import android.os.Bundle;
import android.widget.TextView;

import tellezo.com.cloudmeservice.BaseActivity;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;

/**
 * Product categories of the sale; shows whom the sale is for.
 */
public class ProductMainCategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textCustomer = new TextView(this);
        textCustomer.setPadding(32, 32, 32, 32);
        // For a credit sale a customer must already be selected in SharedData, or getName() is
        // called on null.
        textCustomer.setText(SharedData.isCashCustomer ? "Cash Customer"
                : SharedData.getInstance().getSelectedCustomers().getName());
        setContentView(textCustomer);
    }
}
