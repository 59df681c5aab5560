// Stand-in for androidx.databinding.adapters.AbsSpinnerBindingAdapter of the data-binding adapters
// library (androidx.databinding:databinding-adapters, not served by Maven): the adapter behind
// android:entries on spinners.
package androidx.databinding.adapters;

import android.widget.AbsSpinner;
import android.widget.ArrayAdapter;

import java.util.List;

public class AbsSpinnerBindingAdapter {

    /**
     * Shows the entries as the spinner's items (their toString), in the platform's simple spinner
     * rows; null entries remove the items.
     */
    public static <T> void setEntries(AbsSpinner view, List<T> entries) {
        if (entries != null) {
            ArrayAdapter<T> adapter = new ArrayAdapter<>(view.getContext(),
                    android.R.layout.simple_spinner_item, entries);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            view.setAdapter(adapter);
        } else {
            view.setAdapter(null);
        }
    }
}
