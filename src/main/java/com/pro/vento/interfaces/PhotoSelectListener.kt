package com.pro.vento.interfaces

import android.net.Uri

import androidx.annotation.IntDef

import com.pro.vento.utility.Constant

interface PhotoSelectListener {

    /**
     * Same signature as DocSelectListener, but used for photos.
     */
    fun onPhotoSelect(
        selectedFileUri: Uri,
        selectedFilePath: String,
        using: Int
    )

    companion object {
        /** Where the photo came from: the request code that picked it, as DocumentUtility does. */
        const val CAMERA = Constant.REQUEST_IMAGE_CAPTURE
        const val GALLERY = Constant.REQUEST_IMAGE_SELECT

        @IntDef(CAMERA, GALLERY)
        @Retention(AnnotationRetention.SOURCE)
        annotation class PhotoUse
    }
}
