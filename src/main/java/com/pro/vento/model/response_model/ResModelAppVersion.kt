/*
 * Data holder with one mutable String for an app-version response.
 */
package com.pro.vento.model.response_model

data class ResModelAppVersion(var andriod_version: String)
