/*
 * Shows the specific watches stored in the local database in a staggered grid and lets the user
 * filter, download, sync and delete them. The `list` field is the shared backing data. `populate`
 * reloads it from `DataAccessor` on a background task, sorts it, and hands it to the adapter. The
 * sync-after-date option also reads from it. A successful download, a successful sync and every
 * successful delete all end in `populate`. `populate` does nothing while the search view is
 * expanded, so a refresh never replaces rows the user is filtering. Each delete option reads a row
 * count first, then asks for a date or a confirmation, writes through `DataAccessor`, and reloads
 * on success.
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.showDatePicker
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.specificwatch.SpecificWatchesOnDeviceAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchesOnDeviceBinding
import com.alsaza.neuroogleandroid.databinding.DialogSpecificWatchesOnDeviceDeleteBinding
import com.alsaza.neuroogleandroid.databinding.DialogSpecificWatchesOnDeviceSyncBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchInfoListResponse
import com.alsaza.neuroogleandroid.task.NeuroogleSyncTask
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.specificwatch.SpecificWatchInfoListTask
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable

/**
 * Screen for the watches kept on the device; menu items, swipe-to-refresh and the search view all
 * route into the methods below.
 */
class SpecificWatchesOnDeviceActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any other method touches it; the delete and sync dialogs declare
     * their own local `binding` that shadows this one.
     */
    private lateinit var binding: ActivitySpecificWatchesOnDeviceBinding
    /**
     * Rows currently shown; `populate` clears and refills this same instance and passes it to the
     * adapter again, and the "sync all" option sends it as is.
     */
    var list: ArrayList<SpecificWatchDao> = ArrayList()

    /**
     * `setup` must run before `populate`, because `populate` reads the search view's state and the
     * adapter that `setup` installs; the search card starts hidden and only appears when the
     * search icon is clicked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpecificWatchesOnDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()
        binding.cardSpecificWatchesOnDeviceSearch.root.visible = false
        populate()
    }

    /**
     * While the search view is expanded, Back collapses it instead of leaving the screen, which
     * also fires the close listener that hides the search card.
     */
    override fun onBackPressed() {
        if (!binding.searchSpecificWatchesOnDevice.isIconified) {
            binding.searchSpecificWatchesOnDevice.isIconified = true
            return
        }
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_specific_watches_on_device, menu)
        return true
    }

    /**
     * `visibleIcons` is applied each time the overflow menu opens, before the default handling.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Returns true for every item, including ids not listed, so no selection is passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishSlideToRight()
            R.id.menuItem_specificWatchesOnDevice_download -> download()
            R.id.menuItem_specificWatchesOnDevice_refresh -> populate()
            R.id.menuItem_specificWatchesOnDevice_stats -> NavigationUtil.start(this, TargetActivity.SpecificWatchCharts)
            R.id.menuItem_specificWatchesOnDevice_delete -> delete()
            R.id.menuItem_specificWatchesOnDevice_sync -> sync()
        }
        return true
    }

    /**
     * Wires the toolbar, swipe refresh, grid and search view once; the adapter is built here
     * around `list`, before any data is loaded.
     */
    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarSpecificWatchesOnDevice, R.string.specific_watches_on_device)
        with(binding.swipeSpecificWatchesOnDevice) {
            colorize()
            isRefreshing = false
            // Pulling to refresh goes through `populate`, which stops the spinner at once if
            // search is open.
            setOnRefreshListener { populate() }
        }
        with(binding.recyclerSpecificWatchesOnDevice) {
            setHasFixedSize(true)
            // Column count comes from the activity's `spanCount` extension.
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            adapter = SpecificWatchesOnDeviceAdapter(this@SpecificWatchesOnDeviceActivity, list)
        }
        with(binding.searchSpecificWatchesOnDevice) {
            // Opening search slides the result card back to its resting position and fades it in;
            // it is marked visible only when the animation ends.
            setOnSearchClickListener {
                with(binding.cardSpecificWatchesOnDeviceSearch) {
                    root.animate()
                        .translationY(0f)
                        .alpha(1.0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                root.visible = true
                            }
                        })
                        .start()
                    // The count shown when search opens is `list.size` at that moment, for example
                    // 42 rows gives a bold label followed by 42.
                    textLayoutSearchResult.text = HtmlCompat.fromHtml(
                        "<b>Toplam </b>".plus(list.size),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            }
            // The card height is read once, while `setup` runs, and the close animation slides the
            // card up by that stored amount.
            val height = binding.cardSpecificWatchesOnDeviceSearch.root.height.toFloat()
            setOnCloseListener {
                with(binding.cardSpecificWatchesOnDeviceSearch) {
                    root.animate()
                        .translationY(-height)
                        .alpha(0.0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                root.visible = false
                            }
                        })
                        .start()
                }
                // Returning false lets SearchView carry on with its default close handling of
                // clearing and collapsing.
                false
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText.let {
                        // Filtering needs the adapter; if none is attached, a warning snackbar is
                        // shown and the change is reported as unhandled.
                        val adapter = (binding.recyclerSpecificWatchesOnDevice.adapter as SpecificWatchesOnDeviceAdapter?)
                        if (null == adapter) {
                            snackbar(
                                binding.recyclerSpecificWatchesOnDevice,
                                """
                            ${getString(R.string.filtering_not_done)}
                            ${getString(R.string.check_your_records)}
                            """.trimIndent(),
                                SnackbarLength.Long,
                                MessageType.Warning
                            ).show()
                            return false
                        }
                        // The filter callback receives the match count; an empty query labels it
                        // with the first word and any other query with the second, so typing a
                        // query matching 3 rows shows the second label followed by 3.
                        adapter.filter.filter(newText) {
                            binding.cardSpecificWatchesOnDeviceSearch.textLayoutSearchResult.text =
                                HtmlCompat.fromHtml(
                                    "<b>"
                                        .plus(if (TextUtils.isEmpty(newText)) "Toplam" else "Bulunan")
                                        .plus(" </b> ")
                                        .plus(it),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                        }
                    }
                    // Reports every text change as handled once the filter has been started.
                    return true
                }

                // Submitting does nothing extra; filtering already follows each keystroke.
                override fun onQueryTextSubmit(query: String?): Boolean = false
            })
        }
    }

    /**
     * Reloads `list` from the database and refreshes the grid, subtitle and empty text; called
     * from refresh, after download, sync and delete.
     */
    fun populate() {
        // While search is open, the reload is skipped and the spinner cleared, so the filtered
        // adapter contents stay as they are.
        if (!binding.searchSpecificWatchesOnDevice.isIconified) {
            binding.swipeSpecificWatchesOnDevice.isRefreshing = false
            return
        }
        // The spinner and hidden grid are set through `runOnUiThread` because `populate` is also
        // called from task callbacks.
        runOnUiThread {
            binding.swipeSpecificWatchesOnDevice.isRefreshing = true
            binding.recyclerSpecificWatchesOnDevice.visible = false
        }
        // The load runs off the UI thread, and the rows are copied into the same list the adapter
        // was built with on the UI thread, before setList is called.
        var fetched: ArrayList<SpecificWatchDao>? = null
        // The first lambda runs the database read and sort in the background; the second applies
        // the result to the views.
        TaskRunner.newInstance.executeAsync(
            Callable {
                // Any read failure is logged and leaves `fetched` null.
                try {
                    DataAccessor(this, DbMode.Read).use { accessor ->
                        fetched = accessor.getSpecificWatches(true)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "populate: exception: ", ex)
                }
                // Sorted with the `izlemZamaniDesc` comparator before the rows reach the UI.
                fetched?.sortWith(SpecificWatchDao.Comparators.izlemZamaniDesc)
            },
            {
                // When the read failed, `list` keeps its previous rows instead of being emptied.
                fetched?.let { rows ->
                    list.clear()
                    list.addAll(rows)
                }
                // The subtitle is blank for an empty list and shows the row count otherwise.
                binding.toolbarSpecificWatchesOnDevice.subtitle =
                    if (list.isNotEmpty()) "Toplam öge: ${list.size}" else ""
                binding.swipeSpecificWatchesOnDevice.isRefreshing = false
                val adapter =
                    binding.recyclerSpecificWatchesOnDevice.adapter as SpecificWatchesOnDeviceAdapter?
                adapter?.list = list
                empty()
            })
    }

    /**
     * Shows exactly one of the grid or the empty-state text, depending on whether `list` has rows.
     */
    private fun empty() {
        runOnUiThread {
            val hasItems = list.isNotEmpty()
            binding.recyclerSpecificWatchesOnDevice.visible = hasItems
            binding.textSpecificWatchesOnDeviceEmpty.visible = !hasItems
        }
    }

    /**
     * Without an active user, the user is sent to the edit screen; otherwise a confirmation alert
     * leads to the date pickers.
     */
    private fun download() {
        if (!User.activeUserExists(this)) {
            NavigationUtil.start(this, TargetActivity.Edit)
            return
        }
        alert(
            R.string.download_watches,
            R.string.download_watches_info,
            MessageType.Info
        ) { downloadWatches() }.show()
    }

    /**
     * Asks for a begin date and then an end date, with both calendars captured by the nested
     * callbacks, then runs `SpecificWatchInfoListTask` for that range.
     */
    private fun downloadWatches() {
        val gBegin = Calendar.getInstance()
        val gEnd = Calendar.getInstance()
        showDatePicker(R.string.choose_begin_date, null, gBegin.time) { beginDate: Date ->
            gBegin.time = beginDate
            gEnd.time = beginDate
            // The end date picker starts nine days before the chosen begin date
            gEnd.add(Calendar.DAY_OF_YEAR, -9)
            // Choosing the 20th of a month as the begin date opens the end picker on the 11th.
            showDatePicker(R.string.choose_end_date, null, gEnd.time) { endDate: Date ->
                gEnd.time = endDate
                // Both calendars pass through `DateUtil.removeTime` after both picks and before
                // their times are read for the task.
                DateUtil.removeTime(gBegin)
                DateUtil.removeTime(gEnd)
                val progress = progress(
                    R.string.specific_watch_info_list,
                    R.string.querying
                )
                progress.show()
                // `User.active!!` relies on `download` having checked `activeUserExists` before
                // the pickers were shown.
                TaskRunner.singleton.executeAsync(
                    SpecificWatchInfoListTask(
                        this@SpecificWatchesOnDeviceActivity,
                        "${User.active!!.unitCode}",
                        gBegin.time,
                        gEnd.time
                    )
                ) { response: SpecificWatchInfoListResponse? ->
                    if (isFinishing) return@executeAsync
                    // The progress dialog is dismissed only after the finishing check, so nothing
                    // is touched on a closing activity.
                    progress.dismissIfShowing()
                    // The list reloads only when there is a response, it reports success, and its
                    // array is not empty.
                    if (null != response && response.success() && response.notEmptyArray()) {
                        populate()
                    } else {
                        // A failure alert appears only if the response carries a non-empty
                        // message; a null response or empty message ends without feedback beyond
                        // the closed progress dialog.
                        val message = if (null == response) null else response.message()
                        if (!TextUtils.isEmpty(message)) {
                            alert(
                                getString(R.string.specific_watch_info_list),
                                "İşlem Başarısız!\n\nDönen Yanıt:\n$message",
                                MessageType.Fail,
                                true
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers three choices: sync rows after a date, sync all rows, or cancel.
     */
    private fun sync() {
        val binding = DialogSpecificWatchesOnDeviceSyncBinding.inflate(layoutInflater, null, false)
        val alert = AlertDialog.Builder(this)
            .setView(binding.root)
            .setTitle(R.string.delete_watches)
            .create()
        with(binding.buttonDialogSpecificWatchesOnDeviceSyncAfter) {
            setOnClickListener {
                alert.dismiss()
                // After a date is picked, only rows whose `izlemZamani` parses with
                // `DateFormat.General` to a moment strictly after that date are sent; rows with a
                // null `izlemZamani` or a null parse result are left out.
                showDatePicker(R.string.choose_date) { date ->
                    val list = ArrayList<SpecificWatchDao>()
                    for (dao in this@SpecificWatchesOnDeviceActivity.list) {
                        val watchDate = dao.izlemZamani?.let { DateUtil.date(it, DateFormat.General) }
                        if (watchDate?.after(date) == true) list.add(dao)
                    }
                    sync(list, date)
                }
            }
        }
        with(binding.buttonDialogSpecificWatchesOnDeviceSyncAll) {
            setOnClickListener {
                alert.dismiss()
                // "All" sends the whole `list` field with a null date.
                sync(list, null)
            }
        }
        with(binding.buttonDialogSpecificWatchesOnDeviceSyncCancel) {
            setOnClickListener { alert.dismiss() }
        }
        alert.show()
    }

    /**
     * Checks for an active user, then a `pcSql` value, redirecting to the edit or connection
     * settings screen if either is missing. It then asks a yes/no question whose answer becomes
     * the `from` flag.
     */
    fun sync(list: List<SpecificWatchDao>, date: Date?) {
        val activity = this@SpecificWatchesOnDeviceActivity
        if (!User.activeUserExists(activity)) {
            NavigationUtil.start(activity, TargetActivity.Edit)
            return
        }
        if (null == User.active?.pcSql) {
            NavigationUtil.start(activity, TargetActivity.ConnectionSettings)
            return
        }
        alert(
            R.string.sync_with_neuroogle_ahbs,
            R.string.want_to_also_sync_specific_watches_from_neuroogle_ahbs,
            R.string.yes,
            { dialog, _ ->
                sync(
                    list,
                    date,
                    true
                )
            },
            R.string.no,
            { dialog, _ -> sync(list, date, false) },
            true,
            ColorizeDialogButton.PrimaryPositive
        )
            .show()
    }

    /**
     * Runs `NeuroogleSyncTask` with the chosen rows, the `from` flag, the user's PC connection,
     * `pcSql` and the optional date, behind a progress dialog.
     */
    private fun sync(list: List<SpecificWatchDao>, date: Date?, from: Boolean) {
        val activity = this@SpecificWatchesOnDeviceActivity
        val progress = progress(
            R.string.specific_watch_list,
            R.string.syncingWithNeuroogleAhbs
        )
        progress.show()
        TaskRunner.singleton
            .executeAsync(
                NeuroogleSyncTask(
                    activity,
                    list,
                    from,
                    User.active?.getActiveConnection(ConnectionType.Pc),
                    User.active?.pcSql,
                    date
                )
            ) { result ->
                if (activity.isFinishing) return@executeAsync
                // The dialog is closed and the result handled only if the activity is not
                // finishing.
                progress.dismissIfShowing()
                handleSyncTaskResult(result)
            }
    }

    /**
     * Defaults to a warning; a successful result switches to an info message and reloads the list.
     */
    private fun handleSyncTaskResult(result: NeuroogleSyncTask.Result?) {
        var messageRes = R.string.not_synced_specific_watches
        var messageType: MessageType = MessageType.Warning
        if (null != result && result.success) {
            messageRes = R.string.synced_specific_watches
            messageType = MessageType.Info
            populate()
        }
        // The snackbar always appears, including for a null result.
        snackbar(binding.root, messageRes, SnackbarLength.Long, messageType).show()
        // The detailed error alert needs `result.error`, so a null result gets only the warning
        // snackbar.
        if (null != result && !result.success && !isFinishing) {
            alert(
                getString(R.string.sync_with_neuroogle_ahbs),
                """
                ${getString(messageRes)}
                
                ${getString(R.string.label_error_message)}
                ${result.error}
                """.trimIndent(),
                MessageType.Fail,
                false
            ).show()
        }
    }

    /**
     * Offers four delete options plus cancel; each button closes the dialog before starting its
     * action.
     */
    private fun delete() {
        val binding = DialogSpecificWatchesOnDeviceDeleteBinding.inflate(layoutInflater, null, false)
        val alert = AlertDialog.Builder(this)
            .setView(binding.root)
            .setTitle(R.string.delete_watches)
            .create()
        with(binding.buttonDialogSpecificWatchesOnDeviceDeleteBeforeSynced) {
            setOnClickListener {
                alert.dismiss()
                deleteSyncedBefore()
            }
        }
        with(binding.buttonDialogSpecificWatchesOnDeviceDeleteSyncedAll) {
            setOnClickListener {
                alert.dismiss()
                deleteSyncedAll()
            }
        }
        with(binding.buttonDialogSpecificWatchesOnDeviceDeleteBefore) {
            setOnClickListener {
                alert.dismiss()
                deleteAllBefore()
            }
        }
        with(binding.buttonDialogSpecificWatchesOnDeviceDeleteAll) {
            setOnClickListener {
                alert.dismiss()
                deleteAll()
            }
        }
        with(binding.buttonDialogSpecificWatchesOnDeviceDeleteCancel) {
            setOnClickListener { alert.dismiss() }
        }
        alert.show()
    }

    /**
     * Reads the count of all synced rows on the calling thread. A zero count, or a failed read
     * that leaves the count at 0, shows a snackbar and stops before the date picker.
     */
    private fun deleteSyncedBefore() {
        var count = 0
        try {
            DataAccessor(this, DbMode.Read).use { accessor ->
                count = accessor.getCountOfSyncedSpecificWatchesAll()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "deleteSyncedBefore: exception: ", ex)
        }
        if (count == 0) {
            snackbar(
                binding.recyclerSpecificWatchesOnDevice,
                R.string.no_synced_watches_to_delete,
                SnackbarLength.Long,
                MessageType.Info
            ).show()
            return
        }
        // Rows are deleted through a write-mode accessor for the chosen date; a thrown exception
        // leaves `deleted` false.
        showDatePicker(R.string.choose_date) { date ->
            var deleted = false
            try {
                DataAccessor(this, DbMode.Write).use { accessor ->
                    deleted = accessor.deleteSyncedSpecificWatchesBefore(date!!)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "deleteSyncedBefore: exception: ", ex)
            }
            // The confirmation and reload happen only when the accessor reports a deletion.
            if (deleted) afterDeleted()
        }
    }

    /**
     * Same count gate as `deleteSyncedBefore`, but it then asks for confirmation instead of a
     * date.
     */
    private fun deleteSyncedAll() {
        var count = 0
        try {
            DataAccessor(this, DbMode.Read).use { accessor ->
                count = accessor.getCountOfSyncedSpecificWatchesAll()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "deleteSyncedAll: exception: ", ex)
        }
        if (count == 0) {
            snackbar(
                binding.recyclerSpecificWatchesOnDevice,
                R.string.no_synced_watches_to_delete,
                SnackbarLength.Long,
                MessageType.Info
            ).show()
            return
        }
        // Only the Yes button writes; it dismisses the dialog first and reloads only if the
        // accessor returns true.
        alert(
            R.string.deleteAllSynced,
            R.string.are_you_sure,
            R.string.yes,
            { dialog, _ ->
                dialog.dismiss()
                var deleted = false
                try {
                    DataAccessor(this, DbMode.Write).use { accessor ->
                        deleted = accessor.deleteSyncedSpecificWatchesAll()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "deleteSyncedAll: exception: ", ex)
                }
                if (deleted) afterDeleted()
            },
            R.string.no,
            { dialog, _ -> dialog.dismiss() },
            true,
            ColorizeDialogButton.SecondaryNegative
        ).show()
    }

    /**
     * Unlike the synced variants, it counts every watch on the device, synced or not, before
     * asking for a date.
     */
    private fun deleteAllBefore() {
        var count = 0
        try {
            DataAccessor(this, DbMode.Read).use { accessor ->
                count = accessor.getCountOfSpecificWatchesAll()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "deleteBefore: exception: ", ex)
        }
        if (count == 0) {
            snackbar(
                binding.recyclerSpecificWatchesOnDevice,
                R.string.no_watches_to_delete,
                SnackbarLength.Long,
                MessageType.Info
            ).show()
            return
        }
        showDatePicker(R.string.choose_date) { date ->
            var deleted = false
            try {
                DataAccessor(this, DbMode.Write).use { accessor ->
                    deleted = accessor.deleteSpecificWatchesAllBefore(date!!)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "deleteBefore: exception: ", ex)
            }
            if (deleted) afterDeleted()
        }
    }

    /**
     * Counts every watch, then deletes them all after confirmation; a zero count or a failed count
     * read stops with a snackbar.
     */
    private fun deleteAll() {
        var count = 0
        try {
            DataAccessor(this, DbMode.Read).use { accessor ->
                count = accessor.getCountOfSpecificWatchesAll()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "deleteAll: exception: ", ex)
        }
        if (count == 0) {
            snackbar(
                binding.recyclerSpecificWatchesOnDevice,
                R.string.no_watches_to_delete,
                SnackbarLength.Long,
                MessageType.Info
            ).show()
            return
        }
        // The negative-styled confirmation is the last step before every row is removed.
        alert(
            R.string.delete_all,
            R.string.are_you_sure,
            R.string.yes,
            { dialog, _ ->
                dialog.dismiss()
                var deleted = false
                try {
                    DataAccessor(this, DbMode.Write).use { accessor ->
                        deleted = accessor.deleteSpecificWatchesAll()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "deleteAll: exception: ", ex)
                }
                if (deleted) afterDeleted()
            },
            R.string.no,
            { dialog, _ -> dialog.dismiss() },
            true,
            ColorizeDialogButton.SecondaryNegative
        ).show()
    }

    /**
     * Confirms the deletion, then reloads so the grid, subtitle and empty text match the database;
     * the reload is skipped while search is open.
     */
    private fun afterDeleted() {
        snackbar(
            binding.recyclerSpecificWatchesOnDevice,
            R.string.deleted_watches,
            SnackbarLength.Long,
            MessageType.Info
        ).show()
        populate()
    }

}
