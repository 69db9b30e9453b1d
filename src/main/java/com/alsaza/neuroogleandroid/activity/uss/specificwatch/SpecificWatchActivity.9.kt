package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemAdapterBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.utility.enums.Type
import com.alsaza.neuroogleandroid.utility.view.SwipeToDeleteAdapter

class SpecificWatchActivity : AppCompatActivity(),
    SpecificWatchHandler.ISpecificWatchHandler {

    /**
     * While this is null, updateLastDao opens the database but writes nothing.
     */
    private var lastDao: SpecificWatchDao? = null

    private fun updateLastDao(activity: SpecificWatchActivity): Int? {
        // The value returned comes from Log.d or Log.e, not from the update count. It is null when
        // lastDao is null, because no write is attempted.
        return try {
            // * Save the last sent watch to the database.
            DataAccessor(activity, DbMode.Write).use { db ->
                activity.lastDao?.let {

                    // * Log whether the update succeeded.
                    val updated = db.updateSpecificWatch(it)
                    Log.d(TAG, "onSendCompleted: updated: $updated")
                }
            }
        } catch (ex: Exception) {
            // A failed write is only logged and never rethrown, so callers continue whether or not
            // the row was saved.
            ex.printStackTrace()
            Log.e(TAG, "onSendCompleted: exception: ", ex)
        }
    }

    private fun showSendResult(
        type: Type,
        activity: SpecificWatchActivity,
        title: String,
        message: String
    ) {

        // * Handle type of message and which dialog should be shown.
        when (type) {
            Type.Success -> {
                // On success the user chooses whether to reset the form, close the screen, or jump
                // to the list.
                activity.alert(title,
                    message,
                    activity.getString(R.string.okay),
                    { _: DialogInterface, _: Int ->
                        // * Set defaults states again to like before create process.
                        activity.defaults()
                    },
                    activity.getString(R.string.close),
                    { _: DialogInterface, _: Int ->
                        // * Finish current this activity.
                        activity.finishSlideToRight()
                    },
                    false,
                    ColorizeDialogButton.SecondaryNegative).apply {

                    // * Add neutral button to turn to the list.
                    setButton(
                        AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.turn_to_list)
                    ) { _: DialogInterface, _: Int ->
                        // * Turn navigation to the list.
                        SpecificWatchNavigation.turn()
                        // * Finish current this activity.
                        activity.finishSlideToRight()
                    }

                    // * Show dialog.
                    show()
                }
            }
            else -> {
                // Fail maps to MessageType.Fail, and every other non-success type is shown as a
                // warning.
                val warning = when (type) {
                    Type.Success -> MessageType.Success
                    Type.Fail -> MessageType.Fail
                    else -> MessageType.Warning
                }

                activity.alert(
                    title, message, warning, false
                ).show()
            }
        }

    }

    inner class Adapter(
        override val context: Context,
        override val list: ArrayList<SpecificWatchDraft>,
        override val callbackItemDeleted: ((ArrayList<SpecificWatchDraft>, Int, SpecificWatchDraft) -> Unit)?,
        private val callbackItemSelected: (item: SpecificWatchDraft) -> Unit,
    ) : SwipeToDeleteAdapter<ViewHolder, SpecificWatchDraft>(
        context = context,
        list = list,
        callbackItemDeleted = callbackItemDeleted,
    ) {
        /**
         * This is overwritten on every onCreateViewHolder, so it only refers to the row inflated
         * last. Each ViewHolder keeps its own binding.
         */
        private lateinit var binding: ListItemAdapterBinding
        private var deletedItem: SpecificWatchDraft? = null
        private var deletedPosition: Int? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            // * Create binding and plug it to the view.
            binding = ListItemAdapterBinding.inflate(LayoutInflater.from(parent.context))

            // * Return custom ViewHolder.
            return ViewHolder(binding, this@Adapter.callbackItemSelected).apply {
                // * Add new behaviour to modify layout.
                itemView.minimumHeight = 50
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // * Bind data to the holder.
            holder.bind(list[position])
        }

        override fun getItemCount(): Int {
            // * Return size of data.
            return list.size
        }

        /**
         * Order matters here. The row leaves the list and the view first, then the database, and
         * only then is the activity told, so the callback sees the shortened list.
         */
        override fun deleteItem(position: Int) {
            // * Check for valid range.
            if (position !in list.indices) return

            // * Store deleted item and position.
            deletedItem = list[position]
            // The position is the index before removal. It is kept so the item can later be put
            // back at the same place with addItem.
            deletedPosition = position
            // * Update data source.
            list.removeAt(position)

            // This must follow removeAt so the adapter's count already matches what RecyclerView
            // expects after the removal.
            notifyItemRemoved(position)

            // * Delete from database.
            DataAccessor(context, DbMode.Write).use { db ->
                deletedItem?.let {
                    // The draft is removed from the database at once, not only hidden, so a later
                    // undo through addItem restores it only in memory.
                    db.deleteSpecificWatchDraft(it)
                }
            }

            // * Callback action to activity.
            callbackItemDeleted?.let { callback ->
                deletedItem?.let { callback(list, position, it) }
            }
        }

        /**
         * This only changes the list and the view. A position equal to list.size appends, and any
         * larger value makes ArrayList.add throw.
         */
        override fun addItem(item: SpecificWatchDraft, position: Int) {
            // * Add the item back.
            list.add(position, item)
            notifyItemInserted(position)
        }

    }

    inner class ViewHolder(
        val binding: ListItemAdapterBinding,
        private val callbackItemSelected: ((item: SpecificWatchDraft) -> Unit)? = null
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        // * Draft shown by this row.
        lateinit var item: SpecificWatchDraft

        init {

            // * Add OnClickListener.
            binding.root.setOnClickListener(this)
        }

        fun bind(item: SpecificWatchDraft) {

            // * Keep bound item.
            this.item = item

            // * Show draft name in the view.
            binding.textListItemAdapter.setText(item.name)
        }

        /**
         * This relies on bind having set item first, because reading an uninitialised lateinit
         * property throws.
         */
        override fun onClick(v: View) {
            callbackItemSelected?.invoke(item)
        }
    }

}
