/*
 * Shows a full-width prompt with a single fixed layout, whose title and message come from
 * arguments set by newInstance and are copied into fields in onCreate. It differs from
 * ConfirmationDialog in that it closes itself on either button. Only the yes button reaches the
 * listener. The listener is lateinit, so setDialogActionListener must run before yes is tapped.
 */
package com.pro.vento.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.utility.CommonFunction.setSafeOnClickListener
import com.vna.ventonet.R

class ConfirmationDialogVinNotExisixt : DialogFragment() {

    private var title: String? = null
    private var message: String? = null
    /**
     * Not kept in the arguments; until it is set, which includes after the fragment is recreated,
     * tapping yes throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogActionListener: ActionListener

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        /**
         * Title and message go into the arguments so that onCreate can restore them after
         * recreation.
         */
        fun newInstance(title: String, message: String): ConfirmationDialogVinNotExisixt {
            val fragment = ConfirmationDialogVinNotExisixt()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            message = it.getString(ARG_MESSAGE)
        }
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Make background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_confirmation_dialog_vin_not_detected, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val txtTitle = view.findViewById<TextView>(com.pro.vento.vento.R.id.txtTitle)
        txtTitle.text = title
        val txtMessage = view.findViewById<TextView>(com.pro.vento.vento.R.id.txtMessage)
        txtMessage.text = message
        requireView().findViewById<AppCompatButton>(com.pro.vento.vento.R.id.btnYes)
            .setSafeOnClickListener {
                // The listener runs before dismiss, so it still sees the fragment attached.
                dialogActionListener.onAction(ACTION_YES)
                dismiss()
            }
        requireView().findViewById<AppCompatButton>(com.pro.vento.vento.R.id.btnNo)
            .setSafeOnClickListener {
                // No closes without notifying anyone, so ACTION_NO is never sent from this dialog.
                dismiss()
            }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Stretches to the screen width and wraps the height; the window exists because the
            // dialog is shown by now.
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun setDialogActionListener(dialogActionListener: ActionListener) {
        this.dialogActionListener = dialogActionListener
    }
}
