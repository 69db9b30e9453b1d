/*
 * Lets the user create or edit one MhrsScheduleSearch entry within a single week, with a begin and
 * end time, an action type from a spinner, a duration and a patient count, and optionally copies
 * it to other weekdays. onCreate reads the entry to change and a date from the intent extras, then
 * seeds calendarBegin and calendarEnd, and calls setup, which fills the form, wires the listeners
 * and applies rules and dates. Pickers and text watchers keep action in step with the form. The
 * okay button runs data, valid and save in that order, and save returns the list of entries as the
 * activity result. Each spinner change sets the active Rule's bounds from one of the file-level
 * RuleBase values.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.showDateTimePicker
import com.renmeno.neuroogle.utils.extension.activity.showDatePicker
import com.renmeno.neuroogle.utils.extension.activity.showTimePicker
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.date.clearTime
import com.renmeno.neuroogle.utils.extension.date.set
import com.renmeno.neuroogle.utils.extension.date.between
import com.renmeno.neuroogle.utils.extension.date.same
import com.renmeno.neuroogle.utils.extension.date.sameDay
import com.renmeno.neuroogle.utils.extension.date.Week
import com.renmeno.neuroogle.utils.extension.view.snackbar
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.view.edit_text.isEmpty
import com.renmeno.neuroogle.utils.view.edit_text.isNumber
import com.renmeno.neuroogle.utils.view.edit_text.number
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.SpinnerAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityMhrsActionBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsAction
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsScheduleStatus
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.MhrsData
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.toMhrsDataTypeInt
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.clone
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBaslangicZamani
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBitisZamani
import com.alsaza.neuroogleandroid.utility.UiUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Acts as its own click and spinner listener, so onClick dispatches by comparing the clicked view
 * with the binding's views.
 */
class MhrsActionActivity : AppCompatActivity(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    private lateinit var binding: ActivityMhrsActionBinding
    /**
     * Entry received under "MhrsScheduleSearch". When it is non-null the activity is in edit mode:
     * setup disables the time fields and weekday checks, and save removes an element equal to it
     * from the result list.
     */
    private var actionToChange: MhrsScheduleSearch? = null
    /**
     * Working entry that the form writes into. It is built from actionToChange with clone when
     * editing, or is a fresh Temp entry otherwise. Save returns it.
     */
    private var action: MhrsScheduleSearch? = null
    /**
     * Spinner entry taken from the adapter. Its first value becomes aksiyonId in data and picks
     * the EnMhrsAction in rules.
     */
    private var selectedAction: Pair<Int, String>? = null

    private lateinit var calendarBegin: Calendar
    private lateinit var calendarEnd: Calendar
    /**
     * Starts with the open-action bounds and gets new bounds from rules on every spinner change.
     * Setup uses its duration and patientCount as form defaults, and valid checks the entered
     * values against it.
     */
    private val ruleActive: Rule =
        Rule(
            ruleActionOpen.minDuration,
            ruleActionOpen.maxDuration,
            ruleActionOpen.minPatientCount,
            ruleActionOpen.maxPatientCount,
            ruleActionOpen.minDuration,
            ruleActionOpen.minPatientCount,
        )
    /**
     * Insertion order matters here, because setup counts positions through this map to find the
     * spinner row for an existing aksiyonId.
     */
    private val data: LinkedHashMap<Int, String> = MhrsData.getMapAction()
    private val adapter: SpinnerAdapter = SpinnerAdapter(data, 13f)

    private var currentDate: Date = Date().clearTime()
        set(value) {
            // The setter forwards each new date to week, so assigning currentDate, as onCreate
            // does with KEY_DATE, updates the week used for calendar seeding and validation. The
            // initializer above writes the field directly and does not run this setter.
            field = value
            week.date = field
        }

    /**
     * Declared after currentDate and built from its initial value. Valid accepts only begin and
     * end times between week.start and week.end.
     */
    private var week: Week = Week(currentDate)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMhrsActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // get mhrs actions from bundle
        val bundle: Bundle? = intent?.extras
        if (bundle != null) {
            // A missing key casts to null and leaves the activity in create mode.
            actionToChange = bundle.getSerializable("MhrsScheduleSearch") as MhrsScheduleSearch?

            val keyDate: Date? = bundle.getSerializable("KEY_DATE") as Date?
            if (keyDate != null)
                currentDate = keyDate
        }

        if (actionToChange != null) {
            // Edits go to action, while actionToChange keeps the reference received from the
            // intent, which save later removes from the result.
            action = actionToChange!!.clone()
        }

        // start calendar
        calendarBegin = Calendar.getInstance().apply {
            // A begin time already stored on action wins over both the currentDate default and the
            // week fallback, because it is applied last.
            time = currentDate

            // check if time is in week
            if (!between(week.start, week.end)) {
                // A currentDate outside the week is replaced by 07:00 on week.start, so a date
                // from another week opens the form on the week's first day.
                time = week.start
                set(hour = 7, minute = 0, second = 0, millisecond = 0)
            }

            // schedule begin time
            action?.dtBaslangicZamani?.let { time = it }
        }

        // end calendar
        calendarEnd = Calendar.getInstance().apply {
            time = currentDate

            // check if time is in week
            if (!between(week.start, week.end)) {
                time = week.start
                set(hour = 7, minute = 0, second = 0, millisecond = 0)
            }

            // The default end lies ruleActive.interval minutes after the default begin. It is kept
            // only when action has no dtBitisZamani, which replaces it just below.
            add(Calendar.MINUTE, ruleActive.interval)

            // schedule end time
            action?.dtBitisZamani?.let { time = it }
        }

        // For a new entry the status is set to Temp, then data copies the seeded calendars into it
        // before setup reads its fields.
        if (action == null) {
            action = MhrsScheduleSearch().apply {
                cetvelDurumu = EnMhrsScheduleStatus.Temp.toMhrsDataTypeInt()
            }
            data()
        }
        setup()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            // The toolbar's home arrow closes the screen without returning a result.
            finishSlideToRight()
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        when (view) {
            // Each picker callback updates its calendar, copies the result into the matching
            // action time and calls dates so the shown text follows. Begin and end are not
            // compared with each other here; that happens only in valid.
            binding.textMhrsScheduleActionBegin -> {
                showDateTimePicker(
                    R.string.choose_begin_date,
                    R.string.choose_begin_date,
                    calendarBegin.time,
                    callback = {
                        calendarBegin.time = it
                        action?.dtBaslangicZamani = calendarBegin.time
                        dates()
                    })
            }
            binding.imageMhrsScheduleActionBeginTime -> {
                // The time picker keeps the calendar's date and replaces the hour and minute,
                // zeroing seconds and milliseconds. For example, a begin of 08:15 with 09:40
                // picked becomes 09:40:00.000 on the same day.
                showTimePicker(
                    R.string.choose_begin_date,
                    hour = calendarBegin.get(Calendar.HOUR_OF_DAY),
                    minute = calendarBegin.get(Calendar.MINUTE),
                    callback = { hour, minute ->
                        calendarBegin.apply {
                            set(Calendar.HOUR_OF_DAY, hour)
                            set(Calendar.MINUTE, minute)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        action?.dtBaslangicZamani = calendarBegin.time
                        dates()
                    })
            }
            binding.imageMhrsScheduleActionBeginDate -> {
                // The date picker copies only year, month and day from the picked date, so the
                // time of day already in calendarBegin is kept.
                showDatePicker(
                    R.string.choose_begin_date,
                    R.string.choose_begin_date,
                    calendarBegin.time,
                    callback = {
                        val calendar = Calendar.getInstance()
                        calendar.time = it
                        calendarBegin.apply {
                            set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                            set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                            set(Calendar.DATE, calendar.get(Calendar.DATE))
                        }
                        action?.dtBaslangicZamani = calendarBegin.time
                        dates()
                    })
            }
            // The end-time handlers mirror the begin ones, writing into calendarEnd and
            // dtBitisZamani.
            binding.textMhrsScheduleActionEnd -> {
                showDateTimePicker(
                    R.string.choose_end_date,
                    R.string.choose_end_date,
                    calendarEnd.time,
                    callback = {
                        calendarEnd.time = it
                        action?.dtBitisZamani = calendarEnd.time
                        dates()
                    })
            }
            binding.imageMhrsScheduleActionEndTime -> {
                showTimePicker(
                    R.string.choose_end_date,
                    hour = calendarEnd.get(Calendar.HOUR_OF_DAY),
                    minute = calendarEnd.get(Calendar.MINUTE),
                    callback = { hour, minute ->
                        calendarEnd.apply {
                            set(Calendar.HOUR_OF_DAY, hour)
                            set(Calendar.MINUTE, minute)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        action?.dtBitisZamani = calendarEnd.time
                        dates()
                    })
            }
            binding.imageMhrsScheduleActionEndDate -> {
                showDatePicker(
                    R.string.choose_end_date,
                    R.string.choose_end_date,
                    calendarEnd.time,
                    callback = {
                        val calendar = Calendar.getInstance()
                        calendar.time = it
                        calendarEnd.apply {
                            set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                            set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                            set(Calendar.DATE, calendar.get(Calendar.DATE))
                        }
                        action?.dtBitisZamani = calendarEnd.time
                        dates()
                    })
            }
            binding.buttonMhrsScheduleActionCancel -> {
                finishSlideToRight()
            }
            // data must run first so that valid and save see the current calendars, spinner id and
            // field values. A failed check leaves the activity open and shows one warning
            // snackbar.
            binding.buttonMhrsScheduleActionOkay -> {
                data()
                // check validation
                if (valid()) {
                    save()
                }
            }
        }
    }

    /**
     * Fills the form from ruleActive and action, attaches all listeners, then applies rules and
     * refreshes the time texts. The watchers must be attached before rules runs.
     */
    private fun setup() {

        UiUtil.makeReturnable(
            this,
            binding.toolbarMhrsAction.root,
            R.string.add_action
        )

        binding.apply {
            // The rule defaults are written first and are replaced below by the entry's own
            // randevuSuresi and slotHastaSayisi when those are set.
            editMhrsScheduleActionDuration.setText(ruleActive.duration.toString())
            editMhrsScheduleActionPatientCount.setText(ruleActive.patientCount.toString())

            val spinnerMhrsScheduleActionAction = spinnerMhrsScheduleActionAction
            spinnerMhrsScheduleActionAction.adapter = adapter
            action?.aksiyonId?.let {
                // index of the action's entry, or the entry count when it is missing
                var index = 0
                for (i in data.entries.withIndex()) {
                    if (i.value.key == it) {
                        break
                    }
                    index++
                }
                spinnerMhrsScheduleActionAction.setSelection(index)
            }
            spinnerMhrsScheduleActionAction.onItemSelectedListener = this@MhrsActionActivity

            selectedAction = adapter.getItem(0)

            textMhrsScheduleActionBegin.setOnClickListener(this@MhrsActionActivity)
            imageMhrsScheduleActionBeginTime.setOnClickListener(this@MhrsActionActivity)
            imageMhrsScheduleActionBeginDate.setOnClickListener(this@MhrsActionActivity)
            textMhrsScheduleActionEnd.setOnClickListener(this@MhrsActionActivity)
            imageMhrsScheduleActionEndTime.setOnClickListener(this@MhrsActionActivity)
            imageMhrsScheduleActionEndDate.setOnClickListener(this@MhrsActionActivity)

            editMhrsScheduleActionDuration.apply {
                action?.randevuSuresi?.let {
                    setText(it.toString())
                }
                // The watcher also fires on setText calls from rules and setup, so those values
                // reach action too. Only numeric text is copied; a cleared or non-numeric field
                // leaves the previous randevuSuresi until data runs.
                addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            text: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {

                        }

                        override fun onTextChanged(
                            text: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {

                        }

                        override fun afterTextChanged(s: Editable?) {
                            if (isNumber()) {
                                action?.randevuSuresi =
                                    this@apply.number()
                            }
                        }
                    }
                )
            }
            editMhrsScheduleActionPatientCount.apply {
                action?.slotHastaSayisi?.let {
                    setText(it.toString())
                }
                addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            text: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {

                        }

                        override fun onTextChanged(
                            text: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {

                        }

                        // Same rule as the duration watcher: only numeric text is written into
                        // slotHastaSayisi.
                        override fun afterTextChanged(s: Editable?) {
                            if (isNumber()) {
                                action?.slotHastaSayisi =
                                    this@apply.number()
                            }
                        }
                    }
                )
            }
            buttonMhrsScheduleActionCancel.setOnClickListener(this@MhrsActionActivity)
            buttonMhrsScheduleActionOkay.setOnClickListener(this@MhrsActionActivity)
            buttonMhrsScheduleActionOkay.setOnClickListener(this@MhrsActionActivity)
            // In edit mode the times and the weekday copies are locked, so only the action type,
            // duration and patient count can change.
            arrayOf<View>(
                textMhrsScheduleActionBegin,
                textMhrsScheduleActionEnd,
                imageMhrsScheduleActionBeginTime,
                imageMhrsScheduleActionBeginDate,
                imageMhrsScheduleActionEndTime,
                imageMhrsScheduleActionEndDate,
                checkMhrsScheduleActionMonday,
                checkMhrsScheduleActionTuesday,
                checkMhrsScheduleActionWednesday,
                checkMhrsScheduleActionThursday,
                checkMhrsScheduleActionFriday,
                checkMhrsScheduleActionSaturday,
                checkMhrsScheduleActionSunday
            ).forEach {
                it.isEnabled = actionToChange == null
            }

            // rules
            rules()
            dates()
        }
    }

    /**
     * Builds the returned list from action plus one shifted copy per checked weekday. It aborts
     * without a result if any copy falls in the past.
     */
    private fun save() {
        val actions = ArrayList<MhrsScheduleSearch?>()
        action?.let {
            actions.add(it)
        }
        // HashMap iteration is not ordered Monday to Sunday, so the copies are appended in an
        // unspecified order.
        hashMapOf(
            binding.checkMhrsScheduleActionMonday to Calendar.MONDAY,
            binding.checkMhrsScheduleActionTuesday to Calendar.TUESDAY,
            binding.checkMhrsScheduleActionWednesday to Calendar.WEDNESDAY,
            binding.checkMhrsScheduleActionThursday to Calendar.THURSDAY,
            binding.checkMhrsScheduleActionFriday to Calendar.FRIDAY,
            binding.checkMhrsScheduleActionSaturday to Calendar.SATURDAY,
            binding.checkMhrsScheduleActionSunday to Calendar.SUNDAY
        ).entries.forEach {
            if (it.key.isChecked) {
                var a = action?.clone()
                a?.apply {
                    // Both ends of the copy are moved with the same dayInWeek value, so the time
                    // of day and the duration stay those of action.
                    dtBaslangicZamani = dtBaslangicZamani?.set(dayInWeek = it.value)
                    dtBitisZamani = dtBitisZamani?.set(dayInWeek = it.value)
                }
                // A checked day whose shifted begin falls on the same day as action's begin is
                // skipped, so that day is not added a second time.
                if (action!!.dtBaslangicZamani!!
                        .sameDay(a?.dtBaslangicZamani!!).not()
                ) {
                    if (a?.dtBaslangicZamani!!.before(Date()) ||
                        a?.dtBitisZamani?.before(Date()) == true
                    ) {
                        binding.root.snackbar(
                            R.string.cant_add_draft_schedule_to_past,
                            type = MessageType.Warning
                        ).show()
                        // One past copy aborts the whole save: the warning shows, no result is
                        // set, the activity stays open and any copies built so far are dropped.
                        return
                    }
                    actions.add(a)
                }
            }
        }

        val result = ArrayList<MhrsScheduleSearch?>()
        result.addAll(actions)
        actionToChange?.let {
            // ArrayList.remove drops the first element equal to actionToChange, if there is one.
            result.remove(it)
        }

        val i = Intent().also {
            val bundle = Bundle().also {
                // The list goes back under the same "MhrsScheduleSearch" key that onCreate reads a
                // single entry from.
                it.putSerializable("MhrsScheduleSearch", result)
            }
            it.putExtras(bundle)
        }
        setResult(RESULT_OK, i)
        finishSlideToRight()
    }

    /**
     * Overwrites every form-backed field of action from the current state, including aksiyonId
     * from selectedAction and the user's identity fields from User.active. Values written earlier
     * by the watchers or pickers are read again here.
     */
    private fun data() {
        action?.hekimTcKimlikNo = User.active?.tc?.toLong()
        action?.islemYapilanKurumKodu = User.active?.unitCode?.toInt()
        action?.aksiyonId = selectedAction?.first
        action?.dtBaslangicZamani = calendarBegin.time
        action?.dtBitisZamani = calendarEnd.time
        action?.randevuSuresi = binding.editMhrsScheduleActionDuration.number()
        action?.slotHastaSayisi = binding.editMhrsScheduleActionPatientCount.number()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one warning: begin in
     * the week, end in the week, begin not after end, both times on the same day, times not equal,
     * neither in the past, then duration, patient count and the Biontech slot rule.
     */
    private fun valid(): Boolean {
        Log.d(TAG, "valid: $ruleActive")
        action!!.let {
            // validate date
            if (it.dtBaslangicZamani == null || !it.dtBaslangicZamani!!
                    .between(week.start, week.end)
            ) {
                // Focus moves to the offending field before the warning appears, so the user lands
                // on it.
                binding.textMhrsScheduleActionBegin.requestFocus()
                binding.root.snackbar(R.string.choose_begin_date, type = MessageType.Warning).show()
                return false
            } else if (it.dtBitisZamani == null || !it.dtBitisZamani!!
                    .between(week.start, week.end)
            ) {
                binding.textMhrsScheduleActionEnd.requestFocus()
                binding.root.snackbar(R.string.choose_end_date, type = MessageType.Warning).show()
                return false
            } else if (it.dtBaslangicZamani!! > it.dtBitisZamani!!) {
                binding.root.snackbar(
                    R.string.begin_date_cannot_be_greate_than_end_date,
                    type = MessageType.Warning
                ).show()
                return false
            } else if (it.dtBaslangicZamani!!.sameDay(it.dtBitisZamani!!).not()) {
                binding.root.snackbar(
                    R.string.begin_end_dates_must_be_in_same_day,
                    type = MessageType.Warning
                ).show()
                return false
            } else if (it.dtBaslangicZamani!!.same(it.dtBitisZamani!!)) {
                binding.root.snackbar(
                    R.string.begin_end_date_cannot_be_same,
                    type = MessageType.Warning
                ).show()
                return false
            } else if (it.dtBaslangicZamani!!.before(Date()) || it.dtBitisZamani!!.before(
                    Date()
                )
            ) {
                binding.root.snackbar(
                    R.string.cant_add_draft_schedule_to_past,
                    type = MessageType.Warning
                ).show()
                return false
            }

            else if (!(binding.editMhrsScheduleActionDuration.isNumber() && ruleActive.validDuration(it.randevuSuresi!!))) {
                // The numeric check comes first, so the non-null assertion on randevuSuresi runs
                // only for text that isNumber accepts.
                binding.editMhrsScheduleActionDuration.requestFocus()
                binding.root.snackbar(
                    R.string.enter_valid_duration_minimum_ten_minutes,
                    type = MessageType.Warning
                ).show()
                return false
            } else if (!(binding.editMhrsScheduleActionPatientCount.isNumber() && ruleActive.validPatientCount(it.slotHastaSayisi!!))) {
                // Same pattern as the duration check, validated against ruleActive's patient-count
                // bounds.
                binding.editMhrsScheduleActionPatientCount.requestFocus()
                binding.root.snackbar(
                    R.string.enter_valid_patient_count,
                    type = MessageType.Warning
                ).show()
                return false
            }

            // Biontech validation
            if (it.aksiyonId == EnMhrsAction.AileHekimiCovid19AsiBiontech.aksiyonId) {
                // The calendars match action's times here, because data copied them just before
                // valid.
                val differ = calendarEnd.time.time - calendarBegin.time.time
                val minutes = TimeUnit.MILLISECONDS.toMinutes(differ)
                val duration = binding.editMhrsScheduleActionDuration.number()
                val patientCount = binding.editMhrsScheduleActionPatientCount.number()
                // The value is slots times patients modulo 6. For example, 60 minutes with
                // duration 10 gives 6 slots, and with 1 patient that is 6, so mod is 0 and the
                // check passes. With duration 15 there are 4 slots, so mod is 4 and it fails. A
                // missing number yields 1, which always fails.
                val mod = if (duration != null && patientCount != null) ((minutes / duration * patientCount) % 6).toInt() else 1

                Log.d(
                    binding.TAG,
                    "valid: differ: $differ, minutes: $minutes, duration: $duration, patientCount: $patientCount, mod: $mod"
                )

                // Passes only when both fields are numeric and the product above is a multiple of
                // 6.
                if (!(binding.editMhrsScheduleActionDuration.isNumber() &&
                            binding.editMhrsScheduleActionPatientCount.isNumber() && mod == 0)
                ) {
                    binding.root.snackbar(
                        R.string.valid_biontech_action_warning,
                        type = MessageType.Warning
                    ).show()
                    return false
                }
            }
            return true
        }
    }

    /**
     * Sets ruleActive's bounds from the selected EnMhrsAction and brings both number fields back
     * into those bounds, enabling them only for an open action.
     */
    private fun rules() {
        // Returns early when nothing is selected or no enum value has that id, leaving ruleActive
        // and the fields unchanged.
        val action = EnMhrsAction.values().firstOrNull {
            selectedAction != null && it.aksiyonId == selectedAction?.first
        } ?: return

        binding.apply {

            // get action
            val isActionActive = action.aksiyonAcik

            // action is closed
            if (!isActionActive) {
                // change active rule to close
                ruleActive.setBounds(ruleActionClose)

                // A closed action forces both fields to 0 and disables them.
                editMhrsScheduleActionDuration.apply {
                    setText("0")
                    isEnabled = false
                }

                editMhrsScheduleActionPatientCount.apply {
                    setText("0")
                    isEnabled = false
                }

            } else {
                // change active rule to open
                ruleActive.setBounds(ruleActionOpen)


                // Sinovac and Biontech replace the open bounds just set. The three open RuleBase
                // values differ only in their fourth argument.
                if (action == EnMhrsAction.AileHekimiCovid19AsiSinovac) {
                    Log.d(TAG, "rules: sinovac")
                    ruleActive.setBounds(ruleActionSinovac)
                }

                if (action == EnMhrsAction.AileHekimiCovid19AsiBiontech) {
                    Log.d(TAG, "rules: biontech")
                    ruleActive.setBounds(ruleActionBiontech)
                }
            }

            editMhrsScheduleActionDuration.apply {
                // A numeric entry becomes ruleActive.duration, so the validDuration check below
                // tests the typed value.
                if (isNumber()) ruleActive.duration = this.number()!!
                // A valid typed duration is kept; anything else falls back to minDuration, and
                // that setText passes through the watcher into action.
                if (isEmpty() || !isNumber() || !ruleActive.validDuration)
                    setText(ruleActive.minDuration.toString())
                // Enabled only for an open action, so a closed action keeps its 0 fixed.
                isEnabled = isActionActive
            }

            editMhrsScheduleActionPatientCount.apply {
                // A numeric entry becomes ruleActive.patientCount before it is checked against the
                // bounds.
                if (isNumber()) ruleActive.patientCount = this.number()!!
                // The patient count is reset when the value is invalid, empty or not a number.
                if (isEmpty() || !isNumber() || !ruleActive.validPatientCount)
                    setText(ruleActive.minPatientCount.toString())
                isEnabled = isActionActive
            }
        }
    }

    /**
     * Shows both calendars as text in the HourMinuteDayMonthYear format. It changes no state, so
     * it must be called after every calendar update.
     */
    private fun dates() {
        binding.textMhrsScheduleActionBegin.setText(
            DateUtil.date(
                calendarBegin.time,
                DateFormat.HourMinuteDayMonthYear
            )
        )
        binding.textMhrsScheduleActionEnd.setText(
            DateUtil.date(
                calendarEnd.time,
                DateFormat.HourMinuteDayMonthYear
            )
        )
    }

    /**
     * Every spinner change updates selectedAction and reapplies rules, so switching the type can
     * reset or disable the number fields.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        adapter.getItem(position).apply {
            Log.d(this@MhrsActionActivity.TAG, "onItemSelected: $this")
            selectedAction = this
        }
        rules()
    }

    /**
     * With nothing selected, selectedAction and the current rule stay as they were.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {

    }
}

/**
 * File-level bounds shared by every instance. ruleActive takes its values from these through
 * setBounds in rules.
 */
private val ruleActionClose = RuleBase(0, 0, 0, 0)

/**
 * The default bounds, also used to build ruleActive's initial values.
 */
private val ruleActionOpen = RuleBase(10, 60, 1, 1)

private val ruleActionSinovac = RuleBase(10, 60, 1, 10)

private val ruleActionBiontech = RuleBase(10, 60, 1, 60)
