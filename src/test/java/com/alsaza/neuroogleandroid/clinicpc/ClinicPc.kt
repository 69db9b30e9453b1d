package com.alsaza.neuroogleandroid.clinicpc

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.sync.ISqlSync
import com.alsaza.neuroogleandroid.sync.SyncSql
import com.alsaza.neuroogleandroid.sync.SyncType
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.sqlserver.SqlServerStandIn
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime

/**
 * The clinic PC of one test: the SQL Server stand-in, and a stored physician whose licence check
 * has succeeded (hasLicense set, as LicenseTask sets it), whose background hours span the day and,
 * unless [settings] is false, whose PC connection settings point at the stand-in. With [listed]
 * the physician's TC is in the PC's USERS table, which the app's security check asks for.
 */
class ClinicPc(settings: Boolean = true, listed: Boolean = true) : AutoCloseable {
    /**
     * The server starts before the user is stored, so sqlSettings() can point at its host and
     * port.
     */
    val server: SqlServerStandIn = SqlServerStandIn().start()
    val user: User = AppDriver.storeUser()
    /**
     * Throws unless the stored user has a numeric family physician code.
     */
    val ah: Int = user.ahCode!!.toInt()

    init {
        // The device clock reads the real time, as the PC's getdate() does (Robolectric's starts
        // near zero).
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        // The licence and the hours are written straight to the database, without running a
        // licence check.
        DataAccessor(AppDriver.app, DbMode.Write).use { db ->
            db.updateHasLicense(user, true)
            db.updateBackgroundWorkingTimeBegin(user, "00:00")
            db.updateBackgroundWorkingTimeEnd(user, "23:59")
            // Without settings the user has no PC connection, and a sync has nothing to connect
            // to.
            if (settings) db.updatePcSql(user, sqlSettings())
        }
        // The TC goes into the statement unquoted, as a number.
        if (listed) server.execute("insert into USERS (AileHekimiMernisNo) values (${user.tc})")
    }

    fun sqlSettings() = SqlSettings().apply {
        host = server.host
        // The settings keep the port as text.
        port = server.port.toString()
        instance = server.instance
        database = server.database
        username = server.user
        password = server.password
    }

    /** A patient of [physician] (this physician by default) in the PC's Hasta table. */
    fun patient(id: Long, firstName: String, lastName: String, birthDate: String = "1980-05-17", physician: Int = ah) {
        // The values are written into the statement text. birthDate is yyyy-MM-dd and gets
        // midnight appended.
        server.execute(
            "insert into Hasta (Id, Ad, Soyad, DogumTarihi, Cinsiyet, MedeniHal, AileHekimi) " +
                "values ($id, '$firstName', '$lastName', '$birthDate 00:00:00', '1', '1', $physician)"
        )
    }

    /** Runs the app's patient sync, as a refresh of the patient list does; returns its outcome. */
    fun importPatients(): Outcome = sync(SyncType.Patient)

    fun sync(type: SyncType): Outcome {
        // The sync works on the active user, so it is loaded from the database first.
        User.activeUserExists(AppDriver.app)
        val outcome = Outcome()
        // run() is called on this thread, so the outcome is read after it returns.
        SyncSql(AppDriver.app, outcome, type, false).run()
        return outcome
    }

    /** What a sync reported at its end. */
    class Outcome : ISqlSync {
        /**
         * Stays null if the sync never reported its end.
         */
        var success: Boolean? = null
        var message: String? = null
        override fun onPreSqlSync() {}
        override fun onProgressSqlSync(title: String?, message: String?) {}
        override fun onPostSqlSync(success: Boolean, title: String?, message: String?) {
            this.success = success
            this.message = message
        }
    }

    override fun close() {
        // The app keeps its PC and kiosk connections app-wide; they must not outlive this server.
        val any = User()
        ConnectionType.values().forEach { type ->
            runCatching { any.getActiveConnection(type)?.close() }
            any.setActiveConnection(type, null)
        }
        // The server stops only after the app's connections to it are closed.
        server.stop()
        User.active = null
        // The screens the test opened end as the system ends them, so their timers stop too.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    companion object {
        /**
         * Shared by every ClinicPc. close() ends the screens and empties the list.
         */
        private val opened = ArrayList<ActivityController<Activity>>()

        /**
         * Local time as yyyy-MM-dd HH:mm:ss, without nanoseconds and with a space in place of the
         * T.
         */
        fun now(): String = LocalDateTime.now().withNano(0).toString().replace('T', ' ')

        /** Runs the main looper, with its clock, until [done] holds. */
        fun until(timeoutMs: Long = 40000, done: () -> Boolean): Boolean = AppDriver.waitFor(timeoutMs) {
            // Each poll moves the main looper's clock on by 20 ms, so delayed posts and timers run
            // as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()
        }

        /** Builds the activity the app started last, as the system would. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Activity> follow(): T {
            var next: Intent? = null
            // Fails with "no activity started" if nothing starts within 5 s.
            check(until(5000) { shadowOf(AppDriver.app).nextStartedActivity?.also { next = it } != null }) { "no activity started" }
            val cls = Class.forName(next!!.component!!.className) as Class<Activity>
            // The controller is kept so close() can pause, stop and destroy the screen.
            return Robolectric.buildActivity(cls, next).setup().also { opened.add(it) }.get() as T
        }

        /** Opens a drawer item of the home screen. */
        fun <T : Activity> drawer(main: MainActivity, itemId: Int): T {
            main.onNavigationItemSelected(main.binding.navigationMain.menu.findItem(itemId))
            return follow()
        }

        fun texts(activity: Activity): List<String> = AppDriver.visibleTexts(activity.window.decorView)

        fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

        /** The message of the dialog shown last, or null. */
        fun dialogMessage(): String? {
            // Null when no dialog has been shown or the last one is already dismissed.
            val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
            if (!dialog.isShowing) return null
            return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
        }

        /** Ends a pull-to-refresh gesture on [swipe]: its refresh listener runs. */
        fun pull(swipe: SwipeRefreshLayout) {
            // The refresh listener is read from the private field mListener, since the layout
            // offers no public call to fire it.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
    }
}
