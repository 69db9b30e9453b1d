package com.alsaza.neuroogleandroid.utility.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Deletes a row swiped away to either side through the adapter's deleteItem, which also tells the
 * adapter's listeners. Rows cannot be dragged to another place.
 */
class SwipeToDeleteCallback<T : RecyclerView.ViewHolder, U>(
    private val adapter: SwipeToDeleteAdapter<T, U>
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A row already on its way out has no position left to delete.
        if (position == RecyclerView.NO_POSITION) return
        adapter.deleteItem(position)
    }
}
