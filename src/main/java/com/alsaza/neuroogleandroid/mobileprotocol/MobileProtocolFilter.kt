/*
 * Narrows a list of MobileProtocol records to those matching a search text and hands the result to
 * MobileProtocolAdapter through its list property. performFiltering builds the match list from the
 * protocols given at construction, which it never changes, and publishResults copies the
 * MobileProtocol entries of that result into a new list for the adapter. An empty query yields the
 * whole list.
 */
package com.alsaza.neuroogleandroid.mobileprotocol

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.utility.Util

class MobileProtocolFilter(
    private val adapter: MobileProtocolAdapter,
    private val protocols: ArrayList<MobileProtocol>
): Filter(){

    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val localeTR = Util.localeTR
        val filterResults = FilterResults()

        if(!TextUtils.isEmpty(charSequence)){
            val searchText = charSequence.toString().uppercase(localeTR)

            val tempProtocols = ArrayList<MobileProtocol>()

            for(protocol in protocols){
                val tc = protocol.patientId
                val fullname = protocol.patientFullName!!.uppercase(localeTR)
                val operationDate = protocol.operationDate

                // A record matches when the uppercased query appears anywhere in its patient id,
                // its uppercased full name or its operation date text; the id and date are
                // compared as stored.
                val match = tc!!.contains(searchText) or fullname.contains(searchText) or operationDate!!.contains(searchText)

                if(match){
                    tempProtocols.add(protocol)
                }
            }

            filterResults.count = protocols.size
            filterResults.values = tempProtocols

        }
        else{
            filterResults.count = protocols.size
            filterResults.values = protocols
        }

        return filterResults
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        val filteredProtocols = ArrayList<MobileProtocol>()

        for(filterResult in filterResults.values as List<*>){
            Log.d(TAG, "publishResults: o: $filterResult")

            if(filterResult is MobileProtocol){
                filteredProtocols.add(filterResult)
            }
        }

        adapter.list = filteredProtocols
    }

    companion object{
        private const val TAG = "MobileProtocolFilter"
    }
}
