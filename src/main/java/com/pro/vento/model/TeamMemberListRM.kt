/*
 * Gathers paging values (limit, page), a workshop id, a list of Filter entries and a search term
 * under snake_case keys for Gson.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class TeamMemberListRM(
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
