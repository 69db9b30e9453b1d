/*
 * Shows a list of Diagnosis entries in a RecyclerView, one inflated row per entry, with each row
 * filled from the entry's kod and ad. Assigning a new list redraws every row, and a null list
 * shows no rows.
 */
package com.alsaza.neuroogleandroid.adapter.uss

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsaza.neuroogleandroid.databinding.ListItemChronicDiagnosisBinding
import com.alsaza.neuroogleandroid.model.uss.chronicdiagnosis.Diagnosis

class ChronicDiagnosisAdapter(list: ArrayList<Diagnosis>?) :
    RecyclerView.Adapter<ChronicDiagnosisAdapter.ViewHolder>() {

    var list: ArrayList<Diagnosis>? = list
        set(value) {
            field = value
            // Every assignment redraws all rows, even when the same list is set again, because no
            // diff is computed.
            notifyDataSetChanged()
        }

    inner class ViewHolder(val binding: ListItemChronicDiagnosisBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var item: Diagnosis? = null
        fun bind(item: Diagnosis) {
            this.item = item
            binding.textListItemChronicDiagnosisCode.text = item.kod
            binding.textListItemChronicDiagnosisName.text = item.ad
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            ListItemChronicDiagnosisBinding.inflate(
                inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This runs only for positions below getItemCount, which is 0 for a null list, so the list
        // is non-null whenever a row is bound.
        holder.bind(list!![position])
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
