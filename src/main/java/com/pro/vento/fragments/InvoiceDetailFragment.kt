package com.pro.vento.fragments

const val ARG_INVOICE_ID = "invoice_id"
const val ARG_IS_GROUPED_INVOICE = "is_grouped_invoice"

/**
 * Separate codes let the result handler tell PDF downloads from XML downloads.
 */
const val REQUEST_PDF_DOWNLOAD = 201
const val REQUEST_XML_DOWNLOAD = 202
