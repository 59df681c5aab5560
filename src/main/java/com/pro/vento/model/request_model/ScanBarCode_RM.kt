/*
 * Mutable Gson request body that sends a code as vin_number, plus integer flags and optional
 * workshop and odometer values.
 */
package com.pro.vento.model.request_model

import com.google.gson.annotations.SerializedName

class ScanBarCode_RM{
    @SerializedName("vin_number")
    var barCode: String? = null

    /**
     * The three Int fields default to 0 and can never be null.
     */
    @SerializedName("check_existence")
    var checkExistence: Int = 0

    @SerializedName("check_oddoo_meterreading")
    var checkOddooMeterReading: Int = 0

    @SerializedName("activity_type_id")
    var activityTypeId: Int = 0

    @SerializedName("workshop_id")
    var workshopId: Long? = null

    @SerializedName("odometer")
    var odoMeter: Long? = null
}
