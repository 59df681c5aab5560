/*
 * Wraps one nullable image URL, read from the image_url key, as a Parcelable whose single field is
 * its whole parcel content.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionImage(@SerializedName("image_url") var imageUrl: String?): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SectionImage> = object : Parcelable.Creator<SectionImage>{
            override fun createFromParcel(source: Parcel): SectionImage {
                // Reads back the one string writeToParcel wrote, so a null URL stays null after
                // the round trip.
                return SectionImage(source.readString())
            }

            override fun newArray(size: Int): Array<SectionImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
