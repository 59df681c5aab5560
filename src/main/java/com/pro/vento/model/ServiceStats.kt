/*
 * Maps four JSON keys to nullable strings through Gson; the key new lands in the field newS.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class ServiceStats(
        @SerializedName("pending_authorization")
        var pendingAuthorization: String?,
        @SerializedName("authorized")
        var authorized: String?,
        @SerializedName("rejected")
        var rejected: String?,
        @SerializedName("new")
        var newS: String?
        )
