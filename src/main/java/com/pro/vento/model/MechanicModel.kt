package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.pro.vento.utility.StringHelper

class MechanicModel() : Parcelable {
    @SerializedName("user_id")
    var userId: Long = 0
    @SerializedName("first_name")
    var firstName: String = ""
    @SerializedName("last_name")
    var lastName: String = ""

    /**
     * Rebuilt on every access from the two name fields, joined by one space.
     */
    val fullName: String
        get() = StringHelper.capitalFirstLetter(firstName) + " " + StringHelper.capitalFirstLetter(lastName)


    /**
     * Writes only a 1 flag. userId and the names are not stored, so createFromParcel returns a new
     * instance with default values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MechanicModel> {
        override fun createFromParcel(parcel: Parcel): MechanicModel? {
            return if (parcel.readInt() != 0) {
                MechanicModel()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<MechanicModel?> {
            return arrayOfNulls(size)
        }
    }
}
