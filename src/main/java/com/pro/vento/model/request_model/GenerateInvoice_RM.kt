/*
 * Request body that Gson serializes to ask for one invoice covering several work orders.
 */
package com.pro.vento.model.request_model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only the work-order list is non-null; the other fields may be left null.
 */
data class GenerateInvoice_RM(
    @SerializedName("invoice_number")
    var invoiceNumber: String?,
    @SerializedName("invoice_workorders")
    var invoiceWorkorders: ArrayList<InvoiceWorkorder>,
    @SerializedName("workshop_id")
    var workshopId: Long?,
    @SerializedName("invoice_id")
    var invoiceId:Long?
)
