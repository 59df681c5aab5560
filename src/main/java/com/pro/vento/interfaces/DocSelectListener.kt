package com.pro.vento.interfaces

import android.net.Uri

interface DocSelectListener {

    /**
     * The using value is passed through as an Int.
     */
    fun onDocSelect(
        selectedFileUri: Uri,
        selectedFilePath: String,
        using: Int
    )

}
