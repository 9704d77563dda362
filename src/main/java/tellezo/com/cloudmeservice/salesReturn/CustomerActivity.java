package tellezo.com.cloudmeservice.salesReturn;

import tellezo.com.cloudmeservice.masters.models.Customer;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;

/**
 * The customer pick of a sale, for a sales return.
 */
public class CustomerActivity extends tellezo.com.cloudmeservice.masters.CustomerActivity {

    @Override
    public void onCustomerSelected(Customer customer) {
        SharedData.printType = "2";
        super.onCustomerSelected(customer);
    }
}
