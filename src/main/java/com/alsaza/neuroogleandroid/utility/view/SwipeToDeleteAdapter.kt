/*
 * Base for RecyclerView adapters over a mutable list whose rows can be removed and inserted by
 * position. Subclasses implement both operations and may report deletions through an interface or
 * a lambda.
 */
package com.alsaza.neuroogleandroid.utility.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class SwipeToDeleteAdapter<T : RecyclerView.ViewHolder, U>(
    open val context: Context,
    open val list: ArrayList<U>,
    open val delegateItemDeleted: IItemDeleted<U>? = null,
    open val callbackItemDeleted: ((ArrayList<U>, Int, U) -> Unit)? = null
) : RecyclerView.Adapter<T>() {

    abstract fun deleteItem(position: Int)

    abstract fun addItem(item: U, position: Int)

}
