/*
 * Pairs a work order status label with its numeric id.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class WorkOrderStatus(
    @SerializedName("status") val status: String,
    @SerializedName("status_id") val statusId: Long
)
