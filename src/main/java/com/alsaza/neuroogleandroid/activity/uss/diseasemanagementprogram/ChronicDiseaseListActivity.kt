/*
 * Shows the active user's disease records in a grid that can be searched, along with a record
 * total and how long ago the last sync ran. onCreate runs setup, which wires the pull-to-refresh,
 * the adapter and the search box, and then runs fetch. fetch starts a background task, and its
 * callback refills the shared list and then calls empty and info. The adapter holds the same list
 * instance. lastSync is written by the fetch callback and read on the timer thread that info
 * starts.
 */
package com.alsaza.neuroogleandroid.activity.uss.diseasemanagementprogram

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.diseasemanagementprogram.ChronicDiseaseListAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityChronicDiseaseListBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.DiseaseInformationListPositivePerformance
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.DiseaseInformationListPositivePerformanceTask
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import com.alsaza.neuroogleandroid.utility.view.fixSwipeToRefresh
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class ChronicDiseaseListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChronicDiseaseListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup comes first so the adapter and the refresh listener exist by the time the fetch
        // callback updates them.
        this.setup()
        this.fetch()
    }

    private lateinit var binding: ActivityChronicDiseaseListBinding

    /**
     * Set on each fetch callback, even a failed one, and read every 50 seconds by the timer in
     * info.
     */
    private var lastSync: Date? = null
    /**
     * One list instance is shared with the adapter and refilled in place, so the adapter, empty
     * and info all see the same rows.
     */
    private val list = ArrayList<DiseaseInformationListPositivePerformance>()


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes with a slide; the call still falls through to super.
            android.R.id.home -> finishSlideToRight()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        UiUtil.makeReturnable(
            this,
            binding.toolbarChronicDiseaseList.root,
            R.string.disease_management_platform
        )

        binding.swipeChronicDiseaseList.apply {
            isRefreshing = false
            colorize()
            setOnRefreshListener {
                isRefreshing = true
                this@ChronicDiseaseListActivity.fetch()
            }
        }

        binding.recyclerChronicDiseaseList.apply {
            setHasFixedSize(true)
            layoutManager = StaggeredGridLayoutManager(
                this@ChronicDiseaseListActivity.spanCount,
                StaggeredGridLayoutManager.VERTICAL
            )
            val adapter = ChronicDiseaseListAdapter(
                list = this@ChronicDiseaseListActivity.list
            )
            this.adapter = adapter
            this.fixSwipeToRefresh(binding.swipeChronicDiseaseList)
        }

        binding.cardChronicDiseaseListHeader.apply {
            ViewCompat.setLayoutDirection(search, ViewCompat.LAYOUT_DIRECTION_RTL)
            // The header stays blank until the first fetch callback runs info.
            textTotal.text = null
            textSync.text = null
            search.apply {
                queryHint = "TC, Ad Soyad, Yaş-Yaş"
                setOnClickListener {
                    // Clicking the collapsed search view opens it and focuses it for typing.
                    isIconified = false
                    requestFocus()
                }
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves submit to the default handling, since filtering
                    // already happens as the user types.
                    override fun onQueryTextSubmit(query: String) = false
                    override fun onQueryTextChange(newText: String): Boolean {

                        // The count passed to the filter callback replaces the header total, so
                        // during a search the total shows matching rows rather than the full list
                        // size.
                        fun info(source: ChronicDiseaseListAdapter) {
                            source.filter.filter(newText) { total ->
                                textTotal.text = total.toString()
                            }
                        }

                        (binding.recyclerChronicDiseaseList.adapter as ChronicDiseaseListAdapter?)?.let {
                            info(it)
                            return true
                        } ?: run {
                            // With no adapter installed there is nothing to filter, so a warning
                            // is shown and the change is reported as unhandled.
                            SnackbarUtil.snackbar(
                                binding.recyclerChronicDiseaseList,
                                """
                                    ${getString(R.string.filtering_not_done)}
                                    ${getString(R.string.check_your_records)}
                                """.trimIndent(),
                                SnackbarLength.Long,
                                MessageType.Warning
                            ).show()
                        }
                        return false
                    }
                })
            }
        }
    }

    private fun fetch() {
        // When this check fails, fetch stops before the spinner and dialog start, so the
        // User.active!! reads below run only after it passes.
        if (!User.activeUserExistsSnackWarnIfNot(binding.recyclerChronicDiseaseList)) return

        binding.swipeChronicDiseaseList.isRefreshing = true

        val progressDialog = progress(
            title = R.string.disease_management_platform,
            message = R.string.querying
        ).also { it.show() }

        // The credentials are force-unwrapped from the active user, so a null field throws here
        // before the task starts.
        TaskRunner.singleton.executeAsync(
            DiseaseInformationListPositivePerformanceTask(
                context = this@ChronicDiseaseListActivity,
                appCode = User.active!!.appCode(),
                username = User.active!!.tc!!,
                password = User.active!!.password!!,
                unitCode = User.active!!.unitCode!!
            )
        ) { response ->
            binding.swipeChronicDiseaseList.isRefreshing = false

            // The sync time is recorded whatever the outcome, so the label shows the time of the
            // last attempt.
            lastSync = Date()

            // A finishing activity skips the dialog dismissal and the list update, though the
            // spinner has already been stopped.
            if (isFinishing) return@executeAsync

            progressDialog.dismissIfShowing()

            // A null or unsuccessful response keeps the previous rows, and empty and info still
            // run below.
            if (response?.success() ?: false) {
                this@ChronicDiseaseListActivity.list.clear()
                this@ChronicDiseaseListActivity.list.addAll(response!!.sonuc!!)
                this@ChronicDiseaseListActivity.binding.recyclerChronicDiseaseList.adapter?.let {
                    (it as ChronicDiseaseListAdapter).list = this@ChronicDiseaseListActivity.list
                }
            }

            this@ChronicDiseaseListActivity.empty()
            this@ChronicDiseaseListActivity.info()
        }
    }

    private var timerInfo: Timer? = null

    private fun info() {
        // The count comes from the full list and ignores any active search filter.
        val infoTotal = "${list.size}"
        runOnUiThread {
            binding.apply {
                cardChronicDiseaseListHeader.textTotal.text = infoTotal
            }
        }

        // The previous timer is cancelled so repeated fetches do not stack up timers that write
        // the same label.
        timerInfo?.cancel()
        timerInfo?.purge()
        timerInfo = null
        timerInfo = Timer("${TAG}_timer_info")

        // The first run comes after 1 ms and then repeats every 50000 ms (50 s). The relative text
        // is computed on the timer thread and posted to the UI thread.
        timerInfo?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    lastSync?.run sync@{
                        this@ChronicDiseaseListActivity
                            .apply {
                                val lastSync = DateUtil.relative(this@sync)
                                runOnUiThread {
                                    binding.apply {
                                        cardChronicDiseaseListHeader.textSync.text = lastSync
                                    }
                                }
                            }
                    }
                }
            },
            1L,
            50000L
        )
    }

    override fun onDestroy() {
        // Cancelling the timer stops its thread from posting label updates after the activity is
        // gone.
        timerInfo?.cancel()
        timerInfo = null
        super.onDestroy()
    }

    private fun empty() {
        // With 3 records, show is true, so the grid is visible and the empty layout hidden; with 0
        // records the opposite holds.
        val show = list.isNotEmpty()
        binding.apply {
            recyclerChronicDiseaseList.visible = show
            emptyChronicDiseaseList.root.visible = !show
        }
    }
}
