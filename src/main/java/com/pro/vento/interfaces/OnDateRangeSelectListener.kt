package com.pro.vento.interfaces

import java.util.Date

interface OnDateRangeSelectListener{
    /**
     * Either end of the range may be null.
     */
    fun onDateSelected(fromDate: Date?, toDate : Date?)
}
