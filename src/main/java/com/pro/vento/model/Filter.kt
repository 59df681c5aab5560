/*
 * Gson-mapped name/value pair serialized under the field_name and field_value keys.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("field_name")
    var fieldName :String,
    @SerializedName("field_value")
    var fieldValue :String
)
