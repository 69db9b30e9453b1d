/*
 * Turns health-tracking records or stored appointments into events in the device calendar and
 * returns the ids of the events it creates. `call` first picks a builder by `type`, which maps
 * each record to an `Event`. Records whose dates cannot be parsed are dropped. It then looks up
 * the first calendar on the device and inserts each event through the calendar content provider,
 * adding a 30-minute reminder when the event is flagged for an alarm. For appointments,
 * `eventsOfAppointments` fills `appointmentsOfEvents` in step with the events it builds, and
 * `call` relies on that order to mark each inserted appointment in the local database.
 */
package com.alsaza.neuroogleandroid.task

import android.app.AlarmManager
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.Event
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.model.uss.kds.BabyWatchPerformance
import com.alsaza.neuroogleandroid.model.uss.kds.ChildWatchPerformance
import com.alsaza.neuroogleandroid.model.uss.kds.PregnantWatchPerformance
import com.alsaza.neuroogleandroid.model.uss.kds.VaccinePerformance
import com.alsaza.neuroogleandroid.utility.Util
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable

/**
 * A `Callable` meant to run off the main thread, since it queries and writes through content
 * providers. `list` must actually be an `ArrayList` whose element type matches `type`, because
 * `call` casts it to that type.
 */
class TransferAppointmentsToCalendarTask<T>(
    private val context: Context,
    private val list: List<T>,
    private val type: Type,
) : Callable<List<String>> {
    private val eventIds: List<String> = ArrayList()
    /**
     * Appointments that produced an event, in the same order as the events returned by
     * `eventsOfAppointments`. Position i here belongs to event i. Only `eventsOfAppointments`
     * fills it, so it stays empty for the other types.
     */
    private val appointmentsOfEvents = ArrayList<Appointment>()

    /**
     * Returns only the ids of events the provider accepted, in insertion order. If an exception is
     * thrown inside the try, the ids gathered so far are still returned.
     */
    override fun call(): List<String> {
        // Each branch casts `list` to a concrete element type; a mismatch with `type` throws
        // `ClassCastException` here, outside the try below.
        val events = when (type) {
            Type.BabyVaccine -> eventsOfVaccines(list as ArrayList<VaccinePerformance>)
            Type.BabyWatch -> eventsOfBabyWatches(list as ArrayList<BabyWatchPerformance>)
            Type.ChildWatch -> eventsOfChildWatches(list as ArrayList<ChildWatchPerformance>)
            Type.PregnantWatch -> eventsOfPregnantWatches(list as ArrayList<PregnantWatchPerformance>)
            Type.Appointment -> eventsOfAppointments(list as ArrayList<Appointment>)
        }
        // Looked up once for the whole batch, so every event goes into the same calendar; -1 means
        // no calendar was found.
        val calendarId = defaultCalendarId()

        val eventIds = ArrayList<String>()
        try {
            // The write accessor is opened even for non-appointment types, and `use` closes it
            // after the loop, including on exceptions.
            DataAccessor(context, DbMode.Write).use { dataAccessor ->
                var index = 0
                events.forEach {
                    // Incremented before the insert, so `index` is 1-based and counts every event,
                    // inserted or not; this keeps `index - 1` aligned with `appointmentsOfEvents`.
                    ++index
                    val eventId = addEvent(it, calendarId)

                    // A null or empty id means the insert failed. That event is skipped, so its
                    // appointment is not marked as added.
                    eventId?.takeIf { it.isNotEmpty() }?.let { eventId_->
                        eventIds.add(eventId_)
                        Log.d(TAG, "doInBackground: Type Id: $eventId_")

                        // Relates to Android SqLite db
                        if(type == Type.Appointment && list.isNotEmpty()){
                            // Relies on `appointmentsOfEvents` holding exactly one appointment per
                            // built event, in the same order. For example, the third event (index
                            // 3) maps to `appointmentsOfEvents[2]`.
                            val item = appointmentsOfEvents[index - 1]
                            val markedAsAddedToCalendar = dataAccessor.markAppointmentAsAddedToCalendar(item)
                            Log.d(TAG, "doInBackground: markedAsAddedToCalendar: $markedAsAddedToCalendar")
                        }
                    }
                }
            }
        }catch(exception: Exception){
            exception.printStackTrace()
            Log.e(TAG, "call: exception: ", exception)
        }

        return eventIds
    }

    /**
     * Queries every calendar, logs their ids and names, and returns the `_ID` of the first row.
     * Returns -1 if the cursor is null, empty, or any step throws.
     */
    private fun defaultCalendarId(): Long {
        var calendarId: Long = -1

        try{
            val calendarUri: Uri = Uri.parse("content://com.android.calendar/calendars")

            val cursorProjection = arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
            )

            val contentResolver=context.contentResolver

            // No selection and no sort order, so "first" is whichever row the provider returns
            // first.
            val cursor: Cursor? = contentResolver.query(calendarUri, cursorProjection, null, null, null)
            cursor?.let{
                // Dumps every row for debugging only; `moveToFirst` below positions the cursor
                // explicitly before reading.
                DatabaseUtils.dumpCursor(it)

                val intCalendarIdArray: IntArray?
                val stringCalendarNameArray: Array<String?>?

                if(it.moveToFirst()) {

                    // Sized to the row count so that each row's id and name go at the same index
                    // in the two arrays.
                    intCalendarIdArray = IntArray(it.count)
                    stringCalendarNameArray = arrayOfNulls(it.count)

                    // Reads the current row, then advances. The loop runs `count` times starting
                    // from the first row, so it visits each row once.
                    repeat(it.count) { index ->
                        val intCalendarId = it.getInt(0)
                        val stringCalendarName = it.getString(1)

                        intCalendarIdArray[index] = intCalendarId
                        stringCalendarNameArray[index] = stringCalendarName

                        val calendarIdAndName = String.format(
                            Util.localeTR,
                            "Calendar Id: %d" + "\t" + "Calendar Name: %s",
                            intCalendarId,
                            stringCalendarName
                        )
                        Log.d(TAG, "defaultCalendarId: $calendarIdAndName")

                        it.moveToNext()
                    }
                } else {
                    intCalendarIdArray = null
                    stringCalendarNameArray = null
                    Log.d(TAG, "defaultCalendarId: No calendar found in the device")
                }

                // Closed before the arrays are used; everything needed has already been copied out
                // of the cursor.
                it.close()

                stringCalendarNameArray?.let {
                    Log.d(TAG, "defaultCalendarId: calendar count: ${it.size}")
                    it.forEach {
                        Log.d(TAG, "defaultCalendarId: calendar name: $it")
                    }
                }

                intCalendarIdArray?.let{
                    // The arrays are non-null only when `moveToFirst` succeeded, so index 0 exists
                    // here.
                    calendarId = (it[0]).toLong()
                }
            }

        }catch(exception: Exception){
            exception.printStackTrace()
            Log.e(TAG, "defaultCalendarId: exception: ", exception)
        }

        return calendarId
    }

    /**
     * Inserts one event row and, when `event.hasAlarm` is set, one reminder row. Returns the new
     * event id as text, or null if the event insert throws or yields no URI. A failed reminder
     * insert is only logged, so the event id is still returned.
     */
    private fun addEvent(event: Event, calendarId: Long): String? {
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.EVENT_TIMEZONE, event.timezone)
            put(CalendarContract.Events.DTSTART, event.startDate)
            put(CalendarContract.Events.DTEND, event.endDate)
            put(CalendarContract.Events.HAS_ALARM, if(event.hasAlarm) 1 else 0)
        }

        // The events URI comes from a string resource rather than
        // `CalendarContract.Events.CONTENT_URI`.
        val eventsUri: Uri = Uri.parse(context.getString(R.string.android_calendar_events_uri))
        var uri: Uri? = null

        try {
            uri = context.contentResolver.insert(eventsUri, values)
            Log.d(TAG, "addEvent: uri: $uri")
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e(TAG, "addEvent: exception: ", exception)
        }

        uri ?: return null

        Log.d(TAG, "addEvent: added event: $event")
        // The provider returns the new row's URI, whose last segment is the numeric id. For
        // example, a URI ending in `/events/42` gives "42".
        var eventId: String? = uri.lastPathSegment ?: return null

        if(event.hasAlarm) {
            // Not null here, because the elvis above has already returned when the segment is
            // null.
            eventId = eventId!!
            // `toLong` throws on a non-numeric segment. That exception is not caught here and
            // reaches the try in `call`.
            val longEventId = eventId.toLong()

            val reminderValues = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, longEventId)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                // An alert fires 30 minutes before `DTSTART`.
                put(CalendarContract.Reminders.MINUTES, 30)
            }
            try{
                val reminderUri = context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
                Log.d(TAG, "addEvent: reminder uri: $reminderUri")
            } catch (exception: Exception){
                exception.printStackTrace()
                Log.e(TAG, "addEvent: exception: ", exception)
            }
        }

        return eventId
    }

    /**
     * One event per vaccine record, spanning from its first date to its last date. Records where
     * either date fails to parse with `DateFormat.General` are skipped. Note the roles of the
     * calendars: `leftDateCalendar` ends up holding the last date, while `rightDateCalendar` keeps
     * the current time and is only used for comparison.
     */
    private fun eventsOfVaccines(vaccinePerformanceList: ArrayList<VaccinePerformance>): ArrayList<Event> {
        val dateCalendar: Calendar = Calendar.getInstance()
        val leftDateCalendar: Calendar = Calendar.getInstance()
        val rightDateCalendar: Calendar = Calendar.getInstance()
        // The current time is captured once, so every record in the batch is compared against the
        // same instant.
        val nowDate = rightDateCalendar.time

        val events = ArrayList<Event>()

        vaccinePerformanceList.forEach {
            // Reset to now for each record, but both calendars are overwritten below whenever the
            // record is kept.
            dateCalendar.time = nowDate
            leftDateCalendar.time = nowDate

            val vaccinePerformance = it
            val leftDate = DateUtil.date(
                vaccinePerformance.asiIlkTarih.value,
                DateFormat.General
            )
            val rightDate = DateUtil.date(
                vaccinePerformance.asiSonTarih.value,
                DateFormat.General
            )

            // Both dates are required; with either missing, no event is built for this record.
            if(leftDate!=null && rightDate!=null){
                dateCalendar.time = leftDate
                leftDateCalendar.time = rightDate

                // The title is the patient's name followed by a fixed label for this record type.
                val title = String.format(
                    "%s - Bebek Aşı İzlem",
                    vaccinePerformance.hastaAdiSoyadi.value
                )
                val description = String.format(
                    "Ad soyad: %s\nT.C.: %s\nAşı: %s\nDoz: %s\nİlk tarih: %s\nSon tarih: %s\nYıl ay: %s",
                    vaccinePerformance.hastaAdiSoyadi.value,
                    vaccinePerformance.hastaTC.value,
                    vaccinePerformance.asiAdi.value,
                    vaccinePerformance.asiDozu.value,
                    vaccinePerformance.asiIlkTarih.value,
                    vaccinePerformance.asiSonTarih.value,
                    vaccinePerformance.yilAy.value
                )
                val startDate = dateCalendar.timeInMillis
                val endDate = leftDateCalendar.timeInMillis
                // The reminder is requested only while the last date is still in the future. For
                // example, if the last date is 10 days away, `hasAlarm` is true; if it was
                // yesterday, it is false.
                val hasAlarm = leftDateCalendar.after(rightDateCalendar)

                events.add(
                    Event().apply {
                        this.title = title
                        this.description = description
                        this.startDate = startDate
                        this.endDate = endDate
                        this.hasAlarm = hasAlarm
                    }
                )
            }
        }

        return events
    }

    /**
     * Same scheme as `eventsOfVaccines`, using the follow-up first and last dates. The event spans
     * the window, and the alarm is set only if the last date is after the batch's "now".
     */
    private fun eventsOfBabyWatches(babyWatchPerformanceList: ArrayList<BabyWatchPerformance>): ArrayList<Event>{
        val dateCalendar: Calendar = Calendar.getInstance()
        val leftDateCalendar: Calendar = Calendar.getInstance()
        val rightDateCalendar: Calendar = Calendar.getInstance()
        val nowDate = rightDateCalendar.time

        val events = ArrayList<Event>()

        babyWatchPerformanceList.forEach {
            dateCalendar.time = nowDate
            leftDateCalendar.time = nowDate

            val babyWatches = it
            val leftDate = DateUtil.date(
                babyWatches.izlemIlkTarih.value,
                DateFormat.General
            )
            val rightDate = DateUtil.date(
                babyWatches.izlemSonTarih.value,
                DateFormat.General
            )

            if(leftDate!=null && rightDate!=null){
                dateCalendar.time = leftDate
                leftDateCalendar.time = rightDate

                val title = String.format(
                    "%s - Bebek İzlem",
                    babyWatches.hastaAdiSoyadi.value
                )
                val description = String.format(
                    "Ad soyad: %s\nT.C.: %s\nİlk tarih: %s\nSon tarih: %s\nYıl ay: %s",
                    babyWatches.hastaAdiSoyadi.value,
                    babyWatches.hastaTC.value,
                    babyWatches.izlemIlkTarih.value,
                    babyWatches.izlemSonTarih.value,
                    babyWatches.yilAy.value
                )
                val startDate = dateCalendar.timeInMillis
                val endDate = leftDateCalendar.timeInMillis
                // `leftDateCalendar` holds the last date, and `rightDateCalendar` holds the time
                // captured at the start of this method.
                val hasAlarm = leftDateCalendar.after(rightDateCalendar)

                events.add(
                    Event().apply {
                        this.title = title
                        this.description = description
                        this.startDate = startDate
                        this.endDate = endDate
                        this.hasAlarm = hasAlarm
                    }
                )
            }
        }

        return events
    }

    /**
     * Same scheme as `eventsOfBabyWatches`, with the child records and their own title label.
     */
    private fun eventsOfChildWatches(childWatchPerformanceList: ArrayList<ChildWatchPerformance>): ArrayList<Event>{
        val dateCalendar: Calendar = Calendar.getInstance()
        val leftDateCalendar: Calendar = Calendar.getInstance()
        val rightDateCalendar: Calendar = Calendar.getInstance()
        val nowDate = rightDateCalendar.time

        val events = ArrayList<Event>()

        childWatchPerformanceList.forEach {
            dateCalendar.time = nowDate
            leftDateCalendar.time = nowDate

            val childWatches = it
            val leftDate = DateUtil.date(
                childWatches.izlemIlkTarih.value,
                DateFormat.General
            )
            val rightDate = DateUtil.date(
                childWatches.izlemSonTarih.value,
                DateFormat.General
            )

            if(leftDate!=null && rightDate!=null){
                dateCalendar.time = leftDate
                leftDateCalendar.time = rightDate

                val title = String.format(
                    "%s - Çocuk İzlem",
                    childWatches.hastaAdiSoyadi.value
                )
                val description = String.format(
                    "Ad soyad: %s\nT.C.: %s\nİlk tarih: %s\nSon tarih: %s\nYıl ay: %s",
                    childWatches.hastaAdiSoyadi.value,
                    childWatches.hastaTC.value,
                    childWatches.izlemIlkTarih.value,
                    childWatches.izlemSonTarih.value,
                    childWatches.yilAy.value
                )
                val startDate = dateCalendar.timeInMillis
                val endDate = leftDateCalendar.timeInMillis
                // The alarm is set only when the window's last date is later than the time
                // captured at method start.
                val hasAlarm = leftDateCalendar.after(rightDateCalendar)

                events.add(
                    Event().apply {
                        this.title = title
                        this.description = description
                        this.startDate = startDate
                        this.endDate = endDate
                        this.hasAlarm = hasAlarm
                    }
                )
            }
        }

        return events
    }

    /**
     * Same scheme as the other follow-up builders. The description also gets two extra lines built
     * from the pregnancy-specific date fields.
     */
    private fun eventsOfPregnantWatches(pregnantWatchPerformanceList: ArrayList<PregnantWatchPerformance>): ArrayList<Event>{
        val dateCalendar: Calendar = Calendar.getInstance()
        val leftDateCalendar: Calendar = Calendar.getInstance()
        val rightDateCalendar: Calendar = Calendar.getInstance()
        val nowDate = rightDateCalendar.time

        val events = ArrayList<Event>()

        pregnantWatchPerformanceList.forEach {
            dateCalendar.time = nowDate
            leftDateCalendar.time = nowDate

            val pregnantWatches = it
            val leftDate = DateUtil.date(
                pregnantWatches.izlemIlkTarih.value,
                DateFormat.General
            )
            val rightDate = DateUtil.date(
                pregnantWatches.izlemSonTarih.value,
                DateFormat.General
            )

            if(leftDate!=null && rightDate!=null){
                dateCalendar.time = leftDate
                leftDateCalendar.time = rightDate

                val title = String.format(
                    "%s - Gebe İzlem",
                    pregnantWatches.hastaAdiSoyadi.value
                )
                var description = String.format(
                    "Ad soyad: %s\nT.C.: %s\nİlk tarih: %s\nSon tarih: %s\nYıl ay: %s",
                    pregnantWatches.hastaAdiSoyadi.value,
                    pregnantWatches.hastaTC.value,
                    pregnantWatches.izlemIlkTarih.value,
                    pregnantWatches.izlemSonTarih.value,
                    pregnantWatches.yilAy.value
                )
                // Appended on its own line after the common description lines.
                description += String.format(
                    "\nSon: %s",
                    pregnantWatches.gebeSonAdetTarihi.value
                )
                // `trimIndent` drops the blank first and last lines and removes the 16-space
                // indent. The result is "\nSonlanma: " plus the value, which adds exactly one line
                // break before it.
                description += ("\n                " +
                        "\n                Sonlanma: ${pregnantWatches.gebelikSonlanmaTarihi.value}" +
                        "\n                ").trimIndent()

                val startDate = dateCalendar.timeInMillis
                val endDate = leftDateCalendar.timeInMillis
                // As in the other builders, the alarm depends only on the last date being after
                // the captured "now".
                val hasAlarm = leftDateCalendar.after(rightDateCalendar)

                events.add(
                    Event().apply {
                        this.title = title
                        this.description = description
                        this.startDate = startDate
                        this.endDate = endDate
                        this.hasAlarm = hasAlarm
                    }
                )
            }
        }

        return events
    }

    /**
     * Builds one 30-minute event per appointment, combining the calendar day from `date` with the
     * hour and minute from `time`. `date` and `time` must be non-null; `!!` throws otherwise,
     * before `call` enters its try. Every kept appointment is appended to `appointmentsOfEvents`
     * in the same order as `events`.
     */
    private fun eventsOfAppointments(appointmentList: ArrayList<Appointment>): ArrayList<Event>{
        val dateCalendar: Calendar = Calendar.getInstance()
        val durationCalendar: Calendar = Calendar.getInstance()
        val nowDate = Date()
        // Cleared first so that positions in `appointmentsOfEvents` match only this batch's
        // events.
        appointmentsOfEvents.clear()

        val events = ArrayList<Event>()

        appointmentList.forEach {
            dateCalendar.time = nowDate
            durationCalendar.time = nowDate

            val appointment = it
            val appointmentDate = DateUtil.date(
                appointment.date!!,
                DateFormat.General
            )
            val appointmentTime = DateUtil.date(
                appointment.time!!,
                DateFormat.General
            )

            // Appointments whose date or time fails to parse produce neither an event nor an entry
            // in `appointmentsOfEvents`, so the two lists stay parallel.
            if(appointmentDate!=null && appointmentTime!=null) {
                dateCalendar.time = appointmentDate
                durationCalendar.time = appointmentTime

                // Only year, month and day are taken from the parsed date; the hour and minute
                // come from the parsed time below.
                val y = dateCalendar[Calendar.YEAR]
                val m = dateCalendar[Calendar.MONTH]
                val d = dateCalendar[Calendar.DAY_OF_MONTH]

                val h = durationCalendar[Calendar.HOUR_OF_DAY]
                val min = durationCalendar[Calendar.MINUTE]

                val startCalendar = Calendar.getInstance()
                // Seconds are forced to 0. For example, day 5 combined with a time of 14:30 starts
                // at 14:30:00 on day 5.
                startCalendar.set(y, m, d, h, min, 0)

                var fullName = appointment.fullName
                // If the name is empty, the patient id is used in the title instead.
                if(TextUtils.isEmpty(fullName)){
                    fullName = appointment.patientId
                }

                val title = "$fullName - ${appointment.typeName}"

                var note = appointment.note
                // If the note is empty, the type name is used in the description instead.
                if(TextUtils.isEmpty(note)){
                    note = appointment.typeName
                }

                val timeStr = DateUtil.date(
                    startCalendar.time,
                    DateFormat.HourMinuteSecondDayMonthYear
                )
                val description = "$note - $timeStr"
                val startDate = startCalendar.timeInMillis
                // `INTERVAL_HALF_HOUR` is 1,800,000 ms, so an appointment starting at 14:30 ends
                // at 15:00.
                val endDate = startDate + AlarmManager.INTERVAL_HALF_HOUR
                // A reminder is requested only for appointments that start later than the moment
                // this line runs.
                val hasAlarm = startCalendar.after(Calendar.getInstance())
                // Added only alongside its event, which keeps index i here paired with event i for
                // the marking step in `call`.
                appointmentsOfEvents.add(appointment)

                events.add(
                    Event().apply {
                        this.title = title
                        this.description = description
                        this.startDate = startDate
                        this.endDate = endDate
                        this.hasAlarm = hasAlarm
                    }
                )
            }
        }

        return events
    }

    /**
     * Selects which builder `call` uses and which element type `list` must hold. Only
     * `Appointment` triggers the database marking step.
     */
    enum class Type {
        BabyVaccine, BabyWatch, ChildWatch, PregnantWatch, Appointment
    }

    companion object {
        private const val TAG = "TransferAppointmentsToCalendarTask"
    }

}
