/*
 * Builds multipart form requests that upload either a damage photo or an invoice file, sends them
 * with the stored auth token, and reports the outcome to a FileUploadListener tagged with the
 * caller's position. An optional progressListener, set before an upload, wraps the file body so
 * byte progress is reported while it is written. Both methods build their own service from
 * ApiClient.getUploadImageClient instead of the injected ApiInterface. Success passes the returned
 * file URL to the listener, and failure passes the error message and shows it as a toast. The Call
 * is also returned so the caller keeps a handle on it.
 */
package com.pro.vento.utility.api

import android.content.Context
import android.util.Log

import com.pro.vento.interfaces.FileUploadListener
import com.pro.vento.interfaces.ProgressListener
import com.pro.vento.model.DataResponse
import com.pro.vento.model.InvoiceDoc
import com.pro.vento.model.Photo
import com.pro.vento.utility.Constant
import com.pro.vento.utility.FIleHelper
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.ProgressRequestBody
import com.pro.vento.utility.api.callback.DataAPICallback

import java.io.File
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

/**
 * The context is used for image compression, reading the auth token and showing toasts.
 */
class UploadDocumentsAPI(internal var context: Context) {


    /**
     * Shared by both upload methods and never cleared, so once set it also wraps every later
     * upload from this instance.
     */
    internal var progressListener: ProgressListener? = null

    fun setProgressListener(progressListener: ProgressListener) {
        this.progressListener = progressListener
    }


    /**
     * position is not used to build the request; it is only handed back to the listener so the
     * caller can match each result to its item.
     */
    fun uploadDamagePhotos(
        position: Int, photo: Photo, id: Long,
        fileUploadListener: FileUploadListener
    ): Call<DataResponse<HashMap<String, String>>> {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        val file = File(photo.localPath)
        // When the file is missing, only the id and type are sent, and the server's refusal is
        // reported as a failed upload.
        if (file.exists() == true) {

            // The compressed copy is uploaded rather than the original file, sent as image/jpeg
            // under the copy's own file name.
            val compressedFile = FIleHelper.compressImageFile(file, context)
            var fileBody = RequestBody.create(
                MediaType.parse("image/jpeg"),
                compressedFile
            )

            // The wrapper, when there is a progressListener, reports to it while the bytes are
            // written.
            if (progressListener != null) fileBody = ProgressRequestBody(fileBody, progressListener)
            builder.addPart(
                MultipartBody.Part.createFormData(
                    "imageUpload", compressedFile.name,
                    fileBody
                )
            )

        }
        // id and type are added whether or not a file part was added.
        builder.addFormDataPart("id", id.toString())
        builder.addFormDataPart("type", "activity")


        // The token is read on every call, so a token replaced between uploads is picked up.
        val token = PreferencesUtility.getAuthToken(context)
        val apiClient = ApiClient
            .getUploadImageClient(Constant.getBaseUrl())
            .create(ApiInterface::class.java)
        var multipartBody: MultipartBody = builder.build()
        Log.d("UploadPhotos2", "posting posting")

        // The same Call is given to executeDataApi and returned.
        val apiCall = apiClient.uploadImages(token, multipartBody)

        ApiCallBack.executeDataApi(context, apiCall, object :
            DataAPICallback<HashMap<String, String>> {
            override fun onSuccessfulResponse(imageDetail: HashMap<String, String>) {
                // The response map must contain "image_url"; if the key is missing, !! throws
                // instead of reporting a failure.
                fileUploadListener.onFileUpload(position, true, imageDetail.get("image_url")!!)
                Log.d("UploadPhotos2", "files upload successs")
            }

            // The listener's third argument is the URL on success but the error message here, so
            // the boolean decides how to read it.
            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                Log.d("UploadPhotos2", errorMessage + " code " + errorCode)
                MessageShow.showToast(context, errorMessage)
                fileUploadListener.onFileUpload(position, false, errorMessage)
            }
        })

        return apiCall
    }

    //upload invoice
    fun uploadInvoice(
        position: Int,
        invoiceDoc: InvoiceDoc,
        id: Long,
        fileUploadListener: FileUploadListener
    ): Call<DataResponse<HashMap<String, String>>> {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)


        // Unlike photos, invoice files are not compressed and go under the "fileUpload" part name.
        val file = File(invoiceDoc.localPath)

        if (file.exists() == true) {
            var fileBody = RequestBody.create(
                MediaType.parse(file.absolutePath),
                file
            )

            if (progressListener != null) fileBody = ProgressRequestBody(fileBody, progressListener)
            builder.addPart(
                MultipartBody.Part.createFormData(
                    "fileUpload", file.name,
                    fileBody
                )
            )
        }
        // Only invoice_id is sent with the file; there is no type field here.
        builder.addFormDataPart("invoice_id", id.toString())

        val token = PreferencesUtility.getAuthToken(context)
        val apiClient = ApiClient
            .getUploadImageClient(Constant.getBaseUrl())
            .create(ApiInterface::class.java)
        var multipartBody: MultipartBody = builder.build()


        val apiCall: Call<DataResponse<HashMap<String, String>>> =
            apiClient.uploadInvoice(token, multipartBody)

        ApiCallBack.executeDataApi(context, apiCall, object :
            DataAPICallback<HashMap<String, String>> {
            override fun onSuccessfulResponse(imageDetail: HashMap<String, String>) {
                // The invoice response must contain "pdf_url"; a missing key makes !! throw.
                fileUploadListener.onFileUpload(position, true, imageDetail.get("pdf_url")!!)
            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                // The failure path matches the photo upload: a toast, then the listener with false
                // and the message.
                MessageShow.showToast(context, errorMessage)
                fileUploadListener.onFileUpload(position, false, errorMessage)
            }
        })

        return apiCall
    }

}
