package com.pro.vento.interfaces

import android.net.Uri

interface PhotoSelectListener {

    /**
     * Same signature as DocSelectListener, but used for photos.
     */
    fun onPhotoSelect(
        selectedFileUri: Uri?,
        selectedFilePath: String?,
        using: Int
    )

}
