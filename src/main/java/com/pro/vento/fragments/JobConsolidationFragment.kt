package com.pro.vento.fragments

/**
 * Differs from `REQUEST_GENERATE_GROUPED_INVOICE` (102), so the two results stay distinct.
 */
const val REQUEST_GENERATE_INVOICE = 101
