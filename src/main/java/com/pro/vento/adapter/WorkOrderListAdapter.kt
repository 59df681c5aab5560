/*
 * A RecyclerView adapter that shows WorkOrder rows through data binding and, on a row click, picks
 * a screen or dialog from the order's status, the assigned user and the signed-in user's type.
 * onBindViewHolder binds the item and installs a click handler that looks up the clicked order and
 * passes it to workOrderNavigation. That method either starts an activity, asks SummaryRepository
 * for summary data in an edit, close-update or view-only mode, or shows a MessageDialog.
 * addMoreWorkOrder appends pages of orders to the same backing list.
 */
package com.pro.vento.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.activity.ContainerActivity
import com.pro.vento.activity.ServiceTypeActivity
import com.pro.vento.dialogs.MessageDialog
import com.pro.vento.model.WorkOrder
import com.pro.vento.repository.SummaryRepository
import com.pro.vento.utility.Constant
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.UserTypes
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.setSafeOnClickListener
import com.pro.vento.vento.databinding.WorkOrderBinding
import com.vna.ventonet.R

/**
 * The list is kept by reference, so addMoreWorkOrder also grows the caller's ArrayList. context
 * must be an AppCompatActivity, because navigation and showMessageDialog cast it and would throw
 * ClassCastException otherwise.
 */
class WorkOrderListAdapter(
    val context: Context,
    val apiInterface: ApiInterface,
    private val workOrderList: ArrayList<WorkOrder>
) :
    RecyclerView.Adapter<WorkOrderListAdapter.WorkOrderViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkOrderViewHolder {
        return WorkOrderViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_workorder,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return workOrderList.size
    }

    override fun onBindViewHolder(workOrderViewHolder: WorkOrderViewHolder, position: Int) {
        val workOrder = workOrderList[position]
        workOrderViewHolder.bind(workOrder)

        workOrderViewHolder.itemView.setSafeOnClickListener {
            // Reads the holder's position at click time instead of the bound position, so a click
            // maps to the row the holder shows now. A row waiting for its relayout has none yet.
            if (workOrderViewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setSafeOnClickListener
            val workOrder = workOrderList[workOrderViewHolder.adapterPosition]
            workOrderNavigation(workOrder, context)
        }
    }

    inner class WorkOrderViewHolder(private val workOrderBinding: WorkOrderBinding) :
        RecyclerView.ViewHolder(workOrderBinding.root) {

        /**
         * executePendingBindings applies the new WorkOrder at once, so a recycled row is not
         * measured or drawn with the previous item's values.
         */
        fun bind(item: WorkOrder) {
            workOrderBinding.workOrder = item
            workOrderBinding.executePendingBindings()
        }
    }

    /**
     * The first matching branch wins. For example, a PRE_AUTH_PENDING order assigned to another
     * user fails the PRE_AUTH_PENDING branch and reaches the final else, which opens a view-only
     * summary. A REJECTED order shows the dialog whatever the assignee.
     */
    private fun workOrderNavigation(workOrder: WorkOrder, context: Context) {

        // Compares the order's assignee with the user id kept in preferences. Every branch below
        // that allows editing depends on this flag.
        val isAssigned =
            workOrder.assignedToUserId == PreferencesUtility.getUserId(context)
        val statusId = workOrder.statusId
        val workOrderId = workOrder.workorderId

        when {

            // An ASSIGNED order opens its work screen for the assignee or a workshop manager or
            // admin. Any other user gets a message naming the holder.
            statusId == Constant.WORK_ORDER_STATUS_ASSIGNED -> {

                when {
                    isAssigned -> {

                        // Service activities start ServiceTypeActivity with the VIN. Every other
                        // activity type starts ContainerActivity with a null final argument.
                        // Either way the right_in and left_out transition follows the
                        // startActivity call.
                        if (workOrder.activityTypeId == Constant.ACTION_SERVICE)
                            context.startActivity(
                                ServiceTypeActivity.newIntent(
                                    context,
                                    workOrder.vinNumber,
                                    workOrderId
                                )
                            )
                        else
                            context.startActivity(
                                ContainerActivity.performActivityIntent(
                                    context,
                                    workOrder.activityTypeId,
                                    workOrderId,
                                    null
                                )
                            )
                        (context as AppCompatActivity).overridePendingTransition(
                            R.anim.right_in,
                            R.anim.left_out
                        )
                    }

                    (PreferencesUtility.getInstance(context)
                        .getLong(PreferencesUtility.USER_TYPE_ID) == UserTypes.WORKSHOP_MANAGER.userType
                            || PreferencesUtility.getInstance(context)
                        .getLong(PreferencesUtility.USER_TYPE_ID) == UserTypes.WORKSHOP_ADMIN.userType) -> {

                        // Reached only when the order belongs to someone else. Managers and admins
                        // get the same screens as the assignee, and the user type id is read from
                        // preferences once for each comparison.
                        if (workOrder.activityTypeId == Constant.ACTION_SERVICE)
                            context.startActivity(
                                ServiceTypeActivity.newIntent(
                                    context,
                                    workOrder.vinNumber,
                                    workOrderId
                                )
                            )
                        else
                            context.startActivity(
                                ContainerActivity.performActivityIntent(
                                    context,
                                    workOrder.activityTypeId,
                                    workOrderId,
                                    null
                                )
                            )
                        (context as AppCompatActivity).overridePendingTransition(
                            R.anim.right_in,
                            R.anim.left_out
                        )
                    }

                    else -> {
                        // Fills the string with the order number and the name of the user it is
                        // assigned to.
                        showMessageDialog(
                            context.getString(
                                R.string.work_order_assigned_to_message,
                                workOrder.workorderNumber,
                                workOrder.assignedToName
                            )
                        )
                    }
                }
            }

            (statusId == Constant.WORK_ORDER_STATUS_PRE_AUTH_PENDING && isAssigned) -> {
                // Only the assignee gets the summary in SUMMARY_EDIT mode while pre-authorisation
                // is pending.
                SummaryRepository.getSummaryData(
                    context,
                    apiInterface,
                    workOrderId,
                    workOrder.activityTypeId,
                    Constant.SUMMARY_EDIT
                )
            }

            (statusId == Constant.WORK_ORDER_STATUS_AUTHORIZED && isAssigned) -> {
                // An authorized order opens in WORK_ORDER_CLOSE_UPDATE mode, again only for the
                // assignee.
                SummaryRepository.getSummaryData(
                    context,
                    apiInterface,
                    workOrderId,
                    workOrder.activityTypeId,
                    Constant.WORK_ORDER_CLOSE_UPDATE
                )
            }

            // There is no isAssigned check here, so every user who taps a rejected order gets this
            // dialog and no screen opens.
            statusId == Constant.WORK_ORDER_STATUS_REJECTED -> {
                showMessageDialog(
                    context.getString(
                        R.string.work_order_rejected_dialog_message,
                        workOrder.workorderNumber,
                        "(555) 555-0100"
                    )
                )
            }

            else -> {
                // Covers all other statuses, plus pending or authorized orders held by another
                // user, with a read-only summary.
                SummaryRepository.getSummaryData(
                    context,
                    apiInterface,
                    workOrderId,
                    workOrder.activityTypeId,
                    Constant.SUMMARY_VIEW_ONLY
                )
            }
        }
    }

    /**
     * Entries are appended with no duplicate check. notifyDataSetChanged redraws every row, not
     * just the new range.
     */
    fun addMoreWorkOrder(newWorkOrderList: ArrayList<WorkOrder>) {
        this.workOrderList.addAll(newWorkOrderList)
        notifyDataSetChanged()
    }

    /**
     * Both the assigned-elsewhere and rejected messages use this dialog with the attention title.
     * Each is added under the fragment tag "Rejected".
     */
    private fun showMessageDialog(message: String) {

        val dialog = MessageDialog.newInstance(
            context.getString(R.string.attention),
            message,
            "red"
        )
        dialog.show((context as AppCompatActivity).supportFragmentManager, "Rejected")
    }
}
