/*
 * Narrows a nullable list of DiseaseInformationListPositivePerformance entries by typed text for a
 * ChronicDiseaseListAdapter. performFiltering runs on a worker thread and matches on each entry's
 * patient and tcKimlikNo. publishResults then copies the matched entries into adapter.list on the
 * UI thread. The list given at construction stays untouched, and every search starts from it.
 */
package com.alsaza.neuroogleandroid.filter.uss

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.adapter.uss.diseasemanagementprogram.ChronicDiseaseListAdapter
import com.alsaza.neuroogleandroid.model.localpc.isAgeBetween
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.DiseaseInformationListPositivePerformance
import com.alsaza.neuroogleandroid.utility.Util

class ChronicDiseaseListFilter(
    private val adapter: ChronicDiseaseListAdapter,
    private var list: ArrayList<DiseaseInformationListPositivePerformance>?
) : Filter() {

    companion object {
        private val TAG = "ChronicDiseaseListFilter"
    }

    override fun performFiltering(contsraint: CharSequence): FilterResults {
        val results = FilterResults()

        if (!TextUtils.isEmpty(contsraint)) {
            val localeTr = Util.localeTR
            val constraint = contsraint.toString().uppercase(localeTr)
            val filteredList = ArrayList<DiseaseInformationListPositivePerformance>()
            // A non-empty constraint needs list to be non-null, because !! is applied here.
            for (d in list!!) {
                // && binds tighter than ||, so the patient null check guards only the isAgeBetween
                // call. tcKimlikNo and fullname are uppercased with Util.localeTR and then tested
                // as substrings.
                if (d.patient != null && d.patient!!.isAgeBetween(constraint) ||
                    d.tcKimlikNo?.uppercase(localeTr)?.contains(constraint) == true
                    || d.patient?.fullname?.uppercase(localeTr)?.contains(constraint) == true
                ) {
                    filteredList.add(d)
                }
            }
            results.count = filteredList.size
            results.values = filteredList
        } else {
            // A null list gives a count of 0 and null values, and publishResults turns that into
            // an empty list.
            results.count = list?.size ?: 0
            results.values = list
        }

        return results
    }

    override fun publishResults(
        charSequence: CharSequence?,
        filterResults: FilterResults?
    ) {
        // An empty or non-list result becomes a new empty list. Matches are copied, so the
        // adapter's list is separate from the source list.
        val list = if (filterResults?.values != null && filterResults.count > 0
            && filterResults.values is ArrayList<*>
        ) {
            (filterResults.values as ArrayList<*>).filterIsInstance<DiseaseInformationListPositivePerformance>()
                .toCollection(ArrayList())
        } else
            ArrayList<DiseaseInformationListPositivePerformance>()

        adapter.list = list
        Log.d(TAG, "publishResults: list size: ${list.size}")
    }
}
