package com.pro.vento.interfaces

import java.util.Date

interface OnDateSelectListener {
    /**
     * Called with the picked date.
     */
    fun onDateSelected(date: Date)
}
