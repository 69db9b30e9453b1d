/*
 * Binds operation rows in a RecyclerView, turning the operation date and the patient's birth date
 * into display text and opening the patient when a row is tapped. Date and age fields fall back to
 * their raw strings when they cannot be parsed with the general format. Assigning a new list
 * rebinds every row, and a null list shows no rows.
 */
package com.alsaza.neuroogleandroid.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.date.getAge
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ListItemOperationBinding
import com.alsaza.neuroogleandroid.model.localpc.Operation
import com.alsaza.neuroogleandroid.utility.NavigationUtil

class OperationAdapter(list: ArrayList<Operation>?) : RecyclerView.Adapter<OperationAdapter.ViewHolder>() {

    var list : ArrayList<Operation>? = list
        set (value) {
            field = value
            notifyDataSetChanged()
        }
        get() = field

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val context : Context = parent.context
        val layoutInflater : LayoutInflater = LayoutInflater.from(context)
        val itemBinding = ListItemOperationBinding.inflate(layoutInflater, parent, false)

        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list getItemCount returns 0, so bind is only requested for positions inside
        // a non-null list.
        holder.bind(list!![position])
    }

    override fun getItemCount() : Int {
        return if(list != null) list!!.size else 0
    }


    inner class ViewHolder(val binding: ListItemOperationBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        /**
         * Set in bind so onClick can read the patient id of the row last bound.
         */
        private lateinit var item: Operation

        init {

            binding.root.isClickable = true

            binding.root.setOnClickListener(this)
            binding.root.setOnLongClickListener(this)
        }

        fun bind(item: Operation) {

            /// Store this item for click event
            this.item = item

            /// region -- Set operation date --

            var dateStr = item.operationDate

            // A null date leaves the view text null; a string that fails to parse is shown
            // unchanged.
            if(dateStr != null) {

                val date = DateUtil.date(dateStr, DateFormat.General)

                if(date != null) {

                    // A parsed date is first formatted in full, then, for a date on the current
                    // day, replaced by its hour and minute followed by a fixed suffix, so only
                    // today's operations drop the day, month and year.
                    dateStr = DateUtil.date(date, DateFormat.HourMinuteDayMonthAbbrYear)

                    if (DateUtils.isToday(date.time)) dateStr = DateUtil.date(date, DateFormat.HourMinute).plus(" Bugün")
                }
            }

            binding.textListItemOperationDate.text = dateStr

            /// endregion -- Set operation date --

            /// region -- Set patient age --

            var patientAge = item.patientBirthDate

            // The birth date string is replaced by the result of getAge only when it parses;
            // otherwise the raw string or null is shown.
            if(patientAge != null) {

                val date = DateUtil.date(patientAge, DateFormat.General)

                if(date != null) {

                    patientAge = date.getAge()
                }
            }

            binding.textListItemOperationAge.text = patientAge

            /// endregion -- Set patient age --

            /// region -- Set patient full name --

            binding.textListItemOperationFullName.text = item.patientFullName

            /// endregion -- Set patient full name --


            /// region -- Set patient appointment --

            binding.textListItemOperationAppointment.text = item.appointment

            /// endregion -- Set patient appointment --

            /// region -- Set patient registered date --

            binding.textListItemOperationRegistered.text = item.registered

            /// endregion -- Set patient registered date --
        }

        override fun onClick(view: View) {

            val patientId = item.patientId

            // Operations without a patient id ignore taps; otherwise navigation gets the context,
            // the tapped view and the id.
            if(patientId != null) {
                NavigationUtil.start(view.context, view, patientId)
            }
        }

        override fun onLongClick(view: View): Boolean {

            // Only a hint is shown, and returning true consumes the long press so onClick does not
            // run for it.
            SnackbarUtil.snackbar(view, R.string.click_for_individual_details, SnackbarLength.Long, MessageType.Info).show()

            return true
        }
    }
}
