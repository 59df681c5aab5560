package com.pro.vento.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pro.vento.interfaces.OnSpinnerItemSelectedGeneric
import com.pro.vento.utility.SpinnerViewHolder
import com.vna.ventonet.R

private const val ARG_VIEW_ID = "view_id"
private const val ARG_ITEMS_LIST = "items_list"

/**
 * A bottom sheet listing typed items with a search box. Each subclass only says which text shows
 * for an item; the search keeps the rows whose text contains the query in any letter case. Tapping
 * a row hands the item to the listener, together with the view id given to newInstance (so one
 * listener can tell which field opened the sheet), and closes the sheet.
 */
abstract class SpinnerListDialog<T : Parcelable> : BottomSheetDialogFragment() {

    private var listener: OnSpinnerItemSelectedGeneric<T>? = null
    private var allItems: ArrayList<T> = ArrayList()
    private var filteredItems: List<T> = allItems

    /**
     * The text of one row, also the text the search matches against.
     */
    protected abstract fun itemText(item: T): String

    fun setSpinnerItemSelectedListener(listener: OnSpinnerItemSelectedGeneric<T>) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.spinner_list_item_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewId = requireArguments().getInt(ARG_VIEW_ID)
        allItems = requireArguments().getParcelableArrayList<T>(ARG_ITEMS_LIST)!!
        filteredItems = allItems

        val itemAdapter = ItemAdapter(viewId)
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = itemAdapter

        view.findViewById<SearchView>(R.id.search_view)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // An empty query shows the full list again.
                    val query = newText.orEmpty().lowercase()
                    filteredItems = if (query.isEmpty()) allItems
                    else allItems.filter { itemText(it).lowercase().contains(query) }
                    itemAdapter.notifyDataSetChanged()
                    return true
                }
            })
    }

    override fun onDetach() {
        // Cleared on detach so no selection reaches a detached host; after recreation the caller
        // must set the listener again.
        listener = null
        super.onDetach()
    }

    private inner class ItemAdapter(private val viewId: Int) : RecyclerView.Adapter<SpinnerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinnerViewHolder {
            return SpinnerViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: SpinnerViewHolder, position: Int) {
            val item = filteredItems[position]
            holder.text.text = itemText(item)
            // With no listener set, a tap does nothing and the sheet stays open.
            holder.text.setOnClickListener {
                listener?.let {
                    it.onSpinnerItemSelected(viewId, item)
                    dismiss()
                }
            }
        }

        override fun getItemCount(): Int {
            return filteredItems.size
        }
    }
}

/**
 * Puts the caller's view id and items into the arguments of a new sheet; used by the newInstance of
 * each subclass.
 */
internal fun <T : Parcelable, D : SpinnerListDialog<T>> D.withItems(viewId: Int, items: ArrayList<T>): D {
    arguments = Bundle().apply {
        putInt(ARG_VIEW_ID, viewId)
        putParcelableArrayList(ARG_ITEMS_LIST, items)
    }
    return this
}
