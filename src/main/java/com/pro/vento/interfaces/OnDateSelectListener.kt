package com.pro.vento.interfaces

import java.util.Date

interface OnDateSelectListener {
    /**
     * The selected date may be null.
     */
    fun onDateSelected(date: Date?)
}
