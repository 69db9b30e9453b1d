/*
 * Shows one week of schedule entries (MhrsScheduleSearch) in seven horizontal day columns, and
 * lets the user add, change, delete and query them. onCreate wires one Adapter per weekday in
 * setup, then querySchedule logs in with MhrsLoginTask and runs MhrsScheduleSearchTask with the
 * token for week.start to week.end. The result replaces `list`, and populateWeek sorts and splits
 * it into the seven day lists that the adapters show. Tapping an entry opens MenuController; its
 * change option and the add menu item open ActionController, whose save writes into `list` and
 * calls populateWeek again. `list` is the one shared source of entries, and currentDate's setter
 * keeps `week` in step with it.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.app.TimePickerDialog
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.context.EnToastType
import com.renmeno.neuroogle.utils.context.toast
import com.renmeno.neuroogle.utils.enums.AnimationDirection
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.showDatePicker
import com.renmeno.neuroogle.utils.extension.activity.showDateTimePicker
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.date.addWeek
import com.renmeno.neuroogle.utils.extension.date.between
import com.renmeno.neuroogle.utils.extension.date.clearTime
import com.renmeno.neuroogle.utils.extension.date.isFriday
import com.renmeno.neuroogle.utils.extension.date.isMonday
import com.renmeno.neuroogle.utils.extension.date.isSaturday
import com.renmeno.neuroogle.utils.extension.date.isSunday
import com.renmeno.neuroogle.utils.extension.date.isThursday
import com.renmeno.neuroogle.utils.extension.date.isTuesday
import com.renmeno.neuroogle.utils.extension.date.isWednesday
import com.renmeno.neuroogle.utils.extension.date.sameDay
import com.renmeno.neuroogle.utils.extension.date.set
import com.renmeno.neuroogle.utils.extension.date.same
import com.renmeno.neuroogle.utils.extension.date.Week
import com.renmeno.neuroogle.utils.extension.date.weekRep
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.view.postDelayedDefault
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.HtmlUtil
import com.renmeno.neuroogle.utils.view.animateSlideInFrom
import com.renmeno.neuroogle.utils.view.showSoftKeyboard
import com.renmeno.neuroogle.utils.view.edit_text.isNumber
import com.renmeno.neuroogle.utils.view.edit_text.number
import com.renmeno.neuroogle.utils.view.picker.DateTimePickerUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.SpinnerAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityMhrsHScheduleBinding
import com.alsaza.neuroogleandroid.databinding.LayoutMhrsScheduleActionBinding
import com.alsaza.neuroogleandroid.databinding.LayoutMhrsScheduleMenuBinding
import com.alsaza.neuroogleandroid.databinding.ListItemMhrsScheduleBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsAction
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.MhrsData
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.aksiyonRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.clone
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBaslangicZamani
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBitisZamani
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.getDraftScheduleAddRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.randevuSuresiRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.slotHastaSayisiRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.timeRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.getMessages
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsDraftScheduleAddTask
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsLoginTask
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsScheduleSearchTask
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.extensions.user.getMhrsScheduleRequest
import com.alsaza.neuroogleandroid.utility.extensions.user.mhrsLoginRequest
import com.alsaza.neuroogleandroid.utility.view.RecyclerViewMargin
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.checkbox.MaterialCheckBox

import java.util.Calendar
import java.util.Date

class MhrsScheduleHActivity : AppCompatActivity() {

    /**
     * One adapter per day column. Its list is the activity's list for that weekday. Both callbacks
     * receive the adapter itself, so a handler such as MenuController can change and notify the
     * column that was tapped.
     */
    inner class Adapter(
        list: ArrayList<MhrsScheduleSearch>? = null,
        val callbackClick: ((Adapter, MhrsScheduleSearch) -> Unit)? =
            null, val callbackLongClick: ((Adapter, MhrsScheduleSearch) -> Unit)? = null
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Assigning list refreshes the whole column, even when the same instance is assigned
         * again, as populateWeek does. Changing the list in place does not notify, so such callers
         * must notify the adapter themselves.
         */
        var list = list
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Maps each item to the position it had when it was last bound. It is filled only in
         * onBindViewHolder, so an item that has never been bound has no entry.
         */
        private val map = linkedMapOf<MhrsScheduleSearch, Int>()

        inner class ViewHolder(val binding: ListItemMhrsScheduleBinding) :
            RecyclerView.ViewHolder(binding.root), View.OnClickListener,
            View.OnLongClickListener {

            // The root handles both click and long click. The size step below runs again for every
            // holder created.
            init {
                binding.root.setOnClickListener(this)
                binding.root.setOnLongClickListener(this)

                // Size the item so the longest action name fits
                EnMhrsAction.values().fold("") { acc, enMhrsAction ->
                    if (enMhrsAction.aksiyonAdi.length > acc.length) {
                        // The strict > keeps the earlier name on ties. With names of length 5, 9
                        // and 9, the first 9-character name wins. An empty enum leaves "", which
                        // gives zero bounds.
                        enMhrsAction.aksiyonAdi
                    } else {
                        acc
                    }
                }.also { longestMhrsAction ->
                    val bounds = Rect()
                    // The text is measured with the action TextView's own paint, so the minimum
                    // size follows that view's text size and typeface. The result is applied to
                    // the root, not to the TextView.
                    binding.textListItemMhrsScheduleAction.paint.getTextBounds(
                        longestMhrsAction,
                        0,
                        longestMhrsAction.length,
                        bounds
                    )
                    binding.root.minimumWidth = bounds.width()
                    binding.root.minimumHeight = bounds.height()
                }
            }

            // Set by bind and read by both listeners. RecyclerView binds a holder before showing
            // it, so it is set before any tap.
            lateinit var item: MhrsScheduleSearch

            fun bind(item: MhrsScheduleSearch) {
                this.item = item
                // A null cetvelDurumu gives null text, which leaves the status view empty.
                binding.textListItemMhrsScheduleStatus.text = item.cetvelDurumu?.text
                binding.textListItemMhrsScheduleTime.text = item.timeRep
                binding.textListItemMhrsScheduleAction.text = item.aksiyonRep
                binding.textListItemMhrsScheduleDuration.text = item.randevuSuresiRep
                binding.textListItemMhrsSchedulePatientCount.text = item.slotHastaSayisiRep
            }

            override fun onClick(view: View) {
                callbackClick?.invoke(this@Adapter, this.item)
            }

            // Returning true consumes the long press, so no click follows it. This holds even when
            // callbackLongClick is null, as it is for the adapters built in setup.
            override fun onLongClick(p0: View?): Boolean {
                callbackLongClick?.invoke(this@Adapter, this.item)
                return true
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Adapter.ViewHolder {
            val v = ListItemMhrsScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(
            holder: Adapter.ViewHolder,
            position: Int
        ) {
            // The !! holds because RecyclerView asks for a bind only while getItemCount is above
            // 0, and that needs a non-null list.
            val item = this.list!![position]
            holder.bind(item)
            // Runs on every bind. After scrolling or rebinding, the latest position for an item
            // overwrites the earlier one.
            map[item] = position
        }

        override fun getItemCount(): Int {
            // A null list shows as an empty column.
            return this.list?.size ?: 0
        }

        /**
         * Gives the position recorded at the item's last bind, or null if the item has never been
         * bound.
         */
        fun position(item: MhrsScheduleSearch): Int? {
            return this.map[item]
        }

    }

    /**
     * Bottom sheet that creates an entry (no argument) or edits one (actionToChange). All edits go
     * to `action`, which is a clone, so the entry in `list` stays untouched until save adds the
     * edited copy and removes the original. Property initializers run top to bottom before init,
     * so calendarBegin and calendarEnd exist before `action` reads them.
     */
    inner class ActionController(private val actionToChange: MhrsScheduleSearch? = null) :
        View.OnClickListener, AdapterView.OnItemSelectedListener {

        private val binding = LayoutMhrsScheduleActionBinding.inflate(layoutInflater)
        private val sheet = BottomSheetDialog(this@MhrsScheduleHActivity)
        /**
         * The spinner's adapter is built from this same map. init finds an entry's spinner index
         * by walking the map in its iteration order.
         */
        private val data = MhrsData.getMapAction()
        private val adapter = SpinnerAdapter(data, 13f)
        /**
         * Defaults for a new entry, and also the minimums enforced in valid(): at least 10 minutes
         * and at least 1 patient.
         */
        private val duration = 10
        private val patientCount = 1
        /**
         * Starts at the current time. If that fails the between check for the shown week, it moves
         * to week.start at 07:00:00.000. For example, while viewing next week it becomes that
         * week's start day at 07:00. When editing, the entry's own begin time then replaces it.
         */
        val calendarBegin = Calendar.getInstance().also {
            if (!it.between(week.start, week.end)) {
                it.time = week.start
                it.set(Calendar.HOUR_OF_DAY, 7)
                it.set(Calendar.MINUTE, 0)
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
            }
            actionToChange?.dtBaslangicZamani?.also { date -> it.time = date }
        }
        /**
         * Uses the same base as calendarBegin, then adds duration: 07:10 after the move, or now
         * plus 10 minutes inside the week. When editing, the entry's end time overwrites this, so
         * the added minutes only matter for new entries.
         */
        val calendarEnd = Calendar.getInstance().also {
            if (!it.between(week.start, week.end)) {
                it.time = week.start
                it.set(Calendar.HOUR_OF_DAY, 7)
                it.set(Calendar.MINUTE, 0)
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
            }
            it.add(Calendar.MINUTE, duration)
            actionToChange?.dtBitisZamani?.also { date -> it.time = date }
        }
        /**
         * A new entry takes the active user's tc and unitCode, the two calendar times, 10 minutes
         * and 1 patient. Its aksiyonId is left unset here. A Spinner reports its initial selection
         * to onItemSelected once laid out, which sets aksiyonId even if the user never touches the
         * spinner.
         */
        val action = actionToChange?.clone() ?: MhrsScheduleSearch().also {
            it.hekimTcKimlikNo = User.active?.tc?.toLong()
            it.islemYapilanKurumKodu = User.active?.unitCode?.toInt()
            it.dtBaslangicZamani = calendarBegin.time
            it.dtBitisZamani = calendarEnd.time
            it.randevuSuresi = duration
            it.slotHastaSayisi = patientCount
        }

        init {
            // setDismissWithAnimation makes dismiss() play the sheet's slide-out animation.
            sheet.setContentView(binding.root)
            sheet.setDismissWithAnimation(true)

            binding.spinnerMhrsScheduleActionAction.adapter = adapter
            action.aksiyonId?.also { aksiyonId ->
                var selection = 0
                loop@ for (entry in this.data) {
                    if (entry.key == aksiyonId) {
                        break@loop
                    }
                    selection++
                }
                binding.spinnerMhrsScheduleActionAction.setSelection(selection)
            }
            binding.spinnerMhrsScheduleActionAction.onItemSelectedListener = this

            binding.textMhrsScheduleActionBegin.setOnClickListener(this)
            binding.imageMhrsScheduleActionBeginTime.setOnClickListener(this)
            binding.imageMhrsScheduleActionBeginDate.setOnClickListener(this)

            binding.textMhrsScheduleActionEnd.setOnClickListener(this)
            binding.imageMhrsScheduleActionEndTime.setOnClickListener(this)
            binding.imageMhrsScheduleActionEndDate.setOnClickListener(this)

            // Shows the starting duration. The watcher below copies every parseable edit into
            // `action`. When number() returns null, as for empty text, randevuSuresi keeps its
            // last value. valid() reads the text itself, so such text still fails there.
            binding.editMhrsScheduleActionDuration.setText(action.randevuSuresi.toString())
            binding.editMhrsScheduleActionDuration.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.editMhrsScheduleActionDuration.number()?.also { action.randevuSuresi = it }
                }
            })
            // Same arrangement as the duration field, for slotHastaSayisi.
            binding.editMhrsScheduleActionPatientCount.setText(action.slotHastaSayisi.toString())
            binding.editMhrsScheduleActionPatientCount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.editMhrsScheduleActionPatientCount.number()?.also { action.slotHastaSayisi = it }
                }
            })

            binding.buttonMhrsScheduleActionCancel.setOnClickListener(this)
            binding.buttonMhrsScheduleActionOkay.setOnClickListener(this)
            binding.buttonMhrsScheduleActionOkay.setOnClickListener(this)

            // Fills the begin and end labels from the calendars before the sheet is first shown.
            setDates()
        }

        fun show() {
            sheet.show()

        }

        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            // `first` of the adapter's item is taken as the action id and stored in `action`,
            // which save later puts into the list.
            val item = adapter.getItem(position)
            action.aksiyonId = item.first
            Log.d(TAG, "onItemSelected: $item")
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {
        }

        /**
         * Each picker branch changes its calendar, copies the time into `action`, and refreshes
         * the labels with setDates, which keeps the calendars, `action` and the labels equal.
         * Begin and end are edited separately, and changing one never moves the other. valid() is
         * what catches a begin after the end, or the two on different days.
         */
        override fun onClick(view: View?) {
            when (view) {
                binding.textMhrsScheduleActionBegin -> {
                    // Replaces date and time together, starting the picker from the current begin
                    // time.
                    this@MhrsScheduleHActivity.showDateTimePicker(
                        R.string.choose_begin_date,
                        R.string.choose_begin_date,
                        calendarBegin.time
                    ) { date ->
                        calendarBegin.time = date
                        action.dtBaslangicZamani = calendarBegin.time
                        setDates()
                    }
                }

                // Changes only the hour and minute, zeroes seconds and milliseconds, and keeps the
                // day. The last argument, true, selects the 24-hour picker.
                binding.imageMhrsScheduleActionBeginTime -> {
                    TimePickerDialog(
                        this@MhrsScheduleHActivity,
                        { _, hourOfDay, minute ->
                            calendarBegin.set(Calendar.HOUR_OF_DAY, hourOfDay)
                            calendarBegin.set(Calendar.MINUTE, minute)
                            calendarBegin.set(Calendar.SECOND, 0)
                            calendarBegin.set(Calendar.MILLISECOND, 0)
                            action.dtBaslangicZamani = calendarBegin.time
                            setDates()
                        },
                        calendarBegin[Calendar.HOUR_OF_DAY],
                        calendarBegin[Calendar.MINUTE],
                        true
                    ).also {
                        it.setMessage(this@MhrsScheduleHActivity.getString(R.string.choose_begin_date))
                    }.show()
                }

                binding.imageMhrsScheduleActionBeginDate -> {
                    this@MhrsScheduleHActivity.showDatePicker(
                        R.string.choose_begin_date,
                        R.string.choose_begin_date
                    ) { date ->
                        val picked = Calendar.getInstance().also { it.time = date }
                        // set(year, month, day) changes only the date fields, so the picked hour
                        // and minute stay. A begin at 09:30 stays at 09:30 on the new day.
                        calendarBegin.set(
                            picked[Calendar.YEAR],
                            picked[Calendar.MONTH],
                            picked[Calendar.DAY_OF_MONTH]
                        )
                        action.dtBaslangicZamani = calendarBegin.time
                        setDates()
                    }
                }

                // The end-side branches mirror the begin-side ones, but act on calendarEnd and
                // dtBitisZamani.
                binding.textMhrsScheduleActionEnd -> {
                    this@MhrsScheduleHActivity.showDateTimePicker(
                        R.string.choose_end_date,
                        R.string.choose_end_date,
                        calendarEnd.time
                    ) { date ->
                        calendarEnd.time = date
                        action.dtBitisZamani = calendarEnd.time
                        setDates()
                    }
                }

                binding.imageMhrsScheduleActionEndTime -> {
                    TimePickerDialog(
                        this@MhrsScheduleHActivity,
                        { _, hourOfDay, minute ->
                            calendarEnd.set(Calendar.HOUR_OF_DAY, hourOfDay)
                            calendarEnd.set(Calendar.MINUTE, minute)
                            calendarEnd.set(Calendar.SECOND, 0)
                            calendarEnd.set(Calendar.MILLISECOND, 0)
                            action.dtBitisZamani = calendarEnd.time
                            setDates()
                        },
                        calendarEnd[Calendar.HOUR_OF_DAY],
                        calendarEnd[Calendar.MINUTE],
                        true
                    ).also {
                        it.setMessage(this@MhrsScheduleHActivity.getString(R.string.choose_end_date))
                    }.show()
                }

                binding.imageMhrsScheduleActionEndDate -> {
                    DateTimePickerUtil.showDatePicker(
                        this@MhrsScheduleHActivity,
                        R.string.choose_end_date,
                        R.string.choose_end_date
                    ) { date ->
                        val picked = Calendar.getInstance().also { it.time = date }
                        calendarEnd.set(
                            picked[Calendar.YEAR],
                            picked[Calendar.MONTH],
                            picked[Calendar.DAY_OF_MONTH]
                        )
                        action.dtBitisZamani = calendarEnd.time
                        setDates()
                    }
                }

                // Cancel closes the sheet and drops the edits, because they were made only on the
                // clone.
                binding.buttonMhrsScheduleActionCancel -> {
                    sheet.dismiss()
                }

                // On a failed check valid() has already shown a toast, and the sheet stays open
                // for correction.
                binding.buttonMhrsScheduleActionOkay -> {
                    if (!valid()) {
                        return
                    }
                    save()
                }
            }
        }

        /**
         * Gathers the entries to add: the edited action first, then one copy for each other
         * checked weekday. `days` is a HashMap, so copies are appended in no set order. That is
         * harmless because populateWeek sorts each day by begin time.
         */
        private fun save() {
            val date = arrayListOf<MhrsScheduleSearch>()
            date.add(action)

            // Copy the action to every other checked day of the same week
            val days = hashMapOf<MaterialCheckBox, Int?>()
            days[binding.checkMhrsScheduleActionMonday] = Calendar.MONDAY
            days[binding.checkMhrsScheduleActionTuesday] = Calendar.TUESDAY
            days[binding.checkMhrsScheduleActionWednesday] = Calendar.WEDNESDAY
            days[binding.checkMhrsScheduleActionThursday] = Calendar.THURSDAY
            days[binding.checkMhrsScheduleActionFriday] = Calendar.FRIDAY
            days[binding.checkMhrsScheduleActionSaturday] = Calendar.SATURDAY
            days[binding.checkMhrsScheduleActionSunday] = Calendar.SUNDAY
            for (day in days) {
                // Example: action Tuesday 09:00–12:00 with Monday, Tuesday and Thursday checked.
                // Tuesday is skipped as the action's own day, Monday and Thursday copies are
                // added, and three entries are saved.
                if (day.key.isChecked) {
                    val sourceDay = action.clone()
                    // Each copy has its begin and end moved to the checked weekday with
                    // set(dayInWeek = ...), keeping the time of day.
                    sourceDay.dtBaslangicZamani = sourceDay.dtBaslangicZamani?.set(dayInWeek = day.value)
                    sourceDay.dtBitisZamani = sourceDay.dtBitisZamani?.set(dayInWeek = day.value)
                    // The !! holds because save runs only after valid(), which rejects a null
                    // begin. Skipping the action's own day stops a duplicate of the entry already
                    // added.
                    if (action.dtBaslangicZamani!!.sameDay(sourceDay.dtBaslangicZamani!!)) {
                        continue
                    }
                    date.add(sourceDay)
                }
            }
            sheet.dismiss()
            // New entries go into the master list. The edited original is then removed from it by
            // equality, and populateWeek rebuilds all seven columns from the result.
            list.addAll(date)
            actionToChange?.also { list.remove(it) }
            populateWeek()
        }

        /**
         * Runs the checks in order and stops at the first failure, showing a toast and returning
         * false. Begin and end must each pass the between check for the shown week. Begin must not
         * be after end, the two must fall on the same day, and they must not be `same`. The
         * duration and patient-count texts must be numbers of at least 10 and at least 1.
         */
        private fun valid(): Boolean {
            if (action.dtBaslangicZamani?.between(week.start, week.end) != true) {
                this@MhrsScheduleHActivity.toast(
                    R.string.choose_begin_date,
                    EnToastType.Error
                )
                return false
            }
            if (action.dtBitisZamani?.between(week.start, week.end) != true) {
                binding.textMhrsScheduleActionEnd.requestFocus()
                this@MhrsScheduleHActivity.toast(
                    R.string.choose_end_date,
                    EnToastType.Error
                )
                return false
            }
            // From here on the !! holds, because the two checks above treat null as a failure
            // through `!= true`.
            if (action.dtBaslangicZamani!! > action.dtBitisZamani!!) {
                this@MhrsScheduleHActivity.toast(
                    R.string.begin_date_cannot_be_greate_than_end_date,
                    EnToastType.Error
                )
                return false
            }
            if (!action.dtBaslangicZamani!!.sameDay(action.dtBitisZamani!!)) {
                this@MhrsScheduleHActivity.toast(
                    R.string.begin_end_dates_must_be_in_same_day,
                    EnToastType.Error
                )
                return false
            }
            if (action.dtBaslangicZamani!!.same(action.dtBitisZamani!!)) {
                this@MhrsScheduleHActivity.toast(
                    R.string.begin_end_date_cannot_be_same,
                    EnToastType.Error
                )
                return false
            }
            // Checks the field's current text, not action.randevuSuresi. "5" fails since 5 < 10,
            // and "" fails isNumber. The !! holds because isNumber has already passed.
            if (!binding.editMhrsScheduleActionDuration.isNumber() ||
                binding.editMhrsScheduleActionDuration.number()!! < duration
            ) {
                binding.editMhrsScheduleActionDuration.requestFocus()
                binding.editMhrsScheduleActionDuration.showSoftKeyboard()
                this@MhrsScheduleHActivity.toast(
                    R.string.enter_valid_duration_minimum_ten_minutes,
                    EnToastType.Error
                )
                return false
            }
            if (!binding.editMhrsScheduleActionPatientCount.isNumber() ||
                binding.editMhrsScheduleActionPatientCount.number()!! < patientCount
            ) {
                binding.editMhrsScheduleActionPatientCount.requestFocus()
                binding.editMhrsScheduleActionPatientCount.showSoftKeyboard()
                this@MhrsScheduleHActivity.toast(
                    R.string.enter_valid_patient_count,
                    EnToastType.Error
                )
                return false
            }
            return true
        }

        /**
         * The labels are read from the calendars, not from `action`. Each picker branch copies the
         * calendar into `action` before calling this, so the two show the same times.
         */
        internal fun setDates() {
            binding.textMhrsScheduleActionBegin.text = DateUtil.date(
                calendarBegin.time,
                DateFormat.HourMinuteDayMonthYear
            )
            binding.textMhrsScheduleActionEnd.text =
                DateUtil.date(calendarEnd.time, DateFormat.HourMinuteDayMonthYear)
        }
    }

    /**
     * Bottom sheet for a tapped entry. `adapter` is the column the entry was tapped in, so a
     * delete can update just that column.
     */
    inner class MenuController(private val adapter: Adapter, private val item: MhrsScheduleSearch) {

        private val binding = LayoutMhrsScheduleMenuBinding.inflate(layoutInflater)
        private val sheet = BottomSheetDialog(this@MhrsScheduleHActivity)

        init {
            sheet.setContentView(binding.root)
            sheet.setDismissWithAnimation(true)

            // The sheet closes before the editor opens. The editor works on a clone, so `list`
            // changes only if its save runs.
            binding.cardLayoutMhrsScheduleMenuChange.setOnClickListener {
                sheet.dismiss()
                ActionController(item).show()
            }
            binding.cardLayoutMhrsScheduleMenuDelete.setOnClickListener {
                sheet.dismiss()
                // Removes the entry from the master list. The adapter's list is the weekday list
                // instance that populateWeek assigned, so the removal below updates that day's
                // list as well. No populateWeek call follows, so the other columns are not
                // touched.
                list.remove(item)
                // The position is read before removal. When the item is not in the day list, the
                // whole column is redrawn instead.
                adapter.list?.indexOf(item)?.takeIf { index -> index >= 0 }.also {
                    adapter.list?.remove(item)
                    if (it != null) {
                        adapter.notifyItemRemoved(it)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }

            }
        }

        fun show() {
            sheet.show()
        }
    }

    /**
     * Set in onCreate before setup runs. Every view-array getter below reads it, so none may be
     * used earlier.
     */
    internal lateinit var binding: ActivityMhrsHScheduleBinding

    /**
     * Each getter builds a new array on every access. Index 0 is Monday through 6 for Sunday, the
     * same order as `lists`, and setup pairs the arrays by index.
     */
    private val days
        get() = arrayOf(
            binding.textListItemMhrsScheduleMonday,
            binding.textListItemMhrsScheduleTuesday,
            binding.textListItemMhrsScheduleWednesday,
            binding.textListItemMhrsScheduleThursday,
            binding.textListItemMhrsScheduleFriday,
            binding.textListItemMhrsScheduleSaturday,
            binding.textListItemMhrsScheduleSunday
        )
    private val starts
        get() = arrayOf(
            binding.imageListItemMhrsScheduleMondayStart,
            binding.imageListItemMhrsScheduleTuesdayStart,
            binding.imageListItemMhrsScheduleWednesdayStart,
            binding.imageListItemMhrsScheduleThursdayStart,
            binding.imageListItemMhrsScheduleFridayStart,
            binding.imageListItemMhrsScheduleSaturdayStart,
            binding.imageListItemMhrsScheduleSundayStart
        )
    private val ends
        get() = arrayOf(
            binding.imageListItemMhrsScheduleMondayEnd,
            binding.imageListItemMhrsScheduleTuesdayEnd,
            binding.imageListItemMhrsScheduleWednesdayEnd,
            binding.imageListItemMhrsScheduleThursdayEnd,
            binding.imageListItemMhrsScheduleFridayEnd,
            binding.imageListItemMhrsScheduleSaturdayEnd,
            binding.imageListItemMhrsScheduleSundayEnd
        )
    private val recyclers
        get() = arrayOf(
            binding.recyclerMhrsScheduleMonday,
            binding.recyclerMhrsScheduleTuesday,
            binding.recyclerMhrsScheduleWednesday,
            binding.recyclerMhrsScheduleThursday,
            binding.recyclerMhrsScheduleFriday,
            binding.recyclerMhrsScheduleSaturday,
            binding.recyclerMhrsScheduleSunday
        )
    private val empties
        get() = arrayOf(
            binding.emptyMhrsScheduleMonday,
            binding.emptyMhrsScheduleTuesday,
            binding.emptyMhrsScheduleWednesday,
            binding.emptyMhrsScheduleThursday,
            binding.emptyMhrsScheduleFriday,
            binding.emptyMhrsScheduleSaturday,
            binding.emptyMhrsScheduleSunday
        )

    /**
     * Kept at midnight by clearTime. The setter copies each new value into week.date, so
     * week.start and week.end follow it. The initializer does not run the setter, which is why
     * `week` can be declared after this property.
     */
    private var currentDate = Date().clearTime()
        private set(value) {
            field = value
            week.date = value
        }
    private var week = Week(currentDate)
    /**
     * Master list of the shown week's entries. Query results, saves and deletes change it, and the
     * day lists are rebuilt from it.
     */
    val list = arrayListOf<MhrsScheduleSearch>()
    /**
     * These seven instances are never replaced. setup gives them to the adapters, and populateWeek
     * clears and refills them in place.
     */
    private val listMonday = arrayListOf<MhrsScheduleSearch>()
    private val listTuesday = arrayListOf<MhrsScheduleSearch>()
    private val listWednesday = arrayListOf<MhrsScheduleSearch>()
    private val listThursday = arrayListOf<MhrsScheduleSearch>()
    private val listFriday = arrayListOf<MhrsScheduleSearch>()
    private val listSaturday = arrayListOf<MhrsScheduleSearch>()
    private val listSunday = arrayListOf<MhrsScheduleSearch>()
    private val lists
        get() = arrayOf(
            listMonday,
            listTuesday,
            listWednesday,
            listThursday,
            listFriday,
            listSaturday,
            listSunday
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setup wires views. setup has to run before
        // querySchedule, because populateWeek only gives lists to recyclers whose adapter is an
        // Adapter.
        binding = ActivityMhrsHScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()
        querySchedule()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mhrs_schedule, menu)
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The rest are the activity's own menu items: add opens an empty editor, draft sends a
            // draft, and query reloads the current week with no label animation.
            android.R.id.home -> this.finishSlideToRight()
            R.id.item_mhrs_schedule_add -> ActionController().show()
            R.id.item_mhrs_schedule_draft -> draftSchedule()
            R.id.item_mhrs_schedule_query -> querySchedule()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarMhrsSchedule.root, R.string.mhrs_schedule, false, false)
        binding.toolbarMhrsSchedule.root.setOnClickListener {
            binding.scrollMhrsSchedule.smoothScrollTo(0, 0)
        }

        // Wires the seven columns, each pairing its day list, recycler, empty view and header
        // controls by index.
        for (i in 0..6) {
            val list = lists[i]
            val recycler = recyclers[i]
            recycler.addItemDecoration(RecyclerViewMargin(8, 1, false))
            // One horizontal span, so a day's entries sit in a single row that scrolls sideways.
            recycler.layoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            // Only a click callback is given, so a long press is consumed but does nothing.
            recycler.adapter = Adapter(list, callbackClick = { adapter, t ->
                MenuController(adapter, t).show()
            })
            recycler.setViews(empties[i])
            starts[i].setOnClickListener { recycler.smoothScrollToPosition(0) }
            // The isNotEmpty guard stops an empty column from scrolling to position -1.
            ends[i].setOnClickListener { if (list.isNotEmpty()) recycler.smoothScrollToPosition(list.size - 1) }
            days[i].setOnClickListener {
                recycler.visible = !recycler.visible
            }
        }
        // The setter moves `week` along with currentDate before the query reads it. Previous
        // slides the week label in from the left, and next from the right.
        binding.buttonMhrsSchedulePrevious.setOnClickListener {
            currentDate = currentDate.addWeek(-1)
            querySchedule(true)
        }
        binding.buttonMhrsScheduleNext.setOnClickListener {
            currentDate = currentDate.addWeek(1)
            querySchedule(false)
        }
    }

    /**
     * The week label changes at once, and fromLeft chooses its slide direction, with null meaning
     * no animation. The search starts only inside the login callback because it needs the returned
     * token. Every branch dismisses the progress dialog. On a failed search `list` is left as it
     * was.
     */
    private fun querySchedule(fromLeft: Boolean? = null) {
        binding.textMhrsScheduleWeek.text = currentDate.weekRep
        if (fromLeft != null) {
            if (fromLeft) {
                binding.textMhrsScheduleWeek.animateSlideInFrom(AnimationDirection.Left)
            } else {
                binding.textMhrsScheduleWeek.animateSlideInFrom(AnimationDirection.Right)
            }
        }

        val dialog = progress(
            R.string.mhrs_schedule,
            R.string.querying
        )
        dialog.show()

        TaskRunner.newInstance.executeAsync(
            MhrsLoginTask(User.active!!.mhrsLoginRequest)
        ) { result ->
            if (result?.success == true) {
                TaskRunner.newInstance.executeAsync(
                    MhrsScheduleSearchTask(
                        result.data!!.jwt!!,
                        User.active!!.getMhrsScheduleRequest(week.start, week.end)
                    )
                ) { response ->
                    if (response?.success == true) {
                        // The results replace the whole list, so local edits not yet sent are lost
                        // on a successful query.
                        list.clear()
                        response.data?.also { list.addAll(it) }
                        populateWeek()
                    } else {
                        snackbar(
                            binding.textMhrsScheduleWeek,
                            R.string.operation_fail,
                            SnackbarLength.Long,
                            MessageType.Fail
                        ).show()
                    }
                    dialog.dismissIfShowing()
                }
            } else {
                if (result != null) {
                    // Uses rawResponse when the parsed messages are empty. If HtmlUtil detects
                    // HTML, it is rendered with HtmlCompat before being shown in the alert.
                    val messages = if (result.getMessages().isEmpty()) {
                        result.rawResponse
                    } else {
                        result.getMessages()
                    }.let {
                        if (HtmlUtil.isHtml(it)) HtmlCompat.fromHtml(it.toString(), 0)
                        else it
                    }
                    alert(
                        getString(R.string.mhrs_schedule),
                        "${getString(R.string.operation_fail)}\n\nDönen Yanıt:\n$messages",
                        MessageType.Fail,
                        false
                    ).show()
                } else {
                    // A null result has no message to show, so only a generic snackbar appears.
                    snackbar(
                        binding.textMhrsScheduleWeek,
                        R.string.operation_fail,
                        SnackbarLength.Long,
                        MessageType.Fail
                    ).show()
                }
                dialog.dismissIfShowing()
            }
        }
    }

    /**
     * Does nothing when `list` is empty, not even the progress dialog. Otherwise it logs in as
     * querySchedule does, then builds the draft request by calling getDraftScheduleAddRequest on
     * the first entry with the user's tc and unitCode.
     */
    private fun draftSchedule() {
        val first = list.firstOrNull() ?: return
        val dialog = progress(
            R.string.mhrs_schedule,
            R.string.sending_draft_schedule
        )
        dialog.show()
        TaskRunner.newInstance.executeAsync(
            MhrsLoginTask(User.active!!.mhrsLoginRequest)
        ) { result ->
            if (result?.success == true) {
                TaskRunner.newInstance.executeAsync(
                    MhrsDraftScheduleAddTask(
                        result.data!!.jwt!!,
                        first.getDraftScheduleAddRequest(
                            User.active!!.tc!!,
                            User.active!!.unitCode!!
                        )
                    )
                ) { response ->
                    if (response?.success != true) {
                        // Success gives no message. Only the progress dialog closes.
                        snackbar(
                            binding.textMhrsScheduleWeek,
                            R.string.operation_fail,
                            SnackbarLength.Long,
                            MessageType.Fail
                        ).show()
                    }
                    dialog.dismissIfShowing()
                }
            } else {
                if (result != null) {
                    val messages = if (result.getMessages().isEmpty()) {
                        result.rawResponse
                    } else {
                        result.getMessages()
                    }.let {
                        if (HtmlUtil.isHtml(it)) HtmlCompat.fromHtml(it.toString(), 0)
                        else it
                    }
                    alert(
                        getString(R.string.mhrs_schedule),
                        "${getString(R.string.operation_fail)}\n\nDönen Yanıt:\n$messages",
                        MessageType.Fail,
                        false
                    ).show()
                } else {
                    snackbar(
                        binding.textMhrsScheduleWeek,
                        R.string.operation_fail,
                        SnackbarLength.Long,
                        MessageType.Fail
                    ).show()
                }
                dialog.dismissIfShowing()
            }
        }
    }

    /**
     * Rebuilds each weekday column from `list`. Each weekday block sorts by begin time and filters
     * by weekday, refills that day's list in place, and assigns it to the recycler's adapter,
     * whose setter refreshes it. sortedBy puts null begin times first, but the `== true` filters
     * then drop them, so entries without a begin time show in no column.
     */
    internal fun populateWeek() {
        list.map { it.aksiyonRep }
            .fold("") { acc, s -> if (s > acc) s else acc }
            .also {
                // This local shadows the field of the same name, so this@MhrsScheduleHActivity is
                // needed below to reach the field.
                val listMonday = list.sortedBy { it.dtBaslangicZamani }.filter {
                    it.dtBaslangicZamani?.isMonday() == true
                }
                this@MhrsScheduleHActivity.listMonday.also {
                    it.clear()
                    it.addAll(listMonday)
                }
                // Inside apply, `adapter` is RecyclerView's mutable property. Kotlin cannot
                // smart-cast it after the `is` check, hence the explicit cast.
                binding.recyclerMhrsScheduleMonday.apply {
                    fun action() {
                        smoothScrollToPosition(0)
                    }
                    if (adapter is Adapter) {
                        (adapter as Adapter).list = this@MhrsScheduleHActivity.listMonday
                    }
                    // The scroll back to the first entry is posted through postDelayedDefault
                    // rather than run at once, so it happens after this pass and the adapter
                    // refresh above.
                    postDelayedDefault { action() }
                }
                // Tuesday to Sunday repeat the Monday steps, each with its own filter, field and
                // recycler. A change to one block has to be made in all seven.
                val listTuesday = list.sortedBy { it.dtBaslangicZamani }.filter {
                    it.dtBaslangicZamani?.isTuesday() == true
                }
                this@MhrsScheduleHActivity.listTuesday.also {
                    it.clear()
                    it.addAll(listTuesday)
                }
                binding.recyclerMhrsScheduleTuesday.apply {
                    fun action() {
                        smoothScrollToPosition(0)
                    }
                    if (adapter is Adapter) {
                        (adapter as Adapter).list = this@MhrsScheduleHActivity.listTuesday
                    }
                    postDelayedDefault { action() }
                }
                val listWednesday = list.sortedBy { it.dtBaslangicZamani }.filter {
                    it.dtBaslangicZamani?.isWednesday() == true
                }
                this@MhrsScheduleHActivity.listWednesday.also {
                    it.clear()
                    it.addAll(listWednesday)
                }
                binding.recyclerMhrsScheduleWednesday.apply {
                    fun action() {
                        smoothScrollToPosition(0)
                    }
                    if (adapter is Adapter) {
                        (adapter as Adapter).list = this@MhrsScheduleHActivity.listWednesday
                    }
                    postDelayedDefault { action() }
                }
                val listThursday = list.sortedBy { it.dtBaslangicZamani }.filter {
                    it.dtBaslangicZamani?.isThursday() == true
                }
                this@MhrsScheduleHActivity.listThursday.also {
                    it.clear()
                    it.addAll(listThursday)
                }
                binding.recyclerMhrsScheduleThursday.apply {
                    fun action() {
                        smoothScrollToPosition(0)
                    }
                    if (adapter is Adapter) {
                        (adapter as Adapter).list = this@MhrsScheduleHActivity.listThursday
                    }
                    postDelayedDefault { action() }
                }
                val listFriday = list.sortedBy { it.dtBaslangicZamani }.filter {
                    it.dtBaslangicZamani?.isFriday() == true
                }
                this@MhrsScheduleHActivity.listFriday.also {
                    it.clear()
                    it.addAll(listFriday)
                }
                binding.recyclerMhrsScheduleFriday.apply {
                    fun action() {
                        smoothScrollToPosition(0)
                    }
                    if (adapter is Adapter) {
                        (adapter as Adapter).list = this@MhrsScheduleHActivity.listFriday
                    }
                    postDelayedDefault { action() }
                }
                val listSaturday = list.sortedBy { it.dtBaslangicZamani }.filter {
                    it.dtBaslangicZamani?.isSaturday() == true
                }
                this@MhrsScheduleHActivity.listSaturday.also {
                    it.clear()
                    it.addAll(listSaturday)
                }
                binding.recyclerMhrsScheduleSaturday.apply {
                    fun action() {
                        smoothScrollToPosition(0)
                    }
                    if (adapter is Adapter) {
                        (adapter as Adapter).list = this@MhrsScheduleHActivity.listSaturday
                    }
                    postDelayedDefault { action() }
                }
                val listSunday = list.sortedBy { it.dtBaslangicZamani }.filter {
                    it.dtBaslangicZamani?.isSunday() == true
                }
                this@MhrsScheduleHActivity.listSunday.also {
                    it.clear()
                    it.addAll(listSunday)
                }
                binding.recyclerMhrsScheduleSunday.apply {
                    fun action() {
                        smoothScrollToPosition(0)
                    }
                    if (adapter is Adapter) {
                        (adapter as Adapter).list = this@MhrsScheduleHActivity.listSunday
                    }
                    postDelayedDefault { action() }
                }
                // Scrolls the outer view back to the top after the columns are refilled, posted
                // the same way as the column scrolls.
                binding.scrollMhrsSchedule.apply {
                    fun action() {
                        scrollTo(0, 0)
                    }
                    postDelayedDefault { action() }
                }
            }
    }
}
