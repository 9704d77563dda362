package tellezo.com.cloudmeservice.masters.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import tellezo.com.cloudmeservice.masters.models.Country;

import java.util.ArrayList;

/**
 * Country suggestions; they filter and fill the field by the country's name.
 */
public class CountryAdapter extends ArrayAdapter<Country> {

    public CountryAdapter(Context context, ArrayList<Country> countries) {
        super(context, android.R.layout.simple_dropdown_item_1line, countries);
    }
}
