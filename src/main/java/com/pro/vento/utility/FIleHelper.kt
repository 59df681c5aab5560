package com.pro.vento.utility

import android.Manifest
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FIleHelper {

    // Longest side, in pixels, of a compressed image
    private const val MAX_IMAGE_SIZE = 1280

    // JPEG quality of a compressed image
    private const val IMAGE_QUALITY = 80

    // A name unique to the second, such as "profile_20240131_142501_"
    fun createFileName(prefix: String): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        return prefix + "_" + timeStamp + "_"
    }

    /**
     * Creates an empty .jpg file in the app's pictures folder, for the camera to write into. Null
     * when there is no context or the folder is not available.
     */
    @Throws(IOException::class)
    fun createNewFile(context: Context?, fileName: String): File? {
        val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        return File.createTempFile(fileName, ".jpg", storageDir)
    }

    fun compressFile(file: File, context: Context?): File {
        return compressImageFile(file, context!!)
    }

    /**
     * Writes a scaled-down JPEG copy of the image to the cache folder and returns it. A file that
     * cannot be decoded as an image is returned as it is.
     */
    fun compressImageFile(file: File, context: Context): File {
        val boundsOptions = BitmapFactory.Options()
        boundsOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, boundsOptions)

        var sampleSize = 1
        while (maxOf(boundsOptions.outWidth, boundsOptions.outHeight) / sampleSize > MAX_IMAGE_SIZE) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inSampleSize = sampleSize
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, decodeOptions) ?: return file

        val compressedFile = File(context.cacheDir, "compressed_" + file.nameWithoutExtension + ".jpg")
        FileOutputStream(compressedFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, outputStream)
        }
        return compressedFile
    }

    fun getFileName(path: String?): String? {
        return path?.let { File(it).name }
    }

    /**
     * The file type of a picked file as an extension, such as "pdf" or "xml"; "" when unknown.
     */
    fun getMimeType(context: Context, uri: Uri?): String {
        val extension = if (uri != null && uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(uri?.toString())
        }
        return extension ?: ""
    }

    /**
     * The file type of a URL as its extension, such as "pdf" or "xml"; "" when it has none.
     */
    fun getMimeType(context: Context, url: String): String {
        return MimeTypeMap.getFileExtensionFromUrl(url)
    }

    /**
     * A file path for the uri. A content uri is copied into the cache folder under its display
     * name, so the path is one the app can read. Null when the content cannot be read.
     */
    fun getPath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path

        val contentResolver = context.contentResolver
        val displayName = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
        val file = File(context.cacheDir, displayName ?: uri.lastPathSegment ?: return null)
        val inputStream = contentResolver.openInputStream(uri) ?: return null
        inputStream.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        return file.absolutePath
    }

    /**
     * Downloads url into the public Downloads folder through the system download manager. Without
     * storage permission it asks for it through the fragment with requestCode instead, and the
     * fragment calls this again once it is granted.
     */
    fun downloadFile(fragment: Fragment, url: String, type: String, requestCode: Int) {
        val context = fragment.requireContext()
        // From Android 13 on, storage permission is always refused and the download manager needs none
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
            return
        }
        val uri = Uri.parse(url)
        val fileName = uri.lastPathSegment
        val request = DownloadManager.Request(uri)
            .setTitle(fileName)
            .setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(type))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }
}
