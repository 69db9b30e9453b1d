package com.alsaza.neuroogleandroid.utility.view

import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even spacing for a list or grid laid out rowsCount items across: topMargin dp between rows and
 * between items side by side. With includeEdge the same space also goes before the first row,
 * after every row and along both outer sides. A horizontal layout gets the same spacing turned
 * by 90 degrees.
 */
class RecyclerViewMargin(
    private val topMargin: Int,
    private val rowsCount: Int,
    private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A row that is being removed has no adapter position and keeps no spacing.
        if (position == RecyclerView.NO_POSITION) return

        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            topMargin.toFloat(),
            parent.resources.displayMetrics
        ).toInt()
        val span = rowsCount.coerceAtLeast(1)
        // Place of the item across the list, and whether it is in the first row.
        val column = position % span
        val firstRow = position < span

        val start: Int
        val end: Int
        val before: Int
        val after: Int
        if (includeEdge) {
            start = spacing - column * spacing / span
            end = (column + 1) * spacing / span
            before = if (firstRow) spacing else 0
            after = spacing
        } else {
            start = column * spacing / span
            end = spacing - (column + 1) * spacing / span
            before = if (firstRow) 0 else spacing
            after = 0
        }

        if (isHorizontal(parent)) outRect.set(before, start, after, end)
        else outRect.set(start, before, end, after)
    }

    private fun isHorizontal(parent: RecyclerView): Boolean = when (val layoutManager = parent.layoutManager) {
        is LinearLayoutManager -> layoutManager.orientation == RecyclerView.HORIZONTAL
        is StaggeredGridLayoutManager -> layoutManager.orientation == StaggeredGridLayoutManager.HORIZONTAL
        else -> false
    }
}
