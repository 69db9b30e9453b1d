/*
 * Narrows a list of pregnancy-watch reports to those matching a typed query and hands them to
 * PregnantWatchAdapter. Android's Filter runs performFiltering off the main thread to build the
 * result set, then runs publishResults on the main thread, which copies that set into
 * adapter.list. The list given to the constructor is only read here, never changed.
 */
package com.alsaza.neuroogleandroid.filter.uss.kds

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.adapter.uss.kds.PregnantWatchAdapter
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PregnantWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.isDone
import com.alsaza.neuroogleandroid.utility.Util

class PregnantWatchFilter(private val adapter: PregnantWatchAdapter, private val performances: ArrayList<PregnantWatchReport>) : Filter() {
    override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        // The query is trimmed first, so input made only of spaces counts as empty and shows every
        // report.
        val trimmedCharSequence = charSequence.trim()
        val filterResults = Filter.FilterResults()
        if (!TextUtils.isEmpty(trimmedCharSequence)) {
            val localeTR = Util.localeTR
            val upperTrimmedCharSequence = trimmedCharSequence.toString().uppercase(localeTR)

            // A report matches if its upper-cased name, or either watch date converted from the
            // USS pattern to the TRDate pattern, contains the query. A date that fails to parse
            // becomes an empty string, which never contains a non-empty query.
            val list: ArrayList<PregnantWatchReport> = performances.filter {
                it.hastaAdSoyad?.uppercase(localeTR)?.contains(upperTrimmedCharSequence) ?: false ||
                        (DateUtil.date(it.izlemIlkTarih.toString(), DateFormat.USS)?.let { date -> DateUtil.date(date, DateFormat.TRDate) } ?: "").contains(upperTrimmedCharSequence) ||
                        (DateUtil.date(it.izlemSonTarih.toString(), DateFormat.USS)?.let { date -> DateUtil.date(date, DateFormat.TRDate) } ?: "").contains(upperTrimmedCharSequence) ||
                        // Özel durum: "YOK" yazarak tamamlanmamış izlemleri bul
                        (upperTrimmedCharSequence == "YOK" && !it.isDone())
            } as ArrayList<PregnantWatchReport>

            filterResults.count = list.size
            filterResults.values = list
        } else {
            // With no query, the original list object itself is returned, not a copy.
            filterResults.count = performances.size
            filterResults.values = performances
        }
        return filterResults
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults?) {
        val values = filterResults?.values
        // A zero count or a value that is not a list yields a fresh empty list, so the adapter
        // never receives null. filterIsInstance also gives the adapter a list separate from the
        // source.
        val list: ArrayList<PregnantWatchReport> = if (filterResults != null && filterResults.count > 0 && values is ArrayList<*>) {
            values.filterIsInstance<PregnantWatchReport>() as ArrayList<PregnantWatchReport>
        } else {
            arrayListOf()
        }
        Log.d(TAG, "publishResults: list size: ${list.size}")
        adapter.list = list
    }

    companion object {
        private const val TAG = "PregnantWatchFilter"
    }
}
