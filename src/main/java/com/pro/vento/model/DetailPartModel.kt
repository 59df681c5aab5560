/*
 * Required part record that Gson fills from JSON and that is parceled by hand. Its non-null fields
 * are written in a fixed order that CREATOR reads back identically.
 */
package com.pro.vento.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetailPartModel(
    @SerializedName("part_amount")
    var partAmount: Double,
    @SerializedName("part_description_english")
    var partDescriptionEnglish: String,
    @SerializedName("part_id")
    var partId: Int,
    @SerializedName("quantity")
    var quantity: Int,
    @SerializedName("required_part_id")
    var requiredPartId: Int,
    @SerializedName("part_number")
    var partNumber: String
) : Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString, copy and
     * the parcel, and it is false again after unparceling.
     */
    var isSelected: Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeDouble(partAmount)
        parcel.writeString(partDescriptionEnglish)
        parcel.writeInt(partId)
        parcel.writeInt(quantity)
        parcel.writeInt(requiredPartId)
        parcel.writeString(partNumber)
    }

    companion object CREATOR : Parcelable.Creator<DetailPartModel> {
        override fun createFromParcel(parcel: android.os.Parcel): DetailPartModel {

            // The !! relies on both strings having been written non-null; argument order must
            // match writeToParcel exactly.
            return DetailPartModel(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DetailPartModel?> = arrayOfNulls(size)

    }
}
