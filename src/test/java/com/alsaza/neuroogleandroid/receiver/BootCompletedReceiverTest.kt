/*
 * Tests the boot and licence receivers. They cover boot with a stored licensed physician, boot
 * with no stored physician, and a licence check whose answer is a refusal. armedReceivers() names
 * the receivers that the scheduled alarms will wake. The licence test reads the StandIn's recorded
 * requests, the posted notifications and the stored licence flag. Accounts.reset runs around every
 * test so stored users and alarms do not leak between tests.
 */
package com.alsaza.neuroogleandroid.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import stubs.remote.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After a reboot the alarms of User.startTask are armed again, and the licence alarm checks the licence. */
@RunWith(RobolectricTestRunner::class)
class BootCompletedReceiverTest {

    @Before
    fun setUp() {
        Accounts.reset()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /** The receivers that the scheduled alarms will wake. */
    private fun armedReceivers(): Set<String> {
        val alarms = AppDriver.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Alarms whose intent has no component are skipped, and the set drops duplicates, so the
        // comparison ignores order and count.
        return shadowOf(alarms).scheduledAlarms.mapNotNull { shadowOf(it.operation).savedIntent.component?.shortClassName?.substringAfterLast('.') }.toSet()
    }

    @Test
    fun bootRearmsTheLicenceAndTheEnabledTasks() {
        // MHRS is disabled for this user, which is why MhrsReceiver is missing from the expected
        // set below.
        Accounts.storeLicensedUser { backgroundMhrs = false }
        AppDriver.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Waits up to 2000 ms for the first alarm, then compares the whole set.
        AppDriver.waitFor(2000) { armedReceivers().isNotEmpty() }

        assertEquals(setOf("LicenseReceiver", "AnnouncementReceiver", "KdsReceiver", "SpecificWatchListReceiver"), armedReceivers())
    }

    @Test
    fun bootWithoutARegisteredPhysicianArmsNothing() {
        // Called directly with the boot action read from a string resource; after reset no
        // physician is stored, so no alarm may be armed.
        BootCompletedReceiver().onReceive(AppDriver.app, Intent(AppDriver.app.getString(R.string.action_android_boot_completed)))
        assertTrue(armedReceivers().isEmpty())
    }

    @Test
    fun theLicenceAlarmChecksTheLicenceAndWarnsWhenRefused() {
        val standIn: StandIn = Accounts.standIn()
        try {
            // An earlier check had succeeded; the work hours cover the whole day.
            val user = Accounts.storeLicensedUser()
            DataAccessor(AppDriver.app, DbMode.Write).use { db ->
                db.updateBackgroundWorkingTimeBegin(user, "00:00")
                db.updateBackgroundWorkingTimeEnd(user, "23:59")
            }
            // Dropped so the receiver loads the user with the working hours just written to the
            // database.
            User.active = null
            LicenseReceiver().onReceive(AppDriver.app, Intent(AppDriver.app, LicenseReceiver::class.java))

            // The licence request counts as made once any POST under lisans/ is recorded.
            assertTrue(AppDriver.waitFor { standIn.requests.any { it.startsWith("POST lisans/") } })
            val notifications = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            assertTrue(AppDriver.waitFor { shadowOf(notifications).size() == 1 })
            // The refusal is written to the stored user, which is read back from the database
            // here.
            assertFalse(Accounts.storedUser()!!.isLicensed())
        } finally {
            // Closed in finally, so a failed assertion still releases the StandIn.
            standIn.close()
        }
    }
}
