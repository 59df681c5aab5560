/*
 * Result codes sent to ActionListener.onAction by the job dialog's buttons.
 */
package com.pro.vento.fragments

const val ACTION_ADDED = 1
const val ACTION_CANCEL = 2
