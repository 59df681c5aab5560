/*
 * Holds one reminder message with its model ids, which Gson parses and which passes between
 * components as a Parcelable through the CREATOR companion.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Reminders(
    @SerializedName("messages")
    var messages: String,
    @SerializedName("model_id")
    var modelId: Int,
    @SerializedName("model_instructions_id")
    var modelInstructionsId: Int
) : Parcelable{
    /**
     * Reads in the order writeToParcel writes; the !! throws if the parcel holds a null string
     * where messages was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messages)
        parcel.writeInt(modelId)
        parcel.writeInt(modelInstructionsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reminders> {
        override fun createFromParcel(parcel: Parcel): Reminders {
            return Reminders(parcel)
        }

        override fun newArray(size: Int): Array<Reminders?> {
            return arrayOfNulls(size)
        }
    }
}
