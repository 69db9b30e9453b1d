/*
 * Shows a list of Patient records in a RecyclerView, one ListItemPatientBinding row per patient,
 * and offers a PatientFilter over the same adapter for searching. Rows are created in
 * onCreateViewHolder and filled by ViewHolder.bind from list at the given position. Each holder
 * reacts to taps and long presses through listeners registered once in its init block. Replacing
 * list redraws every row. The optional patient field changes what a tap does: a row with the same
 * tc wobbles instead of opening navigation.
 */
package com.alsaza.neuroogleandroid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.view.wobble
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ListItemPatientBinding
import com.alsaza.neuroogleandroid.filter.PatientFilter
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.Util

class PatientAdapter(
    list: ArrayList<Patient>?
) : RecyclerView.Adapter<PatientAdapter.ViewHolder>(), Filterable {
    private var patientFilter: PatientFilter? = null
    /**
     * Assigning a new list redraws all rows via notifyDataSetChanged; null is allowed and shows an
     * empty list.
     */
    var list: ArrayList<Patient>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * When set, a tap on a row whose tc equals this patient's tc only wobbles the row instead of
     * navigating.
     */
    var patient: Patient? = null

    inner class ViewHolder(
        val binding: ListItemPatientBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        lateinit var item: Patient

        /**
         * Listeners are attached once per holder, and the clicked patient is read from item at
         * click time, so a recycled holder acts on whatever was bound to it last.
         */
        init {
            binding.root.apply {
                setOnClickListener(this@ViewHolder)
                setOnLongClickListener(this@ViewHolder)
            }
        }

        fun bind(item: Patient) {
            this.item = item

            binding.apply {
                textListItemPatientFullname.text = item.fullname
                textListItemPatientTc.text = item.tc
                textListItemPatientMotherName.text = item.motherName
                textListItemPatientFatherName.text = item.fatherName
                textListItemPatientGender.text = item.gender
                textListItemPatientBloodType.text = item.bloodType

                // Known Turkish marital statuses are shown localized, anything else as is
                val maritalStatus = item.maritalStatus?.uppercase(Util.localeTR) ?: ""
                when {
                    maritalStatus.contains("EVLİ") -> {
                        textListItemPatientMaritalStatus.setText(R.string.married)
                    }

                    maritalStatus.contains("BOŞANMIŞ") -> {
                        textListItemPatientMaritalStatus.setText(R.string.divorced)
                    }

                    else -> {
                        textListItemPatientMaritalStatus.text = item.maritalStatus
                    }
                }

                // The date is parsed with the General format and shown in TRDate format; a null
                // birthDate or a failed parse leaves the birth date empty.
                textListItemPatientBirthdate.text = null
                // Clearing the text first matters because holders are reused: without it, a row
                // whose date is missing would keep the previous patient's date.
                item.birthDate?.let { DateUtil.date(it, DateFormat.General) }?.let { gregorianDate ->
                    DateUtil.date(gregorianDate, DateFormat.TRDate).let { textListItemPatientBirthdate.text = it }
                }
            }
        }


        override fun onClick(view: View) {
            HapticUtil.small(view.context)
            if (patient != null) {
                if (patient!!.tc == item.tc) {
                    view.wobble()
                    return
                }
            }
            NavigationUtil.start(view.context, item)
        }

        override fun onLongClick(view: View): Boolean {
            SnackbarUtil.snackbar(
                view,
                R.string.click_for_individual_details,
                SnackbarLength.Long,
                MessageType.Info
            ).apply { show() }

            // Returning true consumes the long press, so no normal click follows it.
            return true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemPatientBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // list is non-null here because getItemCount reports zero rows when it is null.
        holder.bind(list!![position])
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun getFilter(): Filter {
        if (patientFilter == null)
            // The filter is built once, from the list held at the first call, which must be
            // non-null, and is reused afterwards.
            patientFilter = PatientFilter(this@PatientAdapter, list!!)
        return patientFilter!!
    }
}
