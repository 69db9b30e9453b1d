/*
 * Launches the home screen for a licensed user and reads back the dynamic shortcuts it registered
 * with the ShortcutManager. After sorting by rank, the test fixes the shortcut ids in order and,
 * for each shortcut, the activity its last intent opens and the shortcut_key extra it carries.
 * Accounts.reset runs before and after the test, so the stored user does not leak into other
 * tests.
 */
package com.alsaza.neuroogleandroid.utility

import android.content.pm.ShortcutManager
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.activity.AboutActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen registers the launcher shortcuts. */
@RunWith(RobolectricTestRunner::class)
class ShortcutUtilTest {

    @Before
    fun setUp() {
        Accounts.reset()
        // The home screen is launched only after a licensed user is stored.
        Accounts.storeLicensedUser()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    @Test
    fun theHomeScreenRegistersTheFourShortcuts() {
        AppDriver.launch()
        // Sorting by rank makes the checked order independent of the order in which the manager
        // returns the shortcuts.
        val shortcuts = AppDriver.app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.sortedBy { it.rank }

        assertEquals(listOf("shortcut_kds", "shortcut_specific_watch", "shortcut_changeset", "shortcut_log"), shortcuts.map { it.id })
        // Each opens its screen; the KDS one asks the home screen to fetch through its extra.
        val targets = shortcuts.map { it.intents!!.last() }
        assertEquals(
            listOf(MainActivity::class.java.name, SpecificWatchListActivity::class.java.name, AboutActivity::class.java.name, AboutActivity::class.java.name),
            targets.map { it.component!!.className })
        // The specific-watch shortcut carries no shortcut_key extra, so getStringExtra gives null;
        // the two AboutActivity shortcuts differ only in this extra.
        assertEquals(listOf("shortcut_key_kds", null, "shortcut_key_app_changeset", "shortcut_key_app_log"), targets.map { it.getStringExtra("shortcut_key") })
    }
}
