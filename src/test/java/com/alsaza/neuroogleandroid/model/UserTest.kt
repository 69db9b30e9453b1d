/*
 * Checks that User.backgroundTask with Start arms one AlarmManager alarm for MhrsReceiver, and
 * that Stop cancels that alarm together with its PendingIntent. armed() reads the scheduled alarms
 * from the Robolectric shadow. mhrsAlarmIntent() asks for the same broadcast PendingIntent without
 * creating one. Accounts.reset runs before and after the test so stored accounts do not carry
 * over.
 */
package com.alsaza.neuroogleandroid.model

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.enums.RequestCode
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTaskRun
import com.alsaza.neuroogleandroid.receiver.MhrsReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alarms User.startTask arms and stopTask takes back. */
@RunWith(RobolectricTestRunner::class)
class UserTest {

    @Before
    fun setUp() {
        Accounts.reset()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    private fun armed(): List<String> {
        val alarms = AppDriver.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Each alarm is reduced to the simple class name of the receiver it wakes; a short name
        // such as ".receiver.MhrsReceiver" becomes "MhrsReceiver".
        return shadowOf(alarms).scheduledAlarms.map { shadowOf(it.operation).savedIntent.component!!.shortClassName.substringAfterLast('.') }
    }

    /** The PendingIntent an armed MHRS alarm holds, looked up as backgroundTaskOperationQueue looks up its own. */
    private fun mhrsAlarmIntent(): PendingIntent? {
        val intent = Intent(AppDriver.app, MhrsReceiver::class.java)
        // FLAG_NO_CREATE returns null when no PendingIntent with this request code and an equal
        // intent exists, so a non-null result means the alarm's intent is still live.
        return PendingIntent.getBroadcast(AppDriver.app, RequestCode.Mhrs.value, intent, PendingIntent.FLAG_NO_CREATE)
    }

    @Test
    fun stoppingATaskCancelsTheAlarmItsStartArmed() {
        val user = Accounts.storeLicensedUser()
        user.backgroundTask(AppDriver.app, BackgroundTask.Mhrs, BackgroundTaskRun.Start)
        // A list compare, so exactly one alarm may be armed.
        assertEquals(listOf("MhrsReceiver"), armed())
        assertNotNull(mhrsAlarmIntent())

        user.backgroundTask(AppDriver.app, BackgroundTask.Mhrs, BackgroundTaskRun.Stop)
        assertEquals(emptyList<String>(), armed())
        // The alarm's own PendingIntent is cancelled, not a second one made for the stop.
        assertNull(mhrsAlarmIntent())
    }
}
