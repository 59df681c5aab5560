/*
 * Carries a work order's shipping details, which Gson parses from snake_case keys and which pass
 * between components as a Parcelable. All five fields are nullable strings, which Parcel writes
 * and reads directly without presence flags.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PartShippingInfo(
    @SerializedName("dispatch_date")
    var dispatchDate: String?,
    @SerializedName("shipping_company_name")
    var shippingCompanyName: String?,
    @SerializedName("tracking_url")
    var trackingUrl: String?,
    @SerializedName("tracking_number")
    var trackingNumber: String?,
    @SerializedName("workorder_status")
    var workorderStatus: String?
):Parcelable{
    /**
     * Reads the strings in constructor order; reordering this or writeToParcel silently swaps
     * values, for example putting the tracking URL into the company name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dispatchDate)
        parcel.writeString(shippingCompanyName)
        parcel.writeString(trackingUrl)
        parcel.writeString(trackingNumber)
        parcel.writeString(workorderStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartShippingInfo> {
        override fun createFromParcel(parcel: Parcel): PartShippingInfo {
            return PartShippingInfo(parcel)
        }

        override fun newArray(size: Int): Array<PartShippingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
