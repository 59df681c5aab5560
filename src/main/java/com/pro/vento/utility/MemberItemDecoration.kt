package com.pro.vento.utility

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.vna.ventonet.R

/**
 * A thin light-gray line below each team member row.
 */
class MemberItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerHeight = maxOf(1, context.resources.displayMetrics.density.toInt())
    private val paint = Paint()

    init {
        paint.color = ContextCompat.getColor(context, R.color.lightGray)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dividerHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            canvas.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}
