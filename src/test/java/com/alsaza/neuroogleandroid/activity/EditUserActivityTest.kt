/*
 * Drives a profile edit from start to finish under Robolectric. A licensed physician is stored
 * with four background and lock flags on, then the app password screen is passed. The drawer
 * header's edit icon opens EditUserActivity, where a changed last name is saved. The test then
 * waits for a POST to the lisans route on the StandIn and for the not-licensed warning dialog, and
 * checks that the stored user kept the four flags. setUp and tearDown reset the stored accounts
 * and open and close the StandIn, so no user or request log carries over between tests.
 */
package com.alsaza.neuroogleandroid.activity

import android.view.View
import android.widget.EditText
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import stubs.remote.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The physician edits their profile from the drawer header of the home screen; the settings the form doesn't show stay. */
@RunWith(RobolectricTestRunner::class)
class EditUserActivityTest {

    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        Accounts.reset()
        standIn = Accounts.standIn()
    }

    @After
    fun tearDown() {
        standIn.close()
        Accounts.reset()
    }

    @Test
    fun theEditedProfileIsStoredAndTheLicenceChecked() {
        // A physician with the background tasks and the app lock on
        Accounts.storeLicensedUser { backgroundKds = true; backgroundMhrs = true; operationNotify = true; authenticateUser = true }
        // With authenticateUser on and this password saved, launching the app lands on
        // AppPasswordActivity first, which is why the cast below holds.
        PrefsUtil.instance(AppDriver.app).save(PrefsKey.AppPassword, "2468")
        val lock = AppDriver.launch() as AppPasswordActivity
        Accounts.enterAppPassword(lock, "2468")
        // Entering the password resumes MainActivity, which is taken from the lifecycle monitor
        // rather than built by hand; single() fails if no MainActivity, or more than one, is
        // resumed.
        val main = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        main.binding.navigationMain.getHeaderView(0).requireViewById<View>(R.id.image_drawer_menu_header_edit).performClick()
        // The header click starts the edit screen, and the cast fails the test if the next
        // activity is anything else.
        val edit = Accounts.next() as EditUserActivity

        // The form opens with the stored profile.
        assertEquals("Ayşe", edit.requireViewById<EditText>(R.id.edit_editUser_firstName).text.toString())
        edit.requireViewById<EditText>(R.id.edit_editUser_lastName).setText("Demir")
        edit.requireViewById<View>(R.id.button_editUser_save).performClick()

        // Saving sends a licence request; waitFor polls until it shows in the request log, and
        // assertTrue fails if it never does.
        assertTrue(AppDriver.waitFor { standIn.requests.any { it.startsWith("POST lisans/") } })
        // The test expects the licence answer to raise the not-licensed warning, yet the edited
        // profile is still stored, as the lines below check.
        assertTrue(AppDriver.waitFor { Accounts.dialogMessage() == edit.getString(R.string.not_licensed_user_warning) })
        val stored = Accounts.storedUser()!!
        assertEquals("Demir", stored.lastname)
        assertTrue(stored.backgroundKds && stored.backgroundMhrs && stored.operationNotify && stored.authenticateUser)
    }
}
