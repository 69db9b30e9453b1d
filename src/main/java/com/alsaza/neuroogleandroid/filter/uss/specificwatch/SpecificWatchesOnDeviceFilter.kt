/*
 * Searches locally stored specific-watch records by patient name or patient id and feeds the
 * matches to SpecificWatchesOnDeviceAdapter. It follows the usual two-step Filter flow: the
 * records are narrowed in performFiltering, then published to adapter.list.
 */
package com.alsaza.neuroogleandroid.filter.uss.specificwatch

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.adapter.uss.specificwatch.SpecificWatchesOnDeviceAdapter
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.utility.Util

class SpecificWatchesOnDeviceFilter(private val adapter: SpecificWatchesOnDeviceAdapter, private val watches: ArrayList<SpecificWatchDao>?) : Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val filterResults = FilterResults()
        if (!TextUtils.isEmpty(charSequence)) {
            val localeTR = Util.localeTR
            val upperTrimmedCharSequence = charSequence.toString().uppercase(localeTR)
            val _list: ArrayList<SpecificWatchDao>? = watches!!.filter {
                // A record matches when either its upper-cased name or its id as stored contains
                // the upper-cased query, so letters in an id match only if they are stored in
                // upper case.
                it.hastaAdSoyad?.uppercase(localeTR)?.contains(upperTrimmedCharSequence) ?: false ||
                        it.hastaId?.contains(upperTrimmedCharSequence) ?: false
            } as ArrayList<SpecificWatchDao>

            filterResults.count = _list!!.size
            filterResults.values = _list
        } else {
            // An empty query publishes the full list, and a null list ends as an empty adapter
            // list.
            filterResults.count = watches?.size ?: 0
            filterResults.values = watches
        }
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        val values = filterResults?.values
        // The filterIsInstance copy drops any element that is not a SpecificWatchDao and gives the
        // adapter a list separate from watches.
        val list: ArrayList<SpecificWatchDao> = if (filterResults != null && filterResults.count > 0 && values is ArrayList<*>) {
            values.filterIsInstance<SpecificWatchDao>() as ArrayList<SpecificWatchDao>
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
