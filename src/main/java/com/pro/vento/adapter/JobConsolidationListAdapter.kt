/*
 * Shows job consolidation items as a selectable list and keeps the selection on the items
 * themselves through their isSelected flag. Each row is bound through data binding, and then its
 * checkbox icon and click handling are set from isPreview and isGroupedList. Each tap is passed on
 * to itemSelect. The bulk methods change the flags or the backing list and then redraw every row,
 * so selectedJobConsolidations reads back whatever the rows and these methods have set.
 */
package com.pro.vento.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.interfaces.ItemSelectListener
import com.pro.vento.model.JobConsolidation
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.vento.databinding.JobBinding
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.item_job_consolidation.view.*

class JobConsolidationListAdapter(
    val isGroupedList: Boolean,
    val context: Context,
    private var jobConsolidationList: ArrayList<JobConsolidation>,
    private val itemSelect: ItemSelectListener<JobConsolidation>,
    private val itemUngroupClick: ItemSelectListener<JobConsolidation>?,
    private var isPreview: Boolean,
) : RecyclerView.Adapter<JobConsolidationListAdapter.JobConsolidationViewHolder>() {
    inner class JobConsolidationViewHolder(private val jobBinding: JobBinding) : RecyclerView.ViewHolder(jobBinding.root) {
        fun bind(item: JobConsolidation) {
            jobBinding.job = item
            // Applies the new item at once rather than on the next frame, so a recycled row does
            // not briefly show the previous item.
            jobBinding.executePendingBindings()
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobConsolidationViewHolder {
        val jobBinding: JobBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_job_consolidation, parent, false)
        return JobConsolidationViewHolder(jobBinding)
    }

    override fun getItemCount(): Int {
        return jobConsolidationList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(jobViewHolder: JobConsolidationViewHolder, position: Int) {
        val jobConsolidation: JobConsolidation = jobConsolidationList[position]
        jobViewHolder.bind(jobConsolidation)
        // The icon follows the flag stored on the item, so a recycled row always shows the state
        // of the item it now holds.
        if (jobConsolidation.isSelected) {
            jobViewHolder.itemView.imgSelect.setImageResource(R.drawable.ic_check_box)
        } else {
            jobViewHolder.itemView.imgSelect.setImageResource(R.drawable.ic_check_box_outline)
        }

        /*check data from the preview.*/
        if (isPreview) {
            // In preview the checkbox is hidden and a tap only reports the item; its flag is left
            // as it is.
            jobViewHolder.itemView.imgSelect.visibility = View.GONE
            jobViewHolder.itemView.setSafeOnClickListener {
                itemSelect.onSelect(jobConsolidation)

            }
        } else {
            jobViewHolder.itemView.setSafeOnClickListener {
                // Toggles the flag and redraws this row so the icon matches, then reports the item
                // with its new state; for example, an unchecked row becomes checked before
                // onSelect sees it.
                jobConsolidation.isSelected = !jobConsolidation.isSelected
                // adapterPosition is read at click time because the position captured at bind time
                // may be stale after rows are added or removed.
                notifyItemChanged(jobViewHolder.adapterPosition)
                itemSelect.onSelect(jobConsolidation)
            }
        }
        // itemUngroupClick must be non-null whenever isGroupedList is true, or a click on the
        // ungroup icon throws.
        if (isGroupedList) {
            // When isGroupedList is false this code never touches the icon's visibility, so it
            // stays as inflated.
            jobViewHolder.itemView.ivUngroup.visibility = View.VISIBLE
            // The ungroup icon has its own listener, so a tap on the row still reports the item.
            jobViewHolder.itemView.ivUngroup.setSafeOnClickListener {
                itemUngroupClick!!.onSelect(jobConsolidation)
            }
        }
    }

    // Appends to the current backing list. Until removeWorkOrders runs, that is the list the
    // caller passed in, so the caller's list grows too.
    fun addMoreJob(newJobList: ArrayList<JobConsolidation>) {
        jobConsolidationList.addAll(newJobList)
        notifyDataSetChanged()
    }

    // Returns a new list holding the same item objects, so changing their flags still affects the
    // rows; an empty result means nothing is checked.
    fun selectedJobConsolidations(): ArrayList<JobConsolidation> {
        return jobConsolidationList.filter { job ->
            job.isSelected == true
        } as ArrayList<JobConsolidation>
    }

    // Sets every flag and redraws all rows without calling itemSelect.
    fun selectAll() {
        for (item in jobConsolidationList) {
            item.isSelected = true
        }
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        for (item in jobConsolidationList) {
            item.isSelected = false
        }
        notifyDataSetChanged()
    }

    //return un selected workOrder
    private fun unSelectedJobConsolidations(): ArrayList<JobConsolidation> {
        return jobConsolidationList.filter { job ->
            job.isSelected == false
        } as ArrayList<JobConsolidation>
    }

    //remove all selected workOrder
    fun removeWorkOrders() {
        // Replaces the backing list with a new list of the unchecked items, so from here on the
        // constructor's list is no longer shared; for example, five items with two checked leave
        // three rows.
        jobConsolidationList = unSelectedJobConsolidations()
        notifyDataSetChanged()
    }

    //remove one workOrder for ungrouping
    fun removeWorkOrderForUngroup(jobConsolidation: JobConsolidation?) {
        // Removes the first equal item. A null or absent item leaves the list unchanged, though
        // every row is still redrawn.
        jobConsolidationList.remove(jobConsolidation)
        notifyDataSetChanged()
    }


}
