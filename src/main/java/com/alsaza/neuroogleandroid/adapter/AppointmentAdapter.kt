/*
 * Binds appointment rows in a RecyclerView and opens the matching patient when a row is tapped.
 * Each bind joins the appointment's date and time strings into one formatted label, falling back
 * to raw slices of those strings when parsing fails. It also looks up the patient's full name
 * through a read-mode DataAccessor. A tap repeats that lookup and either navigates with the
 * Patient or shows an info snackbar, while a long press only shows a hint.
 */
package com.alsaza.neuroogleandroid.adapter

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemAppointmentBinding
import com.alsaza.neuroogleandroid.filter.AppointmentFilter
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import java.util.Calendar

class AppointmentAdapter(list: ArrayList<Appointment>) : RecyclerView.Adapter<AppointmentAdapter.ViewHolder>(), Filterable {

    companion object {
        private const val TAG = "AppointmentAdapter"
    }

    /**
     * Assigning a new list calls notifyDataSetChanged, so every row is rebound; changing the
     * existing list in place does not trigger that refresh.
     */
    var list : ArrayList<Appointment>? = list
        set (value) {
            field = value
            notifyDataSetChanged()
        }
        get() = field

    private var filter : AppointmentFilter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemAppointmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position])
    }

    override fun getItemCount() : Int {
        return if(list != null) list!!.size else 0
    }

    override fun getFilter(): Filter {

        // The filter is created on first request with the list held at that moment and then
        // reused, so later assignments to list are not passed into it.
        if (filter == null) {filter = AppointmentFilter(this, list)}
        return filter!!
    }

    inner class ViewHolder(val binding: ListItemAppointmentBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        /**
         * Written by bind and read by onClick, so a tap acts on the appointment last bound to this
         * holder.
         */
        private lateinit var item: Appointment

        init {
            binding.root.setOnClickListener(this)
            binding.root.setOnLongClickListener(this)
        }

        fun bind(item: Appointment) {

            /// Store this item for click event
            this.item = item

            val context = binding.root.context

            /// region -- Set appointment date --

            val date = item.date!!
            val time = item.time!!

            // Both strings are parsed with the general format; a null from either skips the
            // combined formatting and leaves the flag false, so the raw fallback below runs
            // in that case.
            val dateOnly = DateUtil.date(date, DateFormat.General)
            val timeOnly = DateUtil.date(time, DateFormat.General)

            // Stays false when either parse fails or the formatted text is null or empty, which
            // routes the row to the raw-string fallback.
            var generalFormattedDate = false

            if (dateOnly != null && timeOnly != null) {

                val cTime = Calendar.getInstance()
                cTime.time = timeOnly

                val cDate = Calendar.getInstance()

                cDate.time = dateOnly

                // The parsed time's hour, minute and second are added onto the parsed date, so a
                // date at 00:00 plus a time at 14:30:05 yields 14:30:05 on that day; any time
                // already in the date is kept and added to.
                cDate.add(Calendar.HOUR, cTime.get(Calendar.HOUR_OF_DAY))
                cDate.add(Calendar.MINUTE, cTime.get(Calendar.MINUTE))
                cDate.add(Calendar.SECOND, cTime.get(Calendar.SECOND))

                val dt = cDate.time

                val formattedDate = DateUtil.date(dt, DateFormat.HourMinuteDayMonthAbbrYear)

                generalFormattedDate = !formattedDate.isNullOrEmpty()

                if(generalFormattedDate) binding.textListItemAppointmentDate.text = formattedDate
            }

            if (!generalFormattedDate) {

                /// Fall back to slices of the raw date and time strings
                val dateStr = date.substring(0, 11)
                // The date string needs at least 11 characters and the time string at least 19;
                // the label puts time characters 11 to 18 first, directly followed by the first 11
                // date characters.
                val timeStr = time.substring(11, 19)

                binding.textListItemAppointmentDate.text = "$timeStr$dateStr"
            }

            /// endregion -- Set appointment date --


            /// region -- Set patient full name --

            val patientId = item.patientId

            var foundPatient : Patient? = null

            try{
                // Each bind opens its own read-mode accessor, which use closes afterwards; a null
                // patientId throws inside the try, is caught here, and leaves foundPatient null.
                DataAccessor(context, DbMode.Read).use { dbAccessor ->

                    foundPatient = dbAccessor.getPatient(patientId!!)
                }
            }
            catch (e : Exception){

                e.printStackTrace()

                Log.e(TAG, "onBindViewHolder: exception: ", e)
            }

            // When the lookup failed or found no full name, the raw patientId is shown instead.
            binding.textListItemAppointmentPatient.text = foundPatient?.fullname ?: patientId

            /// endregion -- Set patient full name --

            /// region -- Set patient appointment type --

            val typeName = item.typeName

            // A null or empty type name is shown as a fixed general label.
            val doctorTypeName = if (TextUtils.isEmpty(typeName)) "Genel (Tüm Randevular)" else typeName
            binding.textListItemAppointmentType.text = doctorTypeName

            /// endregion -- Set patient appointment type --


            /// region -- Set patient appointment note (if any) --

            binding.textListItemAppointmentNote.text = item.note

            /// endregion -- Set patient appointment note (if any) --
        }

        /**
         * The patient is looked up again on each tap rather than kept from bind, so a patient
         * missing from the database gives an info snackbar and no navigation.
         */
        override fun onClick(view: View) {

            val context = view.context

            Log.d(TAG, "onClick: context: $context")

            var foundPatient : Patient? = null

            try{
                DataAccessor(context, DbMode.Read).use { dbAccessor ->

                    foundPatient = dbAccessor.getPatient(item.patientId!!)
                }
            }
            catch (e : Exception){

                e.printStackTrace()

                Log.e(TAG, "onClick: exception: ", e)
            }

            if(foundPatient == null) {
                SnackbarUtil.snackbar(
                    view,
                    R.string.individual_not_found_in_mobile_device_database,
                    SnackbarLength.Long,
                    MessageType.Info)
                    .show()

                return
            }

            NavigationUtil.start(context, foundPatient!!)
        }

        override fun onLongClick(view: View): Boolean {
            SnackbarUtil.snackbar(view, R.string.click_for_individual_details, SnackbarLength.Long, MessageType.Info).show()
            // Returning true consumes the long press, so onClick does not also run for it.
            return true
        }
    }
}
