package com.pro.vento.fragments

/**
 * Argument key under which the chosen job is passed to this fragment.
 */
const val ARG_SELECTED_JOB = "selected_job"
