/*
 * Builds a centred horizontal row of small circular views and recolours them from the pager's
 * selected position. setViewPager reads the page count once, creates that many child views,
 * colours them for the current item and registers a listener that recolours on each page change.
 * Dots therefore do not follow later changes to the adapter's count.
 */
package com.pro.vento.utility

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.vna.ventonet.R

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page is highlighted.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Converts dp to pixels: at density 2.0 a dot is 16 px and its margin on each side is 8 px.
     */
    private val dotSize = (8 * resources.displayMetrics.density).toInt()
    private val dotMargin = (4 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Adds one dot per page of the pager's current adapter and follows its page changes.
     */
    fun setViewPager(viewPager: ViewPager) {
        removeAllViews()
        // With no adapter the count is 0 and no dots are added.
        val pageCount = viewPager.adapter?.count ?: 0
        for (i in 0 until pageCount) {
            val dot = View(context)
            val layoutParams = LayoutParams(dotSize, dotSize)
            layoutParams.setMargins(dotMargin, dotMargin, dotMargin, dotMargin)
            dot.layoutParams = layoutParams
            addView(dot)
        }
        // Colours the dots for the starting page, since the listener fires only on later changes.
        selectDot(viewPager.currentItem)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        })
    }

    private fun selectDot(position: Int) {
        for (i in 0 until childCount) {
            // Each child gets its own new drawable, so recolouring one dot never affects another.
            val dot = GradientDrawable()
            dot.shape = GradientDrawable.OVAL
            dot.setColor(
                ContextCompat.getColor(
                    context,
                    if (i == position) R.color.colorPrimary else R.color.lightGray
                )
            )
            getChildAt(i).background = dot
        }
    }
}
