/*
 * Shows the watch list for a unit code and lets the user filter, search and sort it. fetch stores
 * the queried code, then runs SpecificWatchListTask off the main thread. handleResponse replaces
 * the full list, sorts it by the shared order and builds the filtered list from the date-assigned
 * mode. populate then marks the rows watched today from the local database and hands the filtered
 * list to the adapter. info and empty finish the screen: counters, a repeating timer for the
 * relative sync time, and the empty/non-empty views. Navigation flags in SpecificWatchNavigation
 * trigger a refetch of the same code when the user comes back.
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.specificwatch.SpecificWatchListAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchListBinding
import com.alsaza.neuroogleandroid.databinding.DialogDateAssignedWatchesOptionsBinding
import com.alsaza.neuroogleandroid.databinding.DialogSpecificWatchesSortOptionsBinding
import com.alsaza.neuroogleandroid.databinding.LayoutAppointedInstitutionSpecificWatchListBinding
import com.alsaza.neuroogleandroid.databinding.LayoutUnlistedSpecificWatchBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchListResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.specificwatch.SpecificWatchListTask
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.ShakeLogViewer
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import java.util.Collections
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Holds two parallel lists: the full server result and the subset shown after date-assigned
 * filtering. The sort order lives in the companion object, so it outlives a single activity
 * instance within the process.
 */
@SuppressLint("NonConstantResourceId")
class SpecificWatchListActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySpecificWatchListBinding

    /**
     * Int markers for the date-assigned filter mode; the values are only compared with each other,
     * never combined.
     */
    @Suppress("ClassName")
    private annotation class DateAssigned { companion object {
    const val all = 1
    const val today = 2
    const val todayUndone = 4
    } }

    /**
     * Set only when a non-empty list arrives, so the timer started in info writes nothing until
     * the first successful fetch.
     */
    private var lastSync: Date? = null
    /**
     * Reset at the start of handleResponse and set only on a non-empty result; populate changes
     * the toolbar subtitle only when it is true.
     */
    private var listChanged = false
    private var shakeLogViewer: ShakeLogViewer? = null
    /**
     * Replaced on every info call and cancelled in onDestroy so no timer thread outlives the
     * activity.
     */
    private var timerInfo: Timer? = null
    /**
     * Full list from the last non-empty response, kept in the stored sort order; each filter mode
     * rebuilds filtered from it.
     */
    private val list = ArrayList<SpecificWatchList>()
    /**
     * Rows actually shown; the search filter, the counters and the sort dialog all work on this
     * list.
     */
    private val filtered = ArrayList<SpecificWatchList>()

    /**
     * The last code passed to fetch, which may be the active user's or one typed into the
     * appointed-institution dialog; onResume refetches this code.
     */
    private var queriedUnitCode: String = ""
    /**
     * Starts as today, so a first fetch shows rows that are not date-assigned plus those assigned
     * for today.
     */
    @DateAssigned private var dateAssignedWatch = DateAssigned.today

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpecificWatchListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()

        shakeLogViewer = ShakeLogViewer(this).apply {
            setTitle(getString(R.string.specific_watch_list_response))
        }
        shakeLogViewer?.setIsJson(true)

        // Without an active user no fetch runs, and the screen keeps the hidden states set in
        // setup.
        if (User.activeUserExists(this)) {
            fetch(User.active?.unitCode.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        shakeLogViewer?.start()
        // Only acts when the navigation flags ask to return here; the flags are reset either way,
        // so a later resume does not refetch again.
        if (SpecificWatchNavigation.turnBackToList) {
            if (SpecificWatchNavigation.updateList) fetch(queriedUnitCode)
            SpecificWatchNavigation.reset()
        }
    }

    override fun onPause() {
        super.onPause()
        shakeLogViewer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancel stops future runs, and purge drops the cancelled task from the timer queue.
        timerInfo?.cancel()
        timerInfo?.purge()
        timerInfo = null
        shakeLogViewer?.destroy()
    }

    override fun onBackPressed() {
        // While the search view is expanded, back only collapses it; a second back leaves the
        // screen.
        if (!binding.searchSpecificWatchList.isIconified) {
            binding.searchSpecificWatchList.isIconified = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_specific_watch_list, menu)
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                if (!binding.searchSpecificWatchList.isIconified) {
                    binding.searchSpecificWatchList.isIconified = true
                } else {
                    finishSlideToRight()
                }
            }
            // The fetch is posted to the swipe layout so the refresh spinner is drawn before the
            // work starts; without an active user only the spinner is stopped.
            R.id.menuItem_specificWatchList_sync -> {
                binding.swipeSpecificWatchList.isRefreshing = true
                binding.swipeSpecificWatchList.post {
                    if (User.activeUserExists(this)) {
                        fetch(User.active?.unitCode.toString())
                    } else {
                        binding.swipeSpecificWatchList.isRefreshing = false
                    }
                }
            }
            R.id.menuItem_specificWatchList_appointedCkys -> appointedInstitution()
            R.id.menuItem_specificWatchList_unlisted -> unlistedWatch()
            R.id.menuItem_specificWatchList_sort -> sort()
            R.id.menuItem_specificWatchList_dateAssignedWatches -> dateAssigned()
            R.id.menuItem_specificWatchList_watchesOnDevice -> {
                NavigationUtil.start(
                    this, TargetActivity.SpecificWatchesOnDevice
                )
            }
        }

        return true
    }

    private fun setup() {
        UiUtil.makeReturnable(
            this, binding.toolbarSpecificWatchList, R.string.specific_watch_list
        )

        // Both stay hidden until empty() decides from the filtered list which one to show.
        binding.textSpecificWatchListEmpty.visible = false
        binding.cardSpecificWatchListHeader.visible = false

        binding.swipeSpecificWatchList.run {
            isRefreshing = false
            colorize()
            // Always refetches the active user's unit code, even if the last query was for a code
            // typed into the appointed-institution dialog.
            setOnRefreshListener {
                if (!User.activeUserExists(this@SpecificWatchListActivity)) {
                    isRefreshing = false
                    return@setOnRefreshListener
                }
                fetch(User.active?.unitCode.toString())
                isRefreshing = false
            }
        }

        binding.recyclerSpecificWatchList.run {
            setHasFixedSize(true)
            // The span count comes from an activity extension, so the column count depends on the
            // device.
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            // The adapter first holds the full list; populate later swaps in filtered.
            adapter = SpecificWatchListAdapter(this@SpecificWatchListActivity, list)
        }

        binding.searchSpecificWatchList.setOnQueryTextListener(object:
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Returning false when there is no adapter leaves the query text as it is and only
            // warns the user.
            override fun onQueryTextChange(newText: String?): Boolean {
                val adapter = binding.recyclerSpecificWatchList.adapter as? SpecificWatchListAdapter
                if (adapter == null) {
                    getString(R.string.filtering_not_done).plus("\n").plus(
                        getString(R.string.check_your_records)
                    ).trimIndent().also {
                        snackbar(binding.recyclerSpecificWatchList, it, SnackbarLength.Long, MessageType.Warning).show()
                    }
                    return false
                }
                // Shows "done / matching count" once filtering completes
                adapter.filter.filter(newText) { i ->
                    val text: String = done(adapter.list!!).plus(" / ").plus("$i")
                    // Here the count of done rows comes from the adapter's list, and the count
                    // after the slash is the number of matches passed to the filter callback.
                    binding.textLayoutTotalSyncTotal.setText(text)
                }
                return true
            }
        })
    }

    private fun fetch(unitCode: String) {
        // Stored before the network check, so a later resume refetches this code even if this
        // attempt was offline.
        queriedUnitCode = unitCode
        val context = this@SpecificWatchListActivity
        // Offline, the screen is rebuilt from the current filtered list rather than left blank.
        if (!NetworkUtil.network(context)) {
            snackbar(binding.recyclerSpecificWatchList, R.string.device_not_connected_internet, SnackbarLength.Long, MessageType.Warning).show()
            binding.swipeSpecificWatchList.isRefreshing = false
            populate()
            return
        }
        // Returns without touching the refresh spinner that an earlier caller may have started.
        if (!User.activeUserExistsSnackWarnIfNot(binding.recyclerSpecificWatchList)) return
        binding.swipeSpecificWatchList.isRefreshing = true
        var progressDialog: ProgressDialog? = null
        // On the main thread runOnUiThread runs the block at once, so the dialog exists before the
        // task starts and the callback can dismiss it.
        runOnUiThread {
            progressDialog = progress(R.string.specific_watch_list, R.string.querying)
            progressDialog?.show()
        }
        val task = SpecificWatchListTask(User.active?.appCode().toString(), User.active?.tc.toString(), User.active?.password.toString(), unitCode, context, false)
        TaskRunner.singleton.executeAsync(task) { response: SpecificWatchListResponse? ->
            if (isFinishing) return@executeAsync
            // The callback returns early if the activity is finishing, so neither the dialog nor
            // the views are touched after the user has left.
            progressDialog?.dismissIfShowing()
            handleResponse(response)
        }
    }

    /**
     * View work runs inside runOnUiThread; info and empty post their own UI work, so when called
     * on the main thread the list is handed to the adapter before the counters and visibility are
     * set.
     */
    private fun populate() {
        runOnUiThread {
            binding.progressBarSpecificWatchList.visible = true
            binding.cardSpecificWatchListHeader.visible = false
            binding.recyclerSpecificWatchList.visible = false
            // Subtitle example: with rows shown and code "123", the label is followed by 123; with
            // no rows or no code it is cleared.
            if (listChanged) {
                binding.toolbarSpecificWatchList.subtitle = if(filtered.isEmpty()|| TextUtils.isEmpty(queriedUnitCode)) "" else "\u00c7KYS Kodu: " + queriedUnitCode
            }
            // The watched-today flag is refreshed only for shown rows; an empty set from a failed
            // read marks every row as not watched.
            val existsTCList = watchedTodayTCList()
            filtered.forEach { specificWatchList ->
                specificWatchList.watchedToday = specificWatchList.tcKimlikNo in existsTCList
            }
            (binding.recyclerSpecificWatchList.adapter as? SpecificWatchListAdapter)?.list = filtered
        }
        info()
        empty()
    }

    /**
     * The IDs watched today. Failing to read them is only logged, and every row then shows as not
     * watched today instead of aborting.
     */
    private fun watchedTodayTCList() = ArrayList<String>().apply { try {
        DataAccessor(this@SpecificWatchListActivity, DbMode.Read).use {
            addAll(it.getWatchedTodayTCList())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e(this@SpecificWatchListActivity.TAG, "watchedTodayTCList: exception: ", e)
    } }

    /**
     * The counter is computed on the calling thread, because total() reads the database through
     * done().
     */
    private fun info() {
        val text = total()
        runOnUiThread {
            binding.textLayoutTotalSyncTotal.setText(text)
        }
        // Any earlier timer is stopped first, so repeated populate calls never leave more than one
        // timer running.
        timerInfo?.let { t ->
            t.cancel()
            t.purge()
        }
        timerInfo = null
        // Periodically refreshes the relative time since the last sync
        timerInfo = Timer("${TAG}_timer_info").apply {
            // The first run comes after 1 ms, then every 50,000 ms (50 s); each run reads lastSync
            // and posts the text to the main thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    lastSync?.let { last ->
                        val sync = DateUtil.relative(last)
                        runOnUiThread {
                            binding.textLayoutTotalSyncSync.setText(sync)
                        }
                    }
                }
            }, 1, 50_000)
        }
    }

    /**
     * Example: 12 shown rows, 5 of them done today, gives "5/12".
     */
    private fun total(): String {
        val total = filtered.size
        return "${done(filtered)}/$total"
    }

    /**
     * Public so it can also count the adapter's list during search; any database error is logged
     * and reported as "0" instead of being thrown.
     */
    fun done(list: ArrayList<SpecificWatchList>): String = try {
        DataAccessor(this@SpecificWatchListActivity, DbMode.Read).use {
            it.watchDoneCountToday(list)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e(TAG, "done: exception: ", e)
        0
    }.toString()

    /**
     * Ends every load path: the spinner and progress bar stop, and either the header card with the
     * list or the empty message is visible, never both.
     */
    private fun empty() {
        runOnUiThread {
            binding.swipeSpecificWatchList.isRefreshing = false
            binding.progressBarSpecificWatchList.visible = false
            val isListNotEmpty = filtered.isNotEmpty()
            binding.cardSpecificWatchListHeader.visible = isListNotEmpty
            binding.recyclerSpecificWatchList.visible = isListNotEmpty
            binding.textSpecificWatchListEmpty.visible = !isListNotEmpty
        }
    }

    /**
     * The local binding here shadows the activity's binding, so every button below belongs to the
     * dialog layout.
     */
    private fun sort() {
        val binding = DialogSpecificWatchesSortOptionsBinding.inflate(layoutInflater, null, false)
        val alertDialog: AlertDialog = AlertDialog
            .Builder(this)
            .setView(binding.root)
            .setTitle(R.string.sortListBy)
            .create()
        var text: String?
        val txt: Int
        // Marks the current order with a bullet, its label and ▲ for ascending or ▼ for
        // descending. Init falls to the else branch, so no button is marked before the first
        // choice.
        val btn: Button? = when(sort) {
            Sort.FirstName,Sort.FirstNameDesc -> {
                text = "▲"
                txt = R.string.first_name
                if (Sort.FirstName != sort) text = "▼"
                binding.buttonDialogSpecificWatchesSortOptionsFirstname
            }
            Sort.LastName,Sort.LastNameDesc -> {
                text = "▲"
                txt = R.string.last_name
                if (Sort.LastName != sort) text = "▼"
                binding.buttonDialogSpecificWatchesSortOptionsLastname
            }
            Sort.Family,Sort.FamilyDesc -> {
                text = "▲"
                txt = R.string.family
                if (Sort.Family != sort) text = "▼"
                binding.buttonDialogSpecificWatchesSortOptionsFamily
            }
            Sort.NotificationDate,Sort.NotificationDateDesc -> {
                text = "▲"
                txt = R.string.notification_date
                if (Sort.NotificationDate != sort) text = "▼"
                binding.buttonDialogSpecificWatchesSortOptionsNotificationDate
            }
            Sort.DoneStatus,Sort.DoneStatusDesc -> {
                text = "▲"
                txt = R.string.done_status
                if (Sort.DoneStatus != sort) text = "▼"
                binding.buttonDialogSpecificWatchesSortOptionsDoneStatus
            }
            else -> {
                text = null
                txt = -1
                null
            }
        }
        // text is null only in the else branch, where btn is null too, so the label is never built
        // from it.
        btn?.run {
            this.text = "•".plus(" ").plus(getString(txt)).plus(" ").plus(text)
            this.setTextColor(ContextCompat.getColor(this@SpecificWatchListActivity, R.color.colorPrimary))
        }
        // Each option toggles: when it is already ascending, the click makes it descending; from
        // descending or any other order it becomes ascending. Example: LastName → LastNameDesc →
        // LastName.
        binding.buttonDialogSpecificWatchesSortOptionsFirstname.setOnClickListener {
            val newSort = if (Sort.FirstName == sort) Sort.FirstNameDesc else Sort.FirstName
            sort(filtered, newSort, true, true)
            alertDialog.dismiss()
        }
        binding.buttonDialogSpecificWatchesSortOptionsLastname.setOnClickListener {
            val newSort = if (Sort.LastName == sort) Sort.LastNameDesc else Sort.LastName
            sort(filtered, newSort, true, true)
            alertDialog.dismiss()
        }
        binding.buttonDialogSpecificWatchesSortOptionsFamily.setOnClickListener {
            val newSort = if (Sort.Family == sort) Sort.FamilyDesc else Sort.Family
            sort(filtered, newSort, true, true)
            alertDialog.dismiss()
        }
        binding.buttonDialogSpecificWatchesSortOptionsNotificationDate.setOnClickListener {
            val newSort = if (Sort.NotificationDate == sort) Sort.NotificationDateDesc else Sort.NotificationDate
            sort(filtered, newSort, true, true)
            alertDialog.dismiss()
        }
        binding.buttonDialogSpecificWatchesSortOptionsDoneStatus.setOnClickListener {
            val newSort = if (Sort.DoneStatus == sort) Sort.DoneStatusDesc else Sort.DoneStatus
            sort(filtered, newSort, true, true)
            alertDialog.dismiss()
        }
        binding.buttonDialogSpecificWatchesSortOptionsCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Init is the starting value and means no order chosen; sort(list, Init, …) returns before
     * changing anything.
     */
    private enum class Sort {
        Init,
        FirstName, FirstNameDesc,
        LastName, LastNameDesc,
        Family, FamilyDesc,
        NotificationDate, NotificationDateDesc,
        DoneStatus, DoneStatusDesc
    }

    /**
     * Sorts the given list in place with the comparator paired to the option. updateSort stores
     * the option in the companion object, and updateAdapter hands the sorted list to the adapter.
     * handleResponse passes false for both, because it sorts the full list and populate updates
     * the adapter later.
     */
    private fun sort(list: ArrayList<SpecificWatchList>, sort: Sort, updateSort: Boolean, updateAdapter: Boolean) {
        val doneDate: Comparator<SpecificWatchList>
        when(sort) {
            Sort.FirstName, Sort.FirstNameDesc -> {
                doneDate = if (Sort.FirstName == sort) SpecificWatchList.Comparators.adSoyad else SpecificWatchList.Comparators.adSoyadDesc
            }
            Sort.LastName, Sort.LastNameDesc -> {
                doneDate = if (Sort.LastName == sort) SpecificWatchList.Comparators.soyad else SpecificWatchList.Comparators.soyadDesc
            }
            Sort.Family, Sort.FamilyDesc -> {
                doneDate = if (Sort.Family == sort) SpecificWatchList.Comparators.family else SpecificWatchList.Comparators.familyDesc
            }
            Sort.NotificationDate, Sort.NotificationDateDesc -> {
                doneDate = if (Sort.NotificationDate == sort) SpecificWatchList.Comparators.date else SpecificWatchList.Comparators.dateDesc
            }
            Sort.DoneStatus, Sort.DoneStatusDesc -> {
                doneDate = if (Sort.DoneStatus == sort) SpecificWatchList.Comparators.done else SpecificWatchList.Comparators.doneDesc
            }
            else -> return
        }
        // Stored before sorting, so the dialog marks the new order the next time it opens.
        if (updateSort) {
            SpecificWatchListActivity.sort = sort
        }
        // Sorting filtered in place also changes the list the adapter already holds, because
        // populate assigned that same instance.
        Collections.sort(list, doneDate)
        if (updateAdapter) {
            (binding.recyclerSpecificWatchList.adapter as? SpecificWatchListAdapter)?.list = list
        }
    }

    /**
     * Like sort(), this dialog's binding shadows the activity's; the current mode's button gets a
     * bullet and the primary color.
     */
    private fun dateAssigned() {
        val binding = DialogDateAssignedWatchesOptionsBinding.inflate(layoutInflater, null, false)
        val alertDialog: AlertDialog = AlertDialog
            .Builder(this)
            .setView(binding.root)
            .setTitle(R.string.date_assigned_watches)
            .create()

        // Each choice rebuilds filtered from the full list and calls populate, so the counters,
        // views and timer are refreshed too.
        if (dateAssignedWatch == DateAssigned.all) {
            val text = "•".plus(" ").plus(getString(R.string.show_all_in_list))
            binding.buttonDialogDateAssignedWatchesOptionsAll.text = text
            val whichColor = ContextCompat.getColor(this, R.color.colorPrimary)
            binding.buttonDialogDateAssignedWatchesOptionsAll.setTextColor(whichColor)
        }
        binding.buttonDialogDateAssignedWatchesOptionsAll.setOnClickListener {
            dateAssignedWatch = DateAssigned.all
            filtered.clear()
            filtered.addAll(list)
            populate()
            alertDialog.dismiss()
        }

        if (dateAssignedWatch == DateAssigned.today) {
            val text = "•".plus(" ").plus(getString(R.string.show_ones_in_today_in_list))
            binding.buttonDialogDateAssignedWatchesOptionsToday.text = text
            val whichColor = ContextCompat.getColor(this, R.color.colorPrimary)
            binding.buttonDialogDateAssignedWatchesOptionsToday.setTextColor(whichColor)
        }
        // Keeps rows that are not date-assigned, plus date-assigned rows for today; the condition
        // reduces to not assigned or assigned today.
        binding.buttonDialogDateAssignedWatchesOptionsToday.setOnClickListener {
            dateAssignedWatch = DateAssigned.today
            filtered.clear()
            list.forEach { specificWatchList: SpecificWatchList ->
                if (!specificWatchList.dateAssignedWatch() || (specificWatchList.dateAssignedWatch() && specificWatchList.dateAssignedWatchToday())) {
                    filtered.add(specificWatchList)
                }
            }
            populate()
            alertDialog.dismiss()
        }

        if (dateAssignedWatch == DateAssigned.todayUndone) {
            val text = "•".plus(" ").plus(getString(R.string.show_ones_in_today_undone_in_list))
            binding.buttonDialogDateAssignedWatchesOptionsTodayUndone.text = text
            val whichColor = ContextCompat.getColor(this, R.color.colorPrimary)
            binding.buttonDialogDateAssignedWatchesOptionsTodayUndone.setTextColor(whichColor)
        }
        // Same as today, but an assigned row for today is dropped once its watchedToday flag is
        // set. That flag is as last set by populate or handleResponse.
        binding.buttonDialogDateAssignedWatchesOptionsTodayUndone.setOnClickListener {
            dateAssignedWatch = DateAssigned.todayUndone
            filtered.clear()
            list.forEach { specificWatchList: SpecificWatchList ->
                if (!specificWatchList.dateAssignedWatch() || (specificWatchList.dateAssignedWatch() && specificWatchList.dateAssignedWatchToday() && !specificWatchList.watchedToday)) {
                    filtered.add(specificWatchList)
                }
            }
            populate()
            alertDialog.dismiss()
        }

        binding.buttonDialogDateAssignedWatchesOptionsCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * The code typed here goes to fetch, so it becomes queriedUnitCode and is what a later resume
     * refetches.
     */
    private fun appointedInstitution() {
        var drawable: Drawable? = DrawableUtil.vectorDrawable(
            this, R.drawable.ic_baseline_local_hospital_24
        )
        drawable?.run {
            DrawableUtil.tintViaColorRes(this@SpecificWatchListActivity, this, R.color.colorPrimary)
        }
        val binding = LayoutAppointedInstitutionSpecificWatchListBinding.inflate(layoutInflater, null, false)
        val alertDialog: AlertDialog = AlertDialog
            .Builder(this)
            .setView(binding.root)
            .setTitle(R.string.query_for_appointed_institution)
            .setMessage(R.string.enter_ckys_code_info_for_appointed_institution)
            .setIcon(drawable)
            .create()
        // The click listener is set once the dialog is shown, and the dialog stays open on an
        // empty code.
        alertDialog.setOnShowListener {
            binding.buttonAppointedInstitutionSpecificWatchListQuery.setOnClickListener {
                val textCkys = binding.textAppointedInstitutionSpecificWatchListCkys
                if (TextUtils.isEmpty(textCkys.text)) {
                    textCkys.requestFocus()
                    textCkys.error = getString(R.string.enter_valid_ckys_code_info)
                } else {
                    val unitCode = textCkys.text.toString()
                    alertDialog.dismiss()
                    // The dialog is dismissed before fetch shows its progress dialog.
                    fetch(unitCode)
                }
            }
        }
        alertDialog.show()
    }

    /**
     * The icon is wrapped and tinted, then the wrapped drawable replaces the original before it
     * goes to the dialog.
     */
    private fun unlistedWatch() {
        var drawable: Drawable? = DrawableUtil.vectorDrawable(
            this, R.drawable.ic_baseline_person_pin_circle_24
        )
        drawable?.run {
            val wrapped = DrawableCompat.wrap(this)
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(this@SpecificWatchListActivity, R.color.colorPrimary))
            drawable = wrapped
        }
        val binding = LayoutUnlistedSpecificWatchBinding.inflate(layoutInflater, null, false)
        val alertDialog: AlertDialog = AlertDialog
            .Builder(this)
            .setView(binding.root)
            .setTitle(R.string.unlisted_specific_watch)
            .setMessage(R.string.enter_individual_info_for_unlisted_specific_watch)
            .setIcon(drawable)
            .create()
        alertDialog.setOnShowListener {
            binding.buttonUnlistedSpecificWatchEnter.setOnClickListener {
                val textTc = binding.textUnlistedSpecificWatchTc
                // Only the length is checked: at least 11 characters, with no check of the digits
                // themselves.
                if (TextUtils.isEmpty(textTc.text) || textTc.length() < 11) {
                    textTc.requestFocus()
                    textTc.error = getString(R.string.enter_valid_tc_no_info)
                } else {
                    val textFullName = binding.textUnlistedSpecificWatchFullname
                    if (TextUtils.isEmpty(textFullName.text)) {
                        textFullName.requestFocus()
                        textFullName.error = getString(R.string.enter_valid_fullname_info)
                    } else {
                        val tc = binding.textUnlistedSpecificWatchTc.text.toString()
                        // The name is trimmed and upper-cased with the locale from Util.
                        val name = textFullName.text.toString().trim().uppercase(Util.localeTR)
                        val specificWatchList = SpecificWatchList()
                        specificWatchList.tcKimlikNo = tc
                        specificWatchList.adSoyad = name
                        specificWatchList.listeyeDahilmi = "2"
                        // The new row is not added to either list; it only travels as a
                        // serializable argument to the watch screen.
                        val args = Bundle().apply {
                            putSerializable(SpecificWatchList.KEY, specificWatchList)
                        }
                        NavigationUtil.start(
                            this, TargetActivity.SpecificWatch, args
                        )
                        alertDialog.dismiss()
                    }
                }
            }
        }
        alertDialog.show()
    }

    /**
     * Every path ends in populate, so the views are rebuilt even when the response is missing or
     * empty, in which case the previous list stays.
     */
    private fun handleResponse(response: SpecificWatchListResponse?) {
        // Cleared first so that a failed or empty response leaves the toolbar subtitle unchanged
        // in populate.
        listChanged = false
        binding.swipeSpecificWatchList.isRefreshing = false
        response?.run {
            sonuc?.run {
                // An empty result keeps the previous list and only warns, instead of wiping the
                // screen.
                if (this.isNotEmpty()) {
                    listChanged = true
                    list.clear()
                    list.addAll(this.toList())
                    // Sorting the full list first means every filter below keeps the stored order.
                    sort(list, sort, false, false)
                    // The else branch covers todayUndone, the only other mode.
                    when (dateAssignedWatch) {
                        DateAssigned.today -> {
                            filtered.clear()
                            list.forEach { specificWatchList: SpecificWatchList ->
                                if (!specificWatchList.dateAssignedWatch() || (specificWatchList.dateAssignedWatch() && specificWatchList.dateAssignedWatchToday())) {
                                    filtered.add(specificWatchList)
                                }
                            }
                        }
                        DateAssigned.all -> {
                            filtered.clear()
                            filtered.addAll(list)
                        }
                        else -> {
                            filtered.clear()
                            // Fresh rows carry no `watchedToday` yet, so it is read here before
                            // the undone rows are picked.
                            val watchedTCList = watchedTodayTCList()
                            list.forEach { specificWatchList: SpecificWatchList ->
                                specificWatchList.watchedToday = specificWatchList.tcKimlikNo in watchedTCList
                                if (!specificWatchList.dateAssignedWatch() || (specificWatchList.dateAssignedWatch() && specificWatchList.dateAssignedWatchToday() && !specificWatchList.watchedToday)) {
                                    filtered.add(specificWatchList)
                                }
                            }
                        }
                    }
                    // Set only here, so the relative sync time shows the last non-empty result.
                    lastSync = Date()
                    snackbar(binding.recyclerSpecificWatchList, R.string.specific_watch_list_updated, SnackbarLength.Long, MessageType.Info).show()
                } else {
                    snackbar(binding.recyclerSpecificWatchList, R.string.specific_watch_list_from_uss_empty, SnackbarLength.Long, MessageType.Warning).show()
                }
            } ?: run {
                snackbar(binding.recyclerSpecificWatchList, R.string.specific_watch_list_not_updated, SnackbarLength.Long, MessageType.Warning).show()
            }
            // The raw response goes to the shake viewer whenever any response arrived, including
            // empty or null results.
            shakeLogViewer?.setMessage(rawResponse)
        } ?: run {
            snackbar(binding.recyclerSpecificWatchList, R.string.specific_watch_list_not_updated, SnackbarLength.Long, MessageType.Warning).show()
        }
        populate()
    }

    companion object {
        /**
         * Shared by all instances of the activity; it starts as Init, so the first result keeps
         * the server's order until the user picks one.
         */
        private var sort: Sort = Sort.Init
    }

}
