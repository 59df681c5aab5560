package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson uses the no-arg constructor, so a missing "year" stays empty.
 */
class YearResponseModel(): Parcelable {

    @SerializedName("year")
    var year:String=""

    override fun describeContents(): Int {
        return 0
    }

    // A presence marker, then the year.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(year)
    }

    companion object CREATOR : Parcelable.Creator<YearResponseModel> {
        override fun createFromParcel(parcel: Parcel): YearResponseModel? {
            // A nonzero marker gives a new instance with the year read back; zero gives null.
            return if (parcel.readInt() != 0) YearResponseModel().apply { year = parcel.readString()!! } else null
        }

        override fun newArray(size: Int): Array<YearResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
