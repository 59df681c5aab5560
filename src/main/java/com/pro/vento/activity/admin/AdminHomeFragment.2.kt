package com.pro.vento.activity.admin

/**
 * Bundle keys for the two string arguments, which AdminMainActivity passes as empty strings.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
