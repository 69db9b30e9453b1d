/*
 * Narrows a list of Patient records to those matching typed text and hands the result to a
 * PatientAdapter. The Filter framework calls performFiltering on a worker thread to build
 * FilterResults from the list given at construction. It then calls publishResults on the UI
 * thread, which copies the matches into adapter.list. The source list is never changed, so
 * clearing the text brings back every patient.
 */
package com.alsaza.neuroogleandroid.filter

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.adapter.PatientAdapter
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.isAgeBetween
import com.alsaza.neuroogleandroid.utility.Util

class PatientFilter(
    private val adapter: PatientAdapter,
    private val list: ArrayList<Patient>
) : Filter() {

    companion object {
        private const val TAG = "PatientFilter"
    }

    override fun performFiltering(constraint: CharSequence): FilterResults {
        val results = FilterResults()

        // An empty constraint returns the whole list without testing any field.
        if (!TextUtils.isEmpty(constraint)) {
            val localeTR = Util.localeTR
            // The constraint and each text field are uppercased with Util.localeTR, so matching
            // ignores case. For example, "ka" becomes "KA" and matches the fullname "Kaya" through
            // "KAYA".
            val constraint = constraint.toString().uppercase(localeTR)
            val filteredModels = ArrayList<Patient>()
            for (p in list) {
                // A patient is kept if the isAgeBetween check passes or if any listed field
                // contains the constraint. A null field counts as no match. birthDate is searched
                // as stored, without uppercasing.
                if (p.isAgeBetween(constraint) ||
                    p.fullname.uppercase(localeTR)
                        .contains(constraint)
                    || p.tc?.uppercase(localeTR)
                        ?.contains(constraint) == true
                    || p.fatherName?.uppercase(localeTR)
                        ?.contains(constraint) == true
                    || p.motherName?.uppercase(localeTR)
                        ?.contains(constraint) == true
                    || p.gender?.uppercase(localeTR)
                        ?.contains(constraint) == true
                    || p.bloodType?.uppercase(localeTR)
                        ?.contains(constraint) == true
                    || p.maritalStatus?.uppercase(localeTR)
                        ?.contains(constraint) == true
                    || p.birthDate?.contains(constraint)
                    ?: false
                    || p.homeAddress?.uppercase(localeTR)
                        ?.contains(constraint) == true
                ) {

                    filteredModels.add(p)
                }
            }
            results.count = filteredModels.size
            results.values = filteredModels
        } else {
            results.count = list.size
            results.values = list
        }

        return results
    }

    override fun publishResults(
        charSequence: CharSequence?,
        filterResults: FilterResults?
    ) {
        // A zero count or a non-list value gives an empty list. Otherwise the items are copied
        // into a new ArrayList, so the adapter never holds the source list.
        val list = if (filterResults?.values != null && filterResults.count > 0
            && filterResults.values is ArrayList<*>
        ) {
            (filterResults.values as ArrayList<*>).filterIsInstance<Patient>()
                .toCollection(ArrayList())
        } else
            ArrayList<Patient>()

        adapter.list = list
        Log.d(TAG, "publishResults: list size: ${list.size}")
    }
}
