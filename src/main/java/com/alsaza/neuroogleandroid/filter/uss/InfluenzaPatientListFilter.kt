/*
 * Narrows a nullable list of InfluenzaPatientList rows for an InfluenzaPatientListAdapter by
 * matching typed text against each patient's full name or tcKimlikNo. The Filter framework runs
 * performFiltering off the UI thread and passes its FilterResults to publishResults.
 * publishResults copies the matches into adapter.list.
 */
package com.alsaza.neuroogleandroid.filter.uss

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.adapter.uss.InfluenzaPatientListAdapter
import com.alsaza.neuroogleandroid.model.uss.influenzapatientlist.InfluenzaPatientList
import com.alsaza.neuroogleandroid.utility.Util

class InfluenzaPatientListFilter(
    private val adapter: InfluenzaPatientListAdapter,
    private val list: ArrayList<InfluenzaPatientList>?
) : Filter() {

    companion object {
        private val TAG = "InfluenzaPatientListFilter"
    }

    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val results = FilterResults()

        if (!TextUtils.isEmpty(charSequence)) {
            val localeTR = Util.localeTR
            val constraint = charSequence.toString().uppercase(localeTR)
            val filteredList = ArrayList<InfluenzaPatientList>()
            // list must be non-null once the constraint is non-empty, because !! is applied here.
            for (data in list!!) {
                // fullname is uppercased with Util.localeTR before the substring test. tcKimlikNo
                // is compared as stored against the uppercased constraint.
                if (data.patient?.fullname?.uppercase(localeTR)?.contains(constraint) == true
                    || data.tcKimlikNo?.contains(constraint) == true
                ) {
                    filteredList.add(data)
                }
            }
            results.count = filteredList.size
            results.values = filteredList
        } else {
            // An empty constraint returns the whole list, or a count of 0 with null values when
            // list is null.
            results.count = list?.size ?: 0
            results.values = list
        }

        return results
    }

    override fun publishResults(
        charSequence: CharSequence?,
        filterResults: FilterResults?
    ) {
        // A count of 0 or null values gives an empty list. Otherwise the matched rows are copied
        // into a new ArrayList for the adapter.
        val list = if (filterResults?.values != null && filterResults.count > 0
            && filterResults.values is ArrayList<*>
        ) {
            (filterResults.values as ArrayList<*>).filterIsInstance<InfluenzaPatientList>()
                .toCollection(ArrayList())
        } else
            ArrayList<InfluenzaPatientList>()

        adapter.list = list
        Log.d(TAG, "publishResults: list size: ${list.size}")
    }
}
