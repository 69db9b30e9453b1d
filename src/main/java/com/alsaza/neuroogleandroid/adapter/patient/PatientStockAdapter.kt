/*
 * Shows stock movements in a RecyclerView, one read-only row per Stock item. Each row shows the
 * name, movement, amount, date, expiration date, and an explanation that appears only when one is
 * present. Both dates are reformatted from the General to the TRDate format when they parse.
 * Assigning a new list through the list property redraws all rows.
 */
package com.alsaza.neuroogleandroid.adapter.patient

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.databinding.ListItemPatientStockBinding
import com.alsaza.neuroogleandroid.model.localpc.Stock

class PatientStockAdapter(list: ArrayList<Stock>?):
    RecyclerView.Adapter<PatientStockAdapter.ViewHolder>() {

    /**
     * Assigning a new list, including null, redraws every row; null shows as an empty list.
     */
    var list: ArrayList<Stock>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ListItemPatientStockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so list is only read here while it holds items.
        holder.bind(list!![position])
    }

    override fun getItemCount(): Int {

        return if (list == null) 0 else list!!.size
    }

    inner class ViewHolder(val binding: ListItemPatientStockBinding) : RecyclerView.ViewHolder(binding.root) {

        private var item: Stock? = null


        fun bind(itm: Stock) {
            item = itm

            binding.textListItemPatientStockName.text = itm.stockName

            binding.textListItemPatientStockMovement.text = itm.movement
            binding.textListItemPatientStockAmount.text = itm.amount

            // date must be non-null, since !! throws otherwise; it is shown in TRDate format when
            // it parses with General, and as the raw string when parsing returns null.
            var sDate = itm.date
            val date = DateUtil.date(itm.date!!, DateFormat.General)
            if (date != null)
                sDate = DateUtil.date(date, DateFormat.TRDate)
            binding.textListItemPatientStockDate.text = sDate

            // The expiration date follows the same rule and likewise throws on null.
            var eDate = itm.expirationDate
            val expirationDate = DateUtil.date(itm.expirationDate!!, DateFormat.General)
            if (expirationDate != null)
                eDate = DateUtil.date(expirationDate, DateFormat.TRDate)
            binding.textListItemPatientStockExpirationDate.text = eDate

            // Reset to hidden on each bind because holders are recycled, so a row without an
            // explanation never keeps a previous row's text; TextUtils.isEmpty treats both null
            // and "" as empty.
            binding.textListItemPatientStockExplanation.visible = false
            if (!TextUtils.isEmpty(itm.explanation)) {
                binding.textListItemPatientStockExplanation.visible = true
                binding.textListItemPatientStockExplanation.text = itm.explanation
            }
        }
    }
}
