/*
 * Request body with a workshop id and a list of filters, serialized by Gson.
 */
package com.pro.vento.model.request_model

import com.google.gson.annotations.SerializedName
import com.pro.vento.model.Filter

import java.util.ArrayList

data class DashboardRM(
    @SerializedName("workshop_id")
    var workshopId: Long,
    @SerializedName("filter")
    var filter: ArrayList<Filter>
)
