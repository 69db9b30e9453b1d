/*
 * Holds the signed-in user's settings and schedules the app's repeating background broadcasts
 * through AlarmManager. The companion keeps the current user in active, and also holds the licence
 * flag and the two SQL connections, so these are shared by every instance. backgroundTasks or
 * backgroundTask choose one receiver for each task. startTask and stopTask build or look up a
 * PendingIntent keyed by that task's request code and receiver class. The operation queue has its
 * own scheduling path with a configurable period, and it writes its on/off state back through
 * DataAccessor, so active must be set before that path runs.
 */
package com.alsaza.neuroogleandroid.model

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.enums.RequestCode
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTaskRun
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.receiver.AnnouncementReceiver
import com.alsaza.neuroogleandroid.receiver.KdsReceiver
import com.alsaza.neuroogleandroid.receiver.LicenseReceiver
import com.alsaza.neuroogleandroid.receiver.MhrsReceiver
import com.alsaza.neuroogleandroid.receiver.OperationReceiver
import com.alsaza.neuroogleandroid.receiver.SpecificWatchListReceiver
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType
import java.sql.Connection
import java.util.Calendar
import java.util.Date
import java.util.Random

class User {
    companion object {
        private const val TAG = "User"

        /**
         * The current user; every check in the companion reads it, and the operation-queue path
         * dereferences it with !!.
         */
        var active: User? = null
        /**
         * Kept in the companion rather than per instance, so setLicensed on any User changes
         * isLicensed for all of them.
         */
        private var licensed = false
        private var connectionPc: Connection? = null
        private var connectionKiosk: Connection? = null

        private val dummyTCs = object: ArrayList<String>() {
            init {
                add("99999999997")
            }
        }

        /**
         * True only when there is a current user, the shared licence flag is set and the user's tc
         * is not in dummyTCs.
         */
        fun valid() = active != null && active!!.isLicensed() && !active!!.isDummy()

        /**
         * When no user is loaded, asks the database to set one, then reports whether active is now
         * non-null; an exception is logged and swallowed, and the result is then false if nothing
         * had set active.
         */
        fun activeUserExists(context: Context) : Boolean {
            if (active == null) {
                try {
                    // Opened with use so the accessor is closed even when checkSetActiveUser
                    // throws.
                    DataAccessor(context, DbMode.Read).use { da ->
                        val set = da.checkSetActiveUser()
                        Log.d(TAG, "activeUserExists: active user set: $set")
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "activeUserExists: exception: ", ex)
                }
            }
            return active != null
        }

        fun activeUserExistsToastWarnIfNot(context: Context) : Boolean {
            val exists = activeUserExists(context)
            if (!exists) Toast.makeText(context, R.string.active_user_not_found, Toast.LENGTH_LONG).show()
            // Reads active again instead of returning exists; after activeUserExists both give the
            // same answer.
            return active != null
        }

        fun activeUserExistsSnackWarnIfNot(view: View) : Boolean {
            // Uses the view's context for the lookup and anchors the warning snackbar on that same
            // view.
            val exists = activeUserExists(view.context)
            if (!exists) SnackbarUtil.snackbar(view, R.string.active_user_not_found, SnackbarLength.Long, MessageType.Warning).show()
            return exists
        }

        /**
         * Exposes the private constant so callers can show or compare against the minimum
         * operation-notify period.
         */
        fun operationNotifyDefaultPeriod() = Constants.OPERATION_NOTIFY_DEFAULT_PERIOD
    }

    private object Constants {
        /**
         * Defaults used when backgroundTimeBegin or backgroundTimeEnd is empty, giving a 07:00 to
         * 17:00 window.
         */
        const val WORK_HOUR_BEGIN = 7
        const val WORK_MINUTE_BEGIN_END = 0
        const val WORK_HOUR_END = 17
        // 30 seconds
        const val OPERATION_NOTIFY_DEFAULT_PERIOD = 30000

        const val appCode : String = "APP_CODE_PLACEHOLDER"

        // 30 minutes
        val BACKGROUND_TASK_DEFAULT_INTERVAL = 30 * 60 * 1000L
    }

    var unitName = ""

    var id = 0
    var unitCode : String? = null
    var ahCode : String? = null
    var tc : String? = null
    var firstname : String? = null
    var lastname : String? = null
    var password : String? = null

    var logged = false

    var useKiosk = false
    var internalBrowser = false

    var queryYear = 0
    var queryMonth = 0

    var backgroundLicense = false
    var backgroundAnnouncement = false
    var backgroundKds = false
    var backgroundSpecificWatch = false
    var backgroundMhrs = false
    var backgroundTimeBegin : String? = null
    var backgroundTimeEnd : String? = null
    var kdsPeriod : String? = null

    var pcSql : SqlSettings? = null
    var kioskSql : SqlSettings? = null

    var appointmentSyncDate : Date? = null
    var patientSyncDate : Date? = null
    var kioskSyncDate : Date? = null
    var pcSyncDate : Date? = null
    var noteSyncDate : Date? = null
    var familySyncDate : Date? = null

    var kdsSyncDate : Date? = null
    var kdsMessage : String? = null

    var operationSyncDate : Date? = null
    var operationNotify = false
    /**
     * Milliseconds; backgroundTaskOperationQueue raises any value below
     * OPERATION_NOTIFY_DEFAULT_PERIOD to that default.
     */
    var operationNotifyPeriod = 0

    var authenticateUser = false

    fun isLicensed() = licensed
    fun setLicensed(value: Boolean) { licensed = value }

    /**
     * A null tc is not in the list, so it gives false.
     */
    fun isDummy() = dummyTCs.contains(tc)

    fun isLicensedDummy() = isLicensed() && isDummy()

    /**
     * False when ahCode is null or does not begin with "45".
     */
    fun manisa() = ahCode?.startsWith("45") ?: false

    /**
     * Kotlin string templates print a null name as the text "null".
     */
    fun fullname() = "$firstname $lastname"

    /**
     * Reads from the companion fields, so the connection is the same whichever User instance is
     * asked.
     */
    fun getActiveConnection(type: ConnectionType) : Connection? {
        return when (type) {
            ConnectionType.Pc -> connectionPc
            ConnectionType.Kiosk -> connectionKiosk
        }
    }

    fun setActiveConnection(type: ConnectionType, connection: Connection?) {
        when (type) {
            ConnectionType.Pc -> connectionPc = connection
            ConnectionType.Kiosk -> connectionKiosk = connection
        }
    }

    /**
     * The request code and receiver class chosen here must match those in stopTask, because
     * together they identify the PendingIntent that stopTask later looks up and cancels.
     */
    private fun startTask(context: Context, task: BackgroundTask) {

        var requestId = -1
        var intent : Intent? = null

        when (task) {

            BackgroundTask.License -> {
                requestId = RequestCode.License.value
                intent = Intent(context, LicenseReceiver::class.java)
            }

            BackgroundTask.Announcement -> {
                requestId = RequestCode.Announcement.value
                intent = Intent(context, AnnouncementReceiver::class.java)
            }

            BackgroundTask.Kds -> {
                requestId = RequestCode.Kds.value
                intent = Intent(context, KdsReceiver::class.java)
            }

            BackgroundTask.SpecificWatch -> {
                requestId = RequestCode.SpecificWatch.value
                intent = Intent(context, SpecificWatchListReceiver::class.java)
            }

            BackgroundTask.Mhrs -> {
                requestId = RequestCode.Mhrs.value
                intent = Intent(context, MhrsReceiver::class.java)
            }

            BackgroundTask.Operation -> {
                requestId = RequestCode.Operation.value
                intent = Intent(context, OperationReceiver::class.java)
            }

        }

        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent, so starting a task twice
        // replaces its alarm instead of adding another.
        val pi = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val calendar0600 = Calendar.getInstance()
        calendar0600.timeInMillis = System.currentTimeMillis()
        calendar0600.set(Calendar.HOUR_OF_DAY, 6)
        // Picks a random minute in 0..59 for the morning start, so the first alarm time varies
        // between starts; seconds and milliseconds stay those of the current time.
        val minute = Random()
        calendar0600.set(Calendar.MINUTE, minute.nextInt(60))

        val calendar2300 = Calendar.getInstance()
        calendar2300.timeInMillis = System.currentTimeMillis()
        calendar2300.set(Calendar.HOUR_OF_DAY, 23)
        // Minute 60 rolls over in a lenient Calendar, so this end point becomes 00:00 of the next
        // day.
        calendar2300.set(Calendar.MINUTE, 60)

        // Start now when inside the daily window, otherwise at the next 06:xx
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Example: at 14:00 the current time is inside the window and the alarm fires at once; at
        // 05:10 with a random minute of 42 neither branch runs and the first alarm is today at
        // 06:42.
        if (calendar.after(calendar0600) && calendar.before(calendar2300))
            calendar0600.timeInMillis = calendar.timeInMillis
        else if (!calendar.before(calendar0600))
            calendar0600.add(Calendar.DAY_OF_YEAR, 1)

        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

        alarms?.let {
            // RTC_WAKEUP uses wall-clock time and can wake the device; repeats every
            // BACKGROUND_TASK_DEFAULT_INTERVAL from the chosen start.
            it!!.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar0600.timeInMillis, Constants.BACKGROUND_TASK_DEFAULT_INTERVAL, pi)
            Log.d(TAG, "startTask: started")
        }

    }

    private fun stopTask(context: Context, task: BackgroundTask) {

        var requestId = -1
        var intent : Intent? = null

        when (task) {

            BackgroundTask.License -> {
                requestId = RequestCode.License.value
                intent = Intent(context, LicenseReceiver::class.java)
            }

            BackgroundTask.Announcement -> {
                requestId = RequestCode.Announcement.value
                intent = Intent(context, AnnouncementReceiver::class.java)
            }

            BackgroundTask.Kds -> {
                requestId = RequestCode.Kds.value
                intent = Intent(context, KdsReceiver::class.java)
            }

            BackgroundTask.SpecificWatch -> {
                requestId = RequestCode.SpecificWatch.value
                intent = Intent(context, SpecificWatchListReceiver::class.java)
            }

            BackgroundTask.Mhrs -> {
                requestId = RequestCode.Mhrs.value
                intent = Intent(context, MhrsReceiver::class.java)
            }

            BackgroundTask.Operation -> {
                requestId = RequestCode.Operation.value
                intent = Intent(context, OperationReceiver::class.java)
            }

        }

        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so stopping a task
        // that was never started does nothing.
        val pi = PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_NO_CREATE)

        if (pi != null) {

            // Cancels the PendingIntent itself, and then removes the alarm that uses it from
            // AlarmManager.
            pi!!.cancel()

            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

            alarms?.let {
                it!!.cancel(pi)
                Log.d(TAG, "stopTask: stopped")
            }

        }

    }

    /**
     * Start schedules the licence receiver and Stop cancels it; any other BackgroundTaskRun value
     * leaves it unchanged, and the same holds for the wrappers below.
     */
    private fun backgroundTaskLicense(context: Context, task: BackgroundTaskRun) {

        if (task == BackgroundTaskRun.Start) {
            Log.d(TAG, "backgroundTaskLicense: starting")
            startTask(context, BackgroundTask.License)
        }
        else if (task == BackgroundTaskRun.Stop) {
            Log.d(TAG, "backgroundTaskLicense: stopping")
            stopTask(context, BackgroundTask.License)
        }

    }

    private fun backgroundTaskAnnouncement(context: Context, task: BackgroundTaskRun) {

        if (task == BackgroundTaskRun.Start) {
            Log.d(TAG, "backgroundTaskAnnouncement: starting")
            startTask(context, BackgroundTask.Announcement)
        }
        else if (task == BackgroundTaskRun.Stop) {
            Log.d(TAG, "backgroundTaskAnnouncement: stopping")
            stopTask(context, BackgroundTask.Announcement)
        }

    }

    private fun backgroundTaskKds(context: Context, task: BackgroundTaskRun) {

        if (task == BackgroundTaskRun.Start) {
            Log.d(TAG, "backgroundTaskKds: starting")
            startTask(context, BackgroundTask.Kds)
        }
        else if (task == BackgroundTaskRun.Stop) {
            Log.d(TAG, "backgroundTaskKds: stopping")
            stopTask(context, BackgroundTask.Kds)
        }

    }

    private fun backgroundTaskMhrsList(context: Context, task: BackgroundTaskRun) {

        if (task == BackgroundTaskRun.Start) {
            Log.d(TAG, "backgroundTaskMhrsList: starting")
            startTask(context, BackgroundTask.Mhrs)
        }
        else if (task == BackgroundTaskRun.Stop) {
            Log.d(TAG, "backgroundTaskMhrsList: stopping")
            stopTask(context, BackgroundTask.Mhrs)
        }

    }

    private fun backgroundTaskSpecificWatchList(context: Context, task: BackgroundTaskRun) {

        if (task == BackgroundTaskRun.Start) {
            Log.d(TAG, "backgroundTaskSpecificWatchList: starting")
            startTask(context, BackgroundTask.SpecificWatch)
        }
        else if (task == BackgroundTaskRun.Stop) {
            Log.d(TAG, "backgroundTaskSpecificWatchList: stopping")
            stopTask(context, BackgroundTask.SpecificWatch)
        }

    }

    /**
     * Unlike the other tasks, this one starts five seconds from now, at any hour, and uses the
     * user's own period rather than the fixed 30-minute interval.
     */
    private fun backgroundTaskOperationQueue(context: Context, task: BackgroundTaskRun) {

        val check = Intent(context, OperationReceiver::class.java)
        // Looked up before the start branch, so the stop branch can tell whether an operation
        // alarm is registered.
        val checkPi = PendingIntent.getBroadcast(context, RequestCode.Operation.value, check, PendingIntent.FLAG_NO_CREATE)

        if (task == BackgroundTaskRun.Start) {

            val intent = Intent(context, OperationReceiver::class.java)
            val pi = PendingIntent.getBroadcast(context, RequestCode.Operation.value, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

            alarms?.let {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.SECOND, 5)
                // Clamps the period: 10000 becomes 30000, while 60000 stays 60000.
                val period = if (operationNotifyPeriod < Constants.OPERATION_NOTIFY_DEFAULT_PERIOD) Constants.OPERATION_NOTIFY_DEFAULT_PERIOD.toLong() else operationNotifyPeriod.toLong()
                it!!.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, period, pi)
                // Set as soon as the alarm is registered; the database step below can still
                // overwrite it.
                operationNotify = true
                Log.d(TAG, "backgroundTaskOperationQueue: activated")
            }

        } else {
            // With no registered alarm nothing is cancelled, but the database step still runs and
            // records the stopped state.
            if(checkPi != null) {

                checkPi!!.cancel()

                val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

                alarms?.let {
                    it!!.cancel(checkPi)
                    operationNotify = false
                    Log.d(TAG, "backgroundTaskOperationQueue: deactivated")
                }

            }
        }

        // Runs for both Start and Stop: persists the requested state and mirrors it in
        // operationNotify only when updateOperationNotify reports success; a null active throws
        // inside the try and is only logged.
        try {
            DataAccessor(context, DbMode.Write).use { da ->
                val v = task == BackgroundTaskRun.Start
                if (da.updateOperationNotify(active!!, v))
                    operationNotify = v
                Log.d(TAG, "backgroundTaskOperationQueue: operationNotify: $operationNotify")
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "backgroundTaskOperationQueue: exception: ", ex)
        }

    }

    /**
     * Reapplies every schedule from the stored flags: the licence task always starts, and each
     * other task starts or stops according to its own flag.
     */
    fun backgroundTasks(context: Context) {
        backgroundTaskLicense(context, BackgroundTaskRun.Start)
        backgroundTaskAnnouncement(context, if (backgroundAnnouncement) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
        backgroundTaskKds(context, if (backgroundKds) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
        backgroundTaskSpecificWatchList(context, if (backgroundSpecificWatch) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
        backgroundTaskMhrsList(context, if (backgroundMhrs) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
        // Because operationNotify is itself rewritten by backgroundTaskOperationQueue, calling
        // this repeatedly keeps the operation alarm in the state last saved.
        backgroundTaskOperationQueue(context, if (operationNotify) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
    }

    /**
     * Routes one task and state to its matching private handler, for callers that change a single
     * setting.
     */
    fun backgroundTask(context: Context, task: BackgroundTask, state: BackgroundTaskRun) {
        when (task) {
            BackgroundTask.License -> backgroundTaskLicense(context, state)
            BackgroundTask.Announcement -> backgroundTaskAnnouncement(context, state)
            BackgroundTask.Kds -> backgroundTaskKds(context, state)
            BackgroundTask.SpecificWatch -> backgroundTaskSpecificWatchList(context, state)
            BackgroundTask.Mhrs -> backgroundTaskMhrsList(context, state)
            BackgroundTask.Operation -> backgroundTaskOperationQueue(context, state)
        }
    }

    /**
     * Parses the hour from "HH:mm"; "08:30" splits into ["08","30"] and gives 8, "9" gives 9, and
     * null or empty gives 7; text that is not a number makes toInt throw NumberFormatException.
     */
    private fun backgroundTimeBeginHour() : Int {
        var hour = Constants.WORK_HOUR_BEGIN

        if (!TextUtils.isEmpty(backgroundTimeBegin))
        {
            // dropLastWhile removes trailing empty pieces, so "08:" parses like "08".
            val parts = backgroundTimeBegin?.split(Regex(":"))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            hour = if (parts != null && parts.isNotEmpty())
                parts[0].toInt()
            else
                Constants.WORK_HOUR_BEGIN
        }

        return hour
    }

    /**
     * Parses the minute from "HH:mm"; "08:30" gives 30, and a value with no colon gives 0 through
     * WORK_MINUTE_BEGIN_END.
     */
    private fun backgroundTimeBeginMinute(): Int {
        var minute = 0

        if (!TextUtils.isEmpty(backgroundTimeBegin)) {
            val parts = backgroundTimeBegin?.split(Regex(":"))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            minute = if (parts != null && parts.size > 1) parts[1].toInt()
            else Constants.WORK_MINUTE_BEGIN_END
        }

        return minute
    }

    /**
     * Today at the configured start hour and minute; the seconds and milliseconds of the current
     * time are kept.
     */
    fun backgroundTimeBegin() : Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, backgroundTimeBeginHour())
        calendar.set(Calendar.MINUTE, backgroundTimeBeginMinute())
        return calendar
    }

    /**
     * Same parsing as backgroundTimeBeginHour, with 17 as the default hour.
     */
    private fun backgroundTimeEndHour(): Int {
        var hour = Constants.WORK_HOUR_END

        if (!TextUtils.isEmpty(backgroundTimeEnd)) {
            val parts = backgroundTimeEnd?.split(Regex(":"))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            hour = if (parts != null && parts.isNotEmpty()) parts[0].toInt()
            else Constants.WORK_HOUR_END
        }

        return hour
    }

    /**
     * Same parsing as backgroundTimeBeginMinute, applied to backgroundTimeEnd.
     */
    private fun backgroundTimeEndMinute(): Int {
        var minute = 0

        if (!TextUtils.isEmpty(backgroundTimeEnd)) {
            val parts = backgroundTimeEnd?.split(Regex(":"))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            minute = if (parts != null && parts.size > 1) parts[1].toInt()
            else Constants.WORK_MINUTE_BEGIN_END
        }

        return minute
    }

    /**
     * Formats today's date set to the parsed start time, so empty settings show the 07:00 default
     * rather than a blank.
     */
    fun getBackgroundTimeBeginRep() : String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, backgroundTimeBeginHour())
        calendar.set(Calendar.MINUTE, backgroundTimeBeginMinute())
        val dt = calendar.time
        return DateUtil.date(dt, DateFormat.HourMinute)
    }

    /**
     * Same as getBackgroundTimeBeginRep for the end setting; empty settings yield the 17:00
     * default.
     */
    fun getBackgroundTimeEndRep() : String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, backgroundTimeEndHour())
        calendar.set(Calendar.MINUTE, backgroundTimeEndMinute())
        val dt = calendar.time
        return DateUtil.date(dt, DateFormat.HourMinute)
    }

    /**
     * Today at the configured end time; like backgroundTimeBegin, it is rebuilt from the current
     * time on each call.
     */
    fun backgroundTimeEnd() : Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, backgroundTimeEndHour())
        calendar.set(Calendar.MINUTE, backgroundTimeEndMinute())
        return calendar
    }

    /**
     * The text form comes from Util.toJson applied to this instance.
     */
    override fun toString() = Util.toJson(this)

    fun getKdsPeriodWidgetRep() = "KDS - $kdsPeriod"

    /**
     * Both bounds are strict, so a moment exactly at begin or end counts as outside. The window
     * does not wrap past midnight: with begin "22:00" and end "06:00", no time satisfies both
     * checks. With begin "07:00", end "17:00" and a current time of 12:00, the result is true.
     */
    fun validTimeForBackgroundTask(): Boolean {

        val calendar = Calendar.getInstance()
        calendar.time = Date()

        return calendar.after(backgroundTimeBegin()) && calendar.before(backgroundTimeEnd())

    }

    /**
     * Exposes the private constant to callers outside the class.
     */
    fun appCode() = Constants.appCode
}
