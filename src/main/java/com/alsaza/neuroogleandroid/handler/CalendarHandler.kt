/*
 * Copies a list of records into the device calendar on a background thread. Each record becomes an
 * Event, which is inserted through the calendar content provider; events whose end or start lies
 * in the future also get a 30-minute alert reminder. onPreExecute shows a progress dialog, and
 * doInBackground picks a converter by type, looks up a calendar id and inserts the events one by
 * one. For appointments, doInBackground also marks each inserted record in the local database.
 * onProgressUpdate relays status text, and onPostExecute closes the dialog and shows a success
 * alert when at least one event was inserted. The events and appointments fields are written
 * during the background work; the appointments list is replaced with the converted records so its
 * positions match the events list.
 */
package com.alsaza.neuroogleandroid.handler

import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.net.Uri
import android.os.AsyncTask
import android.provider.BaseColumns
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.dialog.ProgressDialogUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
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
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * The first task argument must be an ArrayList whose elements match type; the cast only checks the
 * list class, so mismatched elements surface later when the converter reads them. The type also
 * decides whether inserted events are marked in the local database.
 */
class CalendarHandler(activity: Activity, private val type: Type) : AsyncTask<List<*>, String, ArrayList<String>>() {
    /**
     * Only a weak reference to the activity is held; onPreExecute still needs the activity alive,
     * because it dereferences the reference with !!.
     */
    private val weakActivity = WeakReference(activity)
    /**
     * The resolver and the application context are taken once, up front, so inserts, queries and
     * database writes do not have to reach through the weak reference.
     */
    private val contentResolver: ContentResolver = activity.contentResolver
    private val appContext: Context = activity.applicationContext
    private var progress: ProgressDialog? = null
    /**
     * Filled in doInBackground by one of the converters and then walked in order to insert events.
     */
    private var events: ArrayList<Event>? = null
    /**
     * Set only for Type.Appointment, first to the raw argument and then, inside
     * eventsOfAppointments, to the records that produced an event, in the same order as events.
     */
    private var appointments: ArrayList<Appointment>? = null

    enum class Type {
        BabyVaccine,
        BabyWatch,
        ChildWatch,
        PregnantWatch,
        Appointment
    }


    override fun onPreExecute() {
        super.onPreExecute()

        // Any dialog still referenced is dismissed before the reference is replaced, so two
        // dialogs are never left showing.
        progress?.dismiss()
        progress = ProgressDialogUtil.progress(weakActivity.get()!!, R.string.extractToCalendar, R.string.operationStarting, false)
        progress!!.show()
    }

    override fun doInBackground(vararg params: List<*>?): ArrayList<String> {
        // Only the first argument is used; a null list fails the cast in the branch below.
        val list = params[0]

        when (type) {
            Type.BabyVaccine -> {
                events = eventsOfVaccines(list as ArrayList<VaccinePerformance>)
            }

            Type.BabyWatch -> {

                events = eventsOfBabyWatches(list as ArrayList<BabyWatchPerformance>)
            }

            Type.ChildWatch -> {

                events = eventsOfChildWatches(list as ArrayList<ChildWatchPerformance>)
            }

            Type.PregnantWatch -> {

                events = eventsOfPregnantWatches(list as ArrayList<PregnantWatchPerformance>)
            }

            Type.Appointment -> {
                appointments = list as ArrayList<Appointment>
                events = eventsOfAppointments(appointments!!)
            }
        }

        // publishProgress messages are delivered to onProgressUpdate on the main thread and shown
        // in the dialog.
        publishProgress("Olaylar aktarılıyor")
        // Returns -1 when no calendar is found or the query fails; inserts are still attempted
        // with that id.
        val calendarId = defaultCalendarId()
        val eventIds = ArrayList<String>()

        // index is the 1-based position in events and is incremented before any skip, so it stays
        // aligned with appointments even when an insert fails.
        var index = 0
        for (event in events!!) {
            index++
            publishProgress("$index. olay aktarılıyor")
            val eventId = addEvent(event, calendarId)
            // A failed insert contributes no id and skips the database marking below.
            if (eventId == null || eventId.isEmpty()) continue
            eventIds.add(eventId)
            Log.d(TAG, "doInBackground: Type Id: $eventId")

            // A write accessor is opened and closed by use for each inserted event.
            DataAccessor(appContext, DbMode.Write).use { accessor ->
                when (type) {
                    Type.BabyVaccine,
                    Type.BabyWatch,
                    Type.ChildWatch,
                    Type.PregnantWatch -> { }

                    Type.Appointment -> {
                        appointments?.let {
                            if (it.isNotEmpty()) {
                                // Because appointments holds the converted records in event order,
                                // the third event (index 3) maps to it[2].
                                val appointment = it[index - 1]
                                val markedAsAddedToCalendar = accessor.markAppointmentAsAddedToCalendar(appointment)
                                Log.d(TAG, "doInBackground: markedAsAddedToCalendar: $markedAsAddedToCalendar")
                            }
                        }
                    }
                }
            }
        }

        // Holds only the ids of events the provider accepted, so its size can be smaller than
        // events.
        return eventIds
    }

    override fun onProgressUpdate(vararg values: String?) {
        super.onProgressUpdate(*values)
        progress?.run {
            // Only the first value of each update is shown.
            setMessage(values[0])
        }
    }

    override fun onPostExecute(eventIds: ArrayList<String>) {
        super.onPostExecute(eventIds)
        progress?.dismissIfShowing()

        // When nothing was inserted, no alert is shown; the dialog has already been dismissed
        // above.
        if (eventIds.isEmpty()) {
            Log.d(TAG, "onPostExecute: eventIds is empty")
            return
        }
        // If the activity is gone, the success alert is skipped.
        val activity = weakActivity.get() ?: return
        AlertDialogUtil.alert(activity,
            "Takvime Aktarım",
            "Randevular takvime aktarıldı.",
            MessageType.Success,
            true).show()
    }

    /**
     * Returns the new event's id, taken as the last path segment of the inserted row's Uri. It
     * returns null if the insert throws, yields no Uri, or the Uri has no last segment.
     */
    private fun addEvent(event: Event, calendarId: Long): String? {
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.EVENT_TIMEZONE, event.timezone)
            put(CalendarContract.Events.DTSTART, event.startDate)
            put(CalendarContract.Events.DTEND, event.endDate)
            // The provider stores HAS_ALARM as 0 or 1.
            put(CalendarContract.Events.HAS_ALARM, if (event.hasAlarm) 1 else 0)
        }

        // The insert target comes from a string resource, while reminders below use the
        // CalendarContract constant.
        val eventUri = appContext.getString(R.string.android_calendar_events_uri).run {
            Uri.parse(this)
        }

        val uri: Uri? = try {
            val inserted = contentResolver.insert(eventUri, values)
            Log.d(TAG, "addEvent: uri: $inserted")
            inserted
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "addEvent: exception: ", ex)
            return null
        }

        uri ?: return null

        Log.d(TAG, "addEvent: added event: $event")

        val eventId = uri.lastPathSegment ?: return null

        if (event.hasAlarm) {
            // Reminder rows are linked to the event by its numeric id.
            val id = eventId.toLong()

            val reminders = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, id)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                // The alert fires 30 minutes before the event start.
                put(CalendarContract.Reminders.MINUTES, 30)
            }

            // A failed reminder insert is only logged; the event id is still returned.
            try {
                val reminder = contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
                Log.d(TAG, "addEvent: reminder uri: $reminder")
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "addEvent: exception: ", ex)
            }
        }
        return eventId
    }

    /**
     * Get default calendar's id
     */
    private fun defaultCalendarId(): Long {
        // Takes the id of the first row the calendars query returns, not a calendar flagged as
        // primary. The result is -1 if the cursor is null, has no rows, or any step throws.
        try {
            val calendarContentUri = Uri.parse("content://com.android.calendar/calendars")
            val projection = arrayOf(BaseColumns._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
            val cursor = contentResolver.query(calendarContentUri, projection, null, null, null) ?: return -1L

            // moveToFirst below still starts the reading from the first row.
            DatabaseUtils.dumpCursor(cursor)
            var ids: IntArray? = null
            var names: Array<String?>? = null

            if (cursor.moveToFirst()) {
                names = arrayOfNulls(cursor.count)
                ids = IntArray(cursor.count)

                // Columns 0 and 1 follow the projection order: _ID, then display name. The cursor
                // advances at the end of each pass.
                for (i in 0 until cursor.count) {
                    val id = cursor.getInt(0)
                    val name = cursor.getString(1)
                    ids[i] = id
                    names[i] = name

                    val calendarInfo = String.format(Util.localeTR, "Calendar Id: %d\tCalendar Name: %s", id, name)
                    Log.d(TAG, "defaultCalendarId: $calendarInfo")
                    cursor.moveToNext()
                }
            } else {
                Log.d(TAG, "defaultCalendarId: No calendar found in the device")
            }

            cursor.close()

            names?.let {
                Log.d(TAG, "defaultCalendarId: calendar count: ${it.size}")
                it.forEach { name ->
                    Log.d(TAG, "defaultCalendarId: calendar name: $name")
                }
            }

            // For example, rows with ids 3 and 7 give 3.
            return ids?.let {
                it[0].toLong()
            } ?: -1L
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "defaultCalendarId: exception: ", ex)
            return -1L
        }
    }

    /**
     * Builds one event per vaccine record, spanning from the first allowed date to the last.
     * Records whose dates do not parse are skipped, so the result can be shorter than the input.
     */
    private fun eventsOfVaccines(vaccinePerformances: ArrayList<VaccinePerformance>) : ArrayList<Event> {
        val startDateCalendar = Calendar.getInstance()
        val endDateCalendar = Calendar.getInstance()
        val now = Calendar.getInstance()
        val today = now.time
        val events = ArrayList<Event>()

        for (performance in vaccinePerformances) {
            // Each pass starts from today, and the parsed dates then replace it.
            startDateCalendar.time = today
            endDateCalendar.time = today

            // Both bounds are parsed with DateFormat.General; a null from either one drops the
            // record.
            val start = DateUtil.date(performance.asiIlkTarih.value, DateFormat.General)
            val end = DateUtil.date(performance.asiSonTarih.value, DateFormat.General)
            if (start == null || end == null) continue

            startDateCalendar.time = start
            endDateCalendar.time = end

            val title = String.format("%s - Bebek Aşı İzlem", performance.hastaAdiSoyadi.value)
            val description = String.format("Ad soyad: %s\nT.C.: %s\nAşı: %s\nDoz: %s\nİlk tarih: %s\nSon tarih: %s\nYıl ay: %s",
                    performance.hastaAdiSoyadi.value, performance.hastaTC.value, performance.asiAdi.value, performance.asiDozu.value,
                    performance.asiIlkTarih.value, performance.asiSonTarih.value, performance.yilAy.value)
            val startDate = startDateCalendar.timeInMillis
            val dueDate = endDateCalendar.timeInMillis
            // An end date later than now gives hasAlarm true, and addEvent then adds a reminder;
            // an end date already past gives an event with no reminder.
            val hasAlarm = endDateCalendar.after(now)
            val event = Event().apply {
                this.title = title
                this.startDate = startDate
                this.endDate = dueDate
                this.description = description
                this.hasAlarm = hasAlarm
            }

            events.add(event)
        }

        return events
    }

    /**
     * Same flow as eventsOfVaccines for baby watch records, with a different title and a
     * description without vaccine name or dose.
     */
    private fun eventsOfBabyWatches(bws: ArrayList<BabyWatchPerformance>) : ArrayList<Event> {
        val startDateCalendar = Calendar.getInstance()
        val endDateCalendar = Calendar.getInstance()
        val now = Calendar.getInstance()
        val today = now.time
        val events = ArrayList<Event>()

        for (bw in bws) {
            startDateCalendar.time = today
            endDateCalendar.time = today

            val start = DateUtil.date(bw.izlemIlkTarih.value, DateFormat.General)
            val end = DateUtil.date(bw.izlemSonTarih.value, DateFormat.General)
            if (start == null || end == null) continue

            startDateCalendar.time = start
            endDateCalendar.time = end

            val title = String.format("%s - Bebek İzlem", bw.hastaAdiSoyadi.value)
            val description = String.format("Ad soyad: %s\nT.C.: %s\nİlk tarih: %s\nSon tarih: %s\nYıl ay: %s",
                    bw.hastaAdiSoyadi.value, bw.hastaTC.value, bw.izlemIlkTarih.value, bw.izlemSonTarih.value
                    , bw.yilAy.value)
            val startDate = startDateCalendar.timeInMillis
            val dueDate = endDateCalendar.timeInMillis
            val hasAlarm = endDateCalendar.after(now)
            val event = Event().apply {
                this.title = title
                this.startDate = startDate
                this.endDate = dueDate
                this.description = description
                this.hasAlarm = hasAlarm
            }

            events.add(event)
        }

        return events
    }

    /**
     * Same flow as eventsOfBabyWatches for child watch records; only the title suffix differs.
     */
    private fun eventsOfChildWatches(cws: ArrayList<ChildWatchPerformance>) : ArrayList<Event> {
        val startDateCalendar = Calendar.getInstance()
        val endDateCalendar = Calendar.getInstance()
        val now = Calendar.getInstance()
        val today = now.time
        val events = ArrayList<Event>()

        for (cw in cws) {
            startDateCalendar.time = today
            endDateCalendar.time = today

            val start = DateUtil.date(cw.izlemIlkTarih.value, DateFormat.General)
            val end = DateUtil.date(cw.izlemSonTarih.value, DateFormat.General)
            if (start == null || end == null) continue

            startDateCalendar.time = start
            endDateCalendar.time = end

            val title = String.format("%s - Çocuk İzlem", cw.hastaAdiSoyadi.value)
            val description = String.format("Ad soyad: %s\nT.C.: %s\nİlk tarih: %s\nSon tarih: %s\nYıl ay: %s",
                    cw.hastaAdiSoyadi.value, cw.hastaTC.value, cw.izlemIlkTarih.value, cw.izlemSonTarih.value
                    , cw.yilAy.value)
            val startDate = startDateCalendar.timeInMillis
            val dueDate = endDateCalendar.timeInMillis
            val hasAlarm = endDateCalendar.after(now)
            val event = Event().apply {
                this.title = title
                this.startDate = startDate
                this.endDate = dueDate
                this.description = description
                this.hasAlarm = hasAlarm
            }

            events.add(event)
        }

        return events
    }

    /**
     * Same flow as the other watch converters, with two extra description lines for pregnancy
     * dates.
     */
    private fun eventsOfPregnantWatches(pws: ArrayList<PregnantWatchPerformance>) : ArrayList<Event> {
        val startDateCalendar = Calendar.getInstance()
        val endDateCalendar = Calendar.getInstance()
        val now = Calendar.getInstance()
        val today = now.time
        val events = ArrayList<Event>()

        for (pw in pws) {
            startDateCalendar.time = today
            endDateCalendar.time = today

            val start = DateUtil.date(pw.izlemIlkTarih.value, DateFormat.General)
            val end = DateUtil.date(pw.izlemSonTarih.value, DateFormat.General)
            if (start == null || end == null) continue

            startDateCalendar.time = start
            endDateCalendar.time = end

            val title = String.format("%s - Gebe İzlem", pw.hastaAdiSoyadi.value)
            var description = String.format("Ad soyad: %s\nT.C.: %s\nİlk tarih: %s\nSon tarih: %s\nYıl ay: %s",
                    pw.hastaAdiSoyadi.value, pw.hastaTC.value, pw.izlemIlkTarih.value, pw.izlemSonTarih.value
                    , pw.yilAy.value)
            description += String.format("\nSon: %s", pw.gebeSonAdetTarihi.value)

            // trimIndent drops the opening and closing blank lines and the indentation, so this
            // appends a newline followed by the Sonlanma line.
            description += """
                
                Sonlanma: ${pw.gebelikSonlanmaTarihi.value}
                """.trimIndent()
            val startDate = startDateCalendar.timeInMillis
            val dueDate = endDateCalendar.timeInMillis
            val hasAlarm = endDateCalendar.after(now)
            val event = Event().apply {
                this.title = title
                this.startDate = startDate
                this.endDate = dueDate
                this.description = description
                this.hasAlarm = hasAlarm
            }

            events.add(event)
        }

        return events
    }

    /**
     * Combines the day from the date field with the hour and minute from the time field into a
     * single start time, with a fixed 30-minute length. Records whose date or time does not parse
     * are skipped, and a null date or time throws through !!.
     */
    private fun eventsOfAppointments(appointments: ArrayList<Appointment>) : ArrayList<Event> {
        val calendarDate = Calendar.getInstance()
        val calendarTime = Calendar.getInstance()
        val today = Date()
        val events = ArrayList<Event>()
        val kept = ArrayList<Appointment>()

        for (appointment in appointments) {
            calendarDate.time = today
            calendarTime.time = today

            val date = DateUtil.date(appointment.date!!, DateFormat.General)
            val time = DateUtil.date(appointment.time!!, DateFormat.General)
            if (date == null || time == null) continue

            calendarDate.time = date
            calendarTime.time = time

            val year = calendarDate.get(Calendar.YEAR)
            val month = calendarDate.get(Calendar.MONTH)
            val day = calendarDate.get(Calendar.DAY_OF_MONTH)
            val hour = calendarTime.get(Calendar.HOUR_OF_DAY)
            val minute = calendarTime.get(Calendar.MINUTE)

            // For example, a date field that parses to some day and a time field of 14:30 give
            // that day at 14:30:00. The milliseconds keep whatever value getInstance held.
            val eventCalendar = Calendar.getInstance().apply {
                set(year, month, day, hour, minute, 0)
            }
            // Falls back to the patient id when the full name is empty; the note below falls back
            // to the type name in the same way.
            val patientName = if (TextUtils.isEmpty(appointment.fullName)) appointment.patientId else appointment.fullName
            val title = "$patientName - ${appointment.typeName}"
            val note = if (TextUtils.isEmpty(appointment.note)) appointment.typeName else appointment.note
            val description = "$note - ${DateUtil.date(eventCalendar.time, DateFormat.HourMinuteSecondDayMonthYear)}"
            val startDate = eventCalendar.timeInMillis
            val endDate = startDate + (30*60*1000L) // Appointment events last 30 minutes.
            // Unlike the watch converters, the alarm depends on the start time being later than
            // the moment of the check.
            val hasAlarm = eventCalendar.after(Calendar.getInstance())
            val event = Event().apply {
                this.title = title
                this.startDate = startDate
                this.endDate = endDate
                this.description = description
                this.hasAlarm = hasAlarm
            }

            events.add(event)
            kept.add(appointment)
        }

        // Replaces the field so doInBackground can look up it[index - 1] for each event, even when
        // some records were skipped here.
        this.appointments = kept
        return events
    }

    companion object {
        private const val TAG = "CalendarHandler"
    }
}
