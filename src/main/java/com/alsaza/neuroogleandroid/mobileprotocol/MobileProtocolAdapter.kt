/*
 * Shows a list of mobile protocol records in a RecyclerView as cards whose colours and icons
 * depend on each record's sync state, with a per-row popup to delete or sync the record. Records
 * flow from the `list` property through onBindViewHolder into ViewHolder.bind, which stores the
 * record in `item` so that the click handlers and popup actions act on whichever record the holder
 * currently shows. The popup actions write to the database through DataAccessor in write mode and
 * then update the shared `list` and notify the adapter. Delete removes the row and broadcasts when
 * nothing is left. Sync runs MobileProtocolSyncTask through TaskRunner and, on success, records
 * the sync locally and redraws that row.
 */
package com.alsaza.neuroogleandroid.mobileprotocol

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.dialog.ProgressDialogUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.view.snackbar
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemMobileProtocolBinding
import com.alsaza.neuroogleandroid.enums.Broadcast
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.sql.MobileProtocolSyncTask
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import java.util.Date

class MobileProtocolAdapter(
    list: ArrayList<MobileProtocol>
) : RecyclerView.Adapter<MobileProtocolAdapter.ViewHolder>(), Filterable {

    companion object {
        private const val TAG = "MobileProtocolAdapter"
    }

    /**
     * Any assignment, including null, redraws the whole list; with null, getItemCount reports 0,
     * so no rows are bound.
     */
    var list: ArrayList<MobileProtocol>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null list counts as empty rather than failing, which is why onBindViewHolder can rely on
     * `list!!`: the RecyclerView only binds positions below this count.
     */
    override fun getItemCount() = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemMobileProtocolBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position])
    }

    /**
     * Built lazily on the first getFilter call and reused afterwards, so it keeps the list object
     * that was current at that moment even if `list` is later reassigned.
     */
    private var filter: MobileProtocolFilter? = null

    override fun getFilter(): Filter {
        // Requires a non-null list on the first call; with a null list this throws instead of
        // returning a filter.
        if (filter == null) filter = MobileProtocolFilter(this, list!!)

        return filter!!
    }

    /**
     * Inner class so that its handlers can reach the adapter's `list` and notify methods directly
     * when a delete or sync changes the data.
     */
    inner class ViewHolder(
        val binding: ListItemMobileProtocolBinding
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener,
        View.OnLongClickListener
    {
        // Set by bind before any click can happen, and replaced whenever the holder is recycled
        // for another row.
        lateinit var item: MobileProtocol

        init {
            binding.root.setOnLongClickListener(this@ViewHolder)
            binding.imageListItemMobileProtocolMore.setOnClickListener(this@ViewHolder)

            binding.imageListItemMobileProtocolSync.setOnClickListener(this@ViewHolder)
        }

        // The "more" icon opens the action popup, and the sync icon only reports the record's
        // state in a snackbar without changing anything.
        override fun onClick(view: View) {
            when (view.id) {
                R.id.image_listItemMobileProtocol_more -> {
                    val context = view.context as? Activity ?: return

                    showPopupMenu(view)
                }
                R.id.image_listItemMobileProtocol_sync -> {
                    view.snackbar(
                        if (item.mSynced) R.string.synced_with_neuroogle else R.string.unsynced_with_neuroogle,
                        SnackbarLength.Long,
                        MessageType.Info
                    ).show()
                }
            }
        }

        // A long press anywhere on the card opens the same popup, anchored to the "more" icon. It
        // returns true even when the context is not an Activity, so the event is always consumed.
        override fun onLongClick(view: View): Boolean {
            val context: Activity = (view.context as? Activity) ?: return true

            showPopupMenu(binding.imageListItemMobileProtocolMore)

            return true
        }

        fun bind(item: MobileProtocol) {
            this@ViewHolder.item = item

            binding.run {
                val context = this.root.context

                textListItemMobileProtocolIndividual.text = item.patientFullName
                textListItemMobileProtocolTc.text = item.patientId
                textListItemMobileProtocolOpDate.text = item.operationDateRep
                textListItemMobileProtocolProtocol.text = item.protocolNo

                // Cleared first because holders are reused. Without this, an unsynced row could
                // keep the sync text of a synced record bound earlier.
                textListItemMobileProtocolSync.text = null
                // A synced record first gets the generic "has been synced" text, which is replaced
                // by the formatted date when mSyncDate is set. An unsynced record leaves the field
                // empty.
                if (item.mSynced) {
                    textListItemMobileProtocolSync.text = context.getString(
                        R.string.has_been_synced
                    )

                    if (item.mSyncDate != null) {
                        textListItemMobileProtocolSync.text = item.syncDateRep
                    }
                }

                // Synced rows use the normal card colour, and unsynced ones use red_light. The
                // icon tints and text colours below switch to white in the same case so that they
                // stay readable on the red background.
                root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (item.mSynced) R.color.cardMaterialBackColor else R.color.red_light
                    )
                )

                imageListItemMobileProtocolMore.run {
                    val colorResId = if (item.mSynced) R.color.defaultIconColor else R.color.white
                    DrawableUtil.vectorDrawable(
                        context, R.drawable.ic_baseline_more_vert_24
                    )?.run {
                        DrawableUtil.tintViaColorRes(context, this, colorResId)

                        setImageDrawable(this)
                    }
                }

                imageListItemMobileProtocolSync.run {
                    DrawableUtil.vectorDrawable(
                        context,
                        if (item.mSynced) R.drawable.ic_baseline_sync_24 else R.drawable.ic_baseline_sync_disabled_24
                    )?.run {
                        DrawableUtil.tintViaColorRes(
                            context, this,
                            if (item.mSynced) R.color.defaultIconColor else R.color.white
                        )

                        setImageDrawable(this)
                    }
                }

                val color = ContextCompat.getColor(
                    context,
                    if (item.mSynced) R.color.defaultTextColor else R.color.white
                )
                // Covers both the tag labels and their values, so every text on an unsynced card
                // turns white, including the empty sync value.
                arrayOf(
                    textListItemMobileProtocolIndividual,
                    textListItemMobileProtocolTcTag,
                    textListItemMobileProtocolTc,
                    textListItemMobileProtocolOpDateTag,
                    textListItemMobileProtocolOpDate,
                    textListItemMobileProtocolProtocolTag,
                    textListItemMobileProtocolProtocol,
                    textListItemMobileProtocolSyncTag,
                    textListItemMobileProtocolSync
                ).forEach {
                    it.setTextColor(color)
                }
            }
        }

        private fun showPopupMenu(v: View) {
            // Without an Activity context no popup is shown, because PopupMenu and the dialogs
            // opened from it need one.
            val context = v.context as Activity? ?: return

            PopupMenu(context, v).apply {
                this.menuInflater.run {
                    this.inflate(R.menu.menu_mobile_protocol_item, this@apply.menu)
                }

                this.menu?.run {
                    // Already-synced records lose the sync entry, so sync() is only reachable for
                    // unsynced rows, and delete remains for all rows.
                    if (item.mSynced) {
                        this.removeItem(R.id.item_menuMobileProtocolItem_sync)
                    }
                }

                this.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                        when (menuItem.itemId) {
                            R.id.item_menuMobileProtocolItem_delete -> {
                                delete()
                            }
                            R.id.item_menuMobileProtocolItem_sync -> {
                                sync()
                            }
                        }
                        return true
                    }

                    private fun delete() {
                        AlertDialogUtil.alert(
                            context,
                            R.string.delete,
                            R.string.are_you_sure,
                            R.string.yes,
                            { _, _ ->
                                var deleted = false
                                // If the accessor throws, `deleted` stays false and the user sees
                                // the "not deleted" message. The row stays in the list.
                                try {
                                    DataAccessor(context, DbMode.Write).use { dataAccessor ->
                                        deleted = dataAccessor.deleteMobileProtocol(this@ViewHolder.item)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()

                                    Log.e(TAG, "delete: exception: ", e)
                                }

                                val messageResId = if (deleted) R.string.mobile_protocol_deleted else R.string.mobile_protocol_not_deleted
                                if (deleted) {
                                    list?.remove(this@ViewHolder.item)
                                    this@MobileProtocolAdapter.notifyDataSetChanged()

                                    // When the last row is deleted, a MobileProtocolFlushed
                                    // broadcast is sent and the snackbar is skipped through the
                                    // early return. For example, deleting the only record leaves
                                    // itemCount at 0, so the broadcast is sent.
                                    if (itemCount == 0) {
                                        context.sendBroadcast(
                                            Intent(
                                                Broadcast.MobileProtocolFlushed.value
                                            )
                                        )

                                        return@alert
                                    }
                                }

                                SnackbarUtil.snackbar(
                                    this@ViewHolder.binding.root,
                                    context.getString(messageResId),
                                    SnackbarLength.Long,
                                    MessageType.Info).show()
                            },
                            R.string.cancel,
                            { dialogInterface, _ ->
                                dialogInterface.cancel()
                            },
                            true,
                            ColorizeDialogButton.SecondaryNegative
                        ).show()
                    } // delete

                    private fun sync() {
                        context.runOnUiThread {
                            // Captured before the async task starts. The holder may be rebound to
                            // another record while the task runs, and the callback must still
                            // refer to the record that was sent.
                            val syncItem = this@ViewHolder.item
                            val progressAlert = ProgressDialogUtil.progress(
                                context,
                                R.string.neuroogle_ahbs_sync,
                                R.string.operation_being_processed
                            )
                            progressAlert.show()

                            TaskRunner.singleton.executeAsync(
                                MobileProtocolSyncTask(
                                    context,
                                    syncItem
                                )
                            ) { result ->
                                if (context.isFinishing) return@executeAsync

                                progressAlert.dismissIfShowing()

                                // On failure, a blank exception text is replaced with the generic
                                // failure string before it is shown in a non-cancelable alert, and
                                // the local record stays unsynced.
                                if (!result!!.success) {
                                    if (TextUtils.isEmpty(result.exception)) {
                                        result.exception = context.getString(R.string.operation_fail)
                                    }

                                    AlertDialogUtil.alert(
                                        context,
                                        context.getString(R.string.neuroogle_ahbs_sync),
                                        result.exception!!,
                                        MessageType.Fail,
                                        false
                                    ).show()

                                    return@executeAsync
                                }

                                SnackbarUtil.snackbar(
                                    this@ViewHolder.itemView,
                                    R.string.mobile_protocol_synced,
                                    SnackbarLength.Long,
                                    MessageType.Success
                                ).show()

                                // The local update happens only after the remote task succeeded.
                                // mSyncDate is assigned before the write, and mSynced is set only
                                // when syncMobileProtocol returns true.
                                try {
                                    DataAccessor(context, DbMode.Write).use { dataAccessor ->
                                        syncItem.mSyncDate = Date()
                                        if (dataAccessor.syncMobileProtocol(syncItem, true)) {
                                            syncItem.mSynced = true

                                            // Only the synced row is rebound, using its current
                                            // position in the list, so bind() switches the card to
                                            // the synced colours and icons and shows the sync date.
                                            val position = list?.indexOf(syncItem) ?: -1
                                            if (position >= 0) {
                                                this@MobileProtocolAdapter.notifyItemChanged(position)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A failure here is only logged. The success snackbar has
                                    // already been shown, but the row is not redrawn.
                                    e.printStackTrace()

                                    Log.e(TAG, "onMenuItemClick: exception: ", e)
                                }
                            }
                        }
                    } // sync
                })

                // Show icons
                MenuPopupHelper(context, this.menu as MenuBuilder, v).apply {
                    // The menu is displayed through MenuPopupHelper on the PopupMenu's own menu,
                    // not through PopupMenu.show(), so that the item icons are forced to appear.
                    this.setForceShowIcon(true)
                }.show()
            }
        } // showPopupMenu
    } // ViewHolder
}
