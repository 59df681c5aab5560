/*
 * Request body that sends a single year as a string.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class YearBikeRequestModel (
    @SerializedName("year")
    var year:String)
