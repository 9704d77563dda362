/*
 * Dialog with two buttons that start a sale. Cash sale sets the shared cash flag and goes straight
 * to the product categories. Credit sale opens the customer list and leaves the flag as it is.
 * Both buttons dismiss the dialog after starting the next screen.
 */
package tellezo.com.cloudmeservice.sales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.masters.CustomerActivity;
import tellezo.com.cloudmeservice.sales.ProductMainCategoryActivity;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;

/**
 * Asks whether the sale is a cash sale or a credit sale to a customer.
 */
public class SelectSalesTypeFragment extends DialogFragment {

    public static SelectSalesTypeFragment newInstance() {
        return new SelectSalesTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_sales_type, container, false);
        // getDialog() is non-null only when the fragment is shown as a dialog; embedding it as a
        // plain view would throw here.
        getDialog().setTitle("Select Sales Type");
        view.findViewById(R.id.button_cash_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the next screen starts, because that screen reads the flag in its
                // onCreate.
                SharedData.isCashCustomer = true;
                startActivity(new Intent(getActivity(), ProductMainCategoryActivity.class));
                dismiss();
            }
        });
        view.findViewById(R.id.button_credit_sale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a customer there makes it a credit sale.
                startActivity(new Intent(getActivity(), CustomerActivity.class));
                dismiss();
            }
        });
        return view;
    }
}
