/*
 * Lists the active user's appointments from the local database in a searchable staggered grid,
 * lets the user resync them and copies them to the device calendar. populate() reads rows through
 * a background task and copies them into the one list the adapter also holds; then info()
 * refreshes the count and starts a timer that keeps the relative sync time current. fetch() pauses
 * the operation background task and runs a SyncQueue on a new thread, which reports back through
 * the ISqlSync callbacks; those callbacks restore the task and reload the list. Calendar export
 * checks read and write permission first and, after a later grant, resumes with the mode stored in
 * extract.
 */
package com.alsaza.neuroogleandroid.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.constant.DateFormat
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
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.AppointmentAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityAppointmentListBinding
import com.alsaza.neuroogleandroid.handler.CalendarHandler
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTaskRun
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.sync.ISqlSync
import com.alsaza.neuroogleandroid.sync.SyncQueue
import com.alsaza.neuroogleandroid.sync.SyncSql
import com.alsaza.neuroogleandroid.sync.SyncType
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class AppointmentListActivity : AppCompatActivity(), ISqlSync {
    /**
     * Holds the raw permission strings, so check() and request() use the same names that the grant
     * callback is matched against.
     */
    private enum class PermissionType(val permissionName: String) {
        Read("android.permission.READ_CALENDAR"),
        Write("android.permission.WRITE_CALENDAR"),
    }

    /**
     * Tells onRequestPermissionsResult which set of appointments to export once permission
     * arrives, because the request interrupts the export started from the menu.
     */
    private enum class ExtractType {
        All,
        Future,
    }

    lateinit var binding: ActivityAppointmentListBinding
    private var progressDialog: AlertDialog? = null
    private var showAll = false
    /**
     * Keeps the user's operationNotify value from before a sync, so onPostSqlSync can restart the
     * background task only if it was on before fetch() stopped it.
     */
    private var tempOperationNotify = false

    /**
     * setup() passes this same instance to the adapter, and populate() clears and refills it in
     * place, so the adapter and the export code always see the same rows.
     */
    private var list = arrayListOf<Appointment>()
    private var timer: Timer? = null

    private val requestCode = 10000
    private var extract = ExtractType.All

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()

        // Shows the loading view and hides both the list and the empty state until the first
        // populate() callback picks one of them.
        binding.progressAppointmentList.root.visible = true
        binding.emptyAppointmentList.root.visible = false
        binding.linearAppointmentListContainer.visible = false
        populate()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_appointment_list, menu)
        // The item's checked state drives showAll. Unchecked means showAll is false, so populate()
        // asks for appointments from today onward. Checked means showAll is true and every
        // appointment is loaded, with the visibility-off icon shown.
        menu.findItem(R.id.menuItem_appointmentList_showAllOrGreaterAndEqualToday)
            ?.setOnMenuItemClickListener { item ->
                item.isChecked = !item.isChecked
                showAll = item.isChecked
                item.setIcon(
                    when (showAll) {
                        true -> R.drawable.ic_baseline_visibility_off_24
                        else -> R.drawable.ic_baseline_visibility_24
                    }
                )
                populate()
                true
            }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The first tap on Up only collapses an expanded search field; a second tap leaves the
            // screen.
            android.R.id.home -> {
                val searchView = binding.searchAppointmentList
                if (!searchView.isIconified) {
                    searchView.isIconified = true
                    return true
                }
                finishSlideToRight()
            }

            R.id.menuItem_appointmentList_syncWithNeuroogleAHBS -> {
                fetch()
            }

            R.id.menuItem_appointmentList_extractToCalendar -> {
                Log.d(TAG, "onOptionsItemSelected: Takvime aktar")
            }

            // Exporting all appointments uses the loaded list directly, and an empty list stops
            // the export with a snackbar.
            R.id.menuItem_appointmentList_extractToCalendar_all -> {
                extract = ExtractType.All
                if (list.isEmpty()) {
                    snackbar(
                        binding.emptyAppointmentList.root,
                        R.string.emptyAppointmentList,
                        SnackbarLength.Long,
                        MessageType.Info
                    ).show()
                    return true
                }

                extract(list)
            }

            R.id.menuItem_appointmentList_extractToCalendar_future -> {
                extract = ExtractType.Future
                if (list.isEmpty()) {
                    snackbar(
                        binding.emptyAppointmentList.root,
                        R.string.emptyAppointmentList,
                        SnackbarLength.Long,
                        MessageType.Info
                    ).show()
                    return true
                }

                // The future-date filter runs through TaskRunner while a progress dialog is
                // showing, and that dialog is dismissed in the result callback before anything
                // else happens.
                val progressDialog = progress(
                    R.string.extractToCalendar,
                    R.string.filteringAppointmentsWithFutureDate
                )
                progressDialog.show()
                TaskRunner.newInstance.executeAsync(
                    { futureAppointments() }
                ) { futureList ->
                    progressDialog.dismissIfShowing()

                    // futureAppointments() returns null when the list is empty and an empty list
                    // when no appointment lies ahead; both cases show the same snackbar.
                    if (futureList != null && futureList.isNotEmpty()) {
                        extract(futureList)
                    } else {
                        snackbar(
                            binding.emptyAppointmentList.root,
                            R.string.noAppointmentWithFutureDate,
                            SnackbarLength.Long,
                            MessageType.Info
                        ).show()
                    }
                }
            }
        }

        // Returns true for every item, including ids not matched above.
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every grant result must be granted, because the request asks for read and write
        // together.
        if (requestCode == this.requestCode) {
            // An empty grant array counts as denied, as does any single denial.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                val extractList = arrayListOf<Appointment>()
                // Rebuilds the export set from the mode remembered at menu time. For Future, the
                // filter runs again here directly, not through TaskRunner.
                when (extract) {
                    ExtractType.All -> {
                        extractList.addAll(list)
                    }

                    ExtractType.Future -> {
                        val futureList = futureAppointments()
                        if (futureList != null) {
                            extractList.addAll(futureList)
                        }
                    }
                }

                extract(extractList)
            } else {
                Log.d(TAG, "onRequestPermissionsResult: permission denied")
            }
        }
    }

    override fun onDestroy() {
        // Stops the repeating sync-time timer so its task no longer touches the binding after the
        // activity is gone.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Like the Up button, Back first collapses an open search field before the activity finishes.
     */
    override fun onBackPressed() {
        val searchView = binding.searchAppointmentList
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
    }

    private fun setup() {
        UiUtil.makeReturnable(
            this@AppointmentListActivity,
            binding.toolbarAppointmentList,
            R.string.appointment_list
        )
        val swipe = binding.swipeAppointmentList
        swipe.isRefreshing = false
        swipe.colorize()
        // The refresh spinner is turned off right after populate() is called, because populate()
        // shows its own progress view while loading.
        swipe.setOnRefreshListener {
            populate()
            swipe.isRefreshing = false
        }

        binding.recyclerAppointmentList.apply {
            setHasFixedSize(true)
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            adapter = AppointmentAdapter(list)
        }

        binding.searchAppointmentList.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                val adapter = binding.recyclerAppointmentList.adapter as AppointmentAdapter?
                if (adapter == null) {
                    snackbar(
                        binding.recyclerAppointmentList,
                        "${getString(R.string.filtering_not_done)}\n${getString(R.string.check_your_records)}",
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    return false
                }

                // The filter reports its match count asynchronously, and the header total shows
                // that count until info() resets it to list.size.
                adapter.filter.filter(newText) { count ->
                    runOnUiThread {
                        binding.cardAppointmentListHeader.textLayoutTotalSyncTotal.text = count.toString()
                    }
                }
                return true
            }
        })
    }

    private fun info() {
        // Shows the full row count, which replaces any filtered count left from a search.
        binding.cardAppointmentListHeader.textLayoutTotalSyncTotal.text = list.size.toString()
        try {
            // The timer starts after 1 ms and repeats every 50000 ms so the relative sync text
            // keeps updating. Each call to info() cancels the previous Timer before scheduling a
            // new one.
            timer?.cancel()
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // Each tick re-resolves the active user before reading appointmentSyncDate;
                    // when there is no user or no sync date, the label is left unchanged.
                    User.activeUserExists(this@AppointmentListActivity)
                    User.active?.appointmentSyncDate?.let { syncDate ->
                        runOnUiThread {
                            binding.cardAppointmentListHeader.textLayoutTotalSyncSync.text =
                                DateUtil.relative(syncDate)
                        }
                    }
                }
            }, 1L, 50000L)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "info: exception: ", e)
        }
    }

    private fun fetch() {
        // Remembers whether operation notifications were on, then stops that background task so it
        // does not run during the sync. onPostSqlSync puts it back.
        tempOperationNotify = User.active?.operationNotify ?: false
        Log.d(TAG, "fetch: temp operation notify: $tempOperationNotify")
        User.active?.backgroundTask(this, BackgroundTask.Operation, BackgroundTaskRun.Stop)

        // This activity is passed as the ISqlSync listener, so the sync drives onPreSqlSync,
        // onProgressSqlSync and onPostSqlSync. The queue runs on a plain thread that this code
        // does not keep.
        val sql = SyncSql(this, this, SyncType.Appointment, false)
        val queue = SyncQueue(sql)
        Thread(queue).start()
    }

    private fun populate() {
        runOnUiThread {
            binding.progressAppointmentList.root.visible = true
            binding.linearAppointmentListContainer.visible = false
        }

        // Stays null when the connection is missing or the read throws, and the result callback
        // then keeps the previous rows.
        var fetched: ArrayList<Appointment>? = null
        TaskRunner.newInstance.executeAsync(
            {
                // error is true when the active user has no pcSql or its host is empty. In that
                // case the stored connection is loaded from the local database before anything
                // else.
                var error = true
                (User.active?.pcSql != null && !TextUtils.isEmpty(User.active?.pcSql?.host)).let {
                    error = !it
                }

                if (error) {
                    try {
                        DataAccessor(this, DbMode.Read).use { da ->
                            User.active?.pcSql = da.selectPcSql(User.active!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "populate: exception: ", e)
                    }

                    // If no usable connection can be found, the user is sent to the connection
                    // settings and no appointments are read.
                    if (User.active?.pcSql == null) {
                        NavigationUtil.start(this, TargetActivity.ConnectionSettings)
                        return@executeAsync
                    }

                    if (TextUtils.isEmpty(User.active?.pcSql?.host)) {
                        NavigationUtil.start(this, TargetActivity.ConnectionSettings)
                        return@executeAsync
                    }
                }

                try {
                    DataAccessor(this, DbMode.Read).use { da ->
                        // The rows are collected here and copied into the shared list on the UI
                        // thread.
                        fetched = da.getAppointments(
                            all = true, dateDesc = false,
                            greaterAndEqualToday = !showAll
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "populate: exception: ", e)
                }
            },
            {
                // Replaces the rows in place only when a read succeeded, so the adapter's
                // reference stays valid.
                fetched?.let { rows ->
                    list.clear()
                    list.addAll(rows)
                }
                (binding.recyclerAppointmentList.adapter as AppointmentAdapter?)?.list = list

                info()

                binding.progressAppointmentList.root.visible = false

                // Exactly one of the list container and the empty view is shown, based on whether
                // any rows were loaded.
                val visible = list.size > 0
                binding.linearAppointmentListContainer.visible = visible
                binding.emptyAppointmentList.root.visible = !visible
            }
        )
    }

    fun extract(list: ArrayList<Appointment>) {
        // When permission is missing, check() has already shown a rationale or started a request.
        // The export then continues in onRequestPermissionsResult, and this snackbar only explains
        // the wait.
        if (!permission()) {
            snackbar(
                binding.recyclerAppointmentList,
                R.string.calendar_permission_info,
                SnackbarLength.Long,
                MessageType.Info
            ).show()
            return
        }

        CalendarHandler(this, CalendarHandler.Type.Appointment).execute(list)
    }

    private fun permission(): Boolean {
        // Because of short-circuit evaluation, Write is only checked once Read is granted. Since
        // request() asks for both at once, one prompt covers both.
        return check(PermissionType.Read) && check(PermissionType.Write)
    }

    private fun check(type: PermissionType): Boolean {
        // Returns false whenever the permission is not yet granted. It either shows a
        // non-cancelable rationale dialog whose positive button calls request(), or it requests
        // right away.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                type.permissionName
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    type.permissionName
                )
            ) {
                alert(
                    R.string.calendarPermission,
                    R.string.calendar_permission_info,
                    R.string.okay,
                    { _, _ -> request() },
                    R.string.cancel,
                    { dialogInterface, _ -> dialogInterface.dismiss() },
                    cancelable = false,
                    colorizeDialogButton = ColorizeDialogButton.PrimaryPositive
                ).show()
            } else {
                request()
            }
            return false
        }

        return true
    }

    private fun request() {
        val permissions = arrayOf(
            PermissionType.Read.permissionName,
            PermissionType.Write.permissionName
        )

        // The result is matched against this requestCode in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }


    private fun futureAppointments(): ArrayList<Appointment>? {
        // Returns null only for an empty list, which callers treat the same as no future match.
        if (list.isEmpty()) {
            return null
        }

        val filtered = arrayListOf<Appointment>()
        DateFormat.General.let { format ->
            list.forEach { appointment ->
                var now = Calendar.getInstance()
                var date = Calendar.getInstance()
                var time = Calendar.getInstance()
                var dateTime = Calendar.getInstance()

                appointment.date?.let { DateUtil.date(it, format) }?.let {
                    date.time = it
                }

                appointment.time?.let { DateUtil.date(it, format) }?.let {
                    time.time = it
                }

                // The day comes from the date and the clock time from the time, as the calendar
                // events are built, so a later appointment today still counts as ahead.
                dateTime.set(
                    date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH),
                    time.get(Calendar.HOUR_OF_DAY),
                    time.get(Calendar.MINUTE)
                )

                // Example: at 10:00, an appointment dated today at 14:30 is kept, while one today
                // at 09:00 is dropped, as is any earlier day.
                if (dateTime.after(now)) {
                    filtered.add(appointment)
                }
            }
        }

        return filtered
    }


    /***
     *  ALERTDIALOG
     */
    private fun getProgressDialog(): AlertDialog {
        // Builds a non-cancelable dialog whose title and message onProgressSqlSync later
        // overwrites while the sync runs.
        return alert(
            R.string.pc_mobile_device_sync,
            R.string.sync_starts,
            MessageType.Neuroogle,
            false
        )
    }

    override fun onPreSqlSync() {
        runOnUiThread {
            // Dismisses any dialog left from an earlier sync before showing a new one, so only the
            // latest is referenced.
            progressDialog?.dismissIfShowing()
            progressDialog = getProgressDialog()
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
        // Skips all follow-up work once the activity is closing, including restoring the
        // background task.
        if (isFinishing) return
        progressDialog?.dismissIfShowing()
        runOnUiThread {
            // Restarts the operation background task only if it was enabled when fetch() began;
            // otherwise it stays stopped.
            User.active?.backgroundTask(
                this,
                BackgroundTask.Operation,
                if (tempOperationNotify) BackgroundTaskRun.Start else BackgroundTaskRun.Stop
            )

            // The result alert is shown only when the sync supplied both a title and a message.
            // success picks the Success or Fail style.
            if (title != null && message != null) {
                val messageType = when (success) {
                    true -> MessageType.Success
                    false -> MessageType.Fail
                }
                alert(
                    title,
                    message,
                    messageType,
                    false
                ).show()
            }
            // Refreshes the sync-time label and reloads the list from the database so the newly
            // synced rows appear.
            info()
            populate()
        }
    }
}
