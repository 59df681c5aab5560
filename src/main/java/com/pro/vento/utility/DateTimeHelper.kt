/*
 * Provides date formatting and conversion with SimpleDateFormat and opens date-picker dialogs that
 * report the chosen date through OnDateSelectListener. Every formatter uses Locale.ENGLISH, so
 * month names and digits do not depend on the device locale. The two picker overloads differ only
 * in the optional minimum bound, and for each bound 0 means no limit.
 */
package com.pro.vento.utility

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker

import com.pro.vento.interfaces.OnDateSelectListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

object DateTimeHelper {

    // Gets Current Date and Time
    fun getCurrentDateCalendar(): Calendar {
        return Calendar.getInstance()
    }

    fun getFormattedDateTime(date: Date, pattern: String): String {
        // A new formatter is built on each call, so nothing is shared between threads.
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(date)
    }

    fun convertDateFormat(
        original: String,
        target: String,
        dateString: String?
    ): String {
        // A null input yields an empty string rather than an exception.
        if (dateString == null) return ""
        val sdf1 = SimpleDateFormat(original, Locale.ENGLISH)
        val sdf2 = SimpleDateFormat(target, Locale.ENGLISH)
        var d: Date? = null
        try {
            d = sdf1.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Text that does not match the original pattern comes back unchanged, so callers cannot
        // tell a failed conversion from a string already in that form.
        return if (d == null) dateString else sdf2.format(d)
    }

    fun getCurrentDate(format: String): String {
        return getFormattedDateTime(getCurrentDateCalendar().time, format)
    }

    @JvmStatic
    fun showDatePicker(
        context: Context,
        maxDate: Long,
        onDateSelectListener: OnDateSelectListener
    ) {
        // The picker opens on today's date.
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        val dialog =
            DatePickerDialog(context, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                    // A fresh Calendar keeps the current time of day; only year, month and day are
                    // replaced.
                    val selectedCalender = Calendar.getInstance()
                    selectedCalender[Calendar.YEAR] = year
                    selectedCalender[Calendar.DAY_OF_MONTH] = dayOfMonth
                    selectedCalender[Calendar.MONTH] = month
                    onDateSelectListener.onDateSelected(selectedCalender.time)
                }
            }, year, month, day)

        // A maxDate of 0 leaves the picker without an upper bound.
        if (maxDate != 0L) {
            dialog.datePicker.maxDate = maxDate
        }

        dialog.show()
    }

    @JvmStatic
    fun showDatePicker(
        context: Context,
        maxDate: Long,
        min: Long,
        onDateSelectListener: OnDateSelectListener
    ) {
        // calender class's instance and get current date , month and year from calender
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        val dialog =
            DatePickerDialog(context, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                    val selectedCalender = Calendar.getInstance()
                    selectedCalender[Calendar.YEAR] = year
                    selectedCalender[Calendar.DAY_OF_MONTH] = dayOfMonth
                    selectedCalender[Calendar.MONTH] = month
                    onDateSelectListener.onDateSelected(selectedCalender.time)
                }
            }, year, month, day)

        if (maxDate != 0L) {
            dialog.datePicker.maxDate = maxDate
        }

        // A min of 0 leaves the picker without a lower bound.
        if (min != 0L) {
            dialog.datePicker.minDate = min
        }

        dialog.show()
    }
}
