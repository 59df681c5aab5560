/*
 * Pairs a field name with a value under field_name and field_value keys.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class Sort(
        @SerializedName("field_name")
        var fieldName: String,
        @SerializedName("field_value")
        var fieldValue: String
)
