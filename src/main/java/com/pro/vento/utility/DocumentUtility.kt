/*
 * Runs a document-picking flow for one activity: the Builder supplies the activity, a document
 * type and an optional DocSelectListener, and the init block copies them in. Before any request,
 * setDocOptionSelectListener must be called, since that listener both asks for permissions and
 * starts the picker. The flow starts at requestPermissionsCameraAndStorage, which either asks for
 * storage permission or opens the picker. The host must forward permission results to
 * setPermissionResult and activity results to setResult. setResult stores the picked Uri and path,
 * then notifies the DocSelectListener.
 */
package com.pro.vento.utility

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.pro.vento.interfaces.DocSelectListener
import com.pro.vento.interfaces.PhotoOptionSelectListener
import com.vna.ventonet.R

class DocumentUtility(builder: Builder) {

    companion object {
        /**
         * These numbers serve both as the type given to setDocumentType and as the request code
         * for the picker, so setResult can match what comes back. For example, 113 opens a PDF
         * picker with code 113 and is handled in the PDF branch.
         */
        private const val PDF_DOCUMENT_TYPE = 113
        private const val XML_DOCUMENT_TYPE = 114
    }

    private val activity: AppCompatActivity?
    private var documentType: Int
    private var docSelectListener: DocSelectListener? = null
    /**
     * This is lateinit, so calling the request or picker methods before setDocOptionSelectListener
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var photoOptionSelectListener: PhotoOptionSelectListener

    /**
     * Both values are written only on a RESULT_OK result in setResult, so a cancelled pick keeps
     * the previous selection.
     */
    var selectedFileUri: Uri? = null
        private set
    var selectedFilePath: String? = null
        private set

    fun setDocOptionSelectListener(photoOptionSelectListener: PhotoOptionSelectListener) {
        this.photoOptionSelectListener = photoOptionSelectListener
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; when it is already granted the picker opens at once.
     */
    fun requestPermissionsCameraAndStorage() {
        val storagePermissionCheck = ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Below M, storage permission is granted at install time, and from Android 13 on it is
            // always refused and the picker needs none, so the picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // The grant result comes back asynchronously; the host must pass it to
                // setPermissionResult, which opens the picker if permission was granted.
                photoOptionSelectListener.requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), Constant.REQUEST_PERMISSION
                )
            } else {
                selectDocument()
            }
        } else {
            selectDocument()
        }
    }

    private fun selectDocument() {
        // A type matching neither constant, including the builder default 0, starts nothing.
        when (documentType) {
            PDF_DOCUMENT_TYPE -> galleryIntent("application/pdf", PDF_DOCUMENT_TYPE)
            XML_DOCUMENT_TYPE -> galleryIntent("text/xml", XML_DOCUMENT_TYPE)
        }
    }

    private fun galleryIntent(mimeType: String, requestCode: Int) {
        // GET_CONTENT with a single MIME type limits the picker to that kind of document.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = mimeType
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Older platforms go through a chooser with the fixed request code 111
            photoOptionSelectListener.startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Select Document"
                ), 111
            )
        } else {
            // Passing the type constant as the request code is what lets setResult tell PDF from
            // XML.
            photoOptionSelectListener.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    private fun galleryIntent2(mimeType: String, requestCode: Int) {
        var intent: Intent
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = Intent()
            intent.type = "*/*"
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("application/pdf", "application/xml")
            )
            intent.action = Intent.ACTION_GET_CONTENT
            photoOptionSelectListener.startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Select Document"
                ), 111
            )
        } else {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("application/pdf", "application/xml")
            )
            photoOptionSelectListener.startActivityForResult(
                intent, requestCode
            )
        }
    }

    /**
     * The host calls this from its activity-result handling. Any other request code, or a result
     * other than RESULT_OK, changes nothing.
     */
    fun setResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            PDF_DOCUMENT_TYPE -> if (resultCode == Activity.RESULT_OK) {
                selectedFileUri = data!!.data
                // The path is resolved from the Uri using the activity as context.
                selectedFilePath = FIleHelper.getPath(
                    activity,
                    selectedFileUri
                )
                // If the path comes back null, the !! throws inside this try, so the exception is
                // printed and the listener is not called.
                try {
                    if (docSelectListener != null) {
                        docSelectListener!!.onDocSelect(
                            selectedFileUri!!,
                            (selectedFilePath)!!,
                            requestCode
                        )
                    }
                } catch (we: Exception) {
                    we.printStackTrace()
                }
            }

            XML_DOCUMENT_TYPE -> if (resultCode == Activity.RESULT_OK) {
                selectedFileUri = data!!.data
                selectedFilePath = FIleHelper.getPath(
                    activity,
                    selectedFileUri
                )
                try {
                    if (docSelectListener != null) {
                        // The listener receives the request code, 113 or 114, so it can tell which
                        // kind of document was chosen.
                        docSelectListener!!.onDocSelect(
                            selectedFileUri!!,
                            (selectedFilePath)!!,
                            requestCode
                        )
                    }
                } catch (we: Exception) {
                    we.printStackTrace()
                }
            }
        }
    }

    /**
     * Only Constant.REQUEST_PERMISSION is handled, the same code used when permission was
     * requested.
     */
    fun setPermissionResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            Constant.REQUEST_PERMISSION -> {
                // An empty grantResults array, as happens when the request is interrupted, counts
                // as a denial and shows the toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectDocument()
                } else {
                    Toast.makeText(
                        activity,
                        activity!!.getString(R.string.all_permissions_required),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Only the activity is required; without setDocumentType the type stays 0 and no picker opens.
     */
    class Builder(val activity: AppCompatActivity) {
        var documentType = 0
            private set
        var docSelectListener: DocSelectListener? = null
            private set

        fun build(): DocumentUtility {
            return DocumentUtility(this)
        }

        fun setDocumentType(documentType: Int): Builder {
            this.documentType = documentType
            return this
        }

        fun setDocSelectListener(docSelectListener: DocSelectListener): Builder {
            this.docSelectListener = docSelectListener
            return this
        }
    }

    /**
     * This block runs after the property initializers above it, so the builder's listener replaces
     * the null set where the field is declared.
     */
    init {
        activity = builder.activity
        documentType = builder.documentType
        docSelectListener = builder.docSelectListener
    }
}
