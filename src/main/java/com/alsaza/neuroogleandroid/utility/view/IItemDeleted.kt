/*
 * A callback reporting a deleted item, its position and its list.
 */
package com.alsaza.neuroogleandroid.utility.view

import java.util.ArrayList

interface IItemDeleted<T> {
    fun onItemDeleted(list: ArrayList<T>, position: Int, item: T)
}
