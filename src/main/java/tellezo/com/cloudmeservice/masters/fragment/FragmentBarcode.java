/*
 * Reuses the customer search screen but matches the query against customer code or telephone
 * instead of name; a null field simply fails to match.
 */
package tellezo.com.cloudmeservice.masters.fragment;

import tellezo.com.cloudmeservice.masters.models.Customer;

/**
 * The loaded customers, searched by customer code or telephone.
 */
public class FragmentBarcode extends FragmentCustomerSerarch {

    @Override
    protected String getHint() {
        return "Customer code or telephone";
    }

    @Override
    protected boolean matches(Customer customer, String query) {
        return contains(customer.getCode(), query) || contains(customer.getCustMob(), query);
    }
}
