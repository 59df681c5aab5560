package com.pro.vento.utility

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

/**
 * Lets through only edits that leave a number with 1 to digitsBeforeDot digits before the dot and
 * at most digitsAfterDot after it (or an empty field); any other edit leaves the text unchanged.
 */
class DecimalDigitsInputFilter(digitsBeforeDot: Int, digitsAfterDot: Int) : InputFilter {

    private val pattern: Pattern =
        Pattern.compile("([0-9]{1,$digitsBeforeDot}(\\.[0-9]{0,$digitsAfterDot})?)?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)
        // null accepts the edit; returning the replaced part of dest keeps the old text.
        return if (pattern.matcher(result).matches()) null else dest.subSequence(dstart, dend)
    }
}
