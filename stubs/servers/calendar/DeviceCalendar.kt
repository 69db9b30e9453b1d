// Stands in for the device's calendar provider (CalendarContract, authority com.android.calendar),
// for tests only, never in the app: the calendars a test adds and the events and reminders the app
// inserts, kept in memory. Only what the app's calendar export uses: a query of the calendars, and
// inserts of events and reminders (each answered with the new row's uri). A test registers it with
// Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY).
package stubs.calendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.CalendarContract
import java.util.concurrent.CopyOnWriteArrayList

class DeviceCalendar : ContentProvider() {

    /** The device's calendars, in the order the provider lists them: id to display name. */
    val calendars = CopyOnWriteArrayList<Pair<Long, String>>()
    /** Every event row inserted so far; its id is its position plus one. */
    val events = CopyOnWriteArrayList<ContentValues>()
    val reminders = CopyOnWriteArrayList<ContentValues>()

    fun addCalendar(id: Long, name: String) = apply { calendars += id to name }

    override fun onCreate() = true

    /**
     * Selection, its arguments and sort order are ignored here, so every calendar is listed; the
     * real calendar provider filters and sorts by them.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return when (uri.pathSegments.firstOrNull()) {
            "calendars" -> {
                val columns = projection ?: arrayOf(BaseColumns._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                MatrixCursor(columns).apply {
                    calendars.forEach { (id, name) ->
                        addRow(columns.map { column ->
                            when (column) {
                                BaseColumns._ID -> id
                                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME -> name
                                else -> null
                            }
                        })
                    }
                }
            }
            else -> null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = ContentValues(values ?: ContentValues())
        return when (uri.pathSegments.firstOrNull()) {
            "events" -> {
                // An event must name one of the device's calendars, as the real provider requires.
                val calendarId = row.getAsLong(CalendarContract.Events.CALENDAR_ID)
                if (calendars.none { it.first == calendarId }) throw IllegalArgumentException("no calendar with id $calendarId")
                events += row
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, events.size.toLong())
            }
            "reminders" -> {
                reminders += row
                ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, reminders.size.toLong())
            }
            else -> null
        }
    }

    /**
     * Updates and deletes change nothing here and report 0 rows; the real provider changes the
     * matching rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
