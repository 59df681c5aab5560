/*
 * Carries a workshop's id and name, mapped from JSON by Gson and passed between Android components
 * as a Parcelable.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WorkShop(@SerializedName("id")
                    var id: String,
                    @SerializedName("name")
                    var name:String):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id and then name, so createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)

    }

    companion object CREATOR : Parcelable.Creator<WorkShop> {
        override fun createFromParcel(parcel: Parcel): WorkShop {
            // Throws if either string reads back as null.
            return WorkShop(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WorkShop?> {
            return arrayOfNulls(size)
        }
    }

}
