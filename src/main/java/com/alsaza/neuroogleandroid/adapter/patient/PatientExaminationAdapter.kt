/*
 * Lists a patient's examinations in a RecyclerView, each row showing the examination date and
 * protocol number. Tapping a row opens the ExaminationDetail screen for that row's Examination
 * through NavigationUtil. Assigning a new list refreshes every row.
 */
package com.alsaza.neuroogleandroid.adapter.patient

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.alsaza.neuroogleandroid.databinding.ListItemPatientExaminationBinding
import com.alsaza.neuroogleandroid.model.localpc.Examination
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity

class PatientExaminationAdapter(list: ArrayList<Examination>?) :
    RecyclerView.Adapter<PatientExaminationAdapter.ViewHolder>() {

    var list: ArrayList<Examination>? = list
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(val binding: ListItemPatientExaminationBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        lateinit var item: Examination

        /**
         * The raw date string is shown first. It is replaced with the
         * HourMinuteSecondDayMonthAbbrYear format only when it parses as DateFormat.General, so an
         * unparseable date stays as stored and a null date clears the text.
         */
        fun bind(item: Examination) {
            this.item = item
            var date = item.date
            binding.textListItemPatientExaminationDate.text = date

            if (date != null) {
                val dt = DateUtil.date(date, DateFormat.General)

                if (dt != null) {
                    date = DateUtil.date(dt, DateFormat.HourMinuteSecondDayMonthAbbrYear)
                    binding.textListItemPatientExaminationDate.text = date
                }
            }

            binding.textListItemPatientExaminationProtocol.text = item.protocolNo
        }

        /**
         * The whole row is the click target, registered once per holder, so rebinding only changes
         * which item a tap opens.
         */
        init {
            with(binding.root) {
                isHapticFeedbackEnabled = true
                setOnClickListener(this@ViewHolder)
            }
        }

        /**
         * Opens whichever Examination this holder was bound to most recently.
         */
        override fun onClick(view: View) {
            val context = view.context

            HapticUtil.small(context)

            NavigationUtil.start(
                context,
                TargetActivity.ExaminationDetail,
                item
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemPatientExaminationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only called when getItemCount is positive, which requires the list to be non-null.
        holder.bind(list!![position])
    }

    override fun getItemCount() = list?.size ?: 0
}
