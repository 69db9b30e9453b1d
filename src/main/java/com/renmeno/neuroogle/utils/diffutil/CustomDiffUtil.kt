package com.renmeno.neuroogle.utils.diffutil

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A diff of an old and a new list whose items are the same when they are equal. */
open class CustomDiffUtil<T : Any>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}

/**
 * Computes the whole diff on the calling thread, then dispatches the resulting updates to the
 * adapter.
 */
inline infix fun <T : Any> CustomDiffUtil<T>.calculateAndDispatch(adapter: RecyclerView.Adapter<*>) =
    DiffUtil.calculateDiff(this).dispatchUpdatesTo(adapter)
