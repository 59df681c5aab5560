/*
 * Holds one work order that Gson builds from JSON, matching each snake_case key to its property.
 * The properties are declared non-null, but Gson sets them by reflection and skips Kotlin's null
 * checks. A key missing from the JSON can therefore still leave a null in a property.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class WorkOrder(
    @SerializedName("activity_type")
    val activityType: String,
    @SerializedName("activity_type_id")
    val activityTypeId: Int,
    @SerializedName("model_name")
    val modelName: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("status_id")
    val statusId: Int,
    @SerializedName("created_date")
    val createdDate: String,
    @SerializedName("vin_number")
    val vinNumber: String,
    @SerializedName("workorder_id")
    val workorderId: Long,
    @SerializedName("workorder_number")
    val workorderNumber: String,
    @SerializedName("workshop_name")
    val workshopName: String,
    @SerializedName("color_code")
    val colorCode: String,
    @SerializedName("assigned_to_user_id")
    val assignedToUserId: Long,
    @SerializedName("assigned_to_name")
    val assignedToName: String
)
