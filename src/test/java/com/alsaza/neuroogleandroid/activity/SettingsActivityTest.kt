/*
 * Checks that SettingsActivity, opened from the MainActivity drawer, writes each control to its
 * own store. The specific-watch dialog switches go to PrefsUtil preferences, the task and browser
 * switches go to the stored User, and the theme chooser goes to the AppTheme preference. Each test
 * starts from a reset account store holding a licensed user, so the switches open in that user's
 * stored state. The task test also reads the AlarmManager shadow to see whether an alarm aimed at
 * a KdsReceiver is scheduled.
 */
package com.alsaza.neuroogleandroid.activity

import android.app.AlarmManager
import android.content.Context
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.Theme
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings screen the drawer opens writes each control's value where its name says. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Before
    fun setUp() {
        Accounts.reset()
        Accounts.storeLicensedUser()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /**
     * Opens settings the way a user does; the visibility assertion fails early if the settings
     * item is hidden for this user, before anything is clicked.
     */
    private fun openFromDrawer(): SettingsActivity {
        val main = AppDriver.launch() as MainActivity
        val item = main.binding.navigationMain.menu.findItem(R.id.item_menu_drawer_main_settings)
        assertTrue(item.isVisible)
        main.onNavigationItemSelected(item)
        return Accounts.next() as SettingsActivity
    }

    /**
     * Shorthand for reading a switch by id; requireViewById throws if the layout lacks that id.
     */
    private fun SettingsActivity.switch(id: Int): SwitchMaterial = requireViewById(id)

    /**
     * True when any scheduled alarm's PendingIntent targets a class whose name ends in
     * KdsReceiver; a null component counts as no match.
     */
    private fun kdsAlarmArmed(): Boolean {
        val alarms = AppDriver.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return shadowOf(alarms).scheduledAlarms.any { shadowOf(it.operation).savedIntent.component?.className?.endsWith("KdsReceiver") == true }
    }

    @Test
    fun theSpecificWatchSwitchesWriteTheirPreferences() {
        val settings = openFromDrawer()
        val send = settings.switch(R.id.switch_settings_specific_watch_send_dialog)
        // The send-dialog switch starts on, so one click turns it off and the stored preference
        // must read false.
        assertTrue(send.isChecked)
        send.performClick()
        // This switch's starting state is not asserted; the check below expects false after one
        // click.
        settings.switch(R.id.switch_settings_specific_watch_note_phone_dialog).performClick()

        val prefs = PrefsUtil.instance(settings)
        assertEquals(false, prefs.get(PrefsKey.SpecificWatchSendDialog))
        assertEquals(false, prefs.get(PrefsKey.SpecificWatchNotePhoneDialog))
    }

    @Test
    fun theTaskSwitchesStoreTheUserAndArmTheirAlarms() {
        val settings = openFromDrawer()
        val kds = settings.switch(R.id.switch_settings_kds)
        val all = settings.switch(R.id.switch_settings_all_tasks)
        // Both switches start checked for the licensed user stored in setUp.
        assertTrue(kds.isChecked && all.isChecked)

        kds.performClick()
        assertFalse(Accounts.storedUser()!!.backgroundKds)
        // Turning one task off also unchecks the all-tasks switch and removes the KDS alarm.
        assertFalse(all.isChecked)
        assertFalse(kdsAlarmArmed())

        // Turning all-tasks on sets all four background flags, rechecks the KDS switch and arms
        // its alarm again.
        all.performClick()
        val stored = Accounts.storedUser()!!
        assertTrue(stored.backgroundKds && stored.backgroundAnnouncement && stored.backgroundMhrs && stored.backgroundSpecificWatch)
        assertTrue(kds.isChecked)
        assertTrue(kdsAlarmArmed())
    }

    @Test
    fun theUserSwitchesAndTheThemeAreStored() {
        val settings = openFromDrawer()
        settings.switch(R.id.switch_settings_internal_browser).performClick()
        assertFalse(Accounts.storedUser()!!.internalBrowser)

        // The theme button opens a list dialog, and the item is clicked at the index of Theme.Dark
        // in Theme.values(). The expected stored value therefore relies on the dialog listing the
        // themes in enum order.
        settings.requireViewById<android.view.View>(R.id.button_settings_app_theme).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(null, Theme.values().indexOf(Theme.Dark), 0)
        assertEquals(Theme.Dark.value, PrefsUtil.instance(settings).get(PrefsKey.AppTheme))
    }
}
