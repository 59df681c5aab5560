/*
 * Lists required jobs with their names and amounts and lets the user delete rows except on the
 * summary screen. The adapter keeps detailJobModels as its live data: additions go to the top, and
 * deletions remove by the row's current position and then pass the removed index to the optional
 * listener. getSelectedJob and getJobsAmount read this same list, so the total reflects the rows
 * shown.
 */
package com.pro.vento.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.interfaces.JobChangeListener
import com.pro.vento.model.DetailJobModel
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.pro.vento.utility.Constant
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.item_required_job.view.*

class JobsAdapter(
    var detailJobModels: ArrayList<DetailJobModel>,
    private  var forWhich: String,
    private var hasAmountPermission :Boolean
) : RecyclerView.Adapter<JobsAdapter.ViewHolder>() {
 private   var jobChangeListener: JobChangeListener? = null
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Returns the backing list itself, not a copy, and it holds every row rather than a filtered
    // set.
    fun getSelectedJob():ArrayList<DetailJobModel>{
        return detailJobModels
    }

    fun getJobsAmount():Double{
        var totalAmount = 0.0
        // Sums the amount of every row: an empty list gives 0.0, and amounts of 10.5 and 4.5 give
        // 15.0. A row with a null amount throws.
        getSelectedJob().forEach { totalAmount+=it.jobAmount!!}
        return totalAmount
    }

    fun addSelectedJob(detailJobModel: DetailJobModel){
        // Inserts at the top and notifies only that single insertion, so the other rows keep their
        // views.
        detailJobModels.add(0,detailJobModel)
        notifyItemInserted(0)
    }
    fun addSelectedJob(detailJobModelList: ArrayList<DetailJobModel>){
        // Each item goes to index 0 in turn, so the order flips: adding A, B, C shows C, B, A
        // above the existing rows.
        detailJobModelList.forEach {
            addSelectedJob(it)
        }
    }

    fun addJobChangeListener(jobChangeListener: JobChangeListener)
    {
        this.jobChangeListener = jobChangeListener
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_required_job,viewGroup,false))

    override fun getItemCount(): Int =detailJobModels.size


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.tvJob.text = detailJobModels[position].jobName
        val amountPresent = CommonFunction.formatAmount(detailJobModels[position].jobAmount!!)
        // The doubled dollar sign prints a literal "$" before the formatted amount.
        viewHolder.itemView.tvJobPoint.text = "$$amountPresent"
        if (hasAmountPermission){
            viewHolder.itemView.tvJobPoint.visibility = View.VISIBLE
        }
        else
            viewHolder.itemView.tvJobPoint.visibility = View.GONE

        // Only the summary screen hides delete; any other forWhich value shows it.
        if(forWhich == Constant.SUMMARY_SCREEN)
        {
            viewHolder.itemView.btnDelete.visibility = View.GONE
        }
        else{
            viewHolder.itemView.btnDelete.visibility = View.VISIBLE
        }



        // The listener is set even when the button is hidden. Without an added JobChangeListener
        // the row is still removed, just with no notice.
        viewHolder.itemView.btnDelete.setSafeOnClickListener {
            // the holder loses its adapter position once the removal is notified
            val removedPosition = viewHolder.adapterPosition
            detailJobModels.removeAt(removedPosition)
            notifyItemRemoved(removedPosition)
            jobChangeListener?.onChange(removedPosition,ACTION_REMOVE)
        }
    }


}
