/*
 * Maps a role's numeric id, code and text from role_id, role_code and role.
 */
package com.pro.vento.model

import com.google.gson.annotations.SerializedName

data class UserRole(
        @SerializedName("role_id")
        var roleId: Long,
        @SerializedName("role_code")
        var roleCode: String,
        @SerializedName("role")
        var role: String
)
