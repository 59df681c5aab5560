/*
 * Invoice record filled by Gson, with each SerializedName giving the snake_case JSON key for a
 * field. The invoice work orders, problem reason and attached files are body properties that
 * default to non-null values. getFilePath searches the attached InvoiceDoc list with
 * FIleHelper.getMimeType to find a file of a given type.
 */
package com.pro.vento.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.pro.vento.utility.FIleHelper

data class Invoice(
    @SerializedName("created_date")
    var createdDate: String?,

    @SerializedName("invoice_amount")
    var invoiceAmount: Double?,

    @SerializedName("invoice_id")
    var invoiceId: Long?,

    @SerializedName("invoice_number")
    var invoiceNumber: String?,

    @SerializedName("invoice_status")
    var invoiceStatus: String?,

    @SerializedName("invoice_status_changed_by")
    var invoiceStatusChangedBy: Long?,

    @SerializedName("invoice_status_id")
    var invoiceStatusId: Long?,

    @SerializedName("workshop_id")
    var workshopId: Long?,

    @SerializedName("workshop_name")
    var workshopName: String?,

    @SerializedName("color_code")
    var colorCode: String?,
    @SerializedName("payment_date")
    var paymentDate: String?,
    @SerializedName("payment_reference_number")
    var referenceNumber: String?,
    @SerializedName("bank_account_key")
    var bankAccountKey: String?,
    @SerializedName("bank_name")
    var bankName: String?
) {
    /**
     * These body properties are not part of the data class's equals, hashCode, copy or toString,
     * so two invoices that differ only here compare equal.
     */
    @SerializedName("invoice_workorders")
    var invoiceWorkOrders: ArrayList<JobConsolidation> = arrayListOf()

    @SerializedName("invoice_problem_reason")
    var invoiceProblemReason: String? = ""

    @SerializedName("invoice_file")
    var invoiceFile: ArrayList<InvoiceDoc> = arrayListOf()

    // URL of the first attached file whose MIME type matches fileType, or "" if none does
    fun getFilePath(context: Context, fileType: String): String {
        // filter is eager, so getMimeType runs on every attached file even when the first one
        // already matches, and the comparison is exact string equality.
        val list = invoiceFile.filter {
            FIleHelper.getMimeType(context, it.invoiceDocumentUrl) == fileType
        }
        return if (list.isNotEmpty()) {
            list[0].invoiceDocumentUrl
        } else {
            ""
        }
    }

}
