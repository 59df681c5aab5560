package com.pro.vento.interfaces

import com.pro.vento.model.InvoiceDoc

import java.util.ArrayList

interface DocumentUploadListener {

    /**
     * Whether all uploads succeeded is reported separately from it.
     */
    fun onDocumentUpload(
        isAllUploaded: Boolean,
        invoiceDocList : ArrayList<InvoiceDoc>
    )

}
