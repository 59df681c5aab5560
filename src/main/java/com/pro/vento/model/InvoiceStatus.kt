/*
 * Pairs an invoice status label with its numeric id, both read from JSON.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class InvoiceStatus(
    @SerializedName("invoice_status")
    var invoiceStatus: String?,
    @SerializedName("invoice_status_id")
    var invoiceStatusId: Long?
)
