/*
 * Holds the sale in progress in two places. Static fields carry the totals, the sale type, the
 * print type and the loaded customer list. A lazily created instance carries the cart, the payment
 * and the selected customer. Screens read and write these directly, so values persist across
 * screens until something overwrites them.
 */
package tellezo.com.cloudmeservice.sales.sharedData;

import tellezo.com.cloudmeservice.masters.models.Customer;
import tellezo.com.cloudmeservice.sales.models.CartedProduct;
import tellezo.com.cloudmeservice.sales.models.Invoicepayment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sale in progress, shared by the customer, sale and printing screens.
 */
public class SharedData {
    private static SharedData instance;

    public static double grossAmount, discount, vat, taxable, nett;
    public static boolean isCashCustomer;
    public static String selectedCustomerGroupName;
    public static String selectedCustomerTrno;
    //0 tax invoice, 1 delivery note, 2 sales return, 3 consignment return
    public static String printType = "0";
    public static String qno;
    public static String sales_return_no;
    public static String consignment_return_no;
    /**
     * Starts empty and is only replaced through setCustomersList; the search fragment iterates it
     * on every keystroke.
     */
    private static ArrayList<Customer> customersList = new ArrayList<>();

    /**
     * Final, so callers change the cart in place rather than replacing the list.
     */
    private final List<CartedProduct> cartedProducts = new ArrayList<>();
    private Invoicepayment invoicepayments = new Invoicepayment();
    private Customer selectedCustomers;

    /**
     * Created on the first call; later calls return the same object, so the cart and the selected
     * customer survive between screens.
     */
    public static SharedData getInstance() {
        if (instance == null) {
            instance = new SharedData();
        }
        return instance;
    }

    public static ArrayList<Customer> getCustomersList() {
        return customersList;
    }

    /**
     * Replaces the reference, so an adapter built on the old list keeps showing it until it is
     * given a new one.
     */
    public static void setCustomersList(ArrayList<Customer> customersList) {
        SharedData.customersList = customersList;
    }

    public List<CartedProduct> getCartedProducts() {
        return cartedProducts;
    }

    public Invoicepayment getInvoicepayments() {
        return invoicepayments;
    }

    public void setInvoicepayments(Invoicepayment invoicepayments) {
        this.invoicepayments = invoicepayments;
    }

    public Customer getSelectedCustomers() {
        return selectedCustomers;
    }

    public void setSelectedCustomers(Customer selectedCustomers) {
        this.selectedCustomers = selectedCustomers;
    }
}
