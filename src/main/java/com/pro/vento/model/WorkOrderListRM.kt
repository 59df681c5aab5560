/*
 * Gson serializes this paging, workshop, filter and search-term data. Every property is a var, so
 * callers can change values, such as page, before each use.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class WorkOrderListRM(
    @SerializedName("limit")
    var limit: Int,
    @SerializedName("page")
    var page: Int,
    @SerializedName("workshop_id")
    var workshopId: Long,
    @SerializedName("filter")
    var filter: ArrayList<Filter>,
    @SerializedName("search_term")
    var searchTerm: String

)
