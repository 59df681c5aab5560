/*
 * Request body that asks for one page of a workshop's grouped invoices, with filters, sort and
 * search term, serialized under snake_case keys.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class GroupedInvoiceListRM (
    @SerializedName("limit")
    var limit: Int,
    @SerializedName("page")
    var page: Int,
    @SerializedName("workshop_id")
    var workshopId: Long,
    @SerializedName("filter")
    var filter: ArrayList<Filter>,
    @SerializedName("sort")
    var sort: Sort,
    @SerializedName("search_term")
    var searchTerm: String
)
