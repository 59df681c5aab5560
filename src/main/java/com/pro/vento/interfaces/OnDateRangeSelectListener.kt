package com.pro.vento.interfaces

import java.util.Date

interface OnDateRangeSelectListener{
    /**
     * Called with both ends of the picked range.
     */
    fun onDateSelected(fromDate: Date, toDate : Date)
}
