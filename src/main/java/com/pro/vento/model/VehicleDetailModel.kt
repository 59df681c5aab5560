/*
 * Holds one vehicle's details, filled by Gson from the JSON keys in the SerializedName
 * annotations, and flattens them into an Android Parcel so the object can pass between components.
 * writeToParcel emits the fields in a fixed sequence, putting an int flag of 1 or 0 before each
 * nullable nested object, list or number. CREATOR.createFromParcel reads that same sequence back
 * into the constructor and sets activityTypeId last, so a change to the order on one side must be
 * mirrored on the other.
 */
package com.pro.vento.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VehicleDetailModel(

    @SerializedName("motorcycle_id") var motorcycleId: Long = 0,
    @SerializedName("vehicle_type_id") var vehicleTypeId: Long = 0,
    @SerializedName("vin_number") var vinNumber: String? = null,
    @SerializedName("model_name") var modelName: String? = null,
    @SerializedName("engine_number") var srNumber: String? = null,
    @SerializedName("color") var color: String? = null,
    @SerializedName("size") var size: String? = null,
    @SerializedName("standard_job_amount") var standardJobAmount: Double = 0.00,
    @SerializedName("reminders") var reminders: ArrayList<Reminders>? = null,
    @SerializedName("warranty_status") var warrantyStatus: WarrantyStatus? = null,
    @SerializedName("sale_info") var vehicleOwnerDetail: VehicleOwnerDetail? = null,
    @SerializedName("service_category_id") var serviceCategoryId: Long = 0,
    @SerializedName("odometer") var odometer: Long? = 0,
    @SerializedName("booklet_pdf") var booklet_pdf: String? = null
) : Parcelable {
    /**
     * Written last to the parcel, after booklet_pdf.
     */
    var activityTypeId: Int? = null

    /**
     * The order here is the wire format: each write must meet the read at the same position in
     * createFromParcel; strings go through writeString, which accepts null, so they need no flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeLong(motorcycleId)
        parcel.writeLong(vehicleTypeId)
        parcel.writeString(vinNumber)
        parcel.writeString(modelName)
        parcel.writeString(srNumber)
        parcel.writeString(color)
        parcel.writeString(size)
        parcel.writeDouble(standardJobAmount)
        // A list of two reminders writes 1, then 2, then each reminder's own fields; a null list
        // writes only 0, which the reader turns back into null rather than an empty list.
        if (reminders != null){
            parcel.writeInt(1)
            parcel.writeInt(reminders!!.size)
            reminders!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }

        if (warrantyStatus!= null){
            parcel.writeInt(1)
            warrantyStatus!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if (vehicleOwnerDetail!= null){
            parcel.writeInt(1)
            vehicleOwnerDetail!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeLong(serviceCategoryId)
        // odometer defaults to 0 but is nullable, so it gets the same 1/0 flag before its long.
        if (odometer != null){
            parcel.writeInt(1)
            parcel.writeLong(odometer!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(booklet_pdf)
        // writeValue tags the value with its type, so a null activityTypeId survives the trip and
        // readValue can return it as Int?.
        parcel.writeValue(activityTypeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleDetailModel> {
        override fun createFromParcel(parcel: Parcel): VehicleDetailModel {


            // Kotlin evaluates constructor arguments left to right, so the reads below consume the
            // parcel in exactly the order writeToParcel wrote it.
            return VehicleDetailModel(parcel.readLong(), parcel.readLong(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readDouble(),


                if (parcel.readInt() != 0) {
                    // size is the count written just before the entries; repeat then reads exactly
                    // that many reminders.
                    val size: Int = parcel.readInt()
                    val list: ArrayList<Reminders> = ArrayList(size)
                    repeat(size){
                        list.add(
                            Reminders.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                    list
                }else{ null },
            if (parcel.readInt() != 0) WarrantyStatus.CREATOR.createFromParcel(
                parcel
            )else{ null },
            if (parcel.readInt() != 0) VehicleOwnerDetail.createFromParcel(
                parcel
            )else{ null },
            parcel.readLong(),
            if (parcel.readInt() != 0) parcel.readLong()else{ null },
             parcel.readString(),
                ).apply { activityTypeId = parcel.readValue(Int::class.java.classLoader) as Int? }
        }

        override fun newArray(size: Int): Array<VehicleDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
