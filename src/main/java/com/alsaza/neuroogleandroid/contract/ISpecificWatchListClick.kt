/*
 * Callback contract handing the listener the clicked SpecificWatchList item.
 */
package com.alsaza.neuroogleandroid.contract

import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList

interface ISpecificWatchListClick {
    fun onSpecificWatchListClick(watch: SpecificWatchList)
}
