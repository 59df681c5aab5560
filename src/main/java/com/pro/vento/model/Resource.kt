package com.pro.vento.model

/**
 * Each state has its own code, so state checks compare against these values.
 */
const val LOADING = 91
const val ERROR = 92
const val SUCCESS = 90
