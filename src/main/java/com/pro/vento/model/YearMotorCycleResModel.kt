package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson uses the no-arg constructor, so an absent key leaves its empty default.
 */
class YearMotorCycleResModel() : Parcelable {

    @SerializedName("model_id")
    var modelId: String = ""

    @SerializedName("model_name")
    var modelName: String = ""

    override fun describeContents(): Int {
        return 0
    }

    // A presence marker, then the id and the name.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(modelId)
        parcel.writeString(modelName)
    }

    companion object CREATOR : Parcelable.Creator<YearMotorCycleResModel> {
        /**
         * A nonzero marker yields an instance with modelId and modelName read back; zero yields
         * null.
         */
        override fun createFromParcel(parcel: Parcel): YearMotorCycleResModel? {
            return if (parcel.readInt() != 0) YearMotorCycleResModel().apply {
                modelId = parcel.readString()!!
                modelName = parcel.readString()!!
            } else null
        }

        override fun newArray(size: Int): Array<YearMotorCycleResModel?> {
            return arrayOfNulls(size)
        }
    }



}
