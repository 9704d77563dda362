/*
 * Builds two lists, invoices and consignments, each fed by a static LiveData in
 * RetrofitRepository. The fragment starts no request of its own. It shows whatever the
 * repository's last getInvoiceInfo or getConsignment call delivered.
 */
package tellezo.com.cloudmeservice.invoice.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.invoice.adapters.ConsignmentAdapter;
import tellezo.com.cloudmeservice.invoice.adapters.InvoiceAdapter;
import tellezo.com.cloudmeservice.invoice.models.consignment.ConsignmentList;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceList;
import tellezo.com.cloudmeservice.invoice.retrofitWebServices.RetrofitRepository;

import java.util.List;

/**
 * The sales invoices and the consignments that RetrofitRepository fetched.
 */
public class InvoiceSalesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_sales, container, false);
        // These are final locals so that the observers below can set adapters on the views.
        final RecyclerView recyclerInvoices = view.findViewById(R.id.recycler_invoices);
        final RecyclerView recyclerConsignments = view.findViewById(R.id.recycler_consignments);
        recyclerInvoices.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerConsignments.setLayoutManager(new LinearLayoutManager(getContext()));

        // Observing with the fragment as owner delivers the latest list as soon as the fragment is
        // started, so data fetched earlier appears at once. Delivery stops once the fragment is
        // destroyed.
        RetrofitRepository.invoiceLists.observe(this, new Observer<List<InvoiceList>>() {
            @Override
            public void onChanged(List<InvoiceList> invoiceLists) {
                // Each delivery builds a new adapter around the delivered list instead of updating
                // the old one.
                recyclerInvoices.setAdapter(new InvoiceAdapter(getActivity(), invoiceLists));
            }
        });
        RetrofitRepository.consignmentLists.observe(this, new Observer<List<ConsignmentList>>() {
            @Override
            public void onChanged(List<ConsignmentList> consignmentLists) {
                recyclerConsignments.setAdapter(new ConsignmentAdapter(getActivity(), consignmentLists));
            }
        });
        return view;
    }
}
