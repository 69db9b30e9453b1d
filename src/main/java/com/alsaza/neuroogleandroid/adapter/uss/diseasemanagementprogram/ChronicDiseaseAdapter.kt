/*
 * Displays chronic disease program records in a RecyclerView, and each row slides in from the top
 * as it is bound. Assigning list, including null, redraws all rows, and a null list counts as zero
 * items. Each ViewHolder keeps its bound record, so a tap can open it through Util.openHYP with
 * the record's tcKimlikNo and disease type. A long press only shows a hint snackbar.
 */
package com.alsaza.neuroogleandroid.adapter.uss.diseasemanagementprogram

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.AnimationDirection
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.renmeno.neuroogle.utils.view.animateSlideInFrom
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ListItemChronicDiseaseBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.ChronicDiseaseProgram
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.diseaseType
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.plannedDate
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.trackingType
import com.alsaza.neuroogleandroid.utility.Util

class ChronicDiseaseAdapter(list: ArrayList<ChronicDiseaseProgram>?) : RecyclerView.Adapter<ChronicDiseaseAdapter.ViewHolder>() {
    var list: ArrayList<ChronicDiseaseProgram>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // A null list reports 0 rows, so RecyclerView never calls onBindViewHolder and the list!!
        // below is not reached while list is null.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemChronicDiseaseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position])
        // The slide-in animation starts on every bind, so rows scrolled back into view animate
        // again.
        holder.binding.root.animateSlideInFrom(AnimationDirection.Top)
    }

    inner class ViewHolder(val binding: ListItemChronicDiseaseBinding) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: ChronicDiseaseProgram

        init {
            // A tap needs three things: an active user (the check warns otherwise), a context that
            // is an Activity, and a non-null tcKimlikNo. User.active!! relies on the preceding
            // check having passed.
            binding.root.setOnClickListener { v ->
                if (User.activeUserExistsToastWarnIfNot(v.context)) {
                    if (v.context is Activity) item.tcKimlikNo?.let { tcKimlikNo -> Util.openHYP(v.context as Activity, tcKimlikNo, item.diseaseType, User.active!!.internalBrowser) }
                }
            }
            binding.root.setOnLongClickListener {
                SnackbarUtil.snackbar(it, R.string.click_to_open_hyp, SnackbarLength.Long, MessageType.Info).show()
                // Consuming the long press keeps the click listener from also opening the record.
                return@setOnLongClickListener true
            }
        }

        fun bind(item: ChronicDiseaseProgram) {
            this.item = item
            binding.textListItemChronicDiseaseDiseaseType.text = item.diseaseType?.gosterimAdi
            binding.textListItemChronicDiseaseTrackingType.text = item.trackingType?.ad
            // Cleared first so that a reused row does not keep the previous record's date when
            // plannedDate is null.
            binding.textListItemChronicDiseasePlannedDate.text = null
            item.plannedDate?.let { binding.textListItemChronicDiseasePlannedDate.text = DateUtil.date(it, DateFormat.HourMinuteSecondDayMonthYear) }
        }
    }
}
