/*
 * Shows the active user's appointments for a date range in a grid, with pull-to-refresh and a
 * two-step date picker for a custom range. onCreate sets up the views and loads a default two-week
 * window. Swipe and the floating button both go through fetch, which runs an MhrsTask through
 * TaskRunner. Its callback refills the shared list and updates the toolbar subtitle, the empty
 * state and the header. The header's sync label is kept current by a Timer that reads lastSync;
 * fetch replaces that timer each time and onDestroy cancels it. A ShakeLogViewer holds the raw
 * response text and is started and stopped with resume and pause.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.showDatePicker
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.mhrs.MhrsAppointmentAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityMhrsAppointmentListBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsInstituteAppointments
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsInstituteAppointmentsResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.getMessages
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.success
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsTask
import com.alsaza.neuroogleandroid.utility.ShakeLogViewer
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import com.alsaza.neuroogleandroid.utility.extensions.user.getMhrsInstituteAppointmentsRequest
import com.alsaza.neuroogleandroid.utility.extensions.user.mhrsLoginRequest
import com.alsaza.neuroogleandroid.utility.view.fixSwipeToRefresh
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class MhrsAppointmentListActivity : AppCompatActivity() {
    /**
     * Set in the fetch callback whether or not the query succeeded, and read from the timer
     * thread; while null the timer skips its update.
     */
    private var lastSync: Date? = null
    private var timerInfo: Timer? = null
    private lateinit var binding: ActivityMhrsAppointmentListBinding
    /**
     * The same instance is handed to the adapter. It is cleared and refilled only on a successful
     * response, so a failed query leaves the previous rows on screen.
     */
    private val list: ArrayList<MhrsInstituteAppointments> = arrayListOf()
    private var shakeLogViewer: ShakeLogViewer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMhrsAppointmentListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()
        // The first query starts before the viewer below is assigned; the callback reaches the
        // viewer only through a safe call.
        fetchTwoWeeks()
        shakeLogViewer = ShakeLogViewer(this).apply {
            setTitle(getString(R.string.mhrs_query_response))
        }
    }

    override fun onResume() {
        super.onResume()
        shakeLogViewer?.start()
    }

    override fun onPause() {
        super.onPause()
        shakeLogViewer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and purging stops the timer thread so it no longer posts label updates to
        // this activity after destruction.
        timerInfo?.cancel()
        timerInfo?.purge()
        timerInfo = null
        shakeLogViewer?.destroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_mhrs_appointment_list, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishSlideToRight()
            R.id.menuItem_mhrsAppointmentList_info -> {
                alert(
                    R.string.mhrs_appointment_list,
                    R.string.mhrs_appointment_list_info,
                    MessageType.Info,
                    false
                ).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarMhrsAppointmentList.root, R.string.mhrs_appointment_list)

        binding.swipeMhrsAppointmentList.apply {
            isRefreshing = false
            colorize()
            // A swipe always reloads the default two-week window, not the range last chosen with
            // the floating button.
            setOnRefreshListener {
                isRefreshing = true
                fetchTwoWeeks()
            }
        }

        binding.recyclerMhrsAppointmentList.apply {
            setHasFixedSize(true)
            layoutManager = StaggeredGridLayoutManager(
                this@MhrsAppointmentListActivity.spanCount,
                StaggeredGridLayoutManager.VERTICAL
            )
            adapter = MhrsAppointmentAdapter(list)

            // Passes the swipe layout to fixSwipeToRefresh so the list's scrolling and the refresh
            // gesture work together.
            fixSwipeToRefresh(binding.swipeMhrsAppointmentList)
        }

        binding.fabMhrsAppointmentList.setOnClickListener {
            val beginCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            // The pickers are nested so the end picker opens only after a begin date is chosen. If
            // the begin date is 10 March, the end picker starts at 9 April, 30 days later.
            showDatePicker(R.string.choose_begin_date, initialDate = beginCalendar.time) { beginDate ->
                beginCalendar.time = beginDate
                endCalendar.time = beginDate
                endCalendar.add(Calendar.DAY_OF_YEAR, 30)
                showDatePicker(R.string.choose_end_date, initialDate = endCalendar.time) { endDate ->
                    endCalendar.time = endDate
                    // before is strict, so an end date equal to the begin date is accepted; only
                    // an earlier end date shows the warning and skips the query.
                    if (endCalendar.before(beginCalendar)) {
                        snackbar(
                            binding.recyclerMhrsAppointmentList,
                            R.string.end_date_cannot_be_less_than_begin_date,
                            SnackbarLength.Long,
                            MessageType.Warning
                        ).show()
                    } else {
                        fetch(beginCalendar.time, endCalendar.time)
                    }
                }
            }
        }

        binding.cardMhrsAppointmentListHeader.apply {
            // Clears both header fields until the first response fills them through info.
            textLayoutTotalSyncTotal.setText(null)
            textLayoutTotalSyncSync.setText(null)
        }
    }

    private fun fetch(begin: Date, end: Date) {
        if (!User.activeUserExistsSnackWarnIfNot(binding.recyclerMhrsAppointmentList)
        ) {
            return
        }

        // Set here as well as in the swipe listener, so the spinner also shows for queries started
        // from the floating button.
        binding.swipeMhrsAppointmentList.isRefreshing = true

        var progressDialog: ProgressDialog? = null
        // The dialog variable is captured by the callback below, which dismisses it once the task
        // reports back.
        runOnUiThread {
            progressDialog = progress(R.string.mhrs_appointment_list, R.string.querying)
            progressDialog?.show()
        }

        TaskRunner.singleton.executeAsync(
            MhrsTask(
                this,
                User.active!!.mhrsLoginRequest,
                User.active!!.getMhrsInstituteAppointmentsRequest(begin, end),
                false
            )
        ) { response: MhrsInstituteAppointmentsResponse? ->
            if (isFinishing || isDestroyed) {
                return@executeAsync
            }

            progressDialog?.dismissIfShowing()

            binding.swipeMhrsAppointmentList.isRefreshing = false
            lastSync = Date()

            val beginDate = DateUtil.date(begin, DateFormat.MHRS)
            val endDate = DateUtil.date(end, DateFormat.MHRS)
            // The subtitle shows the range that was requested, formatted with DateUtil, even when
            // the query returned no data.
            binding.toolbarMhrsAppointmentList.root.subtitle = "$beginDate - $endDate"

            // The raw response is passed to the shake viewer before the success check, so failed
            // responses can be inspected too.
            response?.let { shakeLogViewer?.setMessage(it.rawResponse) }
            if (response != null && response.success()) {
                list.clear()
                response.data?.let { list.addAll(it) }
                // Reassigns the same list instance to the adapter's list property.
                binding.recyclerMhrsAppointmentList.adapter?.let {
                    (it as MhrsAppointmentAdapter).list = list
                }
            }

            val message = response?.getMessages()
            // The server message appears as an alert only when nothing is listed. For example, a
            // failed query that leaves earlier rows in place shows no alert.
            if (list.isEmpty() && !TextUtils.isEmpty(message)) {
                alert(getString(R.string.mhrs_query), message!!, MessageType.Info, true).show()
            }
            // The empty-state views and the header are refreshed after every response, including
            // null and failed ones.
            empty()
            info()
        }
    }

    private fun fetchTwoWeeks() {
        val begin = Calendar.getInstance()
        val end = Calendar.getInstance()
        // Two weeks minus one day gives a 14-day window that counts today. Starting on 1 January,
        // end is 14 January.
        end.add(Calendar.WEEK_OF_YEAR, 2)
        end.add(Calendar.DAY_OF_YEAR, -1)
        fetch(begin.time, end.time)
    }

    private fun info() {
        // The total is read before the timer is replaced, so it reflects the list just set by
        // fetch.
        val total = list.size.toString()
        runOnUiThread { binding.cardMhrsAppointmentListHeader.textLayoutTotalSyncTotal.setText(total) }

        // The previous timer is stopped first, so only one timer updates the sync label at a time.
        timerInfo?.cancel()
        timerInfo?.purge()
        timerInfo = null

        // Periodically refreshes the relative "last sync" label
        timerInfo = Timer(TAG + "_timer_info").apply {
            // The first run comes after 1 ms and then repeats every 50,000 ms, about every 50
            // seconds, on the timer's own thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val date = lastSync ?: return
                    val sync = DateUtil.relative(date)

                    // The relative text is computed on the timer thread, but the view is only
                    // touched on the UI thread.
                    runOnUiThread {
                        binding.cardMhrsAppointmentListHeader.textLayoutTotalSyncSync.setText(sync)
                    }
                }
            }, 1, 50000)
        }
    }

    private fun empty() {
        // Exactly one of the list and the empty-state text is visible at any time.
        val exists = list.isNotEmpty()
        binding.recyclerMhrsAppointmentList.visible = exists
        binding.textMhrsAppointmentListEmpty.visible = !exists
    }
}
