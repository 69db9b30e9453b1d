/*
 * Filters appointments for an Android Filter: performFiltering keeps those whose full name, type
 * name or note contains the query, all uppercased with the Turkish locale, and publishResults
 * passes the resulting list to the adapter. A null source list yields zero results in both
 * branches.
 */
package com.alsaza.neuroogleandroid.filter

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.adapter.AppointmentAdapter
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.utility.Util

class AppointmentFilter(
    private val adapter: AppointmentAdapter,
    private val list: ArrayList<Appointment>?
) : Filter() {

    companion object {
        private const val TAG = "AppointmentFilter"
    }

    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val results = FilterResults()

        if (!TextUtils.isEmpty(charSequence)) {
            val localeTr = Util.localeTR
            val filteredSearchInput = charSequence.toString().uppercase(localeTr)
            val targetList = ArrayList<Appointment>()

            // A null list skips the loop, leaving targetList empty with count 0.
            list?.apply {
                for (appointment in this) {
                    // Each field is optional; a null one just fails its comparison, so an
                    // appointment with no note can still match on fullName.
                    if ((appointment.fullName?.uppercase(localeTr)?.contains(filteredSearchInput) == true)
                        || (appointment.typeName?.uppercase(localeTr)?.contains(filteredSearchInput) == true)
                        || (appointment.note?.uppercase(localeTr)?.contains(filteredSearchInput) == true)) {
                        targetList.add(appointment)
                    }
                }
            }

            results.count = targetList.size
            results.values = targetList
        } else {
            // An empty query passes the whole list through, reporting count 0 when it is null.
            results.count = list?.size ?: 0
            results.values = list
        }

        return results
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        // Zero count, null values or a non-list value all publish a fresh empty list; otherwise
        // only Appointment elements survive.
        val objectList: ArrayList<Appointment> =
            if (filterResults?.values != null && filterResults.count > 0 && filterResults.values is ArrayList<*>) {
                (filterResults.values as ArrayList<*>).filterIsInstance<Appointment>() as ArrayList<Appointment>
            } else {
                java.util.ArrayList()
            }

        adapter.list = objectList

        Log.d(TAG, "publishResults: list size: ${objectList.size}")
    }
}
