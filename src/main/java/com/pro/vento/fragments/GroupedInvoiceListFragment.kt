package com.pro.vento.fragments

/**
 * Differs from `REQUEST_GENERATE_INVOICE` (101), so the two results can be told apart.
 */
const val REQUEST_GENERATE_GROUPED_INVOICE = 102
const val ARG_IS_EXISTING = "is_exiting_group"
