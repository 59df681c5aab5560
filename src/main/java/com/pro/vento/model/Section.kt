/*
 * Carries one section's id, name, number and photos, filled by Gson from snake_case keys, and
 * turns it into an Android Parcel. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them, or every later value shifts.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Section(
        @SerializedName("section_id")
        var sectionId: Long,
        @SerializedName("section_name")
        var sectionName: String,
        @SerializedName("section_number")
        var sectionNumber: String,
        @SerializedName("section_img")
        var sectionImages: ArrayList<Photo>):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(sectionId)
        writeString(sectionName)
        writeString(sectionNumber)
        // The photo count goes before the photos so the reader knows how many Photo entries
        // follow; an empty list writes 0 and reads back empty.
        dest.writeInt(sectionImages.size)
        for (photo in sectionImages) {
            photo.writeToParcel(dest, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
            override fun createFromParcel(source: Parcel): Section {
                val id = source.readLong()
                val name = source.readString()
                val  number = source.readString()
                val  imageSize = source.readInt()
                // Pre-sized to the count just read, so the adds that follow do not grow it.
                val images = ArrayList<Photo>(imageSize)
                for (i in 0 until imageSize) {
                    images.add(Photo.CREATOR.createFromParcel(source))
                }
                return Section(id,name,number,images);
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }
    }
}
