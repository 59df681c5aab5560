package com.pro.vento.utility

import android.os.SystemClock
import android.view.View

/**
 * Runs onSafeClick only when at least interval ms have passed since the last click it ran, so a
 * double tap runs the action once.
 */
class SafeClickListener(
    private val interval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    // null until the first click, which always goes through
    private var lastTimeClicked: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastTimeClicked
        if (last != null && now - last < interval) {
            return
        }
        lastTimeClicked = now
        onSafeClick(v)
    }
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { v -> onSafeClick(v) })
}
