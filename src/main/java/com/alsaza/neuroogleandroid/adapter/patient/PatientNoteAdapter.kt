/*
 * Shows a list of notes in a RecyclerView, one row per Note with its date and text plus a "more"
 * icon. Tapping that icon opens a popup menu. Its delete entry asks for confirmation, deletes the
 * note through a write-mode DataAccessor, and on success removes it from the adapter's list and
 * redraws the rows. A snackbar reports the outcome. On each bind the adapter gives the holder a
 * weak reference to itself, so the delete callback can reach the list it removes from.
 */
package com.alsaza.neuroogleandroid.adapter.patient

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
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
import com.alsaza.neuroogleandroid.databinding.ListItemPatientNoteBinding
import com.alsaza.neuroogleandroid.model.localpc.Note
import java.lang.ref.WeakReference

class PatientNoteAdapter(list: ArrayList<Note>?):
    RecyclerView.Adapter<PatientNoteAdapter.ViewHolder>() {

    /**
     * Assigning a new list, including null, redraws every row; null shows as an empty list.
     */
    var list: ArrayList<Note>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ListItemPatientNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so positions are only requested while list holds
        // items.
        val item = list!![position]
        // Set again on every bind; the delete callback later reads the adapter through this
        // reference to remove the row.
        holder.weakAdapter = WeakReference(this)
        holder.bind(item)
    }

    override fun getItemCount(): Int {

        return if (list == null) 0 else list!!.size
    }

    inner class ViewHolder(val binding: ListItemPatientNoteBinding): RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        /**
         * Assigned by bind, so a holder must be bound before its popup can delete anything.
         */
        lateinit var item: Note
        var weakAdapter: WeakReference<PatientNoteAdapter>? = null

        init {
            // The listener is registered once per holder at creation, not again on each bind.
            binding.imageListItemPatientNoteMore.isHapticFeedbackEnabled = true
            binding.imageListItemPatientNoteMore.setOnClickListener(this)
        }

        fun bind(itm: Note) {
            item = itm

            // The date is parsed with the General format and shown in TRDate format, or in Note
            // format when it falls today; if parsing fails the raw string is shown, and a null
            // date leaves the text null.
            var sDate = itm.date
            if (sDate != null) {
                val date = DateUtil.date(sDate, DateFormat.General)
                if (date != null) {
                    sDate = DateUtil.date(date, DateFormat.TRDate)
                    if (DateUtils.isToday(date.time))
                        sDate = DateUtil.date(date, DateFormat.Note)
                }
            }
            binding.textListItemPatientNoteDate.text = sDate

            binding.textListItemPatientNoteNote.text = itm.value
        }

        override fun onClick(view: View) {

            val context = view.context
            // Haptic feedback fires for every click routed here, before the clicked view is
            // checked.
            HapticUtil.small(context)

            // more
            if (view === binding.imageListItemPatientNoteMore)
                showPopup(view)
        }

        private fun showPopup(anchorView: View) {

            // The popup is only shown from an Activity context; any other context does nothing.
            if (anchorView.context == null)
                return
            val context: Context = anchorView.context
            if (context is Activity) {

                val activity = context as Activity

                val popup = PopupMenu(activity, anchorView)
                popup.menuInflater.inflate(com.alsaza.neuroogleandroid.R.menu.menu_patient_note_more, popup.menu)
                // The listener returns true for every item, so each click counts as handled, but
                // only the delete entry acts.
                popup.setOnMenuItemClickListener { item ->
                    if (item.itemId == com.alsaza.neuroogleandroid.R.id.menuItem_menuPatientNoteMore_delete) {
                        AlertDialogUtil.alert(activity,
                            com.alsaza.neuroogleandroid.R.string.delete,
                            com.alsaza.neuroogleandroid.R.string.are_you_sure, com.alsaza.neuroogleandroid.R.string.yes,
                            android.content.DialogInterface.OnClickListener { dialogInterface, which ->
                                dialogInterface.dismiss()

                                // Stays false if opening the database or deleting throws, so any
                                // failure ends in the not-deleted message.
                                var result = false
                                try {
                                    // use closes the accessor after deleteNote, even when it
                                    // throws.
                                    DataAccessor(activity, DbMode.Write).use { dtb ->
                                        result = dtb.deleteNote(this.item)
                                    }
                                }
                                catch (ex: Exception) {
                                    ex.printStackTrace()
                                    Log.e(TAG, "onClick: exception: ", ex)
                                }

                                // The defaults describe failure; only a true result switches to
                                // the success message and changes the list.
                                var resource = R.string.noteNotDeleted
                                var messageType = MessageType.Fail
                                if (result) {
                                    resource = R.string.noteDeleted
                                    messageType = MessageType.Info

                                    // ArrayList.remove drops the first element equal to item under
                                    // Note's equals, then every row is redrawn.
                                    val adapter = weakAdapter!!.get()
                                    adapter?.list?.remove(this.item)
                                    adapter?.notifyDataSetChanged()
                                }
                                // Anchored to the row's more icon so the message appears in the
                                // list's screen.
                                SnackbarUtil.snackbar(anchorView, resource, SnackbarLength.Long, messageType).show()
                            },
                            com.alsaza.neuroogleandroid.R.string.cancel,
                            android.content.DialogInterface.OnClickListener { dialogInterface, which -> dialogInterface.dismiss() },
                            true, ColorizeDialogButton.SecondaryNegative).show()
                    }
                    true
                }

                // The helper shows the popup's menu with icons forced visible; popup.show() is
                // never called, so this is how the menu appears.
                val  menuHelper = MenuPopupHelper(activity, popup.menu as MenuBuilder, anchorView)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()
            }
        }
    }

    companion object {
        /**
         * Tag used when logging a failed delete.
         */
        private const val TAG = "PatientNoteAdapter"
    }
}
