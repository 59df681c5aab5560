/*
 * Shows a list of strings in a bottom sheet and reports the tapped entry to a listener, acting as
 * a picker for a spinner-like field. newInstance packs the caller's view id and items into the
 * fragment arguments, and onViewCreated reads them back in initializeViews and binds an adapter
 * over mFilteredList. The adapter's filter swaps mFilteredList between the full list and a
 * matching subset. A tap passes the view id and entry to mListener and dismisses the sheet. The
 * listener is set with setOnSpinnerItemSelected and cleared in onDetach.
 */
package com.pro.vento.utility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pro.vento.interfaces.OnSpinnerItemSelected;
import com.vna.ventonet.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItemDialogFragment extends BottomSheetDialogFragment {

    private static final String ARG_VIEW_ID = "view_id";
    private static final String ARG_ITEMS_LIST = "items_list";
    /**
     * Full item list; mFilteredList is what the adapter shows and counts.
     */
    ArrayList<String> list = new ArrayList<>();
    private List<String> mFilteredList  = new ArrayList<>();
    private OnSpinnerItemSelected mListener;

    public static SpinnerItemDialogFragment newInstance(int viewId, ArrayList<String> list) {

        final SpinnerItemDialogFragment dialogFragment = new SpinnerItemDialogFragment();
        final Bundle args = new Bundle();
        // The view id is passed back in every callback, so one listener can tell which field
        // opened the sheet.
        args.putInt(ARG_VIEW_ID, viewId);
        args.putStringArrayList(ARG_ITEMS_LIST, list);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.spinner_list_item_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initializeViews(view);
    }

    public void initializeViews(View view) {

        list = getArguments().getStringArrayList(ARG_ITEMS_LIST);
        // Both fields start out referring to the same list, so with no filter the whole list is
        // shown.
        mFilteredList = list;

        RecyclerView recyclerView = view.findViewById(R.id.list);
        SearchView searchView= view.findViewById(R.id.search_view);
        // The search view is hidden, so the filter wired below runs only if the view is made
        // visible.
        searchView.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SpinnerItemAdapter spinnerItemAdapter = new SpinnerItemAdapter(getArguments().getInt(ARG_VIEW_ID));
        recyclerView.setAdapter(spinnerItemAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change refilters from the full list rather than from the current
                // subset.
                spinnerItemAdapter.getFilter().filter(newText);
                return true;
            }
        });


    }


    private class SpinnerItemAdapter extends RecyclerView.Adapter<SpinnerViewHolder> implements Filterable {

        private final int mViewId;
        SpinnerItemAdapter(int viewId) {
            mViewId = viewId;
        }

        @Override
        public SpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpinnerViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(SpinnerViewHolder holder, final int position) {

            // position indexes the filtered list, so the position sent to the listener counts
            // within the shown entries, not the original list.
            holder.text.setText(mFilteredList.get(position));
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing and the sheet stays open.
                    if (mListener != null) {
                        // The entry text is passed in two arguments, with an empty string as the
                        // last one.
                        mListener.onSpinnerItemSelected(mViewId, position, mFilteredList.get(position), mFilteredList.get(position),"");
                        dismiss();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {

            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {

                    String query = charSequence.toString();
                    // An empty query restores the full list; otherwise the match is a
                    // case-insensitive substring, so "ab" keeps "CAB".
                    if (query.isEmpty()) {
                        mFilteredList = list;
                    } else {
                        List<String> filteredList = new ArrayList<>();
                        for (String row : list) {

                            // case-insensitive match on the item text
                            if (row.toLowerCase().contains(query.toLowerCase())){
                                filteredList.add(row);
                            }
                        }
                        mFilteredList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = mFilteredList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The values are an ArrayList in both branches, the arguments list or
                    // filteredList; notifyDataSetChanged then redraws every row.
                    mFilteredList = (ArrayList<String>) filterResults.values;
                    notifyDataSetChanged();
                }

            };

        }
    }

    public void setOnSpinnerItemSelected(OnSpinnerItemSelected listener) {
        mListener = listener;
    }

    @Override
    public void onDetach() {
        // Cleared so no callback reaches the host once the fragment is detached.
        mListener = null;
        super.onDetach();
    }

}
