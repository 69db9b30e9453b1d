package com.alsaza.neuroogleandroid.adapter.patient

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.databinding.ListItemPatientAddressBinding
import com.alsaza.neuroogleandroid.model.localpc.Address
import com.alsaza.neuroogleandroid.utility.initAddress

/**
 * Lists the addresses of a patient, one row each; a tap opens the address in a map app and a long
 * press offers to copy it.
 */
class PatientAddressAdapter(list: ArrayList<Address>?):
    RecyclerView.Adapter<PatientAddressAdapter.ViewHolder>() {

    /**
     * Replacing the list redraws every row.
     */
    var list: ArrayList<Address>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ListItemPatientAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is only called for positions below getItemCount, which is 0 while the list is null.
        holder.bind(list!![position])
    }

    override fun getItemCount(): Int {

        // A null list is shown as no rows.
        return if (list == null) 0 else list!!.size
    }

    inner class ViewHolder(val binding: ListItemPatientAddressBinding) : RecyclerView.ViewHolder(binding.root) {

        private var item: Address? = null

        fun bind(itm: Address) {
            item = itm

            // The address's toString is the text shown and the text used by the map and copy
            // actions.
            binding.textViewListItemPatientAddressAddress.text = itm.toString()
            // Set after the text, since the map and copy actions read the shown address.
            binding.textViewListItemPatientAddressAddress.initAddress()

            // Hidden first because holders are reused and may still show a previous row's
            // explanation.
            binding.textViewListItemPatientAddressExplanation.visible = false
            if (!TextUtils.isEmpty(itm.explanation)) {
                binding.textViewListItemPatientAddressExplanation.visible = true
                binding.textViewListItemPatientAddressExplanation.text = itm.explanation
            }
        }
    }
}
