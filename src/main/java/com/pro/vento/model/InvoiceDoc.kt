/*
 * Invoice attachment that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order: URL, id,
 * local Uri, then local path.
 */
package com.pro.vento.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InvoiceDoc(
    @SerializedName("invoice_document_url")
    var invoiceDocumentUrl: String,
    @SerializedName("invoice_document_id")
    var invoiceDocumentId: Long,
    var localUri: Uri?,
    var localPath: String?
) : Parcelable {
    /**
     * isUploaded is declared in the class body, so writeToParcel never writes it and any copy
     * rebuilt from a Parcel starts with it false.
     */
    @Expose
    @SerializedName("uploaded")
    var isUploaded: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceDocumentUrl)
        parcel.writeLong(invoiceDocumentId)
        parcel.writeParcelable(localUri, flags)
        parcel.writeString(localPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InvoiceDoc> {
        override fun createFromParcel(parcel: Parcel): InvoiceDoc {
            return InvoiceDoc(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(InvoiceDoc::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InvoiceDoc?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceDoc> = Creator()
    }
}
