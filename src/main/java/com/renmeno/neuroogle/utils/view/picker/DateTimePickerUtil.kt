/*
 * Shows a date picker, a date-then-time picker, or a time picker, and reports the choice to an
 * optional delegate and then to an optional lambda. If both are given, both are called. When the
 * context is an AppCompatActivity, Material pickers are shown as fragments on its
 * supportFragmentManager. Otherwise the platform DatePickerDialog and TimePickerDialog are used,
 * and only these show the message text. The @StringRes overloads resolve their strings and forward
 * to the String versions. The hour and minute overloads build today's Date from those fields and
 * forward it. Cancelling any picker delivers nothing.
 */
package com.renmeno.neuroogle.utils.view.picker

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.extension.date.timeInMillisLocale
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateTimePickerUtil {

  /**
   * Receives the chosen hour of day, 0 to 23 in both paths, and the minute.
   */
  interface ITimePickerDelegate {
    fun onTimeSelected(hour: Int, minute: Int)
  }

  /**
   * Receives the Date picked by showDateTimePicker or showDatePicker.
   */
  interface IDateTimePickerDelegate {
    fun onDateTimeSelected(date: Date)
  }

  /**
   * Chains a date picker into a time picker: confirming the date opens the time picker, and
   * confirming the time delivers one Date with both parts. Only this overload is static for Java
   * callers. A null initialDate opens the pickers at the current time.
   */
  @JvmStatic
  fun showDateTimePicker(
    context: Context,
    title: String? = null,
    message: String? = null,
    initialDate: Date? = Date(),
    is24HourView: Boolean = true,
    delegate: IDateTimePickerDelegate? = null,
    callback: ((date: Date) -> Unit)? = null
  ) {
    val calendar = Calendar.getInstance()
    initialDate?.also {
      calendar.time = it
    }
    // This calendar is shared by both listeners. The date step writes year, month and day, and the
    // time step writes hour and minute. Seconds and milliseconds keep the values from when this
    // method ran.
    val resultCalendar = Calendar.getInstance()

    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)

    // Only an AppCompatActivity supplies the FragmentManager the Material pickers need. A
    // ContextWrapper around an activity fails this check and gets the platform dialogs.
    if (context is AppCompatActivity) {
      // The time picker is built first so that the date picker's confirm listener can show it.
      val timePicker = MaterialTimePicker.Builder()
        .setTitleText(title)
        .setHour(hour)
        .setMinute(minute)
        .setTimeFormat(if (is24HourView) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        .build()
      timePicker.addOnPositiveButtonClickListener {
        resultCalendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
        resultCalendar.set(Calendar.MINUTE, timePicker.minute)
        // The delegate runs before the lambda, and each receives a Date with the same value.
        delegate?.onDateTimeSelected(resultCalendar.time)
        callback?.invoke(resultCalendar.time)
      }

      val materialDateBuilder = MaterialDatePicker.Builder.datePicker()
      val dateMaterialPicker = materialDateBuilder
        .setSelection(calendar.timeInMillisLocale)
        .setTitleText(title)
        .build()
      // The Material date picker returns its selection as UTC milliseconds at the start of the
      // chosen day. Reading the fields in UTC keeps that day. Reading them in local time could
      // shift it: midnight UTC on 5 March is 19:00 on 4 March in UTC-5.
      dateMaterialPicker.addOnPositiveButtonClickListener { selection ->
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.timeInMillis = selection
        resultCalendar.set(utcCalendar.get(Calendar.YEAR), utcCalendar.get(Calendar.MONTH), utcCalendar.get(Calendar.DAY_OF_MONTH))
        timePicker.show(context.supportFragmentManager, "MaterialTimePicker")
      }

      dateMaterialPicker.show(context.supportFragmentManager, "MaterialDatePicker")
    } else {
      // The platform path follows the same chain. The time listener completes resultCalendar and
      // then delivers it.
      val timePickerDialog = TimePickerDialog(context, { _, hourOfDay, minute ->
        resultCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        resultCalendar.set(Calendar.MINUTE, minute)
        delegate?.onDateTimeSelected(resultCalendar.time)
        callback?.invoke(resultCalendar.time)
      }, hour, minute, is24HourView)
      if (!TextUtils.isEmpty(title)) timePickerDialog.setTitle(title)
      // When there is a message but no title, the message is also used as the title.
      if (!TextUtils.isEmpty(message)) {
        if (TextUtils.isEmpty(title)) timePickerDialog.setTitle(message)
        timePickerDialog.setMessage(message)
      }
      // Calendar months are 0-based, as DatePickerDialog expects, so month passes through
      // unchanged.
      val datePickerDialog = DatePickerDialog(
        context,
        { _, year, month, day ->
          resultCalendar.set(year, month, day)
          timePickerDialog.show()
        }, year, month, day
      )
      if (!TextUtils.isEmpty(title)) datePickerDialog.setTitle(title)
      // Unlike in the time dialog, a message without a title is not promoted to the title here.
      if (!TextUtils.isEmpty(message)) {
        datePickerDialog.setMessage(message)
      }
      datePickerDialog.show()
    }
  }

  /**
   * Resolves the title resource and the optional message resource, then forwards. Its initialDate
   * defaults to null, which the String version also treats as now.
   */
  fun showDateTimePicker(
    context: Context, @StringRes title: Int, @StringRes message: Int? = null, initialDate: Date? = null,
    is24HourView: Boolean = true, delegate: IDateTimePickerDelegate? = null, callback: ((date: Date) -> Unit)? = null
  ) {
    showDateTimePicker(
      context,
      title = context.getString(title),
      message = message?.let { context.getString(it) },
      initialDate = initialDate,
      is24HourView = is24HourView,
      delegate = delegate,
      callback = callback
    )
  }

  /**
   * Shows a single date picker. The delivered Date holds the picked day with the time of day at
   * which the user confirmed.
   */
  fun showDatePicker(
    context: Context,
    title: String? = null,
    message: String? = null,
    initialDate: Date? = Date(),
    delegate: IDateTimePickerDelegate? = null,
    callback: ((date: Date) -> Unit)? = null
  ) {
    val calendar = Calendar.getInstance()
    initialDate?.also {
      calendar.time = it
    }
    if (context is AppCompatActivity) {
      val materialDateBuilder = MaterialDatePicker.Builder.datePicker()
      val dateMaterialPicker = materialDateBuilder
        .setSelection(calendar.timeInMillisLocale)
        .setTitleText(title)
        .build()
      dateMaterialPicker.addOnPositiveButtonClickListener { selection ->
        val resultCalendar = Calendar.getInstance()
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.timeInMillis = selection
        resultCalendar.set(utcCalendar.get(Calendar.YEAR), utcCalendar.get(Calendar.MONTH), utcCalendar.get(Calendar.DAY_OF_MONTH))
        val result = resultCalendar.time
        delegate?.onDateTimeSelected(result)
        callback?.invoke(result)
      }
      dateMaterialPicker.show(context.supportFragmentManager, "MaterialDatePicker")
    } else {
      val datePickerDialog = DatePickerDialog(
        context,
        { _, year, month, day ->
          val resultCalendar = Calendar.getInstance()
          resultCalendar.set(year, month, day)
          delegate?.onDateTimeSelected(resultCalendar.time)
          callback?.invoke(resultCalendar.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
      )
      if (!TextUtils.isEmpty(title)) datePickerDialog.setTitle(title)
      if (!TextUtils.isEmpty(message)) {
        // A message with no title also becomes the title.
        if (TextUtils.isEmpty(title)) datePickerDialog.setTitle(message)
        datePickerDialog.setMessage(message)
      }
      datePickerDialog.show()
    }
  }

  /**
   * Resolves the string resources and forwards to the String overload.
   */
  fun showDatePicker(
    context: Context, @StringRes title: Int, @StringRes message: Int? = null, initialDate: Date? = Date(),
    delegate: IDateTimePickerDelegate? = null, callback: ((date: Date) -> Unit)? = null
  ) {
    showDatePicker(
      context,
      title = context.getString(title),
      message = message?.let { context.getString(it) },
      initialDate = initialDate,
      delegate = delegate,
      callback = callback
    )
  }

  /**
   * Shows a time picker that starts at the hour and minute of initialDate, or of now if
   * initialDate is null. The callback has no default here, so callers must pass it, even as null.
   */
  fun showTimePicker(
    context: Context,
    title: String? = null,
    message: String? = null,
    initialDate: Date? = Date(),
    is24HourView: Boolean = true,
    delegate: ITimePickerDelegate? = null,
    callback: ((hour: Int, minute: Int) -> Unit)?
  ) {
    val calendar = Calendar.getInstance()
    initialDate?.also {
      calendar.time = it
    }
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    if (context is AppCompatActivity) {
      val timePicker = MaterialTimePicker.Builder()
        .setTitleText(title)
        .setHour(hour)
        .setMinute(minute)
        .setTimeFormat(if (is24HourView) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        .build()
      // Hour and minute are read from the picker when the user confirms.
      timePicker.addOnPositiveButtonClickListener {
        delegate?.onTimeSelected(timePicker.hour, timePicker.minute)
        callback?.invoke(timePicker.hour, timePicker.minute)
      }
      timePicker.show(context.supportFragmentManager, "MaterialTimePicker")
    } else {
      val timePickerDialog = TimePickerDialog(context, { _, hourOfDay, minute ->
        delegate?.onTimeSelected(hourOfDay, minute)
        callback?.invoke(hourOfDay, minute)
      }, hour, minute, is24HourView)
      if (!TextUtils.isEmpty(title)) timePickerDialog.setTitle(title)
      if (!TextUtils.isEmpty(message)) {
        if (TextUtils.isEmpty(title)) timePickerDialog.setTitle(message)
        timePickerDialog.setMessage(message)
      }
      timePickerDialog.show()
    }
  }

  fun showTimePicker(
    context: Context, @StringRes title: Int, @StringRes message: Int? = null, initialDate: Date? = Date(),
    is24HourView: Boolean = true, delegate: ITimePickerDelegate? = null, callback: ((hour: Int, minute: Int) -> Unit)? = null
  ) {
    showTimePicker(
      context,
      title = context.getString(title),
      message = message?.let { context.getString(it) },
      initialDate = initialDate,
      is24HourView = is24HourView,
      delegate = delegate,
      callback = callback
    )
  }

  /**
   * Builds today's date with the given hour and minute, then forwards it. Calendar is lenient by
   * default, so hour 25 rolls over to 1:00 the next day and the picker opens at 1:00.
   */
  fun showTimePicker(
    context: Context,
    title: String? = null,
    message: String? = null,
    hour: Int,
    minute: Int,
    is24HourView: Boolean = true,
    delegate: ITimePickerDelegate? = null,
    callback: ((hour: Int, minute: Int) -> Unit)? = null
  ) {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    showTimePicker(
      context,
      title,
      message = message,
      initialDate = calendar.time,
      is24HourView = is24HourView,
      delegate = delegate,
      callback = callback
    )
  }

  /**
   * Resolves the string resources and forwards to the hour and minute overload.
   */
  fun showTimePicker(
    context: Context, @StringRes title: Int, @StringRes message: Int? = null, hour: Int, minute: Int,
    is24HourView: Boolean = true, delegate: ITimePickerDelegate? = null, callback: ((hour: Int, minute: Int) -> Unit)? = null
  ) {
    showTimePicker(
      context,
      title = context.getString(title),
      message = message?.let { context.getString(it) },
      hour = hour,
      minute = minute,
      is24HourView = is24HourView,
      delegate = delegate,
      callback = callback
    )
  }
}
