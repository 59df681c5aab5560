package com.pro.vento.utility

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.pro.vento.interfaces.PhotoOptionSelectListener
import com.pro.vento.interfaces.PhotoSelectListener
import com.vna.ventonet.R
import java.io.File

/**
 * Configured through Builder. Asks for camera and storage permission, lets the user take a photo
 * into the output file or pick one from the gallery, then shows it in the image view and reports
 * it to the photo listener. The host forwards its activity and permission results to setResult
 * and setPermissionResult.
 */
class PhotoUtility(builder: Builder) {

    private val activity: AppCompatActivity
    private val imageView: SimpleDraweeView?
    private val outPutFile: File?
    private val photoSelectListener: PhotoSelectListener?
    /**
     * Must be set through setPhotoOptionSelectListener before any picker or permission call, or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var photoOptionSelectListener: PhotoOptionSelectListener

    private var selectedFileUri: Uri? = null
    var selectedFilePath: String? = null
        private set

    fun setPhotoOptionSelectListener(photoOptionSelectListener: PhotoOptionSelectListener) {
        this.photoOptionSelectListener = photoOptionSelectListener
    }

    fun requestPermissionsCameraAndStorage() {
        // From Android 13 on, storage permission is always refused; the camera writes through a
        // FileProvider uri and the gallery through the picker, so only the camera is asked for.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.CAMERA) else arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val notGranted = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (notGranted.isNotEmpty()) {
            // setPermissionResult shows the choices once both are granted
            photoOptionSelectListener.requestPermissions(permissions, Constant.REQUEST_PERMISSION)
        } else {
            showPhotoOptions()
        }
    }

    private fun showPhotoOptions() {
        val options = arrayOf<CharSequence>(
            activity.getString(R.string.photo_option_camera),
            activity.getString(R.string.photo_option_gallery)
        )
        AlertDialog.Builder(activity)
            .setItems(options) { _, which ->
                when (which) {
                    0 -> cameraIntent()
                    1 -> galleryIntent()
                }
            }
            .show()
    }

    private fun cameraIntent() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (captureIntent.resolveActivity(activity.packageManager) == null) {
            Toast.makeText(activity, activity.getString(R.string.unable_to_take_photo), Toast.LENGTH_SHORT).show()
            return
        }
        if (outPutFile == null) {
            Toast.makeText(activity, activity.getString(R.string.unable_to_capture_photo), Toast.LENGTH_SHORT).show()
            return
        }
        // The camera app writes into the output file through this uri and returns no data.
        selectedFileUri = FileProvider.getUriForFile(activity, "com.vna.ventonet.provider", outPutFile)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedFileUri)
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        photoOptionSelectListener.startActivityForResult(captureIntent, Constant.REQUEST_IMAGE_CAPTURE)
    }

    private fun galleryIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        photoOptionSelectListener.startActivityForResult(intent, Constant.REQUEST_IMAGE_SELECT)
    }

    fun setResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            Constant.REQUEST_IMAGE_CAPTURE -> {
                selectedFilePath = outPutFile!!.absolutePath
                showSelectedPhoto(PhotoSelectListener.CAMERA)
            }

            Constant.REQUEST_IMAGE_SELECT -> {
                selectedFileUri = data!!.data
                selectedFilePath = FIleHelper.getPath(activity, selectedFileUri)
                showSelectedPhoto(PhotoSelectListener.GALLERY)
            }
        }
    }

    private fun showSelectedPhoto(@PhotoSelectListener.Companion.PhotoUse using: Int) {
        imageView?.setImageURI(selectedFileUri)
        val uri = selectedFileUri
        val path = selectedFilePath
        // A photo whose file cannot be read is shown but not reported.
        if (uri != null && path != null) {
            photoSelectListener?.onPhotoSelect(uri, path, using)
        }
    }

    fun setPermissionResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            Constant.REQUEST_PERMISSION -> {
                // An empty result array means the request was interrupted, so it is treated as a
                // denial.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    showPhotoOptions()
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.all_permissions_required),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    class Builder(val activity: AppCompatActivity) {
        var imageView: SimpleDraweeView? = null
            private set
        var outPutFile: File? = null
            private set
        var photoSelectListener: PhotoSelectListener? = null
            private set

        fun build(): PhotoUtility {
            return PhotoUtility(this)
        }

        fun setImageView(imageView: SimpleDraweeView): Builder {
            this.imageView = imageView
            return this
        }

        fun setOutPutFile(outPutFile: File?): Builder {
            this.outPutFile = outPutFile
            return this
        }

        fun setPhotoSelectListener(photoSelectListener: PhotoSelectListener): Builder {
            this.photoSelectListener = photoSelectListener
            return this
        }
    }

    /**
     * Values are copied at build time, so changing the Builder afterwards has no effect on this
     * instance.
     */
    init {
        activity = builder.activity
        imageView = builder.imageView
        outPutFile = builder.outPutFile
        photoSelectListener = builder.photoSelectListener
    }
}
