package tellezo.com.cloudmeservice.masters.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import tellezo.com.cloudmeservice.masters.models.State;

import java.util.ArrayList;

/**
 * State suggestions; they filter and fill the field by the state's name.
 */
public class StateAdapter extends ArrayAdapter<State> {

    public StateAdapter(Context context, ArrayList<State> states) {
        super(context, android.R.layout.simple_dropdown_item_1line, states);
    }
}
