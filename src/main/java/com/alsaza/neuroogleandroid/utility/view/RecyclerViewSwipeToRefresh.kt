/*
 * Enables the swipe-to-refresh gesture only while the observed list is scrolled to its very top,
 * rechecked on every scroll event.
 */
package com.alsaza.neuroogleandroid.utility.view

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RecyclerViewSwipeToRefresh(private val refreshLayout: SwipeRefreshLayout) :
    RecyclerView.OnScrollListener() {

    companion object {
        private const val DIRECTION_UP = -1
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(-1) is false only at the top, so refresh is enabled there and
        // disabled mid-list.
        refreshLayout.isEnabled = !recyclerView.canScrollVertically(DIRECTION_UP)
    }

}
