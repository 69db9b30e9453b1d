/*
 * Checks the rules around announcements. A physician without a licence fetches nothing, and
 * neither does the receiver when the announcement switch is off; a fetch without notify stores
 * silently. Unread rows are bold until opened, and the adapter's filter matches the header or the
 * text whatever the Turkish case. The list's menu and close button mark, delete and resync rows.
 * setUp resets the accounts, opens a StandIn and loads the shared rows, so every test starts with
 * two announcements waiting for the physician's TC. rows() returns the RecyclerView's attached
 * children, which the tests search by visible text.
 */
package com.alsaza.neuroogleandroid.announcement

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.AnnouncementListActivity
import com.alsaza.neuroogleandroid.adapter.AnnouncementAdapter
import com.alsaza.neuroogleandroid.announcement.Announcements.TC
import com.alsaza.neuroogleandroid.announcement.Announcements.app
import com.alsaza.neuroogleandroid.announcement.Announcements.licensedUser
import com.alsaza.neuroogleandroid.announcement.Announcements.notification
import com.alsaza.neuroogleandroid.announcement.Announcements.putAnnouncements
import com.alsaza.neuroogleandroid.announcement.Announcements.row
import com.alsaza.neuroogleandroid.announcement.Announcements.stored
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.receiver.AnnouncementReceiver
import com.alsaza.neuroogleandroid.task.AnnouncementTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.remote.StandIn

/** The rules around the announcements. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementRulesTest {

    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        Accounts.reset()
        standIn = Accounts.standIn()
        putAnnouncements(standIn)
    }

    @After
    fun tearDown() {
        standIn.close()
        Accounts.reset()
    }

    private fun rows(list: AnnouncementListActivity): List<View> {
        val recycler = list.requireViewById<RecyclerView>(R.id.recycler_announcement_list)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    @Test
    fun anUnlicensedPhysicianFetchesNothing() {
        val user = licensedUser()
        // The licence flag is cleared directly in the database after licensedUser has made the
        // user active.
        DataAccessor(app, DbMode.Write).use { it.updateHasLicense(user, false) }
        Accounts.storedUser()

        AnnouncementTask(app, true).call()

        // No recorded request contains duyuru, so no announcement call went out at all.
        assertTrue(standIn.requests.none { it.contains("duyuru") })
        assertTrue(stored().isEmpty())
        assertNull(notification())
    }

    @Test
    fun withTheAnnouncementSwitchOffTheReceiverFetchesNothing() {
        // The hours are opened all day, so only the switch, not the clock, can stop the receiver
        // from fetching.
        Announcements.workAllDay(licensedUser { backgroundAnnouncement = false })

        AnnouncementReceiver().onReceive(app, Intent(app, AnnouncementReceiver::class.java))
        // waitFor with a condition that never holds simply runs for 1.5 seconds, giving any
        // background fetch time to show before the negative checks.
        AppDriver.waitFor(1500) { false }

        assertTrue(standIn.requests.none { it.contains("duyuru") })
        assertNull(notification())
    }

    @Test
    fun withoutNotifyTheFetchStoresButDoesNotNotify() {
        licensedUser()
        AnnouncementTask(app, false).call()
        assertEquals(2, stored().size)
        assertNull(notification())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun unreadAnnouncementsAreBoldUntilOpened() {
        licensedUser()
        AnnouncementTask(app, false).call()
        val list = AppDriver.start(AnnouncementListActivity::class.java)

        // The local helpers find the row again on each call, so the check sees the view as it is
        // after the click; bold() treats a null typeface as not bold.
        fun row() = rows(list).first { AppDriver.visibleTexts(it).any { t -> t.startsWith("Bakım") } }
        fun bold() = row().requireViewById<android.widget.TextView>(R.id.text_listItemAnnouncement).typeface?.isBold == true
        assertTrue(bold())

        // An announcement without a link is marked read and opens nothing.
        row().performClick()
        assertTrue(stored().first { it.id == "2" }.seen)
        assertNull(shadowOf(app).nextStartedActivity)
        // The bold style may clear after the click returns, so it is polled.
        assertTrue(AppDriver.waitFor { !bold() })
    }

    @Test
    fun theSearchMatchesHeaderOrTextIgnoringTurkishCase() {
        licensedUser()
        AnnouncementTask(app, false).call()
        val list = AppDriver.start(AnnouncementListActivity::class.java)
        val adapter = list.requireViewById<RecyclerView>(R.id.recycler_announcement_list).adapter as AnnouncementAdapter

        // The filter runs asynchronously, so adapter.list is polled; the upper-case query still
        // matches id 1 by its header.
        adapter.filter.filter("SÜRÜM")
        assertTrue(AppDriver.waitFor { adapter.list.size == 1 })
        assertEquals("1", adapter.list[0].id)

        // A phrase taken from id 2's text, not its header, matches only that row.
        adapter.filter.filter("sunucu bakımı")
        assertTrue(AppDriver.waitFor { adapter.list.size == 1 && adapter.list[0].id == "2" })

        // An empty query restores both rows.
        adapter.filter.filter("")
        assertTrue(AppDriver.waitFor { adapter.list.size == 2 })
    }

    @Test
    fun markAllReadAndDeleteAllChangeTheStoredAnnouncements() {
        licensedUser()
        AnnouncementTask(app, false).call()
        val list = AppDriver.start(AnnouncementListActivity::class.java)

        // Mark-all sets every stored row seen and shows the marked_all_announcements_read message
        // somewhere in the window.
        shadowOf(list).clickMenuItem(R.id.menuItem_announcementList_markAll)
        val marked = list.getString(R.string.marked_all_announcements_read)
        assertTrue(AppDriver.waitFor { AppDriver.visibleTexts(list.window.decorView).contains(marked) })
        assertTrue(stored().all { it.seen })

        shadowOf(list).clickMenuItem(R.id.menuItem_announcementList_deleteAll)
        // Delete-all asks for confirmation first; only the positive button deletes, after which
        // both the database and the list are empty.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor(500) { false }

        assertTrue(stored().isEmpty())
        assertTrue(rows(list).isEmpty())
    }

    @Test
    fun theCloseButtonDeletesOneAnnouncement() {
        licensedUser()
        AnnouncementTask(app, false).call()
        val list = AppDriver.start(AnnouncementListActivity::class.java)

        rows(list).first { AppDriver.visibleTexts(it).any { t -> t.startsWith("Bakım") } }
            .requireViewById<View>(R.id.image_listItemAnnouncement).performClick()
        AppDriver.waitFor(500) { false }

        assertEquals(listOf("1"), stored().map { it.id })
    }

    @Test
    fun theSyncMenuFetchesTheNewOnesAndTheListReloads() {
        licensedUser()
        AnnouncementTask(app, false).call()
        val list = AppDriver.start(AnnouncementListActivity::class.java)
        // After the first fetch, the TC route holds row 5; the sync menu fetches it, and the
        // reloaded list shows 3 items and the new header.
        standIn.put(Announcements.ROUTE, mapOf("TCKNO" to TC), listOf(row(5, "Anket", "Memnuniyet anketimize katılın.")))

        shadowOf(list).clickMenuItem(R.id.menuItem_announcementList_sync)

        assertTrue(AppDriver.waitFor { AppDriver.visibleTexts(list.window.decorView).contains("Toplam öge: 3") })
        assertTrue(AppDriver.visibleTexts(list.window.decorView).any { it.startsWith("Anket") })
    }
}
