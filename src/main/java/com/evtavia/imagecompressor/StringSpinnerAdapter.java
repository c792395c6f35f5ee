package com.evtavia.imagecompressor;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows a list of strings in a spinner, in the given order.
 */
class StringSpinnerAdapter extends ArrayAdapter<String> {

    StringSpinnerAdapter(Context context, ArrayList<String> strings) {
        super(context, android.R.layout.simple_spinner_item, strings);
        // The closed spinner uses simple_spinner_item, and the open list uses the dropdown layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
