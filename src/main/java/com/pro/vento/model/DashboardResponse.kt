/*
 * Gson-mapped dashboard payload grouping personal and team statistics with work order and service
 * status blocks; each SerializedName annotation fixes the JSON key.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class DashboardResponse(
    @SerializedName("my_stats")
    var my_stats :StatsData,
    @SerializedName("team_stats")
    var team_stats :StatsData,
    @SerializedName("workorder_status")
    var workorder_status : WorkOrderStats,
    @SerializedName("service_status")
    var service_status : ServiceStats
)
