/*
 * Holds one warranty record that Gson fills from JSON using the SerializedName keys, and lets
 * Android pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order and format, because a Parcel has no field names and is
 * read back strictly in sequence.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WarrantyStatus(
        @SerializedName("expire_date")
        var expireDate: String?,
        @SerializedName("is_service_done")
        var isServiceDone: Int?,
        @SerializedName("kilometer")
        var kilometer: Int?,
        @SerializedName("sales_warranty_id")
        var salesWarrantyId: Int?,
        @SerializedName("service_cost")
        var serviceCost: String?,
        @SerializedName("service_number")
        var serviceNumber: Int?,
        @SerializedName("warranty_id")
        var warrantyId: Int?,
        @SerializedName("warranty_status")
        var warrantyStatus: Boolean?
):Parcelable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int)= with(dest){
        writeString(expireDate)
        // Each nullable Int is written as a flag followed by the value, and the value is written
        // only when the flag is 1. For example, kilometer = 1500 writes 1 and then 1500, while
        // null writes a single 0.
        if (isServiceDone!=null) {
            writeInt(1)
            writeInt(isServiceDone!!)
        }else {
            writeInt(0)
        }
        if (kilometer!=null) {
            writeInt(1)
            writeInt(kilometer!!)
        }else {
            writeInt(0)
        }
        if (salesWarrantyId!=null) {
            writeInt(1)
            writeInt(salesWarrantyId!!)
        }else {
            writeInt(0)
        }
        writeString(serviceCost)
        if (serviceNumber!=null) {
            writeInt(1)
            writeInt(serviceNumber!!)
        }else {
            writeInt(0)
        }
        if (warrantyId!=null) {
            writeInt(1)
            writeInt(warrantyId!!)
        }else {
            writeInt(0)
        }
        // The Boolean uses the same flag and stores its value as an int: true writes 1,1, false
        // writes 1,0, and null writes only 0.
        if (warrantyStatus!=null) {
            writeInt(1)
            writeInt(if (warrantyStatus!!) 1 else 0)
        }else {
            writeInt(0)
        }

    }



    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<WarrantyStatus> {

            override fun createFromParcel(source: Parcel) = with(source) {
                // The arguments must follow the write order exactly. Each readInt()!=0 reads a
                // flag first, and only then reads the value, so a mismatch shifts every later
                // field.
                WarrantyStatus(
                        readString(),
                        if (readInt()!=0) readInt() else null,
                        if (readInt()!=0) readInt() else null,
                        if (readInt()!=0) readInt() else null,
                        readString(),
                        if (readInt()!=0) readInt() else null,
                        if (readInt()!=0) readInt() else null,
                        if (readInt()!=0) readInt()!=0 else null
                )
            }

            override fun newArray(size: Int): Array<WarrantyStatus?>  = arrayOfNulls(size)
        }
    }
}
