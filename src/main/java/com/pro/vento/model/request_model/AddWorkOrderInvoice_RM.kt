/*
 * Request body pairing a nullable invoice id with a list of invoice work orders.
 */
package com.pro.vento.model.request_model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AddWorkOrderInvoice_RM(
    @SerializedName("invoice_id")
    var invoiceId: Long?,
    @SerializedName("invoice_workorders") var invoiceWorkorders: ArrayList<InvoiceWorkorder>
)
