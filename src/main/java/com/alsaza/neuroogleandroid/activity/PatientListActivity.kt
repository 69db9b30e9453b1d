/*
 * Shows the patients stored in the local database with their statistics, and runs a patient sync
 * when the list is pulled down. onCreate first makes sure the active user has SQL connection
 * settings. populate then reads the patients and MobileStats on a worker thread and refills the
 * list object that the PatientAdapter holds. fetch stops the operation background task, keeps its
 * previous setting in tempOperationNotify and starts a SyncQueue on a new thread. The ISqlSync
 * callbacks then show a progress dialog, restore the operation task, report the result and call
 * populate again.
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
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.PatientAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityPatientListBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTaskRun
import com.alsaza.neuroogleandroid.model.localpc.MobileStats
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.sync.ISqlSync
import com.alsaza.neuroogleandroid.sync.SyncQueue
import com.alsaza.neuroogleandroid.sync.SyncSql
import com.alsaza.neuroogleandroid.sync.SyncType
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import java.util.concurrent.Callable

/**
 * The patients copied from the practice PC, with their statistics. Pulling the list down runs the
 * patient sync of SyncSql into the local database; the search field filters the loaded list.
 */
class PatientListActivity : AppCompatActivity(), ISqlSync {
    private lateinit var binding: ActivityPatientListBinding
    /**
     * The sync progress dialog. It is replaced on each onPreSqlSync and dismissed in onPostSqlSync
     * and in onDestroy.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Whether the operation task was on when fetch began; onPostSqlSync starts the task again only
     * when this is true.
     */
    private var tempOperationNotify = false

    // Lists
    private val list = ArrayList<Patient>()
    /**
     * Filled by populate on its worker thread together with the patients, and read by info once
     * the load has finished.
     */
    private var stats = MobileStats()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setup runs first so that the adapter and the swipe listener exist before populate fills
        // the list.
        setup()

        // The stored SQL connection is loaded from the local database only when none is cached on
        // the user or its host is empty.
        if (User.active?.pcSql == null || TextUtils.isEmpty(User.active?.pcSql?.host)) {
            try {
                // use closes the DataAccessor even when the select throws; a failure is only
                // logged, and the check below then decides whether to navigate.
                DataAccessor(this, DbMode.Read).use { db ->
                    User.active?.pcSql = db.selectPcSql(User.active!!)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "onCreate: select sql exception: ", ex)
            }
        }
        // Without connection settings the user is sent to enter them; the list still shows what
        // the local database holds.
        if (User.active?.pcSql == null || TextUtils.isEmpty(User.active?.pcSql?.host)) {
            NavigationUtil.start(this@PatientListActivity, TargetActivity.ConnectionSettings)
        }
        // populate runs even when the connection screen was started, so the patients already
        // stored are loaded in any case.
        populate()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the window of the destroyed activity.
        progressDialog?.dismissIfShowing()
        progressDialog = null
        super.onDestroy()
    }

    //region Menu -------
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_patient_list, menu)
        val search = menu.findItem(R.id.menuItem_patientList_search)?.actionView as? SearchView
        search?.queryHint = getString(R.string.lbl_search)
        search?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filtering already follows each keystroke, so a submit is not consumed and the
            // SearchView handles it in its default way.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                filter(newText)
                return true
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishSlideToRight()
        }
        // true is returned for every item, handled or not, so no selection is passed on to the
        // default handling.
        return true
    }
    //endregion

    //region Methods ----
    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarPatientList.root, R.string.lbl_patient_list)

        val swipe = binding.swipePatientList
        swipe.isRefreshing = false
        swipe.colorize()
        // Each pull starts a full patient sync through fetch.
        swipe.setOnRefreshListener {
            fetch()
            // The spinner is cleared at once; the sync dialog shows the progress instead.
            swipe.isRefreshing = false
        }

        // The adapter is given the activity's own list object, and populate later refills that
        // same object.
        binding.recyclerPatientList.adapter = PatientAdapter(list)

        binding.cardPatientListSearch.root.visible = false
        binding.emptyPatientList.root.visible = false
    }

    private fun filter(text: String?) {
        val adapter = binding.recyclerPatientList.adapter as? PatientAdapter ?: return
        // Nothing to filter before the first load.
        if (list.isEmpty()) return
        // The callback receives the number of matching rows; for example, a query matching 3
        // patients shows the card with 3 in the placeholder, while clearing the text hides the
        // card.
        adapter.filter.filter(text) { count ->
            // The search card shows how many patients match while a query is typed.
            val searching = !TextUtils.isEmpty(text)
            binding.cardPatientListSearch.root.visible = searching
            binding.cardPatientListSearch.textLayoutSearchResult.text =
                String.format(getString(R.string.total_element_placeholder), count)
        }
    }

    private fun fetch() {
        // When the check fails the refresh ends here, before the operation task is stopped, so
        // nothing needs restoring.
        if (!User.activeUserExistsSnackWarnIfNot(binding.recyclerPatientList)) return

        // The operation task is stopped for the duration of the sync and restored afterwards to
        // the setting saved here.
        tempOperationNotify = User.active?.operationNotify ?: false
        Log.d(TAG, "fetch: temp operation notify: $tempOperationNotify")
        // The operation task stays stopped until onPostSqlSync runs.
        User.active?.backgroundTask(this, BackgroundTask.Operation, BackgroundTaskRun.Stop)

        // The activity is handed to SyncSql as the ISqlSync whose callbacks below report the
        // start, the progress and the result.
        val sql = SyncSql(this, this, SyncType.Patient, false)
        val queue = SyncQueue(sql)
        // The queue runs on its own thread, so the callbacks arrive off the UI thread, and each
        // one posts its work with runOnUiThread.
        Thread(queue).start()
    }

    private fun populate() {
        runOnUiThread {
            // While loading, only the progress view shows; empty() later chooses between the list
            // and the empty view.
            binding.progressPatientList.root.visible = true
            binding.emptyPatientList.root.visible = false
            binding.linearPatientList.visible = false
        }
        // The rows are read on a worker thread and the list is refilled in place on the UI thread,
        // so the adapter and its filter keep reading the same list object.
        var fetched: ArrayList<Patient>? = null
        // A failed read is only logged; fetched then stays null and the list keeps its previous
        // rows.
        TaskRunner.newInstance.executeAsync(Callable {
            try {
                DataAccessor(this@PatientListActivity, DbMode.Read).use { db ->
                    fetched = db.getPatients(true)
                    // The statistics are read in the same database session as the patients.
                    stats = db.getMobileStats()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "populate: exception: ", ex)
            }
        }, {
            // When fetched is null the old rows stay, but the views below are still reset.
            fetched?.let { patients ->
                list.clear()
                list.addAll(patients)
            }
            binding.progressPatientList.root.visible = false
            val adapter = binding.recyclerPatientList.adapter as? PatientAdapter
            // The refilled list is handed back to the adapter.
            adapter?.list = list
            // The search card is hidden after each reload.
            binding.cardPatientListSearch.root.visible = false
            info()
            empty()
        })
    }

    /**
     * Shows the six counts of the last loaded MobileStats and the last patient sync date as a
     * relative time, left blank when there is no user or no date.
     */
    private fun info() {
        binding.layoutPatientListStats.apply {
            textLayoutPatientStatisticsCertain.text = stats.certain.toString()
            textLayoutPatientStatisticsBaby.text = stats.baby.toString()
            textLayoutPatientStatisticsChild.text = stats.child.toString()
            textLayoutPatientStatisticsWoman.text = stats.woman.toString()
            textLayoutPatientStatisticsFertile.text = stats.fertile.toString()
            textLayoutPatientStatisticsOld.text = stats.old.toString()
            textLayoutPatientStatisticsSync.text = User.active?.patientSyncDate?.let { DateUtil.relative(it) } ?: ""
        }
    }

    /**
     * Exactly one of the list and the empty view is visible: 0 rows shows the empty view, and 1 or
     * more shows the list.
     */
    private fun empty() {
        val has = list.size > 0
        binding.linearPatientList.visible = has
        binding.emptyPatientList.root.visible = !has
    }
    //endregion

    //region ISqlSync Events --------
    override fun onPreSqlSync() {
        runOnUiThread {
            // Sync callbacks can arrive after the screen was closed; no dialog is shown on a
            // finishing or destroyed activity.
            if (isFinishing || isDestroyed) return@runOnUiThread
            progressDialog?.dismissIfShowing()
            progressDialog = alert(R.string.pc_mobile_device_sync, R.string.sync_starts, MessageType.Neuroogle, false)
            progressDialog?.show()
        }
    }

    override fun onProgressSqlSync(title: String?, message: String?) {
        runOnUiThread {
            // The title and message of the open dialog follow each progress report; when there is
            // no dialog nothing happens.
            progressDialog?.setTitle(title)
            progressDialog?.setMessage(message)
        }
    }

    override fun onPostSqlSync(success: Boolean, title: String?, message: String?) {
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            progressDialog?.dismissIfShowing()
            // The operation task returns to the setting saved in fetch: it is started if it was
            // on, and otherwise stopped again.
            User.active?.backgroundTask(this@PatientListActivity, BackgroundTask.Operation, if (tempOperationNotify) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
            (if (success) MessageType.Success else MessageType.Fail).run {
                // The type of the result dialog follows success; a null title or message becomes
                // an empty string.
                alert(title ?: "", message ?: "", this, false).show()
            }
            // The list is reloaded after every sync, whether it succeeded or not.
            populate()
        }
    }
    //endregion
}
