/*
 * Shows one week of MHRS schedule actions grouped by weekday, and lets the user move between weeks
 * and add, edit, delete or send actions as drafts. querySchedule logs in with MhrsLoginTask and
 * then loads the week's actions with MhrsScheduleSearchTask into list. populateWeek regroups list
 * into seven MhrsDaySectionModel sections held in listWeek. MhrsScheduleHeaderAdapter shows one
 * card per section, each with a nested MhrsScheduleContentAdapter for its actions, and tapping an
 * action opens MenuController's bottom sheet. Edits made in MhrsActionActivity come back through
 * resultLauncher and are merged into list locally, so every change to list is followed by
 * populateWeek.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.AnimationDirection
import com.renmeno.neuroogle.utils.enums.AnimationDuration
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.transitionAnimation
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.date.addWeek
import com.renmeno.neuroogle.utils.extension.date.clearTime
import com.renmeno.neuroogle.utils.extension.date.friday
import com.renmeno.neuroogle.utils.extension.date.monday
import com.renmeno.neuroogle.utils.extension.date.saturday
import com.renmeno.neuroogle.utils.extension.date.sunday
import com.renmeno.neuroogle.utils.extension.date.thursday
import com.renmeno.neuroogle.utils.extension.date.tuesday
import com.renmeno.neuroogle.utils.extension.date.wednesday
import com.renmeno.neuroogle.utils.extension.date.weekRep
import com.renmeno.neuroogle.utils.extension.date.isFriday
import com.renmeno.neuroogle.utils.extension.date.isMonday
import com.renmeno.neuroogle.utils.extension.date.isSaturday
import com.renmeno.neuroogle.utils.extension.date.isSunday
import com.renmeno.neuroogle.utils.extension.date.isThursday
import com.renmeno.neuroogle.utils.extension.date.isTuesday
import com.renmeno.neuroogle.utils.extension.date.isWednesday
import com.renmeno.neuroogle.utils.extension.date.isWeekend
import com.renmeno.neuroogle.utils.extension.date.Week
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.imageview.rotateArrow
import com.renmeno.neuroogle.utils.extension.imageview.setTint
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.textview.clickable
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.HtmlUtil
import com.renmeno.neuroogle.utils.view.animateSlideInFrom
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityMhrsScheduleBinding
import com.alsaza.neuroogleandroid.databinding.LayoutMhrsScheduleMenuBinding
import com.alsaza.neuroogleandroid.databinding.ListItemContentMhrsScheduleBinding
import com.alsaza.neuroogleandroid.databinding.ListItemHeaderMhrsScheduleBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsAction
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsScheduleStatus
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.toMhrsDataTypeInt
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.aksiyonRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.deletableFromMhrs
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.getDraftScheduleAddRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBaslangicZamani
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.minutes
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.randevuSuresiRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.sendableForDraft
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.slotHastaSayisiRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.timeRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.getMessages
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.success
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsDraftScheduleAddTask
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsLoginTask
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsScheduleSearchTask
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.extensions.user.mhrsLoginRequest
import com.alsaza.neuroogleandroid.utility.extensions.user.getMhrsScheduleRequest
import com.alsaza.neuroogleandroid.utility.view.RecyclerViewMargin
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable

class MhrsScheduleActivity : AppCompatActivity() {

    /**
     * Set in onCreate before setup runs; the currentDate setter and populateWeek both read it, so
     * neither may run before inflation.
     */
    lateinit var binding: ActivityMhrsScheduleBinding

    /**
     * The initializer stores the value without running the setter. Later assignments keep week and
     * the week label in step, and those assignments need binding to exist.
     */
    private var currentDate = Date().clearTime()
        set(value) {
            field = value
            week.date = value
            binding.textMhrsScheduleWeek.text = value.weekRep
        }

    /**
     * Supplies start and end for the server query and the past-week check, and the seven day dates
     * for the sections. It is moved only through the currentDate setter.
     */
    private var week = Week(currentDate)

    /**
     * Flat list of every action known for the shown week. It is the single source that
     * populateWeek regroups; the sections hold filtered copies of its items, not the list itself.
     */
    var list: ArrayList<MhrsScheduleSearch> = ArrayList()

    /**
     * Shared by reference with MhrsScheduleHeaderAdapter. populateWeek updates these seven objects
     * in place rather than replacing the list, so the adapter never needs a new list.
     */
    private var listWeek: ArrayList<MhrsDaySectionModel> = ArrayList()

    /**
     * The action opened for editing through changeAction(), or null when a new action is added.
     */
    private var editedAction: MhrsScheduleSearch? = null

    /**
     * Registered as a field initializer, so it is in place before the activity is started, as the
     * Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val edited = editedAction
            // Cleared whatever the result code is, so a cancelled edit cannot make a later result
            // replace the wrong item.
            editedAction = null
            if (result.resultCode == Activity.RESULT_OK) {
                // MhrsActionActivity returns the new or changed actions under the
                // "MhrsScheduleSearch" key. They are appended to the local list, replacing the
                // edited original if any, and the week is regrouped without a new server query.
                result.data?.extras?.let {
                    (it.getSerializable("MhrsScheduleSearch") as ArrayList<MhrsScheduleSearch>?)?.let { added ->
                        edited?.let { original -> list.remove(original) }
                        list.addAll(added)
                        populateWeek()
                    }
                }
            }
        }

    /**
     * Inflation must come before setup, because setup assigns currentDate and its setter writes
     * into binding. The first query runs only after the adapter is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMhrsScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()
        querySchedule()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_mhrs_schedule, menu)
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Handled items still fall through to the superclass call, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishSlideToRight()
            }
            R.id.item_mhrs_schedule_add -> {
                // Adding is blocked only when the week's end is already before the current moment.
                // A week that is still running allows adding.
                if (week.end.before(Date())) {
                    snackbar(binding.root, R.string.cant_add_draft_schedule_to_past).show()
                } else {
                    addAction()
                }
            }
            R.id.item_mhrs_schedule_query -> {
                querySchedule()
            }
            // The cast is nullable, so collapse and expand do nothing if no adapter is attached.
            R.id.item_mhrs_schedule_collapse -> {
                (binding.recyclerMhrsSchedule.adapter as MhrsScheduleHeaderAdapter?)?.collapseAll()
            }
            R.id.item_mhrs_schedule_draft -> {
                draftSchedule()
            }
            R.id.item_mhrs_schedule_expand -> {
                (binding.recyclerMhrsSchedule.adapter as MhrsScheduleHeaderAdapter?)?.expandAll()
            }
            R.id.item_mhrs_schedule_finalize -> {
                finalizeSchedule()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setup() {

        // Assigning again now runs the setter, which brings week and the week label in line with
        // today once binding exists.
        currentDate = Date().clearTime()

        UiUtil.makeReturnable(
            this,
            binding.toolbarMhrsScheduleNested.root,
            R.string.mhrs_schedule
        )

        binding.toolbarMhrsScheduleNested.root.setOnClickListener {
            scrollRecyclerTopOrBottom()
        }

        binding.textMhrsScheduleWeek.setOnClickListener {
            scrollRecyclerTopOrBottom()
        }

        binding.recyclerMhrsSchedule.apply {

            addItemDecoration(RecyclerViewMargin(5, 1))

            setHasFixedSize(true)
            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

            // Runs before the adapter is set, so listWeek already holds seven sections when the
            // adapter receives it. Its notify call is skipped here because the adapter is still
            // null.
            populateWeek() // for adapter

            // No long-click callback is passed, so a long press on an action invokes nothing,
            // although the content view holder still consumes it.
            adapter = MhrsScheduleHeaderAdapter(listWeek,
                callbackTitleClick = { view, date ->
                    addAction(date)
                },
                callbackClick = { adapter, item ->
                    MenuController(adapter, item).show()
                }
            )

        }

        binding.buttonMhrsSchedulePrevious.setOnClickListener {
            // Moves one week back and reloads. fromLeft = true makes the week label slide in from
            // the left.
            currentDate = currentDate.addWeek(-1)
            querySchedule(fromLeft = true)
        }

        binding.buttonMhrsScheduleNext.setOnClickListener {
            currentDate = currentDate.addWeek(1)
            querySchedule(fromLeft = false)
        }

    }

    /**
     * When the list can scroll up, it jumps to position 0. When it is already at the top but can
     * scroll down, it goes to the index list.size - 1. It returns -1, and so does nothing, when
     * the content fits without scrolling.
     */
    private fun scrollRecyclerTopOrBottom() {
        binding.recyclerMhrsSchedule.apply {
            var position = when {
                canScrollVertically(-1) -> 0
                canScrollVertically(1) -> {
                    if (list.isNotEmpty()) {
                        list.size - 1
                    } else {
                        0
                    }
                }
                else -> -1
            }
            if (position > -1) smoothScrollToPosition(position)
        }
    }

    /**
     * With a date from a section title, that date is passed as given. Without one, today's hour
     * and minute are placed on currentDate's day: at 14:35 with currentDate on Monday, KEY_DATE
     * becomes Monday 14:35. Seconds and finer fields come from currentDate.
     */
    private fun addAction(date: Date? = null) {

        // A new action must not replace anything when the result returns.
        editedAction = null
        val intent = Intent(this, MhrsActionActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable(
            "KEY_DATE", date ?: Calendar.getInstance().let {
                // Hour and minute are read before cal.time is overwritten with currentDate.
                // Reading them afterwards would give currentDate's time instead.
                val hour = it.get(Calendar.HOUR_OF_DAY)
                val minute = it.get(Calendar.MINUTE)
                it.time = currentDate
                it.set(Calendar.HOUR_OF_DAY, hour)
                it.set(Calendar.MINUTE, minute)
                it.time
            }
        )

        intent.putExtras(bundle)
        resultLauncher.launch(intent, transitionAnimation)

    }

    private fun changeAction(action: MhrsScheduleSearch) {
        val intent = Intent(this, MhrsActionActivity::class.java)
        val bundle = Bundle()
        // Passing the existing action puts MhrsActionActivity into edit mode. The result comes
        // back through resultLauncher and replaces the original in list.
        editedAction = action
        bundle.putSerializable("MhrsScheduleSearch", action)
        intent.putExtras(bundle)
        resultLauncher.launch(intent, transitionAnimation)
    }

    /**
     * fromLeft is null for the first load and the menu query, so no animation runs then. true and
     * false come from the previous and next buttons.
     */
    private fun querySchedule(fromLeft: Boolean? = null) {

        binding.textMhrsScheduleWeek.text = currentDate.weekRep

        fromLeft?.let {
            if (it) {
                binding.textMhrsScheduleWeek.animateSlideInFrom(
                    AnimationDirection.Left,
                    false,
                    AnimationDuration.Short
                )
            } else {
                binding.textMhrsScheduleWeek.animateSlideInFrom(
                    AnimationDirection.Right,
                    false,
                    AnimationDuration.Short
                )
            }
        }

        // The progress dialog is dismissed on every outcome path below: search done, login
        // refused, or no login response.
        val dialog = progress(R.string.mhrs_schedule, R.string.querying)
        dialog.show()

        TaskRunner.newInstance.executeAsync(
            MhrsLoginTask(User.active!!.mhrsLoginRequest)
        ) { loginResponse ->
            loginResponse?.let { login ->
                if (login.success) {
                    // The search starts only after a successful login, because it needs the JWT
                    // from the login response. The date range is week.start to week.end.
                    TaskRunner.newInstance.executeAsync(
                        MhrsScheduleSearchTask(
                            login.data!!.jwt!!,
                            User.active!!.getMhrsScheduleRequest(week.start, week.end)
                        ), { searchResponse ->
                            dialog.dismissIfShowing()
                            // list is cleared even when the search response or its data is null,
                            // so a failed search leaves the week empty rather than showing the
                            // previous week's actions.
                            list.clear()
                            searchResponse?.data?.let { list.addAll(it) }
                            populateWeek()
                        }
                    )
                } else {
                    // Server messages are preferred. The raw response is shown only when there are
                    // none, and HTML content is rendered through HtmlCompat instead of being shown
                    // as markup.
                    val errorText = if (login.getMessages().isEmpty()) {
                        login.rawResponse
                    } else {
                        login.getMessages()
                    }.let {
                        if (HtmlUtil.isHtml(it)) {
                            HtmlCompat.fromHtml(it.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        } else {
                            it
                        }
                    }
                    alert(
                        getString(R.string.mhrs_schedule),
                        "${getString(R.string.operation_fail)}\n\nDönen Yanıt:\n$errorText",
                        MessageType.Info,
                        false
                    ).show()

                    dialog.dismissIfShowing()
                }
            } ?: snackbar(
                binding.textMhrsScheduleWeek,
                R.string.operation_fail,
                SnackbarLength.Long,
                MessageType.Info
            ).show().also {
                dialog.dismissIfShowing()
            }
        }

    }

    /**
     * With a schedule argument only that action is sent; without one, every action in list whose
     * sendableForDraft is true is sent.
     */
    private fun draftSchedule(schedule: MhrsScheduleSearch? = null) {

        val dialog = progress(R.string.mhrs_schedule, R.string.sending_draft_schedule)
        dialog.show()

        TaskRunner.newInstance.executeAsync(
            MhrsLoginTask(
                User.active!!.mhrsLoginRequest
            )
        ) { loginResponse ->
            loginResponse?.let { response ->
                if (response.success) {

                    val listToSend = ArrayList<MhrsScheduleSearch>().also {
                        // Plain add returns true, so the elvis branch runs only when schedule is
                        // null.
                        schedule?.let { single -> it.add(single) } ?: it.addAll(list.filter { it.sendableForDraft })
                    }

                    TaskRunner.newInstance.executeAsync(
                        Callable {
                            val errorMessages = StringBuilder()

                            // Items here are the same objects held in list, so the cetvelId and
                            // status written below show up after populateWeek.
                            for (item in listToSend) {
                                val addResponse = MhrsDraftScheduleAddTask(
                                    response.data!!.jwt!!,
                                    item.getDraftScheduleAddRequest(User.active!!.tc!!, User.active!!.unitCode!!)
                                ).call()

                                // On success the item takes the cetvelId of the first returned
                                // entry and is marked as Taslak.
                                if (addResponse.success()) {
                                    item.cetvelId = addResponse.data?.get(0)?.cetvelId
                                    item.cetvelDurumu = EnMhrsScheduleStatus.Taslak.toMhrsDataTypeInt()
                                } else {
                                    // The first failure stops the loop. With three items where the
                                    // second fails, the first keeps its new status, the second's
                                    // messages are returned, and the third is not sent.
                                    errorMessages.append(addResponse.getMessages())
                                    break
                                }
                            }

                            errorMessages.toString()
                        }, { errorMessages ->
                            dialog.dismissIfShowing()
                            // Runs even after a failure, so items that were sent before the error
                            // show their new status.
                            populateWeek()
                            if (!errorMessages.isNullOrEmpty()) {
                                alert(
                                    getString(R.string.mhrs_schedule),
                                    "${getString(R.string.operation_fail)}\n\nDönen Yanıt:\n$errorMessages",
                                    MessageType.Info,
                                    false
                                ).show()
                            }
                        }
                    )
                } else {
                    // Same error-text choice as in querySchedule: server messages first, then the
                    // raw response, with HTML rendered.
                    val errorText = if (response.getMessages().isEmpty()) {
                        response.rawResponse
                    } else {
                        response.getMessages()
                    }.let {
                        if (HtmlUtil.isHtml(it)) {
                            HtmlCompat.fromHtml(it.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        } else {
                            it
                        }
                    }
                    alert(
                        getString(R.string.mhrs_schedule),
                        "${getString(R.string.operation_fail)}\n\nDönen Yanıt:\n$errorText",
                        MessageType.Info,
                        false
                    ).show()

                    dialog.dismissIfShowing()
                }
            } ?: snackbar(
                binding.textMhrsScheduleWeek,
                R.string.operation_fail,
                SnackbarLength.Long,
                MessageType.Info
            ).show().also {
                dialog.dismissIfShowing()
            }
        }

    }

    private fun finalizeSchedule() {

    }

    /**
     * Rebuilds the seven day sections from list and refreshes stats and the adapter. Grouping
     * checks only the weekday of dtBaslangicZamani, so any item in list falling on a Monday lands
     * under this week's Monday. Items with a null start time appear in no section.
     */
    fun populateWeek() {

        val monday = MhrsDaySectionModel().apply {
            // title is set before date, and the date setter then replaces title with the formatted
            // day when the date is non-null. Reversing the two lines would keep the weekday name
            // instead.
            title = getString(R.string.monday)
            list = this@MhrsScheduleActivity.list.filter {
                it.dtBaslangicZamani?.isMonday() == true
            } as ArrayList<MhrsScheduleSearch>
            date = week.monday
        }

        val tuesday = MhrsDaySectionModel().apply {
            title = getString(R.string.tuesday)
            list = this@MhrsScheduleActivity.list.filter {
                it.dtBaslangicZamani?.isTuesday() == true
            } as ArrayList<MhrsScheduleSearch>
            date = week.tuesday
        }

        val wednesday = MhrsDaySectionModel().apply {
            title = getString(R.string.wednesday)
            list = this@MhrsScheduleActivity.list.filter {
                it.dtBaslangicZamani?.isWednesday() == true
            } as ArrayList<MhrsScheduleSearch>
            date = week.wednesday
        }

        val thursday = MhrsDaySectionModel().apply {
            title = getString(R.string.thursday)
            list = this@MhrsScheduleActivity.list.filter {
                it.dtBaslangicZamani?.isThursday() == true
            } as ArrayList<MhrsScheduleSearch>
            date = week.thursday
        }

        val friday = MhrsDaySectionModel().apply {
            title = getString(R.string.friday)
            list = this@MhrsScheduleActivity.list.filter {
                it.dtBaslangicZamani?.isFriday() == true
            } as ArrayList<MhrsScheduleSearch>
            date = week.friday
        }

        val saturday = MhrsDaySectionModel().apply {
            title = getString(R.string.saturday)
            list = this@MhrsScheduleActivity.list.filter {
                it.dtBaslangicZamani?.isSaturday() == true
            } as ArrayList<MhrsScheduleSearch>
            date = week.saturday
        }

        val sunday = MhrsDaySectionModel().apply {
            title = getString(R.string.sunday)
            list = this@MhrsScheduleActivity.list.filter {
                it.dtBaslangicZamani?.isSunday() == true
            } as ArrayList<MhrsScheduleSearch>
            date = week.sunday
        }

        // Existing section objects are overwritten through copyFrom instead of being replaced.
        // This keeps the adapter's references valid and keeps each day's expanded flag, which
        // copyFrom does not touch. Index 0 is Monday and index 6 is Sunday, matching the insertion
        // order below.
        if (listWeek.isNotEmpty()) {
            for (i in 0 until listWeek.size) {
                when (i) {
                    0 -> {
                        listWeek[i].copyFrom(monday)
                    }
                    1 -> {
                        listWeek[i].copyFrom(tuesday)
                    }
                    2 -> {
                        listWeek[i].copyFrom(wednesday)
                    }
                    3 -> {
                        listWeek[i].copyFrom(thursday)
                    }
                    4 -> {
                        listWeek[i].copyFrom(friday)
                    }
                    5 -> {
                        listWeek[i].copyFrom(saturday)
                    }
                    6 -> {
                        listWeek[i].copyFrom(sunday)
                    }
                }
            }
        } else {
            // Reached only on the first call from setup, which fixes the Monday-to-Sunday order
            // that the index mapping above depends on.
            listWeek.add(monday)
            listWeek.add(tuesday)
            listWeek.add(wednesday)
            listWeek.add(thursday)
            listWeek.add(friday)
            listWeek.add(saturday)
            listWeek.add(sunday)
        }

        // Stats are computed from listWeek, so they must run after the sections are refreshed.
        stats()

        (binding.recyclerMhrsSchedule.adapter as MhrsScheduleHeaderAdapter?)?.notifyDataSetChanged()

    }

    private fun stats() {

        // Counts only actions that landed in a section, so items with no start time are not
        // counted.
        val totalAction = listWeek.sumOf { week ->
            week.list.size
        }

        // Example: 135 minutes gives hours 2 and minutes 15, shown as "2 saat 15 dakika". 120
        // gives "2 saat", 45 gives "45 dakika", and 0 gives an empty string.
        val min = listWeek.sumOf { week ->
            week.getTotalMinutes()
        }
        val hours = min / 60
        val minutes = min % 60
        val durationStats = if (hours > 0 && minutes > 0) {
            "$hours saat $minutes dakika"
        } else if (hours > 0 && minutes == 0) {
            "$hours saat"
        } else if (hours == 0 && minutes > 0) {
            "$min dakika"
        } else {
            ""
        }

        // Joins the parts with " / " only when both are present, for example "3 aksiyon / 2 saat
        // 15 dakika". With no actions and no minutes the label becomes empty.
        val stats = StringBuilder().apply {
            if (totalAction > 0) {
                append("$totalAction aksiyon")
            }
            if (!TextUtils.isEmpty(durationStats)) {
                if (!TextUtils.isEmpty(this)) {
                    append(" / ")
                }
                append(durationStats)
            }
        }

        binding.textMhrsScheduleWeekStats.text = stats

    }

    /**
     * Holds one day of the shown week: its title, date, actions and whether its card is expanded.
     * expanded is kept across refreshes because copyFrom leaves it alone.
     */
    class MhrsDaySectionModel {

        var title: String? = null

        var expanded = false

        var list: ArrayList<MhrsScheduleSearch> = ArrayList()

        fun getTotalMinutes(): Int {
            return list.sumOf { item ->
                item.minutes
            }
        }

        /**
         * Uses the same formatting rules as the activity's stats, but for this day only.
         */
        fun getStats(): String {
            val action = list.size

            val min = getTotalMinutes()
            val hours = min / 60
            val minutes = min % 60
            val durationStats = if (hours > 0 && minutes > 0) {
                "$hours saat $minutes dakika"
            } else if (hours > 0 && minutes == 0) {
                "$hours saat"
            } else if (hours == 0 && minutes > 0) {
                "$min dakika"
            } else {
                ""
            }

            return StringBuilder().apply {
                if (action > 0) {
                    append("$action aksiyon")
                }
                if (!TextUtils.isEmpty(durationStats)) {
                    if (!TextUtils.isEmpty(this)) {
                        append(" / ")
                    }
                    append(durationStats)
                }
            }.toString()
        }

        /**
         * Setting a date also overwrites title with the formatted day; setting null clears title.
         */
        var date: Date? = null
            set(value) {
                field = value
                title = value?.let { DateUtil.date(it, DateFormat.Day) }
            }

        /**
         * The action list is shared, not copied. title is assigned and then overwritten again by
         * the date setter, unless date is null, in which case title becomes null.
         */
        fun copyFrom(from: MhrsDaySectionModel) {
            this.title = from.title
            this.list = from.list
            this.date = from.date
        }

    }

    /**
     * Shows one card per day section. viewHolders tracks the holders currently bound, so expandAll
     * and collapseAll can update visible rows directly. The list setter notifies a full refresh,
     * but the constructor value is stored without running the setter.
     */
    class MhrsScheduleHeaderAdapter(
        list: ArrayList<MhrsDaySectionModel>,
        private val callbackTitleClick: ((MaterialTextView, Date?) -> Unit)? = null,
        private val callbackClick: ((MhrsScheduleContentAdapter, MhrsScheduleSearch) -> Unit)? = null,
        private val callbackLongClick: ((MhrsScheduleContentAdapter, MhrsScheduleSearch) -> Unit)? = null
    ) :
        RecyclerView.Adapter<MhrsScheduleHeaderAdapter.ViewHolder>() {

        private val viewHolders: HashSet<ViewHolder> = HashSet()

        var list: ArrayList<MhrsDaySectionModel> = list
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Only the three callbacks are passed, so each holder's onExpandCollapse stays null.
            return ViewHolder(
                ListItemHeaderMhrsScheduleBinding.inflate(
                    LayoutInflater.from(parent.context),
                ), callbackTitleClick, callbackClick, callbackLongClick
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(list[position])
            // A HashSet, so rebinding the same holder does not add it twice. Recycled holders are
            // removed in onViewRecycled.
            viewHolders.add(holder)
        }

        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            viewHolders.remove(holder)
        }

        /**
         * The model flags make later binds expanded, while the loop updates rows already on
         * screen. Together they cover visible and off-screen days.
         */
        fun expandAll() {
            list.forEach {
                it.expanded = true
            }
            viewHolders.forEach {
                it.binding.let { binding ->
                    (binding.recyclerListItemHeaderMhrsSchedule.adapter as MhrsScheduleContentAdapter?)?.onExpandCollapse(
                        true
                    )
                    binding.imageListItemHeaderMhrsScheduleExpand.rotateArrow(true)
                }
            }
        }

        fun collapseAll() {
            list.forEach {
                it.expanded = false
            }
            viewHolders.forEach {
                it.binding.let { binding ->
                    (binding.recyclerListItemHeaderMhrsSchedule.adapter as MhrsScheduleContentAdapter?)?.onExpandCollapse(
                        false
                    )
                    binding.imageListItemHeaderMhrsScheduleExpand.rotateArrow(false)
                }
            }
        }

        /**
         * Each header row owns a nested RecyclerView with its own MhrsScheduleContentAdapter. That
         * adapter is created once per holder and gets a new list and expanded flag on each bind.
         */
        inner class ViewHolder(
            val binding: ListItemHeaderMhrsScheduleBinding,
            private val callbackTitleClick: ((MaterialTextView, Date?) -> Unit)? = null,
            private val callbackClick: ((MhrsScheduleContentAdapter, MhrsScheduleSearch) -> Unit)? = null,
            private val callbackLongClick: ((MhrsScheduleContentAdapter, MhrsScheduleSearch) -> Unit)? = null,
            private val onExpandCollapse: ((Boolean) -> Unit)? = null
        ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

            lateinit var item: MhrsDaySectionModel

            init {

                binding.textListItemHeaderMhrsScheduleTitle.setOnClickListener(this)
                binding.textListItemHeaderMhrsScheduleDuration.setOnClickListener(this)
                binding.imageListItemHeaderMhrsScheduleExpand.setOnClickListener(this)

                binding.recyclerListItemHeaderMhrsSchedule.apply {

                    addItemDecoration(RecyclerViewMargin(5, 1, true))
                    setHasFixedSize(true)
                    // The layout manager and adapter are created only if absent, so the nested
                    // list keeps a single content adapter.
                    if (layoutManager == null) {
                        layoutManager = StaggeredGridLayoutManager(
                            1,
                            StaggeredGridLayoutManager.VERTICAL
                        )
                    }
                    if (adapter == null) {
                        adapter =
                            MhrsScheduleContentAdapter(callbackClick = callbackClick, callbackLongClick = callbackLongClick)
                    }

                }

            }

            override fun onClick(view: View?) {

                if (view == binding.textListItemHeaderMhrsScheduleTitle || view == binding.textListItemHeaderMhrsScheduleDuration) {
                    // A null section date is passed on as null, which makes addAction fall back to
                    // currentDate. Otherwise the current hour and minute are placed on the
                    // section's day, in the same way as addAction.
                    val date = item.date.let {
                        if (it == null) {
                            it
                        } else {
                            Calendar.getInstance().let { cal ->
                                val hour = cal.get(Calendar.HOUR_OF_DAY)
                                val minute = cal.get(Calendar.MINUTE)
                                cal.time = item.date!!
                                cal.set(Calendar.HOUR_OF_DAY, hour)
                                cal.set(Calendar.MINUTE, minute)
                                cal.time
                            }
                        }
                    }
                    // Taps on the title or on the duration text both report the title view as the
                    // source.
                    callbackTitleClick?.invoke(binding.textListItemHeaderMhrsScheduleTitle, date)
                } else if (view == binding.imageListItemHeaderMhrsScheduleExpand) {
                    expandCollapse()
                }
            }

            /**
             * expanded is set before list, because the list setter triggers the refresh that reads
             * expanded through getItemCount.
             */
            fun bind(item: MhrsDaySectionModel) {
                this.item = item
                binding.textListItemHeaderMhrsScheduleTitle.text = item.title
                binding.textListItemHeaderMhrsScheduleDuration.text = item.getStats()
                (binding.recyclerListItemHeaderMhrsSchedule.adapter as MhrsScheduleContentAdapter?)?.apply {
                    expanded = item.expanded
                    list = item.list
                }
                binding.imageListItemHeaderMhrsScheduleExpand.rotateArrow(item.expanded)
                visual()
            }

            /**
             * Colors are recomputed on every bind, because holders are reused across days. Today
             * gets the primary dark background with white text and icon; another weekend day gets
             * the second card color; other days, and a null date, keep the defaults.
             */
            private fun visual() {

                val ctx = binding.root.context

                var colorBack = ContextCompat.getColor(ctx, R.color.cardMaterialBackColor)
                var colorFore = ContextCompat.getColor(ctx, R.color.defaultTextColor)
                var colorIcon = ContextCompat.getColor(ctx, R.color.defaultIconColor)

                item.date?.let {
                    if (item.date?.let { date -> DateUtils.isToday(date.time) } == true) {
                        colorBack = ContextCompat.getColor(ctx, R.color.colorPrimaryDark)
                        colorFore = ContextCompat.getColor(ctx, R.color.white)
                        colorIcon = colorFore
                    } else if (it.isWeekend()) {
                        colorBack = ContextCompat.getColor(ctx, R.color.cardMaterialBackColorSecond)
                    }
                }

                binding.cardListItemHeaderMhrsSchedule.setCardBackgroundColor(colorBack)

                binding.textListItemHeaderMhrsScheduleTitle.apply {
                    clickable()
                    setTextColor(colorFore)
                }

                binding.textListItemHeaderMhrsScheduleDuration.setTextColor(colorFore)

                binding.imageListItemHeaderMhrsScheduleExpand.setTint(colorIcon)

            }

            /**
             * A null argument toggles the current state. Changing item.expanded here also keeps
             * the state through later populateWeek calls.
             */
            private fun expandCollapse(expand: Boolean? = null) {
                item.expanded = expand ?: !item.expanded
                onExpandCollapse?.invoke(item.expanded)
                binding.imageListItemHeaderMhrsScheduleExpand.rotateArrow(item.expanded)
                (binding.recyclerListItemHeaderMhrsSchedule.adapter as MhrsScheduleContentAdapter?)?.onExpandCollapse(
                    item.expanded
                )
            }

        }

    }

    /**
     * Shows the actions of one day. getItemCount returns 0 when collapsed or when list is null, so
     * collapsing hides every row while keeping the data. This also keeps list!! in
     * onBindViewHolder from being reached with a null list.
     */
    class MhrsScheduleContentAdapter(
        var expanded: Boolean = true,
        list: ArrayList<MhrsScheduleSearch>? = null,
        val callbackClick: ((MhrsScheduleContentAdapter, MhrsScheduleSearch) -> Unit)? = null,
        val callbackLongClick: ((MhrsScheduleContentAdapter, MhrsScheduleSearch) -> Unit)? = null
    ) :
        RecyclerView.Adapter<MhrsScheduleContentAdapter.ViewHolder>(), IRecyclerExpandCollapse {

        var list: ArrayList<MhrsScheduleSearch>? = list
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ListItemContentMhrsScheduleBinding.inflate(
                    LayoutInflater.from(parent.context),
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(list!![position])
            // The slide-in animation runs on every bind, including after each full refresh.
            holder.binding.root.animateSlideInFrom(AnimationDirection.Top, false)
        }

        override fun getItemCount(): Int {
            return if (expanded) list?.let {
                it.size
            } ?: 0 else 0
        }

        /**
         * Called by the header row to show or hide all rows at once through a full refresh.
         */
        override fun onExpandCollapse(expanded: Boolean) {
            this.expanded = expanded
            notifyDataSetChanged()
        }

        inner class ViewHolder(val binding: ListItemContentMhrsScheduleBinding) :
            RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

            lateinit var item: MhrsScheduleSearch

            init {

                // Runs once per created holder. The card's minimum size is taken from the measured
                // bounds of the longest EnMhrsAction name, drawn with the action text view's
                // paint.
                binding.root.apply {

                    setOnClickListener(this@ViewHolder)
                    setOnLongClickListener(this@ViewHolder)

                    // size the card so the longest action name fits
                    var maxText = ""
                    EnMhrsAction.values().forEach {
                        if (it.aksiyonAdi.length > maxText.length) {
                            maxText = it.aksiyonAdi
                        }
                    }

                    val rect = Rect()
                    binding.textListItemMhrsScheduleAction.paint.getTextBounds(
                        maxText,
                        0,
                        maxText.length,
                        rect
                    )

                    minimumWidth = rect.width()
                    minimumHeight = rect.height()

                }

            }

            override fun onClick(view: View) {
                callbackClick?.invoke(this@MhrsScheduleContentAdapter, item)
            }

            /**
             * Returns true even when no callback is set, so the long press is always consumed.
             */
            override fun onLongClick(view: View?): Boolean {
                callbackLongClick?.invoke(this@MhrsScheduleContentAdapter, item)
                return true
            }

            fun bind(item: MhrsScheduleSearch) {
                this.item = item
                binding.textListItemMhrsScheduleStatus.text = item.cetvelDurumu?.text
                binding.textListItemMhrsScheduleTime.text = item.timeRep
                binding.textListItemMhrsScheduleAction.text = item.aksiyonRep
                binding.textListItemMhrsScheduleDuration.text = item.randevuSuresiRep
                binding.textListItemMhrsSchedulePatientCount.text = item.slotHastaSayisiRep
            }

        }

    }

    /**
     * One bottom sheet per tapped action. Being an inner class, it works directly on the
     * activity's list and calls draftSchedule, changeAction and populateWeek.
     */
    inner class MenuController(
        private val adapter: MhrsScheduleContentAdapter,
        val item: MhrsScheduleSearch
    ) {

        private val binding: LayoutMhrsScheduleMenuBinding =
            LayoutMhrsScheduleMenuBinding.inflate(layoutInflater)

        private val sheet = BottomSheetDialog(this@MhrsScheduleActivity).apply {
            setContentView(binding.root)
            setDismissWithAnimation(true)
        }

        init {

            // The sheet is closed before sending or editing; delete leaves it open until
            // deleteFromList runs.
            binding.cardLayoutMhrsScheduleMenuSendAsDraft.setOnClickListener {
                sheet.dismiss()
                draftSchedule(item)
            }

            binding.cardLayoutMhrsScheduleMenuChange.setOnClickListener {
                sheet.dismiss()
                changeAction(item)
            }

            binding.cardLayoutMhrsScheduleMenuDelete.setOnClickListener {
                deleteAction()
            }

        }

        /**
         * Actions that are deletable from MHRS need a login first, and the successful response is
         * passed to DeleteActionLoginListener together with this controller and the progress
         * dialog. Any other action is only removed locally.
         */
        private fun deleteAction() {
            if (item.deletableFromMhrs) {
                val dialog = progress(
                    R.string.mhrs_schedule,
                    R.string.deleting_draft_schedule
                )
                dialog.show()
                TaskRunner.newInstance.executeAsync(
                    MhrsLoginTask(
                        User.active!!.mhrsLoginRequest
                    ),
                    { loginResponse ->
                        dialog.dismissIfShowing()
                        if (loginResponse != null && loginResponse.success) {
                            DeleteActionLoginListener(this@MenuController, dialog).invoke(loginResponse)
                        } else {
                            snackbar(
                                this@MhrsScheduleActivity.binding.textMhrsScheduleWeek,
                                R.string.operation_fail,
                                SnackbarLength.Long,
                                MessageType.Info
                            ).show()
                        }
                    }
                )
            } else {
                deleteFromList()
            }
        }

        /**
         * Removes the item from both the activity's list and the day's list held by the content
         * adapter, then regroups the week so the section stats and totals follow.
         */
        fun deleteFromList() {
            sheet.dismiss()
            list.remove(item)
            adapter.list?.remove(item)
            adapter.notifyDataSetChanged()
            populateWeek()
        }

        fun show() {
            // The send-as-draft option is visible only for actions whose sendableForDraft is true.
            binding.cardLayoutMhrsScheduleMenuSendAsDraft.visible = item.sendableForDraft
            sheet.show()
        }

    }

    /**
     * Lets a header row expand or collapse its nested content list without knowing the adapter's
     * internals.
     */
    interface IRecyclerExpandCollapse {
        fun onExpandCollapse(expanded: Boolean)
    }

}
