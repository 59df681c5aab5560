/*
 * Describes a mechanic by id and names, which Gson parses and which passes between components as a
 * Parcelable. The CREATOR companion reads the fields back in the order writeToParcel writes them.
 */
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
     * Derived on each access and never parceled; each name goes through
     * StringHelper.capitalFirstLetter and the two results are joined by one space.
     */
    val fullName: String
        get() = StringHelper.capitalFirstLetter(firstName) + " " + StringHelper.capitalFirstLetter(lastName)


    /**
     * Writes a 1 flag, then userId and the names, which createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeLong(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MechanicModel> {
        override fun createFromParcel(parcel: Parcel): MechanicModel? {
            // writeToParcel always writes 1 here, so the null branch is reached only for a parcel
            // that holds 0 at this position.
            return if (parcel.readInt() != 0) {
                MechanicModel().apply {
                    userId = parcel.readLong()
                    firstName = parcel.readString()!!
                    lastName = parcel.readString()!!
                }
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<MechanicModel?> {
            return arrayOfNulls(size)
        }
    }
}
