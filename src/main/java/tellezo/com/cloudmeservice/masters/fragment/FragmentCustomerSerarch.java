/*
 * Shows SharedData's customer list in a RecyclerView and filters it again on every edit of the
 * search field. Each pass scans the whole shared list, keeps the customers for which matches() is
 * true and hands that result to the adapter. Subclasses change only getHint() and matches(). The
 * hosting activity must implement CustomerAdapter.CustomerAdapterListener, because getActivity()
 * is cast to it when the view is created.
 */
package tellezo.com.cloudmeservice.masters.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.masters.adapter.CustomerAdapter;
import tellezo.com.cloudmeservice.masters.models.Customer;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The loaded customers, searched by name as the user types. A pick goes to the hosting activity.
 */
public class FragmentCustomerSerarch extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_search, container, false);
        // The cast throws ClassCastException if the activity lacks the listener; the adapter
        // starts with the unfiltered shared list.
        final CustomerAdapter adapter = new CustomerAdapter(getContext(), SharedData.getCustomersList(),
                (CustomerAdapter.CustomerAdapterListener) getActivity());
        RecyclerView recyclerCustomers = view.findViewById(R.id.recycler_customers);
        recyclerCustomers.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCustomers.setAdapter(adapter);

        EditText editSearch = view.findViewById(R.id.edit_search);
        editSearch.setHint(getHint());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and lowercased once, and contains() lowercases each field,
                // so matching ignores case. For example, typing " ALI " filters by "ali". An empty
                // query matches every non-null field, which brings back the full list.
                String query = s.toString().trim().toLowerCase(Locale.getDefault());
                List<Customer> found = new ArrayList<>();
                for (Customer customer : SharedData.getCustomersList()) {
                    if (matches(customer, query)) {
                        found.add(customer);
                    }
                }
                adapter.setCustomerList(found);
            }
        });
        return view;
    }

    protected String getHint() {
        return "Customer name";
    }

    protected boolean matches(Customer customer, String query) {
        return contains(customer.getName(), query);
    }

    /**
     * Null-tolerant substring test; the query must already be lowercased with the same default
     * locale.
     */
    static boolean contains(String value, String query) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(query);
    }
}
