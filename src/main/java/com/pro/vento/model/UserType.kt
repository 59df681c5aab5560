/*
 * Serializable pair of a user type's name and its numeric id.
 */
package com.pro.vento.model

import java.io.Serializable

data class UserType(

	var user_type: String,
	var user_type_id: Long,

	):Serializable
