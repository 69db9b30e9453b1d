/*
 * Exercises the announcement flow against the StandIn's duyuru routes. It covers AnnouncementTask
 * fetching and storing, the list screen opening a link, the background AnnouncementReceiver, and a
 * push message carried from SplashScreenActivity to NotificationViewerActivity. Shared setup comes
 * from the Announcements object: putAnnouncements loads two rows for the physician's TC and one
 * for another TC, and licensedUser makes the stored user active. stored, notification, text and
 * tapIntent read back the database and the announcement notification. Each test resets accounts
 * and opens a fresh StandIn, and closes both afterwards, so stored rows and recorded requests do
 * not carry over.
 */
package com.alsaza.neuroogleandroid.announcement

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.SplashScreenActivity
import com.alsaza.neuroogleandroid.activity.AnnouncementListActivity
import com.alsaza.neuroogleandroid.activity.BrowserActivity
import com.alsaza.neuroogleandroid.activity.NotificationViewerActivity
import com.alsaza.neuroogleandroid.announcement.Announcements.TC
import com.alsaza.neuroogleandroid.announcement.Announcements.app
import com.alsaza.neuroogleandroid.announcement.Announcements.licensedUser
import com.alsaza.neuroogleandroid.announcement.Announcements.notification
import com.alsaza.neuroogleandroid.announcement.Announcements.putAnnouncements
import com.alsaza.neuroogleandroid.announcement.Announcements.row
import com.alsaza.neuroogleandroid.announcement.Announcements.stored
import com.alsaza.neuroogleandroid.announcement.Announcements.tapIntent
import com.alsaza.neuroogleandroid.announcement.Announcements.text
import com.alsaza.neuroogleandroid.model.NFirebaseNotification
import com.alsaza.neuroogleandroid.receiver.AnnouncementReceiver
import com.alsaza.neuroogleandroid.task.AnnouncementTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.remote.StandIn

/** Announcements fetched from the stand-in, listed, opened and notified; the push-message viewer. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementJobsTest {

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

    /** Fetch: GetData with the TC number and the last id stores the physician's announcements and notifies them. */
    @Test
    fun theFetchStoresThePhysiciansAnnouncementsAndNotifiesTheNewOnes() {
        putAnnouncements(standIn)
        licensedUser()

        // The second argument decides whether a notification is posted: true here, while the list
        // tests pass false and only store.
        AnnouncementTask(app, true).call()

        // Only ids 1 and 2 come back, because row 3 belongs to OTHER_TC. They are stored newest id
        // first, so the list reads 2, 1 and last() is id 1.
        assertEquals(listOf("2", "1"), stored().map { it.id })
        assertEquals("Yeni sürüm yayında", stored().last().header)
        // With two new rows, the notification text is the new_announcements string formatted with
        // 2.
        assertEquals(app.getString(R.string.new_announcements).format(2), text(notification()!!))
        // The request log shows the fetch as a POST to duyuru/Duyuru.svc.
        assertTrue(standIn.requests.contains("POST duyuru/Duyuru.svc"))

        // A later fetch asks only for what came after the last stored id: one new announcement,
        // whose notification opens its link.
        standIn.put(Announcements.ROUTE, mapOf("TCKNO" to TC), listOf(row(4, "Eğitim", "Yeni eğitim videosu.", "https://www.neuroogle.com/egitim")))
        AnnouncementTask(app, true).call()

        // Id 4 goes ahead of the kept 2 and 1, so the stored list reads 4, 2, 1 after the second
        // fetch.
        assertEquals(listOf("4", "2", "1"), stored().map { it.id })
        // A single new announcement uses its header as the notification text instead of the count
        // form.
        assertEquals("Eğitim", text(notification()!!))
        // tapIntent takes the last saved intent of the content PendingIntent; here it targets
        // BrowserActivity and carries the URL in the link extra.
        val tap = tapIntent(notification()!!)
        assertEquals(BrowserActivity::class.java.name, tap.component!!.className)
        assertEquals("https://www.neuroogle.com/egitim", tap.getStringExtra("link"))
    }

    /** List: the screen lists the stored announcements; opening one marks it read and opens its link. */
    @Test
    fun theListShowsTheAnnouncementsAndOpensOneInTheBrowser() {
        putAnnouncements(standIn)
        licensedUser()
        AnnouncementTask(app, false).call()

        val list = AppDriver.start(AnnouncementListActivity::class.java)
        // The list is passed as the assertion message, so a failure shows what was visible.
        val texts = AppDriver.visibleTexts(list.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("Bakım çalışması") })
        assertTrue(texts.toString(), texts.any { it.startsWith("Yeni sürüm yayında") })
        assertTrue(texts.contains("Toplam öge: 2"))

        val recycler = list.requireViewById<RecyclerView>(R.id.recycler_announcement_list)
        // Only the RecyclerView's attached children are searched for the row whose text starts
        // with that header.
        val first = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { AppDriver.visibleTexts(it).any { t -> t.startsWith("Yeni sürüm yayında") } }
        first.performClick()

        // The click marks id 1 seen in the database and queues a BrowserActivity start, which is
        // read from the app shadow.
        assertTrue(stored().first { it.id == "1" }.seen)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)

        // The started intent is not run by itself, so the browser is built from it to check that
        // its WebView loaded the link.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, opened).setup().get()
        val web = browser.requireViewById<WebView>(R.id.webView_browser)
        assertEquals("https://www.neuroogle.com/surum", shadowOf(web).lastLoadedUrl)
    }

    /** Link as an intent: without the in-app browser the link goes to whatever app views it. */
    @Test
    fun withoutTheInAppBrowserTheLinkOpensAsAnIntent() {
        putAnnouncements(standIn)
        // With internalBrowser off, the same click starts a plain ACTION_VIEW with the link as
        // data instead of BrowserActivity.
        licensedUser { internalBrowser = false }
        AnnouncementTask(app, false).call()

        val list = AppDriver.start(AnnouncementListActivity::class.java)
        val recycler = list.requireViewById<RecyclerView>(R.id.recycler_announcement_list)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { AppDriver.visibleTexts(it).any { t -> t.startsWith("Yeni sürüm yayında") } }.performClick()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.neuroogle.com/surum", opened.dataString)
    }

    /** Background: the alarm receiver fetches and notifies the new announcements. */
    @Test
    fun theBackgroundReceiverFetchesAndNotifies() {
        putAnnouncements(standIn)
        // The receiver fetches only inside the user's background hours; workAllDay widens them to
        // 00:00–23:59, so the test passes at any clock time.
        Announcements.workAllDay(licensedUser())

        // onReceive is called directly, and the notification is waited for because it may appear
        // after onReceive returns.
        AnnouncementReceiver().onReceive(app, Intent(app, AnnouncementReceiver::class.java))

        assertTrue(AppDriver.waitFor { notification() != null })
        assertEquals(app.getString(R.string.new_announcements).format(2), text(notification()!!))
        assertEquals(2, stored().size)
        // With several new rows, tapping the notification opens the list screen rather than a
        // link.
        assertEquals(AnnouncementListActivity::class.java.name, tapIntent(notification()!!).component!!.className)
    }

    /** A notification handed to the launcher reaches the viewer through Splash and Main. */
    @Test
    fun aPushMessageGivenToTheLauncherIsShownInTheViewer() {
        licensedUser()
        val message = NFirebaseNotification("Neuroogle", "Yeni özellikler eklendi.")
        // The message travels as an extra under NFirebaseNotification.KEY on the launcher intent.
        val launch = Intent(app, SplashScreenActivity::class.java).putExtra(NFirebaseNotification.KEY, message)

        var screen: android.app.Activity = AppDriver.start(SplashScreenActivity::class.java, launch)
        // Each started intent is built and set up in turn until the viewer appears. If nothing new
        // starts within 6 seconds, the assertion message names the screen where the chain stopped.
        while (screen !is NotificationViewerActivity) {
            var next: Intent? = null
            assertTrue("stopped at ${screen.javaClass.simpleName}",
                AppDriver.waitFor(6000) { shadowOf(app).nextStartedActivity?.also { next = it } != null })
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next!!.component!!.className) as Class<android.app.Activity>
            screen = Robolectric.buildActivity(cls, next).setup().get()
        }

        val texts = AppDriver.visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains("Neuroogle"))
        assertTrue(texts.toString(), texts.contains("Yeni özellikler eklendi."))
        assertNotNull(screen.findViewById<View>(R.id.image_notification_viewer_logo))
    }
}
