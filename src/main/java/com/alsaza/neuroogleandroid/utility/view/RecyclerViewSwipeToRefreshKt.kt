/*
 * Extension that attaches a scroll listener tying a refresh layout's enabled state to the list's
 * scroll position.
 */
@file:JvmName("RecyclerViewSwipeToRefreshKt")

package com.alsaza.neuroogleandroid.utility.view

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Returns the listener so the caller can later detach it with removeOnScrollListener.
 */
fun RecyclerView.fixSwipeToRefresh(refreshLayout: SwipeRefreshLayout): RecyclerViewSwipeToRefresh {
    val refreshObject = RecyclerViewSwipeToRefresh(refreshLayout)
    addOnScrollListener(refreshObject)
    return refreshObject
}

fun RecyclerView.fastScroll() {

}
