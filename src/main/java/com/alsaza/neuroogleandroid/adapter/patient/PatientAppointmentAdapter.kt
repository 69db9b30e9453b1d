/*
 * Shows a patient's appointments as rows with type, formatted date and time, and note, and deletes
 * one on request. onCreateViewHolder inflates a row binding, and onBindViewHolder gives the holder
 * its appointment and a weak link back to the adapter. A tap on the row's more icon opens a popup
 * whose delete item opens a confirm dialog. Confirming deletes the appointment in the database,
 * then removes it from the shared list and redraws the rows. The outcome is reported with a
 * snackbar either way.
 */
package com.alsaza.neuroogleandroid.adapter.patient

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemPatientAppointmentBinding
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import java.lang.ref.WeakReference

/**
 * Lists the appointments of a patient and lets each row delete its appointment through a popup
 * menu and a confirm dialog. A null list shows as empty.
 */
class PatientAppointmentAdapter(list: ArrayList<Appointment>?):
    RecyclerView.Adapter<PatientAppointmentAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row, but changes made inside the current list need their
     * own notify call, as the removal after a delete does.
     */
    var list: ArrayList<Appointment>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        val binding = ListItemPatientAppointmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // list!! is only reached when getItemCount returned a size above zero, and that needs a
        // non-null list.
        val item = list!![position]
        // Kept weak so a pending dialog does not hold the adapter.
        holder.weakAdapter = WeakReference(this)
        holder.bind(item)
    }

    override fun getItemCount(): Int {

        // A null list counts as zero rows, so no bind happens while the list is null.
        return if (list == null) 0 else list!!.size
    }

    inner class ViewHolder(val binding: ListItemPatientAppointmentBinding): RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        /**
         * Set by bind, so a delete acts on the appointment last bound to this holder, which is the
         * row's current item after recycling.
         */
        lateinit var item: Appointment
        var weakAdapter: WeakReference<PatientAppointmentAdapter>? = null

        init {
            // Enables haptic feedback on the icon view, and onClick also calls HapticUtil.small
            // for the tap.
            binding.imageListItemPatientAppointmentMore.isHapticFeedbackEnabled = true
            binding.imageListItemPatientAppointmentMore.setOnClickListener(this)
        }

        fun bind(itm: Appointment) {
            item = itm

            binding.textViewListItemPatientAppointmentType.text = itm.typeName

            // The day comes from date and the clock time from time; a value that fails to parse
            // in the General format is shown as stored.
            var sDate = itm.date
            // For example, if date fails to parse but time parses, the text is the stored date, a
            // space, then the hour and minute.
            val date = itm.date?.let { DateUtil.date(it, DateFormat.General) }
            if (date != null)
                sDate = DateUtil.date(date, DateFormat.Appointment)
            val time = itm.time?.let { DateUtil.date(it, DateFormat.General) }
            if (time != null)
                sDate = "$sDate ${DateUtil.date(time, DateFormat.HourMinute)}"
            binding.appCompatTextViewListItemPatientAppointmentDate.text = sDate

            binding.textViewListItemPatientAppointmentNote.text = itm.note
        }

        override fun onClick(view: View) {

            val context = view.context
            // The haptic pulse runs for every click routed here, before the check of which view
            // was tapped.
            HapticUtil.small(context)

            // more
            if (view === binding.imageListItemPatientAppointmentMore)
                showPopup(view)
        }

        private fun showPopup(anchorView: View) {

            // A null context ends the call, and a context that is not an Activity shows nothing,
            // since the popup and dialog are only built for an Activity.
            val context: Context = anchorView.context ?: return
            if (context is Activity) {

                val popup = PopupMenu(context, anchorView)
                popup.menuInflater.inflate(R.menu.menu_patient_appointment_more, popup.menu)
                popup.setOnMenuItemClickListener { menuItem ->
                    if (menuItem.itemId == R.id.menuItem_menuPatientAppointmentMore_delete) {
                        AlertDialogUtil.alert(context,
                            R.string.delete,
                            R.string.are_you_sure, R.string.yes,
                            DialogInterface.OnClickListener { dialogInterface, _ ->
                                dialogInterface.dismiss()

                                // Stays false if opening the database or the delete throws, so any
                                // failure shows the not-deleted message.
                                var result = false
                                try {
                                    // use closes the accessor after the delete, whether the delete
                                    // returns or throws.
                                    DataAccessor(context, DbMode.Write).use { dtb ->
                                        result = dtb.deleteAppointment(this.item)
                                    }
                                }
                                catch (ex: Exception) {
                                    ex.printStackTrace()
                                    Log.e(TAG, "onClick: exception: ", ex)
                                }

                                var resource = R.string.appointmentNotDeleted
                                var messageType = MessageType.Fail
                                if (result) {
                                    resource = R.string.appointmentDeleted
                                    messageType = MessageType.Info

                                    // If the adapter has already been collected, no list changes,
                                    // but the success message still shows.
                                    val adapter = weakAdapter?.get()
                                    // ArrayList.remove drops the first element equal to item, and
                                    // notifyDataSetChanged then redraws all rows instead of
                                    // animating one removal.
                                    adapter?.list?.remove(this.item)
                                    adapter?.notifyDataSetChanged()
                                }
                                // Shown for both outcomes: Info with the deleted text on success,
                                // Fail with the not-deleted text otherwise.
                                SnackbarUtil.snackbar(anchorView, resource, SnackbarLength.Long, messageType).show()
                            },
                            R.string.cancel,
                            DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() },
                            true, ColorizeDialogButton.SecondaryNegative).show()
                    }
                    // Every item click reports itself as handled, including items other than
                    // delete, which do nothing here.
                    true
                }

                // The menu is shown through MenuPopupHelper instead of popup.show(), so
                // setForceShowIcon can display the menu item icons.
                val menuHelper = MenuPopupHelper(context, popup.menu as MenuBuilder, anchorView)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()
            }
        }
    }

    companion object {
        /**
         * Tag for the Log.e call made when a delete throws.
         */
        private const val TAG = "PatientAppointmentAdapter"
    }
}
