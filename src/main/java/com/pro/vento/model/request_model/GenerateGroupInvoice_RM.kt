/*
 * Request body with a nullable total amount string, a list of invoice work orders and a nullable
 * workshop id.
 */
package com.pro.vento.model.request_model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GenerateGroupInvoice_RM(
    @SerializedName("invoice_total_amount") var invoiceTotalAmount: String?,
    @SerializedName("invoice_workorders")
    var invoiceWorkorders: ArrayList<InvoiceWorkorder>,
    @SerializedName("workshop_id")
    var workshopId: Long?)
