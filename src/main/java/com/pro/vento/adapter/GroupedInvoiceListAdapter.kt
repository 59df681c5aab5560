/*
 * Shows a list of GroupedInvoice items through data binding and passes each row tap to an
 * ItemSelectListener. The adapter owns the mutable list, and each item's isSelected flag sets the
 * checkbox icon. selectedJobConsolidations reads those flags back and unSelectAll clears them.
 * addMoreJob and removeWorkOrders change the list and then refresh every row. Outside preview mode
 * the checkbox is hidden, but taps reach the listener in both modes.
 */
package com.pro.vento.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.interfaces.ItemSelectListener
import com.pro.vento.model.GroupedInvoice
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.vento.databinding.GroupInvoiceBiding
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.item_grouped_invoice_list.view.*

class GroupedInvoiceListAdapter(
    val context: Context,
    private var jobConsolidationList: ArrayList<GroupedInvoice>,
    private val itemSelect: ItemSelectListener<GroupedInvoice>,
    private var isPreview: Boolean

) :
    RecyclerView.Adapter<GroupedInvoiceListAdapter.GroupInvoiceListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupInvoiceListViewHolder {
        val biding = DataBindingUtil.inflate<GroupInvoiceBiding>(
            LayoutInflater.from(parent.context),
            R.layout.item_grouped_invoice_list, parent, false
        )
        return GroupInvoiceListViewHolder(biding)
    }

    override fun getItemCount() = jobConsolidationList.size

    override fun onBindViewHolder(jobViewHolder: GroupInvoiceListViewHolder, position: Int) {
        val jobConsolidation = jobConsolidationList[position]


        // isSelected is read on each bind, so a changed flag shows on screen only once that row is
        // bound again.
        if (jobConsolidation.isSelected)
            jobViewHolder.itemView.imgSelectGroup.setImageResource(R.drawable.ic_check_box)
        else jobViewHolder.itemView.imgSelectGroup.setImageResource(R.drawable.ic_check_box_outline)

        if (isPreview) {
            jobViewHolder.itemView.setSafeOnClickListener {
                itemSelect.onSelect(jobConsolidation)
            }
        } else {
            // Selection checkbox is hidden outside preview mode
            jobViewHolder.itemView.imgSelectGroup.visibility = View.GONE
            jobViewHolder.itemView.setSafeOnClickListener {
                itemSelect.onSelect(jobConsolidation)
            }
        }
        jobViewHolder.bind(jobConsolidation)

    }

    // Appends after the existing items, changing the list object given to the constructor, then
    // redraws the whole list.
    fun addMoreJob(newJobList: ArrayList<GroupedInvoice>) {
        this.jobConsolidationList.addAll(newJobList)
        notifyDataSetChanged()
    }

    // Only the item objects change and no notify call is made, so rows already on screen keep
    // their icons until the caller notifies the adapter or they rebind.
    fun unSelectAll() {
        for (groupedInvoice in jobConsolidationList) {
            groupedInvoice.isSelected = false
        }


    }

    fun selectedJobConsolidations(): ArrayList<GroupedInvoice> {
        // Builds a new ArrayList in list order holding the same item objects whose flag is true;
        // it is empty when none are selected.
        return jobConsolidationList.filterTo(ArrayList()) { it.isSelected }
    }

    fun removeWorkOrders(groupedInvoice: GroupedInvoice) {
        // Drops the first element equal to the argument and does nothing when none matches; either
        // way every row is then redrawn.
        jobConsolidationList.remove(groupedInvoice)

        notifyDataSetChanged()

    }


    inner class GroupInvoiceListViewHolder(private val groupBinding: GroupInvoiceBiding) :
        RecyclerView.ViewHolder(groupBinding.root) {
        fun bind(item: GroupedInvoice) {

            groupBinding.group = item
            // Applies the new item at once, so a recycled row does not briefly show the values of
            // the item it held before.
            groupBinding.executePendingBindings()
        }
    }
}
