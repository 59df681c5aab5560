/*
 * Holds one work-order activity entry that Gson parses from snake_case keys and that passes
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must write
 * and read the eight constructor fields in the same order. Each nullable number is preceded by an
 * Int flag. The CREATOR companion unparcels through that constructor, and isSelected stays outside
 * this scheme.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JobConsolidation(
    @SerializedName("activity_type")
    var activityType: String?,
    @SerializedName("activity_type_id")
    var activityTypeId: Int?,
    @SerializedName("approved_amount")
    var approvedAmount: Double?,
    @SerializedName("created_date")
    var createdDate: String?,
    @SerializedName("vin_number")
    var vinNumber: String?,
    @SerializedName("workorder_id")
    var workorderId: Long?,
    @SerializedName("workorder_number")
    var workorderNumber: String?,
    @SerializedName("color_code")
    var colorCode: String?
):Parcelable{
    // Nullable numbers are preceded by a presence flag (1 = value follows, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Declared in the body, so it is not parceled and is not part of the data class equals,
     * hashCode or copy; an unparceled instance always starts unselected.
     */
    var isSelected = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityType)
        // For example, activityTypeId = 7 writes 1 and then 7, while null writes only 0; that flag
        // tells the constructor whether an Int follows.
        if (activityTypeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(activityTypeId!!)
        } else {
            parcel.writeInt(0)
        }
        if (approvedAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(approvedAmount!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createdDate)
        parcel.writeString(vinNumber)
        if (workorderId != null) {
            parcel.writeInt(1)
            parcel.writeLong(workorderId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(workorderNumber)
        parcel.writeString(colorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobConsolidation> {
        override fun createFromParcel(parcel: Parcel): JobConsolidation {
            return JobConsolidation(parcel)
        }

        override fun newArray(size: Int): Array<JobConsolidation?> {
            return arrayOfNulls(size)
        }
    }
}
