/*
 * Enables swipe-to-delete on a RecyclerView by wrapping the given adapter in a
 * SwipeToDeleteCallback.
 */
package com.alsaza.neuroogleandroid.utility.extensions.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alsaza.neuroogleandroid.utility.view.SwipeToDeleteAdapter
import com.alsaza.neuroogleandroid.utility.view.SwipeToDeleteCallback

fun <T, U> RecyclerView.addSwipeToDelete(adapter: SwipeToDeleteAdapter<T, U>)
  where T : RecyclerView.ViewHolder {
  // Attaching registers the helper's touch handling on this RecyclerView; each call adds a new
  // helper.
  ItemTouchHelper(SwipeToDeleteCallback<T, U>(adapter)).attachToRecyclerView(this)
}
