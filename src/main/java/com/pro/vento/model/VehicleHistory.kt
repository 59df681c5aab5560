/*
 * Gson target for one history record: an activity type with its id, a creation date string, a work
 * order id and a workshop name.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class VehicleHistory(
    @SerializedName("activity_type")
    val activityType: String,
    @SerializedName("activity_type_id")
    val activityTypeId: Int,
    @SerializedName("created_date")
    val createdDate: String,
    @SerializedName("workorder_id")
    val workorderId: Long,
    @SerializedName("workshop_name")
    val workshopName: String
)
