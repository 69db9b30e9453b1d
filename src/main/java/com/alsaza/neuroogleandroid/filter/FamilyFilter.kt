/*
 * Filters family records for an Android Filter by testing whether the query, uppercased with the
 * Turkish locale, occurs in the definition, home address, phone, educational status or medical
 * notes; publishResults then gives the matches to the adapter. An empty query passes the whole
 * list through, with count 0 when it is null.
 */
package com.alsaza.neuroogleandroid.filter

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.adapter.FamilyAdapter
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.utility.Util

class FamilyFilter(
    private val adapter: FamilyAdapter,
    private val list: ArrayList<Family>?
) : Filter() {

    companion object {
        private const val TAG = "FamilyFilter"
    }

    override fun performFiltering(constraint: CharSequence): FilterResults {
        val results = FilterResults()

        if (!TextUtils.isEmpty(constraint)) {
            val localeTr = Util.localeTR
            val filteredSearchInput = constraint.toString().uppercase(localeTr)
            val targetList = ArrayList<Family>()

            // This branch requires list to be non-null; the !! throws otherwise.
            for (family in list!!) {
                // familyDefinition must be non-null on every family, while the other four fields
                // may be null and then simply do not match.
                if (family.familyDefinition!!.uppercase(localeTr).contains(filteredSearchInput) ||
                    family.homeOpenAddress?.uppercase(localeTr)?.contains(filteredSearchInput) == true ||
                    family.phone?.uppercase(localeTr)?.contains(filteredSearchInput) == true ||
                    family.educationalStatus?.uppercase(localeTr)?.contains(filteredSearchInput) == true ||
                    family.medicalNotes?.uppercase(localeTr)?.contains(filteredSearchInput) == true) {
                    targetList.add(family)
                }
            }

            results.count = targetList.size
            results.values = targetList
        } else {
            results.count = list?.size ?: 0
            results.values = list
        }

        return results
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        // Zero count, null values or a non-list value publish a fresh empty list; otherwise only
        // Family elements are kept.
        val objectList: ArrayList<Family> =
            if (filterResults?.values != null && filterResults.count > 0 && filterResults.values is ArrayList<*>) {
                (filterResults.values as ArrayList<*>).filterIsInstance<Family>() as ArrayList<Family>
            } else {
                java.util.ArrayList()
            }

        adapter.list = objectList

        Log.d(TAG, "publishResults: list size: ${objectList.size}")
    }
}
