/*
 * Lists customers to choose from before a sale. On creation it starts a shimmer placeholder and
 * fetches all customers. When the reply succeeds it stores the list in SharedData and only then
 * builds the two-page pager (search by name, search by code) and its custom tabs, so the fragments
 * can read the stored list. Picking a customer records it and related fields in SharedData and
 * opens the product category screen.
 */
package tellezo.com.cloudmeservice.masters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tellezo.com.cloudmeservice.BaseActivity;
import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.masters.adapter.CustomerAdapter;
import tellezo.com.cloudmeservice.masters.fragment.FragmentBarcode;
import tellezo.com.cloudmeservice.masters.fragment.FragmentCustomerSerarch;
import tellezo.com.cloudmeservice.masters.fragment.OnFragmentInteractionListener;
import tellezo.com.cloudmeservice.masters.models.Customer;
import tellezo.com.cloudmeservice.masters.models.CustomerPagination;
import tellezo.com.cloudmeservice.masters.retetrofitWebService.MasterService;
import tellezo.com.cloudmeservice.sales.ProductMainCategoryActivity;
import tellezo.com.cloudmeservice.sales.sharedData.SharedData;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGeneratorGSon;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerActivity extends BaseActivity implements CustomerAdapter.CustomerAdapterListener, OnFragmentInteractionListener {
    /**
     * Placeholder shown while the fetch is pending. It is hidden on every outcome.
     */
    ShimmerLayout shimmerText;
    private ViewPager viewPager;
    private TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        viewPager = findViewById(R.id.viewpager);
        shimmerText = findViewById(R.id.shimmer_text);
        // The shimmer runs until the list arrives, or until an error or failure is shown.
        shimmerText.startShimmerAnimation();
        tabLayout = findViewById(R.id.tabs);
        // The pager and tabs stay empty until this call succeeds.
        getCustomer();


    }

    /**
     * The order of addFragment sets page order: name search at index 0, code search at index 1.
     * setupTabIcons relies on this.
     */
    private void setupViewPager(ViewPager viewPager) {
        CustomerActivity.ViewPagerAdapter adapter = new CustomerActivity.
                ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new FragmentCustomerSerarch(), " Select By Name");
        adapter.addFragment(new FragmentBarcode(), "Select By Customer Code");
        viewPager.setAdapter(adapter);
    }

    /**
     * Must run after tabLayout.setupWithViewPager, because getTabAt returns null until the tabs
     * exist. It replaces each tab's default title with an inflated view, so these labels, not the
     * page titles, are what the user sees.
     */
    private void setupTabIcons() {
        ConstraintLayout tabView_1 = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.tab_custom_view, null);
        TextView text_mode_1 = tabView_1.findViewById(R.id.text_mode);
        AppCompatImageView tab_icon_1 = tabView_1.findViewById(R.id.tab_icon);

        text_mode_1.setText("Search By Name");
        tab_icon_1.setImageResource(R.drawable.ic_man_user);


        tabLayout.getTabAt(0).setCustomView(tabView_1);

        ConstraintLayout tabView_2 = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.tab_custom_view, null);
        TextView text_mode_2 = tabView_2.findViewById(R.id.text_mode);
        AppCompatImageView tab_icon_2 = tabView_2.findViewById(R.id.tab_icon);
        tab_icon_2.setImageResource(R.drawable.ic_man_user);

        text_mode_2.setText("Search By  Code/Tel");
        tabLayout.getTabAt(1).setCustomView(tabView_2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keeps two parallel lists, so index i holds both a fragment and its title. addFragment must
     * be used to keep them the same length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Builds a Gson-backed service with the stored bearer token. An empty token gives the header
     * "Bearer ".
     */
    void getCustomer() {
        String auth_token = SharedPreferenceSingleTon.getInstance().
                getValue("TOKEN", new String(""));

        MasterService masterService = ServiceGeneratorGSon.
                createService(MasterService.class, "Bearer " + auth_token);

        Call<CustomerPagination> call = masterService.viewCustomer();
        call.enqueue(new Callback<CustomerPagination>() {
            @Override
            public void onResponse(Call<CustomerPagination> call, Response<CustomerPagination> response) {
                if (response.isSuccessful()) {
                    // The list must be stored before the fragments are created below. The cast
                    // needs getData to return an ArrayList at runtime.
                    SharedData.setCustomersList((ArrayList<Customer>) response.body().getData());
                    shimmerText.setVisibility(View.GONE);
                    // Order matters: the pager gets its adapter, then the tabs are created from
                    // it, then their custom views are set.
                    setupViewPager(viewPager);
                    tabLayout.setupWithViewPager(viewPager);
                    setupTabIcons();

                } else {
                    // On an error reply the screen stays without tabs and only the status code is
                    // shown, e.g. "404".
                    shimmerText.setVisibility(View.GONE);
                    Toast.makeText(CustomerActivity.this,
                            "" + response.code(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CustomerPagination> call, Throwable t) {
                // On failure the throwable's message is toasted and no pages are built.
                shimmerText.setVisibility(View.GONE);
                Toast.makeText(CustomerActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks the sale as a non-cash customer sale. The TRN is copied only when non-null, so an
     * earlier customer's value stays in SharedData otherwise.
     */
    @Override
    public void onCustomerSelected(Customer customer) {
        SharedData.getInstance().setSelectedCustomers(customer);

        SharedData.isCashCustomer = false;
        SharedData.selectedCustomerGroupName = customer.getGroupName();
        Log.d("Cus",customer.getAddress()+customer.getName());
        if (customer.getGroupTrn() != null)
            SharedData.selectedCustomerTrno = customer.getGroupTrn();

        Intent intentReturn = new Intent(CustomerActivity.this, ProductMainCategoryActivity.class);
        startActivity(intentReturn);
    }
}
