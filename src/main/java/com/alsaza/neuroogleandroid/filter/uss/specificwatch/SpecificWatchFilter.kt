/*
 * Filters specific-watch entries by name or identity number for SpecificWatchListAdapter.
 * performFiltering builds the match set on Android's worker thread, and publishResults then sets
 * it as adapter.list on the main thread.
 */
package com.alsaza.neuroogleandroid.filter.uss.specificwatch

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.adapter.uss.specificwatch.SpecificWatchListAdapter
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.utility.Util

class SpecificWatchFilter(private val adapter: SpecificWatchListAdapter, private val list: ArrayList<SpecificWatchList>?) : Filter() {
    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        val filterResults = Filter.FilterResults()
        // The query is not trimmed here, so a lone space is a real search term and matches only
        // entries whose name or number contains a space.
        if (!TextUtils.isEmpty(charSequence)) {
            val localeTR = Util.localeTR
            val upperTrimmedCharSequence = charSequence.toString().uppercase(localeTR)
            val _list: ArrayList<SpecificWatchList>? = list!!.filter {
                it.adSoyad?.uppercase(localeTR)?.contains(upperTrimmedCharSequence) ?: false ||
                        it.tcKimlikNo?.contains(upperTrimmedCharSequence) ?: false
            } as ArrayList<SpecificWatchList>

            filterResults.count = _list!!.size
            filterResults.values = _list
        } else {
            // A null source list gives count 0 and null values, which publishResults turns into an
            // empty list.
            filterResults.count = list?.size ?: 0
            filterResults.values = list
        }
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults?) {
        val values = filterResults?.values
        // Any element that is not a SpecificWatchList is dropped by filterIsInstance, and the
        // adapter gets a new list rather than the source.
        val list: ArrayList<SpecificWatchList> = if (filterResults != null && filterResults.count > 0 && values is ArrayList<*>) {
            values.filterIsInstance<SpecificWatchList>() as ArrayList<SpecificWatchList>
        } else {
            arrayListOf()
        }
        adapter.list = list
        Log.d(TAG, "publishResults: list size: ${list.size}")
    }

    companion object {
        private const val TAG = "SpecificWatchFilter"
    }
}
