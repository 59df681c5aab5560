/*
 * Shows a full-width yes/no prompt whose title, message and layout choice come from the arguments
 * Bundle written by newInstance. onCreate copies those arguments into fields. onCreateView then
 * picks one of two layouts from isUngroup, and onViewCreated fills the two text views and wires
 * both buttons to the listener. onStart widens the window to the screen width. Build the dialog
 * with newInstance and not the bare constructor, because onCreateView dereferences isUngroup with
 * !! and throws when no arguments were set.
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

/**
 * Yes/No confirmation dialog. Both buttons only report ACTION_YES or ACTION_NO to the listener and
 * never dismiss, so the caller must close the dialog (one without a listener closes itself).
 */
class ConfirmationDialog : DialogFragment() {

    private var title: String? = null
    private var message: String? = null
    /**
     * Null only until onCreate reads the arguments; without them it stays null and the !! in
     * onCreateView throws.
     */
    private var isUngroup: Boolean? = null
    /**
     * Set through setDialogActionListener. It is not kept in the arguments, so it is lost when the
     * fragment is recreated; a button then just closes the dialog.
     */
    private var dialogActionListener: ActionListener? = null

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_IS_UNGROUP = "is_ungroup"

        /**
         * Keeping the values in arguments rather than in fields lets them survive recreation of
         * the fragment, which the listener does not.
         */
        fun newInstance(title: String, message: String, isUngroup: Boolean): ConfirmationDialog {
            val fragment = ConfirmationDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putBoolean(ARG_IS_UNGROUP, isUngroup)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            message = it.getString(ARG_MESSAGE)
            isUngroup = it.getBoolean(ARG_IS_UNGROUP)
        }
        // Called in onCreate, before the dialog is built, so the full-screen style applies to it.
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Make background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // True selects the delete/ungroup layout, false the plain one; both must define txtTitle,
        // txtMessage, btnYes and btnNo, since onViewCreated looks them up without null checks.
        return if (isUngroup!!) {
            inflater.inflate(R.layout.fragment_confirmation_dialog_delete_ungroup, container, false)
        } else {
            inflater.inflate(R.layout.fragment_confirmation_dialog, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val txtTitle = view.findViewById<TextView>(com.pro.vento.vento.R.id.txtTitle)
        txtTitle.text = title
        val txtMessage = view.findViewById<TextView>(com.pro.vento.vento.R.id.txtMessage)
        txtMessage.text = message
        requireView().findViewById<AppCompatButton>(com.pro.vento.vento.R.id.btnYes)
            .setSafeOnClickListener {
                dialogActionListener?.onAction(ACTION_YES) ?: dismiss()
            }
        requireView().findViewById<AppCompatButton>(com.pro.vento.vento.R.id.btnNo)
            .setSafeOnClickListener {
                dialogActionListener?.onAction(ACTION_NO) ?: dismiss()
            }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window exists once the dialog is shown here; only the width is stretched and the
            // height wraps the content.
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Call right after newInstance; the click lambdas read the field on each tap, so a later
     * replacement takes effect on the next click.
     */
    fun setDialogActionListener(dialogActionListener: ActionListener) {
        this.dialogActionListener = dialogActionListener
    }
}
