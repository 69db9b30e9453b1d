/*
 * Shows the stored announcements in a staggered grid and lets the user sync them, mark all as read
 * or delete all. onCreate runs setup to build the UI and progress dialog, runs populate to load
 * the list from the local database, then registers a receiver. A sync started from the menu or a
 * swipe shows the dialog and starts an AnnouncementTask. When the task broadcasts completion, the
 * receiver closes the dialog and calls populate again. Mark and delete write to the database and,
 * when the write reports success, show a snackbar and repopulate.
 */
package com.alsaza.neuroogleandroid.activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.AnnouncementAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityAnnouncementListBinding
import com.alsaza.neuroogleandroid.enums.Broadcast
import com.alsaza.neuroogleandroid.task.AnnouncementTask
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import com.alsaza.neuroogleandroid.utility.view.ELESupportedRecyclerView
import java.util.concurrent.Callable

class AnnouncementListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAnnouncementListBinding
    /**
     * Stays null until setup creates it, is shown by both sync paths, and is dismissed by the
     * receiver once the task reports completion.
     */
    private var progress: ProgressDialog? = null

    // Reloads the list once the announcement sync task has finished
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Broadcast.AnnouncementCompleted.value) {

                // Skips the reload while the activity is finishing, because populate works on the
                // views through binding.
                if (isFinishing) return
                progress?.run { dismissIfShowing() }

                populate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAnnouncementListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()
        populate()

        // Registered only after the first populate, so any completion broadcast reloads an already
        // built list.
        registerReceiver(
            receiver,
            IntentFilter(Broadcast.AnnouncementCompleted.value)
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the registration in onCreate; without it the receiver would outlive the activity
        // and keep it referenced.
        unregisterReceiver(receiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_announcement_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishSlideToRight()
                return true
            }
            R.id.menuItem_announcementList_markAll -> {
                mark()
                return true
            }
            R.id.menuItem_announcementList_deleteAll -> {
                delete()
                return true
            }
            R.id.menuItem_announcementList_sync -> {
                // The non-null assertion depends on setup having created the dialog during
                // onCreate.
                progress!!.show()
                // The callback is empty because completion is handled by the broadcast receiver,
                // which dismisses the dialog and reloads the list.
                TaskRunner.singleton.executeAsync(AnnouncementTask(this, true)) { }

                return true
            }
            else -> return false
        }
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    private fun setup() {
        binding.run {
            UiUtil.makeReturnable(
                this@AnnouncementListActivity,
                toolbarAnnouncementList.root,
                R.string.neuroogle_ahbs_announcements
            )

            swipeAnnouncementList.apply {
                isRefreshing = false

                colorize()

                // Swipe refresh takes the same path as the sync menu item and also switches the
                // recycler to its progress state. populate later clears the refreshing spinner.
                setOnRefreshListener {
                    progress?.show()
                    recyclerAnnouncementList.show(ELESupportedRecyclerView.Show.Progress)
                    TaskRunner.singleton.executeAsync(AnnouncementTask(this@AnnouncementListActivity, true)) { }
                }
            }

            progress = this@AnnouncementListActivity.progress(
                R.string.neuroogle_ahbs_announcements,
                R.string.querying_announcements
            )

            recyclerAnnouncementList.apply {
                // Hands the empty-state and progress views to the recycler, and its show calls
                // switch between them.
                setViews(emptyAnnouncementList.root, progressAnnouncementList.root)
                layoutManager = StaggeredGridLayoutManager(this@AnnouncementListActivity.spanCount, StaggeredGridLayoutManager.VERTICAL)
            }
        }
    }

    private fun populate() {
        binding.run {
            recyclerAnnouncementList.show(ELESupportedRecyclerView.Show.Progress)

            val appContext = applicationContext
            // Reads on the calling thread. Any database exception is logged and replaced by an
            // empty list, so the screen shows as empty instead of crashing.
            val list = try {
                DataAccessor(appContext, DbMode.Read).use { db -> db.getAnnouncements().toMutableList() }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(binding.TAG, "populate: exception: ", e)
                mutableListOf()
            }

            toolbarAnnouncementList.root.run {
                setTitle(R.string.neuroogle_ahbs_announcements)
                // With 3 announcements the subtitle becomes "Toplam öge: 3". An empty list clears
                // the subtitle.
                setSubtitle(if (list.isNotEmpty()) "Toplam öge: ${list.size}" else null)
            }

            recyclerAnnouncementList.apply {
                // The first call creates the adapter. Later calls only replace its list, so the
                // same adapter instance stays attached.
                if (adapter == null) adapter = AnnouncementAdapter(list)
                else (adapter as AnnouncementAdapter?)?.list = list
            }

            // Stops the spinner started by a swipe refresh. Without this line it would keep
            // spinning after the reload.
            swipeAnnouncementList.isRefreshing = false
        }
    }

    /**
     * Asks for confirmation first. The delete runs synchronously inside the positive-button
     * callback.
     */
    private fun delete() {
        alert(
            R.string.delete_all,
            R.string.are_you_sure,
            R.string.yes,
            { _, _ ->
                var deleted = false

                try {
                    // deleted stays false if opening the database or deleting throws, so no
                    // snackbar is shown and no reload happens.
                    DataAccessor(this, DbMode.Write).use { db -> deleted = db.deleteAnnouncements() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(this.TAG, "delete: exception: ", e)
                }

                Log.d(
                    this.TAG,
                    "delete: deleted all: $deleted"
                )

                if (deleted) {
                    snackbar(
                            binding.recyclerAnnouncementList,
                            R.string.deleted_all_announcements,
                            SnackbarLength.Long,
                            MessageType.Info
                    ).show()
                    populate()
                }
            },
            R.string.cancel,
            { dialog, _ -> dialog.dismiss() },
            true,
            ColorizeDialogButton.SecondaryNegative
        ).show()
    }

    private fun mark() {
        // The database write runs inside a Callable handed to a new TaskRunner instance. Its
        // Boolean result reaches the trailing lambda as it.
        TaskRunner.newInstance.executeAsync(
            Callable {
                var marked = false

                try {
                    // If the write throws, marked stays false, so the caller sees the same result
                    // as an unsuccessful mark.
                    DataAccessor(this, DbMode.Write).use { db -> marked = db.markAllAnnouncements(true) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(this.TAG, "mark: exception: ", e)
                }

                return@Callable marked
            }
        ) {
            Log.d(
                    this.TAG,
                    "mark: marked all: $it"
            )

            // Compared with true so that a null or false result skips both the snackbar and the
            // reload.
            if (it == true) {
                snackbar(
                        binding.recyclerAnnouncementList,
                        R.string.marked_all_announcements_read,
                        SnackbarLength.Long,
                        MessageType.Info
                ).show()
                populate()
            }
        }
    }
}
