/*
 * Shows a patient's contacts in a RecyclerView, one row per Contact with its type name and
 * relationship, its value and an optional explanation. Each row's value text is styled from the
 * contact's numeric type and subtype codes. The row's "more" icon opens a popup menu whose delete
 * entry asks for confirmation, deletes the contact through a write-mode DataAccessor, and reports
 * the outcome in a snackbar. After a successful delete, the holder reaches its adapter through a
 * weak reference that onBindViewHolder refreshes on every bind, and removes the row from the
 * shared list.
 */
package com.alsaza.neuroogleandroid.adapter.patient

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.textview.clickable
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemPatientContactBinding
import com.alsaza.neuroogleandroid.model.localpc.Contact
import com.alsaza.neuroogleandroid.utility.initPhone
import com.alsaza.neuroogleandroid.utility.enums.Movement
import java.lang.ref.WeakReference
import kotlin.annotation.AnnotationRetention.SOURCE

class PatientContactAdapter(list: ArrayList<Contact>?) :
    RecyclerView.Adapter<PatientContactAdapter.ViewHolder>() {

    /**
     * getItemCount treats a null list as empty, so bind only runs when it is non-null. Assigning a
     * new list redraws every row, but in-place changes to the same list are only shown when
     * notified, as the delete path does.
     */
    var list: ArrayList<Contact>? = list
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A nested class has no implicit reference to the adapter, so the delete path reaches the
     * adapter only through weakAdapter.
     */
    class ViewHolder(val binding: ListItemPatientContactBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Set by bind and read by the delete path, so bind must run before a delete can be
         * confirmed.
         */
        private lateinit var item: Contact
        var weakAdapter: WeakReference<PatientContactAdapter?>? = null

        fun bind(item: Contact) {
            this.item = item

            // For example, typeName "Mobile" and relationship "Mother" give "Mobile (Mother)". A
            // null field is printed as "null" by String.format.
            binding.textListItemPatientContactTypeSubTypeRelationship.text =
                String.format(
                    "%s (%s)",
                    item.typeName,
                    item.relationship
                )

            binding.textListItemPatientContactValue.text = item.value
            binding.textListItemPatientContactExplanation.text = item.explanation

            // Rows are recycled, so visibility is set on every bind from whether an explanation
            // exists.
            binding.textListItemPatientContactExplanation.visible =
                !TextUtils.isEmpty(item.explanation)

            // type and subType are numeric strings. A null value throws at the !! operator and a
            // non-numeric one throws NumberFormatException, so bind fails for such a row.
            clickable(
                Integer.parseInt(item.type!!),
                Integer.parseInt(item.subType!!)
            )
        }

        /**
         * Type TELEFON sets Phone and formats the value with initPhone for any subtype. Type
         * ILETISIM sets Email only for subtype 1, and everything else leaves movement null. For
         * example, type 2 with subtype 3 gets no styling. Only a non-null, non-Phone movement
         * reaches clickable(), so in practice only the email case does.
         */
        private fun clickable(@Tur type: Int, @AltTur subType: Int) {
            var movement: Movement? = null

            when (type) {
                TELEFON -> {
                    movement = Movement.Phone
                    binding.textListItemPatientContactValue.initPhone()
                }
                ILETISIM -> {
                    if (subType == TELEFON_CEP__ILETISIM_EPOSTA) {
                        movement = Movement.Email
                    }
                }
            }

            if (movement != null && movement != Movement.Phone) binding.textListItemPatientContactValue.clickable()
        }

        /**
         * Registered on both the value text and the more icon. Both get haptic feedback, but only
         * the icon opens a menu.
         */
        override fun onClick(view: View) {
            HapticUtil.small(view.context)

            if (view == binding.imageListItemPatientContactMore) {
                val view = (view as AppCompatImageView)

                // The popup and dialog need an Activity. With any other context the click does
                // nothing beyond the haptic feedback.
                if (view.context is Activity) {
                    val activity = view.context as Activity

                    val menu = PopupMenu(activity, view)
                    menu.menuInflater.inflate(R.menu.menu_contact_more, menu.menu)

                    menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            // Every menu item is reported as handled, including ones that are not
                            // delete.
                            if (item.itemId == R.id.menuItem_menuPatientContactMore_delete) delete()

                            return true
                        }

                        // The Yes button dismisses the dialog and then deletes synchronously
                        // inside the click callback. No only dismisses the dialog.
                        private fun delete() {
                            AlertDialogUtil.alert(
                                activity,
                                R.string.delete, R.string.are_you_sure,
                                R.string.yes, { dialog, _ ->
                                    dialog.dismiss()

                                    var result = false

                                    try {
                                        // use closes the accessor even when deleteContact throws.
                                        // The exception is logged, result stays false, and the
                                        // failure snackbar is shown.
                                        DataAccessor(activity, DbMode.Write).use { db ->
                                            result = db.deleteContact(item)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.e(TAG, "onClick: exception: ", e)
                                    }

                                    // Defaults to the failure message and type, which change only
                                    // when deleteContact returns true.
                                    var message = R.string.contactInfoNotDeleted
                                    var type = MessageType.Fail

                                    if (result) {
                                        message = R.string.contactInfoDeleted
                                        type = MessageType.Success

                                        // If the adapter has been collected, the row is deleted in
                                        // the database but the list is not refreshed. The item is
                                        // taken out of list before the removal is announced, and a
                                        // full refresh follows.
                                        weakAdapter?.get()?.apply {
                                            // indexOf matches by Contact equality. If there is no
                                            // match or the list is null, it yields -1 and the
                                            // removal is skipped.
                                            val position = list?.indexOf(item) ?: -1
                                            if (position >= 0) {
                                                list?.removeAt(position)
                                                notifyItemRemoved(position)
                                            }
                                            notifyDataSetChanged()
                                        }
                                    }

                                    // Anchored on the tapped icon and shown for both success and
                                    // failure.
                                    SnackbarUtil.snackbar(
                                        view,
                                        message,
                                        SnackbarLength.Long,
                                        type
                                    ).show()
                                }, R.string.no, { dialog, _ -> dialog.dismiss() },
                                true,
                                ColorizeDialogButton.SecondaryNegative
                            ).show()
                        }
                    })

                    // The helper wraps the popup's MenuBuilder so icons are forced visible. It
                    // shows the menu instead of menu.show(), and item clicks still go to the
                    // listener set above.
                    val menuHelper = MenuPopupHelper(activity, menu.menu as MenuBuilder, view)
                    menuHelper.setForceShowIcon(true)
                    menuHelper.show()
                }
            }
        }

        /**
         * Listeners are registered once, when the holder is created, so they survive every rebind
         * of the holder.
         */
        init {
            with(binding) {
                textListItemPatientContactValue.setOnClickListener(this@ViewHolder)

                textListItemPatientContactValue.isHapticFeedbackEnabled = true

                imageListItemPatientContactMore.setOnClickListener(this@ViewHolder)

                imageListItemPatientContactMore.isHapticFeedbackEnabled = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemPatientContactBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list!![holder.bindingAdapterPosition]

        // A fresh weak reference on every bind, so a holder never keeps the adapter alive.
        holder.weakAdapter = WeakReference(this)

        holder.bind(item)
    }

    override fun getItemCount() = list?.size ?: 0

    /**
     * Source-retention IntDefs only let lint check the ints passed to clickable. They are not kept
     * in the compiled code.
     */
    @Retention(SOURCE)
    @IntDef(TELEFON, ILETISIM)
    private annotation class Tur

    @Retention(SOURCE)
    @IntDef(
        TELEFON_CEP__ILETISIM_EPOSTA,
        TELEFON_EV__ILETISIM_FACEBOOK,
        TELEFON_IS__ILETISIM_TWITTER,
        TELEFON_VELI_YAKIN
    )
    private annotation class AltTur

    companion object {
        private const val TAG = "PatientContactAdapter"

        /**
         * These codes are compared with the parsed Contact.type and Contact.subType. Subtype
         * numbers are shared between both types, and the code checks only subtype 1, under
         * ILETISIM.
         */
        private const val TELEFON = 1
        private const val ILETISIM = 2

        private const val TELEFON_CEP__ILETISIM_EPOSTA = 1
        private const val TELEFON_EV__ILETISIM_FACEBOOK = 2
        private const val TELEFON_IS__ILETISIM_TWITTER = 3
        private const val TELEFON_VELI_YAKIN = 4
    }
}
