/*
 * A dialog fragment that collects a custom job name and price, checks both are filled in, then
 * builds a DetailJobModel and reports through the ActionListener. The caller must call
 * setDialogActionListener before the add button is pressed. Once notified, the caller reads the
 * new job from selectedJob.
 */
package com.pro.vento.dialogs

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.model.DetailJobModel
import com.pro.vento.utility.DecimalDigitsInputFilter
import com.pro.vento.utility.Validation
import com.pro.vento.utility.setSafeOnClickListener
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.fragment_add_custom_job_dialog.view.*

class AddCustomJobDialog : BaseDialogFragment() {

    // lateinit, so pressing add before setDialogActionListener has run throws
    // UninitializedPropertyAccessException.
    private lateinit var dialogActionListener: ActionListener

    // Stays null until a valid add, and only this class can set it.
    var selectedJob: DetailJobModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_add_custom_job_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Validation.setTextWatcher(
            requireView().edtJobAmount,
            requireView().jobAmoutLayout
        )

        Validation.setTextWatcher(
            requireView().edtJobName,
            requireView().jobNameLayout
        )

        // Replaces any filters already set on the amount field with this single
        // DecimalDigitsInputFilter.
        requireView().edtJobAmount.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(5, 2)
        )

        requireView().btnCancel.setSafeOnClickListener {
            dismiss()
        }

        requireView().btnAddJob.setSafeOnClickListener {
            if (validate()) {

                val amount: Double = requireView().edtJobAmount.text.toString().toDouble()
                val name: String = requireView().edtJobName.text.toString()

                // selectedJob is set before the listener is called, so the callback already sees
                // the new job. The dialog is dismissed only after the callback returns.
                selectedJob = DetailJobModel(amount, "0", name, 2)

                dialogActionListener.onAction(1)

                dismiss()
            }
        }
    }

    // Returns at the first empty field. When both are empty only the name layout shows its error,
    // and the price error appears on the next attempt.
    private fun validate(): Boolean {

        if (!Validation.hasText(
                requireView().edtJobName, requireView().jobNameLayout,
                getString(R.string.message_enter_job_name)
            )
        )
            return false

        if (!Validation.hasText(
                requireView().edtJobAmount, requireView().jobAmoutLayout,
                getString(R.string.message_enter_job_price)
            )
        )
            return false

        return true
    }

    fun setDialogActionListener(dialogActionListener: ActionListener) {
        this.dialogActionListener = dialogActionListener
    }

    companion object {

        @JvmStatic
        fun newInstance(): AddCustomJobDialog {
            return AddCustomJobDialog()
        }
    }
}
