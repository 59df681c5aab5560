/*
 * Carries one invoice record that Gson fills from snake_case JSON keys, plus a UI selection flag,
 * and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because the parcel holds only values and
 * no names. Each nullable long is written as a presence int followed by the value, and the
 * document list as a count followed by each InvoiceDoc.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupedInvoice(
    @SerializedName("workshop_name")
    val workshop_name: String,
    @SerializedName("invoice_id")
    val invoice_id: Long?,
    @SerializedName("invoice_number")
    val invoice_number: String,
    @SerializedName("workshop_id")
    val workshop_id: Long,
    @SerializedName("invoice_amount")
    val invoice_amount: Double,
    @SerializedName("invoice_status_id")
    val invoice_status_id: Long,
    @SerializedName("invoice_status_changed_by")
    val invoice_status_changed_by: Long,
    @SerializedName("created_date")
    val created_date: String,
    @SerializedName("invoice_status")
    val invoice_status: String,
    @SerializedName("color_code")
    val color_code: String,
    @SerializedName("invoice_problem_reason")
    val invoice_problem_reason: String,
    @SerializedName("work_order_count")
    val work_order_count: Long?,
    @SerializedName("invoice_file")
    val invoice_file: List<InvoiceDoc>
): Parcelable {
    /**
     * Declared in the body, not the constructor, so it is left out of equals, hashCode, copy and
     * toString and is never written to the parcel; an unparceled copy always starts as false.
     */
    var isSelected = false

    // Nullable longs are preceded by a presence flag; the document list by its size
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        ArrayList<InvoiceDoc>().apply {
            // The count is the size that writeToParcel wrote; for example, 2 makes the loop read
            // two InvoiceDoc records in their original order.
            var count = parcel.readInt()
            while (count != 0) {
                add(InvoiceDoc.CREATOR.createFromParcel(parcel))
                count--
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(workshop_name)
        // Writes 1 and then the value, or 0 alone, so the constructor can read the flag before
        // deciding whether a long follows.
        if (invoice_id != null) {
            parcel.writeInt(1)
            parcel.writeLong(invoice_id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(invoice_number)
        parcel.writeLong(workshop_id)
        parcel.writeDouble(invoice_amount)
        parcel.writeLong(invoice_status_id)
        parcel.writeLong(invoice_status_changed_by)
        parcel.writeString(created_date)
        parcel.writeString(invoice_status)
        parcel.writeString(color_code)
        parcel.writeString(invoice_problem_reason)
        if (work_order_count != null) {
            parcel.writeInt(1)
            parcel.writeLong(work_order_count)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(invoice_file.size)
        for (doc in invoice_file) {
            doc.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable looks up a static field with that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<GroupedInvoice> {
        override fun createFromParcel(parcel: Parcel): GroupedInvoice {
            return GroupedInvoice(parcel)
        }

        override fun newArray(size: Int): Array<GroupedInvoice?> {
            return arrayOfNulls(size)
        }
    }
}
