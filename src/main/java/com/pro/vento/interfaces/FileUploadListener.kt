package com.pro.vento.interfaces

interface FileUploadListener {

    /**
     * Reports the result for the item at position.
     */
    fun onFileUpload(
        position: Int,
        isfileUploaded: Boolean,
        message: String
    )

}
