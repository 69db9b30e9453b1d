package com.renmeno.neuroogle.utils.helper

import android.text.format.DateUtils
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

/**
 * Formatting and parsing with the DateFormat patterns, in the device's default time zone. Month
 * and day names are Turkish unless another locale is given. A new formatter is made for every
 * call, so these are safe to use from any thread.
 */
object DateUtil {
    private const val TAG = "DateUtil"

    /**
     * Formats the date with the pattern in the Turkish locale, e.g. TRDate gives "22.04.2020".
     */
    @JvmStatic
    fun date(date: Date, format: DateFormat): String = date(date, pattern = format)

    /**
     * Same as the overload above, for callers that name the argument pattern or give their own
     * locale for the month and day names.
     */
    @JvmStatic
    fun date(date: Date, pattern: DateFormat, locale: Locale = LocaleUtil.localeTR): String =
        SimpleDateFormat(pattern.value, locale).format(date)

    /**
     * Parses the text with the pattern; null when the start of the text does not match it. Text
     * after a match is ignored, as SimpleDateFormat does.
     */
    @JvmStatic
    fun date(date: String, format: DateFormat): Date? {
        return try {
            SimpleDateFormat(format.value, LocaleUtil.localeTR).parse(date)
        } catch (e: ParseException) {
            Log.d(TAG, "date: cannot parse \"$date\" as ${format.name}")
            null
        }
    }

    /**
     * Time from the date to now in words, such as "5 minutes ago", counted in whole minutes; a
     * date less than a minute ago reads as now.
     */
    @JvmStatic
    fun relative(date: Date): String = DateUtils.getRelativeTimeSpanString(
        date.time,
        System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS
    ).toString()

    /**
     * Sets the time of day to 00:00:00.000, keeping the date.
     */
    @JvmStatic
    fun removeTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Whole units of the Calendar field from begin to end, negative when end is earlier. Days and
     * weeks follow the wall clock, so a daylight-saving change does not drop a day. Months and
     * years have no fixed length and are not supported.
     */
    @JvmStatic
    fun diff(begin: Date, end: Date, field: Int): Long {
        return when (field) {
            Calendar.WEEK_OF_YEAR, Calendar.WEEK_OF_MONTH ->
                (wallClock(end) - wallClock(begin)) / DateUtils.WEEK_IN_MILLIS
            Calendar.DATE, Calendar.DAY_OF_YEAR, Calendar.DAY_OF_WEEK ->
                (wallClock(end) - wallClock(begin)) / DateUtils.DAY_IN_MILLIS
            Calendar.HOUR, Calendar.HOUR_OF_DAY -> (end.time - begin.time) / DateUtils.HOUR_IN_MILLIS
            Calendar.MINUTE -> (end.time - begin.time) / DateUtils.MINUTE_IN_MILLIS
            Calendar.SECOND -> (end.time - begin.time) / DateUtils.SECOND_IN_MILLIS
            Calendar.MILLISECOND -> end.time - begin.time
            else -> throw IllegalArgumentException("diff: unsupported calendar field $field")
        }
    }

    /**
     * Adds the amount of the Calendar field to a copy of the date, e.g. add(date, 1,
     * Calendar.DAY_OF_YEAR) is the next day; null when the field is not a valid Calendar field.
     */
    @JvmStatic
    fun add(date: Date, amount: Int, field: Int): Date? {
        return try {
            Calendar.getInstance().apply {
                time = date
                add(field, amount)
            }.time
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "add: exception: ", e)
            null
        }
    }

    /**
     * 1 January 1900, 00:00:00.000, a placeholder that stands for an empty date.
     */
    @JvmStatic
    fun getDefaultCalendar1900(): Calendar = startOfYear(1900)

    /**
     * 1 January 1901, 00:00:00.000, the other empty-date placeholder.
     */
    @JvmStatic
    fun getDefaultCalendar1901(): Calendar = startOfYear(1901)

    @JvmStatic
    fun getDefaultDate1901(): Date = getDefaultCalendar1901().time

    private fun startOfYear(year: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, Calendar.JANUARY, 1, 0, 0, 0)
    }

    // Milliseconds as read on a wall clock in the default time zone.
    private fun wallClock(date: Date): Long = date.time + TimeZone.getDefault().getOffset(date.time)
}
