/*
 * Holds a vehicle's sale and client contact details, filled by Gson and carried in a Parcel.
 * writeToParcel and CREATOR.createFromParcel share one field order, with a presence flag before
 * the nullable salesId.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VehicleOwnerDetail(
    @SerializedName("client_email")var clientEmail: String?,
    @SerializedName("client_mobile_no")var clientMobileNo: String?,
    @SerializedName("client_phone")var clientPhone: String?,
    @SerializedName("Name")var name: String?,
    @SerializedName("sales_id")var salesId: Int?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientEmail)
        parcel.writeString(clientMobileNo)
        parcel.writeString(clientPhone)
        parcel.writeString(name)
        // An Int? cannot go straight into writeInt, so a 1 flag comes before the value and a lone
        // 0 stands for null.
        if (salesId != null) {
            parcel.writeInt(1)
            parcel.writeInt(salesId!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VehicleOwnerDetail> {
        override fun createFromParcel(parcel: Parcel): VehicleOwnerDetail {
            // Reads the four strings in written order; the flag then decides whether the next int
            // becomes salesId or the field stays null.
            return VehicleOwnerDetail(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<VehicleOwnerDetail?> {
            return arrayOfNulls(size)
        }
    }
}
