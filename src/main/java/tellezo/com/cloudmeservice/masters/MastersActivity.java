/*
 * Shows the masters menu as a two-column grid of four fixed category tiles, named Customer, AMC
 * Customer, Supplier and Chart Of Accounts. The tiles are rendered by MasterRolesAdapter.
 */
package tellezo.com.cloudmeservice.masters;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.login.models.Category;
import tellezo.com.cloudmeservice.masters.adapter.MasterRolesAdapter;

import java.util.ArrayList;
import java.util.List;

public class MastersActivity extends AppCompatActivity {

    /**
     * Holds this same activity and is passed as the context to the adapter and layout manager.
     */
    public MastersActivity mastersActivity=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masters);

        // Only names are set on these categories, with no image id, and their order is the tile
        // order.
        List<Category>categoryList=new ArrayList<>();
        Category category=new Category();
        category.setName("Customer");
       categoryList.add(category);

        category=new Category();
        category.setName("AMC Customer");
        categoryList.add(category);

        category=new Category();
        category.setName("Supplier");
        categoryList.add(category);

        category=new Category();
        category.setName("Chart Of Accounts");
        categoryList.add(category);

        MasterRolesAdapter rolesAdapter = new MasterRolesAdapter(mastersActivity, categoryList);

        RecyclerView recyclerMasters = findViewById(R.id.recycler_masters);

        // Lays the tiles out two per row, filling row by row.
        RecyclerView.LayoutManager manager = new GridLayoutManager(mastersActivity, 2);
        recyclerMasters.setLayoutManager(manager);
        recyclerMasters.setItemAnimator(new DefaultItemAnimator());
        recyclerMasters.setAdapter(rolesAdapter);
    }
}
