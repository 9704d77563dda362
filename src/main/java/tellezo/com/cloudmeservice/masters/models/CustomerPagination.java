package tellezo.com.cloudmeservice.masters.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer list as the server sends it.
 */
public class CustomerPagination {
    private ArrayList<Customer> data;

    public List<Customer> getData() {
        return data;
    }
}
