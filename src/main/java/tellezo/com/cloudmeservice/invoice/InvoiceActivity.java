/*
 * Hosts a tabbed invoice screen whose pager holds one sales-invoice fragment with a custom first
 * tab. On creation it wires the pager to the tabs, replaces the first tab's view, then asks
 * RetrofitRepository for invoice and consignment data. A separate helper fetches invoices for one
 * location with a bearer token and logs each customer name or the failure.
 */
package tellezo.com.cloudmeservice.invoice;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.invoice.fragments.InvoiceSalesFragment;
import tellezo.com.cloudmeservice.invoice.fragments.OnFragmentInteractionListener;
import tellezo.com.cloudmeservice.invoice.models.invoice.InvoiceList;
import tellezo.com.cloudmeservice.invoice.retrofitWebServices.InvoicesService;
import tellezo.com.cloudmeservice.invoice.retrofitWebServices.RetrofitRepository;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGeneratorGSon;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceActivity extends AppCompatActivity implements OnFragmentInteractionListener {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    Fragment currentFragent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        viewPager = findViewById(R.id.viewpager_inovice);
        tabLayout = findViewById(R.id.tabs);
        // The pager needs its adapter before setupWithViewPager, because the tabs are built from
        // the adapter's pages and titles.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager: tab 0 exists only once the tabs mirror the pager.
        setupTabIcons();
        // Both repository calls receive empty strings and zero; their handling lives in
        // RetrofitRepository.
        RetrofitRepository.getInvoiceInfo("","",0);
        RetrofitRepository.getConsignment("","",0);
    }

    /**
     * Requests invoices for location "100" asynchronously; the JSON object built first carries the
     * same location code but is only written to the log.
     */
    private void showData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ddlLocation", "100");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Res", jsonObject.toString());
        String token = SharedPreferenceSingleTon.getInstance().getValue("TOKEN", new String(""));
        // The token read from shared preferences is prefixed with "Bearer " before being handed to
        // the service generator.
        InvoicesService service = ServiceGeneratorGSon.createService(InvoicesService.class, "Bearer " + token);
        Call<List<InvoiceList>> call = service.getInvoices("100");
        call.enqueue(new Callback<List<InvoiceList>>() {
            @Override
            public void onResponse(Call<List<InvoiceList>> call, Response<List<InvoiceList>> response) {
                // The HTTP status message is toasted for every response, before the success check.
                Toast.makeText(InvoiceActivity.this, "RES MES " + response.message(), Toast.LENGTH_SHORT).show();
                if (response.isSuccessful()) {
                    Toast.makeText(InvoiceActivity.this, "Sucess", Toast.LENGTH_SHORT).show();
                    List<InvoiceList> invoiceLists = response.body();
                    for (InvoiceList invoiceList : invoiceLists) {
                        Log.d("fgg", invoiceList.getCustName());
                    }
                } else {
                    // Non-success statuses only log the numeric code.
                    Log.d("RES CODE",""+response.code());
                }
            }

            @Override
            public void onFailure(Call<List<InvoiceList>> call, Throwable t) {
                // Network or conversion failures arrive here and are only logged.
                Log.d("Tag", "" + t.getLocalizedMessage());
            }
        });

    }

    private void setupTabIcons() {
        // Inflated with no parent, since the tab attaches the view rather than a layout root.
        ConstraintLayout tabOne = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.tab_custom_invoice_view_invoices, null);
        TextView textView = tabOne.findViewById(R.id.text_mode);
        textView.setText("SALES");
        // getTabAt(0) returns null when the pager has no pages, so this relies on the fragment
        // added in setupViewPager.
        tabLayout.getTabAt(0).setCustomView(tabOne);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        InvoiceSalesFragment salesFragment = new InvoiceSalesFragment();
        adapter.addFragment(salesFragment, "Sales Invoice");
        viewPager.setAdapter(adapter);
    }


    /**
     * Keeps fragments and titles in two parallel lists indexed by page position; addFragment
     * appends to both, so an index in one always matches the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Call before the adapter is set on the pager; adding later without notifyDataSetChanged
         * leaves the pager's page count out of step.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
