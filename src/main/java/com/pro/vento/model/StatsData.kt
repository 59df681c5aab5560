package com.pro.vento.model

import com.google.gson.annotations.SerializedName

/**
 * Holds four totals as strings; each "0" default applies only when Kotlin code leaves out that
 * argument.
 */
data class StatsData(
        @SerializedName("activated")
        var activated: String = "0",
        @SerializedName("assembled")
        var assembled: String = "0",
        @SerializedName("serviced")
        var serviced: String = "0",
        @SerializedName("unboxed")
        var unboxed: String = "0"
)
