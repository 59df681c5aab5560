/*
 * Shows a full-screen dialog that uploads an order's photos one at a time and gives each photo a
 * row with its name, size, thumbnail and progress. newInstance packs the photo list and id into
 * the arguments, and onCreate reads them back. Once the view exists, uploadDocument(0, null)
 * starts a chain: each successful upload calls uploadDocument for the next position, and photos
 * already marked uploaded are skipped. A failed upload stops the chain and shows retry and close
 * controls; retry reuses the same row. When the position reaches the list size, the listener gets
 * ACTION_YES and the dialog dismisses itself.
 */
package com.pro.vento.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import com.facebook.drawee.view.SimpleDraweeView
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.interfaces.FileUploadListener
import com.pro.vento.interfaces.ProgressListener
import com.pro.vento.model.Photo
import com.pro.vento.utility.BindingUtils
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.api.UploadDocumentsAPI
import com.pro.vento.vento.R

import java.util.ArrayList

class UploadDamagePhoto : DialogFragment() {

    /**
     * Filled only from the arguments in onCreate; uploadDocument dereferences it with !!, so the
     * dialog must be built through newInstance.
     */
    private var photoList: ArrayList<Photo>? = null
    /**
     * Sent with every upload call; it stays 0 when the arguments carry no id.
     */
    private var orderId: Long = 0

    /**
     * Dereferenced with !! when the chain finishes and when btnYes is pressed, so
     * setAlertInterface has to be called before either can happen.
     */
    private var alertInterface: ActionListener? = null
    /**
     * While this is false, btnYes only shows a "please wait" toast.
     */
    private var allFilesUploaded = false

    companion object {
        @JvmStatic
        private val ARG_PARAM_PHOTO_LIST = "photo_list"


        @JvmStatic
        private val ARG_PARAM_ID = "id"


        /**
         * The list and id go into the fragment's arguments Bundle rather than fields, so onCreate
         * can read them back.
         */
        fun newInstance(photoList: java.util.ArrayList<Photo>, id: Long): UploadDamagePhoto {
            val fragment = UploadDamagePhoto()
            val bundle = Bundle()
            bundle.putParcelableArrayList(ARG_PARAM_PHOTO_LIST, photoList)
            bundle.putLong(ARG_PARAM_ID, id)
            fragment.arguments = bundle
            return fragment
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            photoList = it.getParcelableArrayList(ARG_PARAM_PHOTO_LIST)
            orderId = it.getLong(ARG_PARAM_ID)

        }
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, com.vna.ventonet.R.style.fullscreen_dialog_style)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the inflated layout supply its own background and
        // shape.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(com.vna.ventonet.R.layout.fragment_upload_photo_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        // Placed here rather than in onCreate because uploadDocument looks up the dialog's views
        // through view!! and requireView().
        uploadDocument(0, null)
        val button = view.findViewById<AppCompatButton>(R.id.btnYes)
        CommonFunction.setSafeOnClickListener(button) {
            if (allFilesUploaded)
                alertInterface!!.onAction(ACTION_YES)
            else
                MessageShow.showToast(context!!, getString(com.vna.ventonet.R.string.please_wait_while_uploading))
        }
    }

    /**
     * Handles one position. priviousView is null for a new photo, so a fresh row is inflated and
     * added. On retry it is the failed row, which is reused in place. With 3 photos the message
     * reads "0 of 3 uploaded", then "1 of 3 uploaded" after the first success, and position 3 ends
     * the chain.
     */
    fun uploadDocument(position: Int, priviousView: View?) {
        Log.d("UploadPhotos2", "uploading starting")

        val size = photoList!!.size

        val ofText = getString(com.vna.ventonet.R.string.of)
        val uploadedText = getString(com.vna.ventonet.R.string.uploaded)
        view!!.findViewById<TextView>(R.id.txtMessage).setText("$position $ofText $size $uploadedText")
        // An empty list goes straight to the else branch, so the listener is notified and the
        // dialog dismisses at once.
        if (position < size) {
            val photo = photoList!![position]
            // Item row for this photo; the dialog's own views are reached through requireView()
            val view: View = priviousView ?: LayoutInflater.from(activity)
                    .inflate(com.vna.ventonet.R.layout.item_upload_photo, null)

            // Only the first row of the content Uri's query is read, for its display name and byte
            // size.
            val cursor = context!!.contentResolver.query(photo.localUri!!, null, null, null, null)!!
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            var fileName: String = cursor.getString(nameIndex)
            // Keeps only the last 10 characters, e.g. "photo_12345.jpg" (15 chars) becomes
            // substring(5) = "_12345.jpg".
            if (fileName.length > 10) {
                fileName = fileName.substring(fileName.length - 10)
            }
            view.findViewById<TextView>(R.id.txtImageName).setText(fileName)
            BindingUtils.loadImage(view.findViewById<SimpleDraweeView>(R.id.image), photo.localUri)
            view.findViewById<TextView>(R.id.txtImageSize)
                    .setText(Formatter.formatFileSize(context, cursor.getLong(sizeIndex)))
            cursor.close()

            if (!photo.isUploaded) {
                view.findViewById<ProgressBar>(R.id.uploadProgress).visibility = View.VISIBLE
                // Retry and close stay hidden while an upload is in flight; they appear again only
                // from the failure callback.
                requireView().findViewById<TextView>(R.id.txtRetry).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imgCloseDialog).visibility = View.GONE

                // Each attempt uses a new API instance; its progress callback moves only this
                // row's bar.
                UploadDocumentsAPI(context!!).apply {
                    setProgressListener(object : ProgressListener {
                        override fun onProgress(
                                bytesWritten: Long,
                                contentLength: Long,
                                done: Boolean,
                                progressPercentage: Int
                        ) {
                            view.findViewById<ProgressBar>(R.id.uploadProgress).progress = progressPercentage
                        }

                    })
                    // The callback gets back the position passed here as i, so success moves the
                    // chain on to i + 1 with a fresh row.
                    uploadDamagePhotos(position, photo, orderId, object : FileUploadListener {
                        override fun onFileUpload(i: Int, isfileUploaded: Boolean, message: String) {
                            // A dialog gone meanwhile (its screen was recreated) has no views left to update
                            if (!isAdded) return
                            if (isfileUploaded) {
                                view.findViewById<ImageView>(R.id.cross).visibility = View.VISIBLE
                                view.findViewById<ImageView>(R.id.cross).setImageResource(com.vna.ventonet.R.drawable.ic_done)
                                view.findViewById<ProgressBar>(R.id.uploadProgress).visibility = View.GONE
                                photo.isUploaded = true
                                uploadDocument(i + 1, null)
                            } else {
                                // On failure the chain stops at this position, and nothing
                                // advances until the user presses retry.
                                view.findViewById<ImageView>(R.id.cross).visibility = View.GONE
                                view.findViewById<ImageView>(R.id.cross).setImageResource(com.vna.ventonet.R.drawable.ic_cross)
                                requireView().findViewById<TextView>(R.id.txtRetry).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.imgCloseDialog).visibility = View.VISIBLE
                                view.findViewById<ProgressBar>(R.id.uploadProgress).visibility = View.GONE
                            }
                        }
                    })
                }
                // On retry the row passed in is already in llInvoicePhoto, so only newly inflated
                // rows are added.
                if (priviousView == null) requireView().findViewById<LinearLayout>(R.id.llInvoicePhoto).addView(view)

                // The listener is set again on every attempt, so retry always targets the latest
                // position and its row.
                CommonFunction.setSafeOnClickListener(requireView().findViewById<TextView>(R.id.txtRetry)) {
                    uploadDocument(position, view)
                }

                CommonFunction.setSafeOnClickListener(requireView().findViewById<ImageView>(R.id.imgCloseDialog)) {
                    dismiss()
                }
            } else {
                // Photos already marked uploaded get no request: the row shows its cross icon and
                // the chain moves straight to the next position.
                view.findViewById<ImageView>(R.id.cross).visibility = View.VISIBLE
                view.findViewById<ProgressBar>(R.id.uploadProgress).visibility = View.GONE
                uploadDocument(position + 1, null)
            }

        } else {
            // Reached once every position has been processed.
            alertInterface!!.onAction(ACTION_YES)
            dismiss()
        }

    }


    /**
     * Stores the listener used by btnYes and by the end of the upload chain.
     */
    fun setAlertInterface(alertInterface: ActionListener) {
        this.alertInterface = alertInterface
    }

    override fun onStart() {
        super.onStart()
        // safety check
        if (dialog == null) {
            return
        }
        // Full width with height fitting the content, applied in onStart once the dialog's window
        // exists.
        dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
