package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.enums.RequestCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The in-app update of the home screen; with no store here its failure path runs. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateHelperTest {

    @Before
    fun setUp() {
        // Reset before storing so what an earlier test left behind does not carry into this one.
        Accounts.reset()
        Accounts.storeLicensedUser()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    @Test
    fun anUpdateThatDidNotCompleteSendsThePhysicianToTheStore() {
        val main = AppDriver.launch() as MainActivity
        // The home screen asked Play Core on resume; the update flow comes back without success.
        main.onActivityResult(RequestCode.AppUpdate.value, Activity.RESULT_CANCELED, null)
        // The dialog can appear after the result is handled, so wait for it before comparing.
        AppDriver.waitFor { Accounts.dialogMessage().isNotEmpty() }
        assertEquals(main.getString(R.string.app_not_updated_update_on_play_store), Accounts.dialogMessage())
    }
}
