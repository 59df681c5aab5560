/*
 * Holds work order counts per status as Gson-mapped strings, any of which may be null.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class WorkOrderStats(
    @SerializedName("approved") var approved: String?,
    @SerializedName("closed") var closed: String?,
    @SerializedName("pending") var pending: String?,
    @SerializedName("rejected") var rejected: String?
)
