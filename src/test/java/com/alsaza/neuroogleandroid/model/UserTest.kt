package com.alsaza.neuroogleandroid.model

import android.app.AlarmManager
import android.content.Context
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTaskRun
import org.junit.After
import org.junit.Assert.assertEquals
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
        return shadowOf(alarms).scheduledAlarms.map { shadowOf(it.operation).savedIntent.component!!.shortClassName.substringAfterLast('.') }
    }

    @Test
    fun stoppingATaskCancelsTheAlarmItsStartArmed() {
        val user = Accounts.storeLicensedUser()
        user.backgroundTask(AppDriver.app, BackgroundTask.Mhrs, BackgroundTaskRun.Start)
        assertEquals(listOf("MhrsReceiver"), armed())

        user.backgroundTask(AppDriver.app, BackgroundTask.Mhrs, BackgroundTaskRun.Stop)
        assertEquals(emptyList<String>(), armed())
    }
}
