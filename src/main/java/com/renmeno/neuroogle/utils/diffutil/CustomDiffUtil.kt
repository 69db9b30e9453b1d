package com.renmeno.neuroogle.utils.diffutil

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Computes the whole diff on the calling thread, then dispatches the resulting updates to the
 * adapter.
 */
inline infix fun <T : Any> CustomDiffUtil<T>.calculateAndDispatch(adapter: RecyclerView.Adapter<*>) =
    DiffUtil.calculateDiff(this).dispatchUpdatesTo(adapter)
