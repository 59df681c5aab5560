/*
 * Gson request body naming a single invoice by its invoice_id.
 */
package com.pro.vento.model.request_model

import com.google.gson.annotations.SerializedName

data class InvoiceDetail_RM(

    @SerializedName("invoice_id")
    var invoiceId: Long

)
