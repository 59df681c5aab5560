/*
 * One work-order entry, nested in GenerateInvoice_RM's invoice_workorders array.
 */
package com.pro.vento.model.request_model

import com.google.gson.annotations.SerializedName

data class InvoiceWorkorder(
    @SerializedName("workorder_id")
    var workorderId: Long?
)
