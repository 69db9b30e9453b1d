/*
 * Narrows BabyVaccineReport records to those matching a typed query for a BabyVaccineAdapter. As
 * an Android Filter, performFiltering builds the matches off the main thread, and publishResults
 * then gives the adapter a fresh copy on the UI thread. The list passed to the constructor is only
 * read, so each query starts again from all records.
 */
package com.alsaza.neuroogleandroid.filter.uss.kds

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.adapter.uss.kds.BabyVaccineAdapter
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyVaccineReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.isDone
import com.alsaza.neuroogleandroid.utility.Util
import java.util.ArrayList

class BabyVaccineFilter(
    private val adapter: BabyVaccineAdapter,
    private val performances: ArrayList<BabyVaccineReport>
) : Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val list: ArrayList<BabyVaccineReport>
        val filteredResults = FilterResults()
        if (!TextUtils.isEmpty(charSequence.trim())) {
            // Uppercased with Util.localeTR like every name it is compared with, so case is
            // ignored: " ab " searches for "AB".
            val filterPattern = charSequence.trim().toString().uppercase(Util.localeTR)
            list = ArrayList()
            for (i in performances) {
                var add = false
                // Later tests run only while add is false, so hastaAdSoyad, asiAdi, asiIlkTarih
                // and asiSonTarih are tried in that order and the first hit decides.
                if (i.hastaAdSoyad?.uppercase(Util.localeTR)?.contains(filterPattern) == true) {
                    add = true
                }
                if (!add && i.asiAdi?.uppercase(Util.localeTR)?.contains(filterPattern) == true) {
                    add = true
                }
                // A null DateUtil.date result becomes the empty string, which never contains the
                // non-empty pattern.
                if (!add) {
                    add =
                        (DateUtil.date(i.asiIlkTarih.toString(), DateFormat.USS)?.let { DateUtil.date(it, DateFormat.TRDate) }
                            ?: "").contains(filterPattern)
                }
                if (!add) {
                    add =
                        (DateUtil.date(i.asiSonTarih.toString(), DateFormat.USS)?.let { DateUtil.date(it, DateFormat.TRDate) }
                            ?: "").contains(filterPattern)
                }
                // "YOK" additionally matches records that are not done yet
                if (!add && filterPattern == "YOK") add = !i.isDone
                if (add) {
                    list.add(i)
                }
            }
            filteredResults.count = list.size
            filteredResults.values = list
        } else {
            // A blank query returns the original list itself, so every record shows again.
            filteredResults.count = performances.size
            filteredResults.values = performances
        }
        return filteredResults
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        // Null, non-ArrayList or zero-count results become an empty list; otherwise the elements
        // are copied into a new ArrayList, so the adapter never holds performances itself.
        val theList =
            if (filterResults?.values == null || filterResults.count <= 0 || filterResults.values !is ArrayList<*>) {
                ArrayList<BabyVaccineReport>()
            } else {
                ArrayList((filterResults.values as ArrayList<*>).filterIsInstance<BabyVaccineReport>())
            }
        Log.d(TAG, "publishResults: list size: ${theList.size}")
        adapter.list = theList
    }

    companion object {
        private const val TAG = "BabyVaccineFilter"
    }

}
