/*
 * Backs a patient suggestion list: getView shows each patient's full name and id, and the filter
 * replaces the adapter's contents with patients matching the typed prefix. items is the same list
 * handed to ArrayAdapter, so clear() and add() in publishResults change what getView reads.
 * itemsAll is a separate copy that every query searches, so an earlier narrowing does not hide
 * patients from later queries.
 */
package com.alsaza.neuroogleandroid.mobileprotocol

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.LayoutMobileProtocolPatientBinding
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.utility.Util

class MobileProtocolPatientAdapter(
    context: Context,
    private val resource: Int,
    patients: List<Patient>
): ArrayAdapter<Patient>(context,resource,patients){
    private val items = patients as ArrayList<Patient>
    private val itemsAll = ArrayList<Patient>(patients)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = context
        var view = convertView
        // A recycled row is reused as it is; only its two text fields are rewritten below.
        if(view == null){
            view = LayoutMobileProtocolPatientBinding.inflate(LayoutInflater.from(context)).root
        }

        val patient = items[position]

        val txt_fullname = view.findViewById<TextView>(R.id.layoutMobileProtocolPatient_fullname)!!
        val txt_tc = view.findViewById<TextView>(R.id.layoutMobileProtocolPatient_tc)!!

        txt_fullname.text = patient.fullname
        txt_tc.text = patient.tc

        return view
    }

    override fun getFilter(): Filter {
        return filter
    }

    private val filter: Filter = object: Filter(){
        // Turns a chosen patient into its full name, the text Filter reports for that result.
        override fun convertResultToString(resultValue: Any): CharSequence {
            return (resultValue as Patient).fullname
        }

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()
            // An empty constraint returns results with a count of zero, so publishResults leaves
            // the current list in place.
            if(!TextUtils.isEmpty(constraint)){
                // Each query builds its own suggestion list.
                val suggestions = ArrayList<Patient>()
                itemsAll?.forEach {patient->
                    val localeTR = Util.localeTR
                    val tc = patient.tc
                    val fullname = patient.fullname.uppercase(localeTR)
                    val searchText = constraint.toString().uppercase(localeTR)

                    // Match on name prefix first, then on TC number prefix
                    if(fullname.startsWith(searchText) || tc!!.startsWith(searchText)){
                        suggestions.add(patient)
                    }
                }

                filterResults.values = suggestions
                filterResults.count = suggestions.size
            }

            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A query with no matches also has a count of zero, so the previously shown patients
            // stay.
            if(results != null && results.count > 0){
                val filteredItems = ArrayList<Patient>()

                results.values.let {
                    (it as ArrayList<*>).forEach { item->
                        if(item is Patient){
                            filteredItems.add(item)
                        }
                    }
                }

                clear()
                try{
                    filteredItems.forEach { item-> add(item) }
                }catch (ex: Exception){
                    ex.printStackTrace()
                    Log.e(TAG, "publishResults: exception: ", ex,)
                }
                notifyDataSetChanged()
            }
        }
    }
}
