/*
 * Lets the user pick a from date and then a to date, and hands the pair to an
 * OnDateRangeSelectListener when Apply passes validation. Picking a new from date clears the to
 * date. The to picker is therefore always opened against the current from date, and its upper
 * bound is one year after that date or today, whichever comes first. Cancel closes without calling
 * the listener. The listener must be set through setDateRangeSelectListener before Apply, because
 * it is dereferenced with !!.
 */
package com.pro.vento.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.button.MaterialButton
import com.pro.vento.interfaces.OnDateRangeSelectListener
import com.pro.vento.interfaces.OnDateSelectListener
import com.pro.vento.utility.DateTimeHelper
import com.pro.vento.utility.MessageShow
import com.vna.ventonet.R
import java.util.Calendar
import java.util.Date

class DateRangeFilterDialog : BaseDialogFragment() {

    /**
     * Null until picked in this dialog; Apply reads both, and validateDate rejects the range while
     * either is null.
     */
    var fromDate: Date? = null
    var toDate: Date? = null
    private var dateRangeSelectListener: OnDateRangeSelectListener? = null

    fun setDateRangeSelectListener(listener: OnDateRangeSelectListener?) {
        dateRangeSelectListener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            DateRangeFilterDialog()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_date_range_filter_dialog, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(com.pro.vento.vento.R.id.btnFromDate).setOnClickListener {
            // Passes the current time and 0 in the positions where the to-date picker below passes
            // maxDate and the from date.
            DateTimeHelper.showDatePicker(context!!, System.currentTimeMillis(), 0, object : OnDateSelectListener {
                override  fun onDateSelected(selectedDate: Date) {
                    fromDate = selectedDate
                    // An earlier to date may lie outside the range allowed for the new from date,
                    // so it and its label are cleared to force a new pick.
                    toDate = null
                    requireView().findViewById<MaterialButton>(com.pro.vento.vento.R.id.btnToDate).text = ""
                    requireView().findViewById<MaterialButton>(com.pro.vento.vento.R.id.btnFromDate).text =
                        DateTimeHelper.getFormattedDateTime(selectedDate, "dd/MM/yyyy")
                }
            })
        }

        requireView().findViewById<MaterialButton>(com.pro.vento.vento.R.id.btnToDate).setOnClickListener {
            if (fromDate == null) {
                MessageShow.showToast(context, getString(R.string.message_select_from_date))
                return@setOnClickListener
            }
            // The end date may be at most one year after the start date, and never past today
            val calendar = Calendar.getInstance()
            calendar.time = fromDate!!
            // A from date ten months ago gives a bound two months in the future, which the check
            // below cuts back to today; a from date two years ago keeps its one-year bound.
            calendar.add(Calendar.YEAR, 1)
            var maxDate = calendar.time
            val today = Calendar.getInstance()
            if (maxDate.after(today.time)) {
                maxDate = today.time
            }
            DateTimeHelper.showDatePicker(context!!, maxDate.time, fromDate!!.time, object : OnDateSelectListener {
                override fun onDateSelected(selectedDate: Date) {
                    toDate = selectedDate
                    requireView().findViewById<MaterialButton>(com.pro.vento.vento.R.id.btnToDate).text =
                        DateTimeHelper.getFormattedDateTime(selectedDate, "dd/MM/yyyy")
                }
            })
        }
        requireView().findViewById<AppCompatButton>(com.pro.vento.vento.R.id.btnCancel).setOnClickListener { dismiss() }
        requireView().findViewById<AppCompatButton>(com.pro.vento.vento.R.id.btnApply).setOnClickListener {
            if (validateDate()) {
                // validateDate has just ensured both dates are non-null, so only the listener's !!
                // can throw here, and only when no listener was set.
                dateRangeSelectListener!!.onDateSelected(fromDate!!, toDate!!)
                dismiss()
            }
        }
    }

    /**
     * Checks run in order, so only the first problem is shown as a toast before returning false;
     * if every check passes it returns true.
     */
    private fun validateDate(): Boolean {
        if (fromDate == null) {
            MessageShow.showToast(context, getString(R.string.message_select_from_date))
            return false
        }
        if (toDate == null) {
            MessageShow.showToast(context, getString(R.string.message_select_to_date))
            return false
        }
        // after is strict, so a from date equal to the to date passes.
        if (fromDate!!.after(toDate)) {
            MessageShow.showToast(context, getString(R.string.message_to_date_greater_from))
            return false
        }
        return true
    }
}
