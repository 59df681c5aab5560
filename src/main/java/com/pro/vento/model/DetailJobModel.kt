/*
 * Job line item that Gson fills from JSON and that is made Parcelable by hand. The nullable
 * numeric fields go through the parcel behind an int presence flag, and CREATOR must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.pro.vento.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetailJobModel(
    @SerializedName("job_amount")
    var jobAmount: Double?,
    @SerializedName("job_id")
    var jobId: String?,
    @SerializedName("job_name")
    var jobName: String?,
    @SerializedName("job_type")
    var jobType: Int?
):Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: android.os.Parcel,
        flags: Int
    ) {

        // Writes 1 and then the value, or only 0 when null; for example, 12.5 becomes 1 followed
        // by 12.5.
        jobAmount?.let {
            parcel.writeInt(1);parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(jobId)
        parcel.writeString(jobName)
        jobType?.let {
            parcel.writeInt(1);parcel.writeInt(it)
        } ?: parcel.writeInt(0)

    }

    companion object CREATOR : Parcelable.Creator<DetailJobModel> {

        override fun createFromParcel(parcel: android.os.Parcel): DetailJobModel {

            // Mirrors writeToParcel: a 0 flag yields null, and any other flag consumes the
            // following double or int.
            return DetailJobModel(
                if (parcel.readInt()==0) null else parcel.readDouble() ,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DetailJobModel?> = arrayOfNulls(size)

    }
}
