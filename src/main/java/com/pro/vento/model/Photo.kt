/*
 * Describes one image, either remote with its id and URL or held locally by Uri and path. Gson
 * parses it, and it passes as a Parcelable whose constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.pro.vento.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Photo(
    @SerializedName("view_type")
    var viewType: Int,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("image_id")
    var imageId: Long,
    var localUri: Uri?,
    var localPath: String?
) : Parcelable {

    @SerializedName("uploaded")
    @Expose
    var isUploaded = false
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readParcelable(Photo::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(viewType)
        parcel.writeString(imageUrl)
        parcel.writeLong(imageId)
        parcel.writeParcelable(localUri, flags)
        parcel.writeString(localPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(parcel)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
