/*
 * Spaces the cells of a RecyclerView laid out by a GridLayoutManager. getItemOffsets gives each
 * cell half the gap on its inner sides and a full gap above every row after the first.
 */
package com.jalvazo.yuhui.view

import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecycleGridDivider @JvmOverloads constructor(private val space: Int = 1, private val color: Int = 0) :
    RecyclerView.ItemDecoration() {


    private var mPaint: Paint? = null

    init {
        initPaint()
    }

    private fun initPaint() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint?.color = color
        mPaint?.style = Paint.Style.FILL
        mPaint?.strokeWidth = space.toFloat()
    }

    // First row gets no top gap; edge columns get no outer side gap.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The parent must use a GridLayoutManager: any other manager fails this cast, and a null
        // one fails at the !! below.
        val layoutManager = parent.layoutManager as GridLayoutManager?
        val totalCount = parent.childCount
        val spanCount = layoutManager!!.spanCount
        // Integer division: a space of 10 gives 5 per side, so two neighbouring cells sum to 10,
        // while a space of 1 gives 0 and leaves columns touching.
        val point = space / 2
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // The column is taken as position % spanCount, which assumes every item spans one column;
        // for example, with spanCount 3, position 4 is past the first row and in the middle
        // column, so it gets (point, space, point, 0).
        when {
            childAdapterPosition < spanCount -> {
                when {
                    childAdapterPosition % spanCount == 0 -> outRect.set(0, 0, point, 0)
                    childAdapterPosition % spanCount == spanCount - 1 -> outRect.set(point, 0, 0, 0)
                    else -> outRect.set(point, 0, point, 0)
                }
            }
            else -> when {
                childAdapterPosition % spanCount == 0 -> outRect.set(0, space, point, 0)
                childAdapterPosition % spanCount == spanCount - 1 -> outRect.set(point, space, 0, 0)
                else -> outRect.set(point, space, point, 0)
            }
        }
    }
}
