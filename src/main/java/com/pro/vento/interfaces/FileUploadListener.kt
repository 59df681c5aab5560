package com.pro.vento.interfaces

interface FileUploadListener {

    /**
     * Reports the result for the item at position. The message may be null.
     */
    fun onFileUpload(
        position: Int,
        isfileUploaded: Boolean,
        message: String?
    )

}
