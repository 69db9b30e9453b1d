/*
 * Lists locally stored operations in a staggered grid and lets the user start a SQL sync, by menu
 * item or swipe, on a separate thread. The sync reports back through the ISqlSync callbacks, which
 * drive a progress dialog and then reload the list. onCreate first makes sure PC SQL settings are
 * loaded from the local database and opens connection settings when no host is set. The list is
 * read from the database on a background task and then read on the UI thread by info and empty. A
 * broadcast receiver and a repeating timer are started here and released in onDestroy.
 */
package com.alsaza.neuroogleandroid.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.OperationAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitiyOperationListBinding
import com.alsaza.neuroogleandroid.enums.Broadcast
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTaskRun
import com.alsaza.neuroogleandroid.model.localpc.Operation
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
import kotlin.concurrent.fixedRateTimer

class OperationListActivity : AppCompatActivity(), ISqlSync {

    /**
     * Stays null until the first populate finishes; the header count shows 0 and the empty view is
     * shown while it is null.
     */
    private var list: ArrayList<Operation>? = null
    /**
     * Replaced on each onPreSqlSync and dismissed in onPostSqlSync.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Captures the user's operationNotify before fetch stops the background task, so onPostSqlSync
     * can start it again or leave it stopped.
     */
    private var tempOperationNotify = false

    private var syncDateTimer: Timer? = null

    /**
     * Reloads the list whenever an OperationCompleted broadcast arrives.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            populate()
        }
    }

    private lateinit var binding: ActivitiyOperationListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitiyOperationListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()

        User.activeUserExists(this)

        // Load the PC SQL settings from the local database when none with a host are set
        if (User.active !!.pcSql == null || TextUtils.isEmpty(User.active !!.pcSql?.host))
        {
            // On failure the exception is only logged and pcSql keeps its previous value, so the
            // check below sends the user to connection settings.
            try {
                DataAccessor(this@OperationListActivity, DbMode.Read).use {
                    User.active !!.pcSql = it.selectPcSql(User.active !!)
                }
            }catch (ex: Exception){
                ex.printStackTrace()
                Log.e(TAG, "onCreate: exception: ", ex)
            }
        }

        // Inside this block `this` is pcSql. Both a null value and a blank host open connection
        // settings, but this activity stays open and still populates below.
        with(User.active !!.pcSql)
        {
            if (this == null) {
                NavigationUtil.start(this@OperationListActivity, TargetActivity.ConnectionSettings)
            }
            else {
                if (TextUtils.isEmpty(this.host)) {
                    NavigationUtil.start(this@OperationListActivity, TargetActivity.ConnectionSettings)
                }
            }
        }

        populate()

        // Registered only after the first populate has started; onDestroy unregisters it.
        registerReceiver(receiver, IntentFilter(Broadcast.OperationCompleted.value))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timer thread from posting further updates to a destroyed view.
        syncDateTimer?.cancel()
        syncDateTimer = null
        unregisterReceiver(receiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_operation_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishSlideToRight()
            }

            // Both this item and the swipe gesture call fetch.
            R.id.menuItem_operationList_syncWithNeuroogleAHBS -> {
                fetch()
            }
        }

        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarOperationList.root, R.string.operation_queue)

        binding.swipeOperationList.apply {
            colorize()
            isRefreshing = false

            setOnRefreshListener {
                fetch()
                // The spinner is cleared at once because fetch only starts a thread; progress is
                // shown by the dialog from onPreSqlSync instead.
                this.isRefreshing = false
            }
        }

        binding.recyclerOperationList.apply {
            this.setHasFixedSize(true)
            // The adapter starts with the current list, usually still null; populate assigns the
            // loaded list later.
            this.adapter = OperationAdapter(list)
            this.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            this.adapter = adapter
        }

        binding.textOperationListEmpty.visible = false
    }

    private fun fetch() {
        // Without an active user no sync starts, and only the header and empty state are refreshed
        // from the current list.
        if (!User.activeUserExistsSnackWarnIfNot(binding.recyclerOperationList))
        {
            info()
            empty()

            return
        }

        tempOperationNotify = User.active?.operationNotify ?: false

        Log.d(TAG, "fetch: temp operation notify: $tempOperationNotify")

        // The background operation task is stopped for the duration of the sync.
        User.active?.backgroundTask(this, BackgroundTask.Operation, BackgroundTaskRun.Stop)

        // This activity is passed in as the ISqlSync listener. Because SyncQueue runs on a new
        // thread, the callbacks arrive off the UI thread, which is why each one wraps its work in
        // runOnUiThread.
        val syncSql = SyncSql(this, this, SyncType.Operation, false)
        val thread = Thread(SyncQueue(syncSql))

        thread.start()
    }

    private fun populate() {
        loading()

        // The database read runs in the background. An exception is logged and leaves list at its
        // previous value, and the completion block still updates the UI.
        TaskRunner.newInstance.executeAsync({
            try {
                DataAccessor(this, DbMode.Read).use {
                    list = it.getOperations()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "populate: exception: ", ex)
            }
        }) {
            runOnUiThread {
                binding.progressOperationList.visible = false
                // The nullable cast skips the adapter update if no OperationAdapter is attached.
                val adapter = binding.recyclerOperationList.adapter as OperationAdapter?
                adapter?.list = list
                info()
                empty()
            }
        }
    }

    private fun loading() {
        runOnUiThread {
            binding.progressOperationList.visible = true
            // While loading, both the empty text and the list are hidden.
            binding.textOperationListEmpty.visible = !binding.progressOperationList.visible
            binding.linearOperationList.visible = !binding.progressOperationList.visible
        }
    }

    private fun info() {
        runOnUiThread {
            binding.cardOperationListHeader.textLayoutTotalSyncTotal.text = (list?.size ?: 0).toString()
        }

        with(User.active?.operationSyncDate)
        {
            // When there is no sync date or the activity is destroyed, no new timer is created and
            // any earlier timer keeps running.
            if(this != null && !isDestroyed)
            {
                try {

                    // Refreshes the relative sync time every 50 seconds. Each call replaces the
                    // previous timer, and onDestroy cancels it.
                    syncDateTimer?.cancel()
                    // The 1 ms initial delay shows the relative time almost at once.
                    syncDateTimer = fixedRateTimer(initialDelay = 1L, period = 50000L){
                        runOnUiThread{
                            // this@with is the sync date captured when this timer was created, so
                            // a newer operationSyncDate appears only after info runs again.
                            binding.cardOperationListHeader.textLayoutTotalSyncSync.text = DateUtil.relative(this@with)
                        }
                    }
                }catch (ex: Exception)
                {
                    ex.printStackTrace()
                    Log.e(TAG, "info: exception: ", ex)
                }
            }
        }
    }

    private fun empty(){
        runOnUiThread {
            // A null list and an empty list both count as empty, so exactly one of the list and
            // the empty text is visible.
            binding.linearOperationList.visible = list?.isNotEmpty() == true
            binding.textOperationListEmpty.visible = !binding.linearOperationList.visible
        }
    }

    override fun onPreSqlSync() {
        runOnUiThread {
            // Skips the dialog when the window is closing. onProgressSqlSync then finds no dialog
            // and does nothing.
            if (isFinishing)
                return@runOnUiThread

            // Any dialog from an earlier sync is dismissed before its reference is replaced.
            progressDialog?.dismissIfShowing()
            progressDialog = alert(R.string.pc_mobile_device_sync, R.string.sync_starts, MessageType.Neuroogle, false)
            progressDialog?.show()
        }
    }

    override fun onProgressSqlSync(title: String?, message: String?) {
        runOnUiThread {
            progressDialog?.setTitle(title)
            progressDialog?.setMessage(message)
        }
    }

    override fun onPostSqlSync(success: Boolean, title: String?, message: String?) {
        runOnUiThread {
            if (isFinishing)
                return@runOnUiThread

            progressDialog?.dismissIfShowing()

            // Restores the background task according to the setting captured in fetch.
            User.active?.backgroundTask(this, BackgroundTask.Operation, if (tempOperationNotify) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)

            // A result alert appears only when both title and message are provided; its type
            // follows success.
            if (title != null && message != null)
            {
                alert(title, message, if (success) MessageType.Success else MessageType.Fail, false).show()
            }

            // The header is refreshed now, and again when populate finishes, so the sync-date
            // timer is restarted twice.
            info()
            populate()
        }
    }
}
