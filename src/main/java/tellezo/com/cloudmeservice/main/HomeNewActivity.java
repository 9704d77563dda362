/*
 * Builds the home grid's tiles in code and hands them to RolesAdapter, which decides what a tile
 * opens. The action-bar item opens MastersActivity.
 */
package tellezo.com.cloudmeservice.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import tellezo.com.cloudmeservice.BaseActivity;
import tellezo.com.cloudmeservice.R;
import tellezo.com.cloudmeservice.login.models.Category;
import tellezo.com.cloudmeservice.masters.MastersActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: a grid of role tiles, two per row, and a Masters item in the action bar.
 */
public class HomeNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);

        // The order added is the grid order, left to right and then down. Six tiles make three
        // rows, with Sales and Sales Return on the first.
        List<Category> categoryList = new ArrayList<>();
        addRole(categoryList, "Sales", R.drawable.ic_sales);
        addRole(categoryList, "Sales Return", R.drawable.ic_sales_return);
        addRole(categoryList, "Stock Request", R.drawable.ic_stock_request);
        addRole(categoryList, "Invoices", R.drawable.ic_invoices);
        addRole(categoryList, "Goods Receipt", R.drawable.ic_goods_receipt);
        addRole(categoryList, "View Sales Request", R.drawable.ic_view_sales_request);

        RecyclerView recyclerRoles = findViewById(R.id.recycler_roles);
        recyclerRoles.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerRoles.setAdapter(new RolesAdapter(this, categoryList));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An item with an intent needs no onOptionsItemSelected code: when that method does not
        // consume the item, the system starts the intent. SHOW_AS_ACTION_ALWAYS keeps the item in
        // the bar rather than the overflow.
        menu.add("Masters").setIntent(new Intent(this, MastersActivity.class))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Returning true is what makes the menu show.
        return true;
    }

    private void addRole(List<Category> categoryList, String name, int imageId) {
        Category category = new Category();
        category.setName(name);
        category.setImageId(imageId);
        categoryList.add(category);
    }
}
