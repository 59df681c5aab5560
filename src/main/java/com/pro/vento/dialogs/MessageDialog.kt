/*
 * Shows a title and a message in a dialog with a single OK button, and passes the button press to
 * an optional ActionListener. The two factories store the title, message and title colour type in
 * the fragment arguments. The upload-VIN factory also sets a flag that picks a different layout.
 * onCreate copies these arguments into fields before the view exists. onCreateView chooses the
 * layout from the flag, and onViewCreated fills the texts and wires the buttons.
 * setDialogActionListener must be called before the button is pressed, or the press simply closes
 * the dialog.
 */
package com.pro.vento.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.utility.CommonFunction
import com.vna.ventonet.R

class MessageDialog : DialogFragment() {

    private var title: String? = null
    private var titleType: String? = null
    private var message: String? = null
    /**
     * Starts as false and is only reassigned from getBoolean with a false default, so the non-null
     * assertion in onCreateView always holds.
     */
    private var isForUploadVIN: Boolean? = false
    private var dialogActionListener: ActionListener? = null

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        /**
         * Used only as the bundle key for the title colour type, not as the colour itself.
         */
        private const val TITLE_TYPE = "red"
        private const val IS_UPLOAD_VIN_MESSAGE = "is_upload_vin_message"

        fun newInstance(title: String, message: String, titleType : String): MessageDialog {
            val fragment = MessageDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putString(TITLE_TYPE, titleType)
            fragment.arguments = args
            return fragment
        }

        /**
         * This is the same as newInstance, except that it sets the upload-VIN flag, which makes
         * onCreateView inflate the upload-image layout.
         */
        fun newInstanceForUploadVIN(title: String, message: String, titleType : String): MessageDialog {
            val fragment = MessageDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putString(TITLE_TYPE, titleType)
            args.putBoolean(IS_UPLOAD_VIN_MESSAGE, true)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            title = arguments?.getString(ARG_TITLE)
            titleType = arguments?.getString(TITLE_TYPE)
            message = arguments?.getString(ARG_MESSAGE)
            isForUploadVIN = arguments?.getBoolean(IS_UPLOAD_VIN_MESSAGE, false)
        }
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Transparent window background
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        
        // Both layouts must contain txtTitle, txtMessage, btnYes, btnNo and line_button_separator,
        // because onViewCreated looks all of them up.
        if (isForUploadVIN!!) {
            return inflater.inflate(R.layout.fragment_confirmation_dialog_upload_image, container, false)
        }
        else {
            return inflater.inflate(R.layout.fragment_confirmation_dialog, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<TextView>(R.id.txtTitle).text = title
        // Only the exact string "green" gives a green title. Any other value, including null,
        // gives the red colour.
        if (titleType.equals("green")) {
            view.findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(android.R.color.holo_green_dark))
        } else {
            view.findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.text_color_red))
        }

        view.findViewById<TextView>(R.id.txtMessage).text = message

        view.findViewById<AppCompatButton>(R.id.btnYes).text = getString(R.string.ok)
        // When a listener is set, pressing OK does not dismiss the dialog here. The listener gets
        // ACTION_YES and has to close the dialog itself.
        CommonFunction.setSafeOnClickListener(requireView().findViewById<AppCompatButton>(R.id.btnYes)) {
            if (dialogActionListener != null) {
                dialogActionListener?.onAction(ACTION_YES)
            } else dismiss()
        }
        // The No button and its separator are hidden, so only the OK button is visible.
        requireView().findViewById<AppCompatButton>(R.id.btnNo).visibility = View.GONE
        requireView().findViewById<View>(R.id.line_button_separator).visibility = View.GONE
        CommonFunction.setSafeOnClickListener(requireView().findViewById<AppCompatButton>(R.id.btnNo)) {
            if (dialogActionListener != null) {
                dialogActionListener?.onAction(ACTION_NO)
            } else dismiss()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setDialogActionListener(dialogActionListener: ActionListener) {
        this.dialogActionListener = dialogActionListener
    }

    /**
     * Exceptions from the framework dismiss are caught and ignored, so calling it when the
     * fragment can no longer be dismissed, such as after its state has been saved, does not crash.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ex: Exception) {

        }
    }
}
