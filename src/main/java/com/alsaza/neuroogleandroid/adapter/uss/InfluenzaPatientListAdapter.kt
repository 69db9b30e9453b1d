/*
 * Lists influenza patient records in a RecyclerView and lets each row open the patient, copy its
 * tcKimlikNo or start the influenza risk status screen. Each bind fills the row from the record,
 * then reads the local database by tcKimlikNo to show the stored full name. The full name is
 * hidden when no local patient is found or the read fails. Tapping a row opens the patient, while
 * tapping the more icon or long-pressing shows a popup menu with icons forced on. Filtering goes
 * to an InfluenzaPatientListFilter that is built on first request with this adapter and the list
 * held at that time, then reused.
 */
package com.alsaza.neuroogleandroid.adapter.uss

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.ClipboardUtil
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemInfluenzaPatientListBinding
import com.alsaza.neuroogleandroid.filter.uss.InfluenzaPatientListFilter
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.influenzapatientlist.InfluenzaPatientList
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity

/**
 * Displays influenza patient records in a RecyclerView.\
 * The data shown includes "TC No", "Birth date", "Family", "Vaccine Status" and the full name from the local DB.
 */

class InfluenzaPatientListAdapter(list: ArrayList<InfluenzaPatientList>?) :
    RecyclerView.Adapter<InfluenzaPatientListAdapter.ViewHolder>(), Filterable {

    var list: ArrayList<InfluenzaPatientList>? = list
        set(value) {
            field = value
            // Every assignment redraws all rows; no diff is computed.
            notifyDataSetChanged()
        }

    /**
     * It stays null until getFilter first runs, and the same instance is returned after that.
     */
    private var filter: InfluenzaPatientListFilter? = null

    inner class ViewHolder(val binding: ListItemInfluenzaPatientListBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        /**
         * bind sets this before the row is shown, and the click and menu handlers read it to know
         * which record the row holds.
         */
        private lateinit var item: InfluenzaPatientList

        init {
            // Turn haptic feedback on by default
            binding.root.isHapticFeedbackEnabled = true
            binding.imageListItemInfluenzaPatientListMore.isHapticFeedbackEnabled = true

            // Set on click listeners
            binding.root.setOnClickListener(this)
            binding.root.setOnLongClickListener(this)
            binding.imageListItemInfluenzaPatientListMore.setOnClickListener(this)
        }

        fun bind(item: InfluenzaPatientList) {
            this.item = item

            val context = itemView.context

            with(binding) {

                // TC ID No
                textListItemInfluenzaPatientListTc.text = item.tcKimlikNo

                // Birth day
                textListItemInfluenzaPatientListBirthDate.text = ""
                item.patient?.birthDate?.let {
                    // The birth date is parsed with the General format and shown in TRDate; if
                    // parsing gives null the field stays empty.
                    DateUtil.date(it, DateFormat.General)?.let { date ->
                        textListItemInfluenzaPatientListBirthDate.text =
                            DateUtil.date(date, DateFormat.TRDate)
                    }
                }

                // Family definition
                textListItemInfluenzaPatientListFamily.text = ""
                item.family?.let {
                    // With no family the text stays empty, so a recycled row does not show an
                    // earlier family.
                    textListItemInfluenzaPatientListFamily.text = it.familyDefinition
                }

                // Vaccine status
                textListItemInfluenzaPatientListVaccineStatus.text = item.asiDurumu

                // Local DB info
                val patient: Patient? = try {
                    // The database is opened read-only on every bind, and use closes it after the
                    // lookup even when getPatient throws.
                    DataAccessor(context, DbMode.Read).use { db ->
                        db.getPatient(item.tcKimlikNo.toString())
                    }
                } catch (e: Exception) {
                    // Any failure while opening or querying is logged and treated as no local
                    // patient, so the rest of the row still binds.
                    e.printStackTrace()
                    Log.e(TAG, "onBindViewHolder: exception: ", e)
                    null
                }
                // The name is hidden first so a recycled row does not keep a name from an earlier
                // patient, and it is shown again only when a local record exists.
                textListItemInfluenzaPatientListFullname.visible = false
                patient?.let {
                    textListItemInfluenzaPatientListFullname.visible = true
                    textListItemInfluenzaPatientListFullname.text = it.fullname
                }
            }
        }

        override fun onClick(view: View) {

            // Start Haptic feedback
            HapticUtil.small(view.context)

            // Only the root and the more icon have this listener, so the view matches one of the
            // two branches.
            when (view) {

                // Open the patient by TC ID No
                binding.root -> {
                    // Opening the patient needs a non-null tcKimlikNo, and the !! throws when it
                    // is missing.
                    NavigationUtil.start(view.context, view, item.tcKimlikNo!!)
                }

                // Show more options menu
                binding.imageListItemInfluenzaPatientListMore -> {
                    showPopup(view)
                }
            }
        }

        override fun onLongClick(view: View): Boolean {

            // Show more options menu
            showPopup(view)
            // Returning true consumes the long press, so no click is delivered after the menu
            // opens.
            return true
        }

        private fun showPopup(view: View) {
            // The popup is built only from an Activity context; for any other context nothing is
            // shown.
            if (view.context == null || view.context !is Activity) return
            val activity = view.context as Activity
            val context = activity as Context
            val popupMenu = PopupMenu(context, view)
            val inflater = popupMenu.menuInflater
            inflater.inflate(R.menu.menu_influenza_list, popupMenu.menu)
            // Inside this listener, item is the tapped MenuItem, so the bound record is reached as
            // this.item.
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {

                    // Copy TC No info to clipboard
                    R.id.menuItem_influenzaList_copyTCIdInfo -> {
                        ClipboardUtil.copyToClipboard(
                            view.context,
                            this.item.tcKimlikNo,
                            R.string.tc_id_info_copied_to_clipboard
                        )
                    }

                    // Open the patient
                    R.id.menuItem_influenzaList_person -> {
                        NavigationUtil.start(view.context, view, this.item.tcKimlikNo!!)
                    }

                    // Open influenza risk status
                    R.id.menuItem_influenzaList_queryInfluenzaStatus -> {
                        // Only the tc field of a new Patient is set, and that Patient is what the
                        // risk status screen receives.
                        val patient = Patient()
                        patient.tc = this.item.tcKimlikNo
                        NavigationUtil.start(
                            activity, TargetActivity.InfluenzaRiskStatus, patient
                        )
                    }
                }
                // Every menu click is reported as handled, including ids that no branch matches.
                true
            }
            // The PopupMenu is never shown itself; it supplies the inflated menu and the item
            // listener, while MenuPopupHelper displays that menu so its icons can be forced
            // visible.
            val menuHelper =
                MenuPopupHelper(context, popupMenu.menu as MenuBuilder, view)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            ListItemInfluenzaPatientListBinding.inflate(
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

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = InfluenzaPatientListFilter(this, list)
        }
        return filter as InfluenzaPatientListFilter
    }

    companion object {
        private const val TAG = "InfluenzaPatientListAdapter"
    }
}
