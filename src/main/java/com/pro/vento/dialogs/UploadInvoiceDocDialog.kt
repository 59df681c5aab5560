/*
 * Shows a full-width dialog that uploads an order's invoice documents one at a time and reports
 * the result through a DocumentUploadListener. newInstance puts the list and order id into the
 * arguments, and onCreate reads them back. Once the view exists, uploadDocument starts at index 0
 * and calls itself with the next index after each successful or already-finished document.
 * Reaching the end reports success and dismisses the dialog. A failed upload stops the chain and
 * shows retry and close controls: retry repeats the same index on the same row, and close reports
 * failure. setAlertInterface must be called before either outcome is reported.
 */
package com.pro.vento.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.pro.vento.interfaces.DocumentUploadListener
import com.pro.vento.interfaces.FileUploadListener
import com.pro.vento.interfaces.ProgressListener
import com.pro.vento.model.InvoiceDoc
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.api.UploadDocumentsAPI
import com.pro.vento.utility.setSafeOnClickListener
import com.vna.ventonet.R
import java.util.ArrayList

/**
 * Dialog that uploads the given invoice documents one after another and shows their progress.
 */
class UploadInvoiceDocDialog : DialogFragment() {
    /**
     * The items' isUploaded flags are set here as uploads succeed, so the list reported to the
     * listener shows which documents finished.
     */
    private var invoiceDocList: ArrayList<InvoiceDoc>? = null
    private var orderId: Long = 0
    private var documentUploadListener: DocumentUploadListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the list stays null, and uploadDocument then throws at its first !!.
        arguments?.let {
            invoiceDocList = it.getParcelableArrayList(ARG_PARAM_INVOICE_DOC_LIST)
            orderId = it.getLong(ARG_PARAM_ID)
        }
        // The style is set in onCreate so it applies when the dialog is built, before onCreateView
        // runs.
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_upload_photo_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        // Starts the chain at the first document with no row to reuse.
        uploadDocument(0, null)
    }

    /**
     * Uploads the document at [position] and, once it succeeds, continues with the next one.
     * [priviousView] is the already inflated item row to reuse when retrying.
     */
    fun uploadDocument(position: Int, priviousView: View?) {
        val totalSize = invoiceDocList!!.size
        // The position counts documents already handled. While the third of five uploads, position
        // is 2, so the text reads "2 of 5 uploaded". The final call with position 5 shows "5 of
        // 5".
        view!!.findViewById<TextView>(R.id.txtMessage).text =
            "$position ${getString(R.string.of)} $totalSize ${getString(
                R.string.uploaded
            )}"
        if (position < totalSize) {
            val invoiceDoc = invoiceDocList!![position]
            // On retry the existing row is reused so it keeps its place. A new row is inflated
            // without a parent and is attached further down, only when an upload starts.
            val itemView: View =
                priviousView ?: LayoutInflater.from(requireActivity()).inflate(R.layout.item_upload_photo, null)
            requireContext().let {
                // The content resolver is queried for the display name and size. The !! throws if
                // the provider returns no cursor.
                val returnCursor =
                    it.contentResolver.query(
                        invoiceDoc.localUri!!,
                        null,
                        null,
                        null,
                        null
                    )!!
                /*
                 * Get the column indexes of the data in the Cursor,
                 * move to the first row in the Cursor, get the data,
                 * and display it.
                 */
                val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                returnCursor.moveToFirst()
                val fileName = returnCursor.getString(nameIndex)
                val max = 10
                // Only the last 10 characters of the name are kept, so the extension stays
                // visible. For "scan_invoice.pdf" (16 characters), startIndex is 6 and the row
                // shows "nvoice.pdf".
                val startIndex = if (fileName.length > max) {
                    fileName.length - max
                } else {
                    0
                }

                val endName = fileName.substring(startIndex)
                itemView.findViewById<TextView>(R.id.txtImageName).text = endName
                itemView.findViewById<TextView>(R.id.txtImageSize).text =
                    Formatter.formatFileSize(it, returnCursor.getLong(sizeIndex))
                returnCursor.close()
            }

            val mimeType = FIleHelper.getMimeType(requireContext(), invoiceDoc.localUri)
            // Only a value equal to "xml", ignoring case, gets the XML icon. Every other type
            // shows the PDF icon.
            when (mimeType.lowercase()) {
                "xml" -> {
                    itemView.findViewById<SimpleDraweeView>(R.id.image)
                        .setImageResource(R.drawable.ic_xml_file)
                }
                else -> {
                    itemView.findViewById<SimpleDraweeView>(R.id.image)
                        .setImageResource(R.drawable.ic_pdf_file)

                }
            }
            // Documents finished in an earlier pass are skipped, so a retry never uploads them
            // again.
            if (!invoiceDoc.isUploaded) {
                itemView.findViewById<ProgressBar>(R.id.uploadProgress).visibility =
                    View.VISIBLE
                // Retry and close are hidden while a request is running, so a second upload or a
                // dismissal cannot start mid-transfer.
                requireView().findViewById<TextView>(R.id.txtRetry).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.imgCloseDialog).visibility =
                    View.GONE
                val api = UploadDocumentsAPI(requireContext())
                api.setProgressListener(object : ProgressListener {
                    override fun onProgress(
                        bytesWritten: Long,
                        contentLength: Long,
                        done: Boolean,
                        progressPercentage: Int
                    ) {
                        itemView.findViewById<ProgressBar>(R.id.uploadProgress).progress =
                            progressPercentage
                    }
                })
                // The position passed here comes back in the callback, and that value plus one
                // selects the next document.
                api.uploadInvoice(
                    position, invoiceDoc, orderId, object : FileUploadListener {
                        override fun onFileUpload(
                            position: Int,
                            isfileUploaded: Boolean,
                            message: String
                        ) {
                            // A dialog gone meanwhile (its screen was recreated) has no views left to update
                            if (!isAdded) return
                            // On success the row shows the done icon. The flag is set before
                            // moving on, so any later pass skips this document.
                            if (isfileUploaded) {
                                itemView.findViewById<ImageView>(R.id.cross).visibility =
                                    View.VISIBLE
                                itemView.findViewById<ImageView>(R.id.cross).setImageResource(R.drawable.ic_done)
                                itemView.findViewById<ProgressBar>(R.id.uploadProgress).visibility =
                                    View.GONE
                                invoiceDoc.isUploaded = true
                                uploadDocument(position + 1, null)
                            } else {
                                // On failure the chain stops here. The row's progress bar is
                                // hidden and the dialog-level retry and close buttons reappear.
                                itemView.findViewById<ImageView>(R.id.cross).visibility =
                                    View.GONE
                                itemView.findViewById<ImageView>(R.id.cross).setImageResource(R.drawable.ic_cross)
                                requireView().findViewById<TextView>(R.id.txtRetry).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.imgCloseDialog).visibility =
                                    View.VISIBLE
                                itemView.findViewById<ProgressBar>(R.id.uploadProgress).visibility =
                                    View.GONE
                            }
                        }
                    }
                )
                // A reused row is already in the layout, and adding it again would throw because
                // it already has a parent.
                if (priviousView == null) {
                    requireView().findViewById<LinearLayout>(R.id.llInvoicePhoto).addView(itemView)
                }
                // These click handlers are replaced on every call, so they always refer to the
                // current position and row.
                requireView().findViewById<TextView>(R.id.txtRetry).setSafeOnClickListener {
                    uploadDocument(position, itemView)
                }
                requireView().findViewById<ImageView>(R.id.imgCloseDialog).setSafeOnClickListener {
                    // False is reported with the whole list, so the isUploaded flags show which
                    // documents did finish. setAlertInterface must have been called.
                    documentUploadListener!!.onDocumentUpload(false, invoiceDocList!!)
                    dismiss()
                }
            } else {
                // An already uploaded document starts no request and hands straight over to the
                // next index.
                itemView.findViewById<ImageView>(R.id.cross).visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(R.id.uploadProgress).visibility =
                    View.GONE
                uploadDocument(position + 1, null)
            }

        } else {
            // The end of the list has been reached with every document uploaded, so true is
            // reported along with the list.
            documentUploadListener!!.onDocumentUpload(true, invoiceDocList!!)
            dismiss()
        }
    }

    /**
     * Sets document upload listener
     *
     * @param documentUploadListener The documentUploadListener
     */
    fun setAlertInterface(documentUploadListener: DocumentUploadListener) {
        this.documentUploadListener = documentUploadListener
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The width is set in onStart because the dialog's window has its layout applied by
            // then. Setting it earlier could be overridden.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * These keys are read back in onCreate.
         */
        private const val ARG_PARAM_INVOICE_DOC_LIST = "invoice_doc_list"
        private const val ARG_PARAM_ID = "id"

        /**
         * Creates a new instance of this dialog using the provided parameters.
         *
         * @param invoiceDocList the invoice documents to upload
         * @param id the order id
         * @return A new instance of UploadInvoiceDocDialog.
         */
        fun newInstance(invoiceDocList: ArrayList<InvoiceDoc>, id: Long) =
            UploadInvoiceDocDialog().apply {
                // Passing values through arguments lets them be restored by onCreate when the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PARAM_INVOICE_DOC_LIST, invoiceDocList)
                    putLong(ARG_PARAM_ID, id)
                }
            }
    }
}
