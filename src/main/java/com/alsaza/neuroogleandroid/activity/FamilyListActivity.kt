/*
 * Shows the Family records held in the local SQLite store as a filterable grid, and can start a
 * sync of those records with the PC database. On create, the activity loads the active user's PC
 * SQL settings from the store if they are missing, and opens connection settings when there is
 * still no host. populate reads the rows on a worker thread into the shared list that backs
 * FamilyAdapter, then info and empty refresh the header and visibility. fetch pauses the user's
 * Operation background task and runs a SyncQueue on a new thread. The ISqlSync callbacks then
 * drive a progress dialog, restore the task, report the result and reload the list.
 */
package com.alsaza.neuroogleandroid.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.FamilyAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityFamilyListBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTaskRun
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.sync.ISqlSync
import com.alsaza.neuroogleandroid.sync.SyncQueue
import com.alsaza.neuroogleandroid.sync.SyncSql
import com.alsaza.neuroogleandroid.sync.SyncType
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import kotlin.text.trimIndent

/**
 * Implements ISqlSync so that the SyncSql built in fetch can report the start, progress and end of
 * a sync back to this screen.
 */
class FamilyListActivity : AppCompatActivity(), ISqlSync {
    private lateinit var binding: ActivityFamilyListBinding
    private var progressDialog: AlertDialog? = null
    /**
     * Holds the user's operationNotify value captured in fetch, so onPostSqlSync restarts the
     * Operation background task only if it was enabled before the sync stopped it.
     */
    private var tempOperationNotify = false

    // Lists
    private val list = ArrayList<Family>()
    /**
     * Repeating timer owned by info that refreshes the relative sync time; null until info finds a
     * sync date.
     */
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFamilyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()

        // If there is no active user, the !! throws inside the try, and the catch only logs it, so
        // execution falls through to the settings check below.
        if (User.active?.pcSql == null || TextUtils.isEmpty(User.active?.pcSql?.host)){
            try {
                DataAccessor(this, DbMode.Read).use { db ->
                    User.active?.pcSql = db.selectPcSql(User.active!!)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "onCreate: select sql exception: ", ex)
            }
        }
        // Connection settings opens when pcSql is still null or its host is empty, but populate
        // still runs, so the local list loads either way.
        if (User.active?.pcSql != null ) {
            if (TextUtils.isEmpty(User.active?.pcSql?.host)) {
                NavigationUtil.start(this@FamilyListActivity, TargetActivity.ConnectionSettings)
            }
        }
        else {
            NavigationUtil.start(this@FamilyListActivity, TargetActivity.ConnectionSettings)
        }
        populate()
    }

    //region Menu -------
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_family_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItem_familyList_syncWithNeuroogleAHBS -> {
                fetch()
            }
            android.R.id.home -> {
                // The up button first collapses an expanded search view; only a collapsed one
                // closes the screen with the slide animation.
                if(!binding.searchFamilyList.isIconified) {
                    binding.searchFamilyList.isIconified = true
                    return true
                }
                else finishSlideToRight()
            }
        }

        // Every item reports as handled, including ids not matched above.
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }
    //endregion

    override fun onBackPressed() {
        // Back collapses an open search view first, mirroring the up button.
        if(!binding.searchFamilyList.isIconified) {
            binding.searchFamilyList.isIconified = true
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancelling here stops the timer from posting header updates to a destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }

    //region Methods ----
    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarFamilyList, R.string.family_list)

        val swipe = binding.swipeFamilyList
        swipe.isRefreshing = false
        swipe.colorize()
        // populate works asynchronously and shows its own progress view, so the swipe spinner is
        // turned off at once.
        swipe.setOnRefreshListener {
            populate()
            swipe.isRefreshing = false
        }

        val recycler = binding.recyclerFamilyList
        recycler.setHasFixedSize(true)
        recycler.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // The adapter receives the same list instance that populate later clears and refills.
        recycler.adapter = FamilyAdapter(list)
        val search = binding.searchFamilyList
        search.setOnSearchClickListener {  }
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean = false;

            override fun onQueryTextChange(newText: String?): Boolean {
                val adapter = recycler.adapter as? FamilyAdapter?
                if (adapter != null) {
                    // The filter listener receives the number of matching rows, and the header
                    // total then shows that count instead of the full list size.
                    adapter.filter.filter(newText) {
                        binding.cardFamilyListHeader.textLayoutTotalSyncTotal.text = "$it"
                    }
                    return true
                }
                else {
                    // A snackbar is reached only when the recycler's adapter is not a
                    // FamilyAdapter, and the method then returns false.
                    this@FamilyListActivity.snackbar(
                        binding.recyclerFamilyList,
                        """
                            ${getString(R.string.filtering_not_done)}
                            ${getString(R.string.check_your_records)}
                        """.trimIndent(), SnackbarLength.Long, MessageType.Warning).show()
                }
                return false
            }
        })

        binding.emptyFamilyList.root.visible = false
    }

    private fun fetch() {
        // Without an active user, no sync starts; the header and the empty state are simply
        // refreshed.
        if (!User.activeUserExistsSnackWarnIfNot(binding.recyclerFamilyList)) {
            info()
            empty()
            return
        }

        tempOperationNotify = User.active?.operationNotify ?: false
        Log.d(TAG, "fetch: temp operation notify: $tempOperationNotify")
        // The Operation background task is paused for the duration of the sync; onPostSqlSync
        // restarts it from tempOperationNotify.
        User.active?.backgroundTask(this, BackgroundTask.Operation, BackgroundTaskRun.Stop)

        // This activity is both the context and the ISqlSync listener. The queue runs on a plain
        // Thread, which is why each callback wraps its work in runOnUiThread.
        val sql = SyncSql(this, this, SyncType.Family, false)
        val queue = SyncQueue(sql)
        Thread(queue).start()
    }

    private fun populate() {
        // While loading, the progress view is shown and both the list and the empty view are
        // hidden.
        runOnUiThread {
            binding.progressFamilyList.root.visible = true
            binding.emptyFamilyList.root.visible = !binding.progressFamilyList.root.visible
            binding.linearFamilyList.visible = !binding.progressFamilyList.root.visible
        }
        // The rows are read on a worker thread and copied into the list in the completion block; a
        // read failure leaves the list unchanged, and the empty state is shown.
        var fetched: ArrayList<Family>? = null
        TaskRunner.newInstance.executeAsync(Callable {
            try {
                DataAccessor(this@FamilyListActivity, DbMode.Read).use { db ->
                    fetched = db.getFamilies()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "populate: exception: ", ex)
            }
        }, {
            fetched?.let { familyList ->
                list.clear()
                list.addAll(familyList)
            }
            binding.progressFamilyList.root.visible = false
            val adapter = binding.recyclerFamilyList.adapter as? FamilyAdapter?
            adapter?.list = list
            // info and empty read list.size, so they must run after the copy above.
            info()
            empty()
        })
    }

    private fun info() {
        runOnUiThread {
            // The header shows the unfiltered count until the search filter replaces it.
            binding.cardFamilyListHeader.textLayoutTotalSyncTotal.text = "${list.size}"
        }

        // With no recorded sync date the method returns before cancelling, so an already running
        // timer keeps going.
        val date = User.active?.familySyncDate ?: return
        try {
            // Each call replaces the previous Timer, first firing after 1 ms and then every 50 s,
            // to keep the relative sync time current; onDestroy cancels it.
            timer?.cancel()
            timer = Timer()
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        // The relative text is recomputed from the same captured date on each
                        // tick, so it ages as time passes.
                        val relative = DateUtil.relative(date)
                        binding.cardFamilyListHeader.textLayoutTotalSyncSync.text = relative
                    }
                }
            }, 1L, 50000L)
        }
        catch(ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "info: exception: ", ex)
        }
    }

    private fun empty() {
        runOnUiThread {
            // The list view shows when there is at least one row; the empty view is always its
            // opposite.
            val has = list.size > 0
            binding.linearFamilyList.visible = has
            binding.emptyFamilyList.root.visible = !binding.linearFamilyList.visible
        }
    }
    //endregion

    //region ISqlSync Events --------
    override fun onPreSqlSync() {
        runOnUiThread {
            // Skips the dialog if the activity is finishing, since showing a dialog on a closing
            // window can fail.
            if (isFinishing) return@runOnUiThread
            // Any earlier dialog is dismissed first, so only one progress dialog is referenced at
            // a time.
            progressDialog?.dismissIfShowing()
            progressDialog = alert(R.string.pc_mobile_device_sync, R.string.sync_starts, MessageType.Neuroogle, false)
            progressDialog?.show()
        }
    }

    override fun onProgressSqlSync(title: String?, message: String?) {
        runOnUiThread {
            // Title and message come straight from the sync and may be null.
            progressDialog?.setTitle(title)
            progressDialog?.setMessage(message)
        }
    }

    override fun onPostSqlSync(success: Boolean, title: String?, message: String?) {
        runOnUiThread {
            // The restore, the result alert and the reload are all skipped when the activity is
            // finishing.
            if (isFinishing) return@runOnUiThread
            progressDialog?.dismissIfShowing()
            // Restarts the Operation task only if notify was on when fetch began; otherwise it
            // stays stopped.
            User.active?.backgroundTask(this@FamilyListActivity, BackgroundTask.Operation, if (tempOperationNotify) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
            (if (success) MessageType.Success else MessageType.Fail).run {
                // Null title or message falls back to an empty string so the alert can still be
                // built.
                alert(title ?: "", message ?: "", this, false).show()
            }
            info()
            // Reloads from the store so rows written by the sync appear, and info restarts the
            // timer with the possibly updated sync date.
            populate()
        }
    }
    //endregion
}
