/*
 * Shared date pattern strings, exposed to Java as DateTimeHelperKt.
 */
@file:JvmName("DateTimeHelperKt")

package com.pro.vento.utility

const val DATE_PATTERN = "dd-MM-yyyy"
const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
const val DATE_PATTERN_DISPLAY = "dd/MM/yyyy"
const val DATE_PATTERN_INPUT = "yyyy-MM-dd"
