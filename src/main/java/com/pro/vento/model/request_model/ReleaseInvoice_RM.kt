/*
 * Gson request body carrying an invoice's number and id together with a workshop id.
 */
package com.pro.vento.model.request_model

import com.google.gson.annotations.SerializedName

data class ReleaseInvoice_RM(
    @SerializedName("invoice_number")
    var invoiceNumber: String?,
    @SerializedName("invoice_id")
    var invoiceId: Long?,
    @SerializedName("workshop_id")
    var workshopId: Long?
)
