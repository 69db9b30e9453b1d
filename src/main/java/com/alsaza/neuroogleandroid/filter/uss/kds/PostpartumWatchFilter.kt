/*
 * Searches PostpartumWatchReport records for a typed query and feeds the hits to a
 * PostpartumWatchAdapter. performFiltering runs off the main thread, compares each record from the
 * constructor's list and packs the matches into FilterResults. publishResults runs after it on the
 * UI thread, checks those results and sets adapter.list.
 */
package com.alsaza.neuroogleandroid.filter.uss.kds

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.adapter.uss.kds.PostpartumWatchAdapter
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PostpartumWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.isDone
import com.alsaza.neuroogleandroid.utility.Util
import java.util.ArrayList

class PostpartumWatchFilter(
    private val adapter: PostpartumWatchAdapter,
    private val performances: ArrayList<PostpartumWatchReport>
) : Filter() {
    /**
     * Example: for the query "12", a record is kept if hastaAdSoyad, or the TRDate text of
     * izlemIlkTarih or izlemSonTarih, contains "12".
     */
    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val list: ArrayList<PostpartumWatchReport>
        val filteredResults = FilterResults()
        if (!TextUtils.isEmpty(charSequence.trim())) {
            val filterPattern = charSequence.trim().toString().uppercase(Util.localeTR)
            list = ArrayList()
            for (i in performances) {
                var add = false
                if (i.hastaAdSoyad?.uppercase(Util.localeTR)?.contains(filterPattern) == true) {
                    add = true
                }
                // The date tests run only when the name did not match, so a record is added at
                // most once.
                if (!add) {
                    add =
                        (DateUtil.date(i.izlemIlkTarih.toString(), DateFormat.USS)?.let { DateUtil.date(it, DateFormat.TRDate) }
                            ?: "").contains(filterPattern)
                }
                if (!add) {
                    add =
                        (DateUtil.date(i.izlemSonTarih.toString(), DateFormat.USS)?.let { DateUtil.date(it, DateFormat.TRDate) }
                            ?: "").contains(filterPattern)
                }
                // "YOK" additionally matches records that are not done yet
                if (!add && filterPattern == "YOK") add = !i.isDone()
                if (add) {
                    list.add(i)
                }
            }
            filteredResults.count = list.size
            filteredResults.values = list
        } else {
            // For a blank query the unfiltered list is passed on as it is, with its full size as
            // count.
            filteredResults.count = performances.size
            filteredResults.values = performances
        }
        return filteredResults
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        // A missing, empty or wrongly typed result clears the adapter by giving it an empty list.
        val theList =
            if (filterResults?.values == null || filterResults.count <= 0 || filterResults.values !is ArrayList<*>) {
                ArrayList<PostpartumWatchReport>()
            } else {
                ArrayList((filterResults.values as ArrayList<*>).filterIsInstance<PostpartumWatchReport>())
            }
        // Logs the size of the list about to be shown.
        Log.d(TAG, "publishResults: list size: ${theList.size}")
        adapter.list = theList
    }

    companion object {
        private const val TAG = "PregnantWatchFilter"
    }

}
