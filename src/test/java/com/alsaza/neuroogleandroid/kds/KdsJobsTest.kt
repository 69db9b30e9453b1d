package com.alsaza.neuroogleandroid.kds

import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.PatientActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.BabyVaccineActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.BabyWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.ChildWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.PostpartumWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.PregnantWatchActivity
import com.alsaza.neuroogleandroid.adapter.uss.kds.GeneralWatchAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.kds.KdsFixture.PASSWORD
import com.alsaza.neuroogleandroid.kds.KdsFixture.REPORTS
import com.alsaza.neuroogleandroid.kds.KdsFixture.ROUTE
import com.alsaza.neuroogleandroid.kds.KdsFixture.TC
import com.alsaza.neuroogleandroid.kds.KdsFixture.UNIT
import com.alsaza.neuroogleandroid.kds.KdsFixture.allTexts
import com.alsaza.neuroogleandroid.kds.KdsFixture.layout
import com.alsaza.neuroogleandroid.kds.KdsFixture.periodText
import com.alsaza.neuroogleandroid.kds.KdsFixture.recycler
import com.alsaza.neuroogleandroid.kds.KdsFixture.thisMonth
import com.alsaza.neuroogleandroid.kds.KdsFixture.thisYear
import com.alsaza.neuroogleandroid.kds.KdsFixture.zamanAy
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.KdsResponse
import com.alsaza.neuroogleandroid.receiver.KdsReceiver
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
import com.alsaza.neuroogleandroid.widget.KdsWidgetProvider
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubs.remote.StandIn
import java.io.File
import java.util.Calendar
import java.util.Date

/** One test for each KDS performance job, run against the Sina stand-in. */
@RunWith(RobolectricTestRunner::class)
class KdsJobsTest {

    private lateinit var standIn: StandIn
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        // The framework clock (DateUtils.isToday) set to the time the app's Date() reads.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        standIn = StandIn.start()
        // The licensed user must be active before any test calls fetch, which reads User.active.
        KdsFixture.licensedUser(standIn)
    }

    @After
    fun tearDown() {
        standIn.close()
        // Cleared so the next test reloads its user from the database instead of reusing this
        // object.
        User.active = null
    }

    /**
     * Runs KdsTask synchronously on the test thread with the fixture's credentials; the period
     * defaults to the current month.
     */
    private fun fetch(year: Int = thisYear, month: Int = thisMonth): KdsResponse =
        KdsTask(app, User.active!!.appCode(), TC, PASSWORD, UNIT, year, month).call()

    /**
     * The cache file of a report under the app's files directory, where the assertions expect
     * KdsTask to write it.
     */
    private fun cached(file: KdsTask.KdsReportFile) = File(app.filesDir, file.filename)

    private fun sinaRequests() = standIn.requests.filter { it.startsWith("GET $ROUTE") }

    /** The user as the database holds it now. */
    private fun storedUser(): User {
        // Dropping the cached user forces activeUserExists to read the database, so assertions see
        // what was persisted and not the in-memory object.
        User.active = null
        assertTrue(User.activeUserExists(app))
        return User.active!!
    }

    // Fetching a month
    @Test
    fun fetchingTheMonthRunsTheSixReportsAndWritesCachePeriodAndSyncDate() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)

        val response = fetch()

        assertTrue(response.message, response.result)
        // Every report request carries the same three query keys in this order, and the expected
        // list also fixes the report order to REPORTS.
        val query = "?HEKIM_TC=$TC&BIRIM_KODU=$UNIT&ZAMANAY_KODU=${zamanAy(thisYear, thisMonth)}"
        assertEquals(REPORTS.map { "GET $ROUTE$it$query" }, sinaRequests())
        KdsTask.KdsReportFile.values().forEach { assertTrue(it.filename, cached(it).isFile) }
        // 3120 is the general report's first figure, so the cache holds the served content and not
        // just an empty file.
        assertTrue(cached(KdsTask.KdsReportFile.General).readText().contains("3120"))
        val user = storedUser()
        assertEquals(periodText(thisYear, thisMonth), user.kdsPeriod)
        // isToday compares against the framework clock, which setUp aligned with the clock the
        // app's Date() reads.
        assertTrue(android.text.format.DateUtils.isToday(user.kdsSyncDate!!.time))
        // and the widget is told to refresh
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && it.component?.className == KdsWidgetProvider::class.java.name
        })
    }

    // The chain stops at the first failing report
    @Test
    fun aFailingReportStopsTheChainAndLeavesThePeriodUnwritten() {
        // The postpartum report is left out, so the third request in the chain fails.
        KdsFixture.putReports(standIn, thisYear, thisMonth, "GetLohusaIzlemRapor")

        val response = fetch()

        assertFalse(response.result)
        assertEquals(app.getString(R.string.error_on_getting_postpartum_performance), response.message)
        // The request list ends at the failing report, so nothing after it was asked for.
        assertEquals(listOf("GetGenelRapor", "GetGebeIzlemRapor", "GetLohusaIzlemRapor"),
            sinaRequests().map { it.removePrefix("GET $ROUTE").substringBefore('?') })
        // Reports fetched before the failure keep their cache files; no report after it gets one.
        assertTrue(cached(KdsTask.KdsReportFile.General).isFile)
        assertTrue(cached(KdsTask.KdsReportFile.Pregnant).isFile)
        listOf(KdsTask.KdsReportFile.Postpartum, KdsTask.KdsReportFile.Baby, KdsTask.KdsReportFile.Vaccine,
            KdsTask.KdsReportFile.Child).forEach { assertFalse(it.filename, cached(it).exists()) }
        val user = storedUser()
        // Period and sync date stay null, so a partial fetch is never recorded as a sync.
        assertNull(user.kdsPeriod)
        assertNull(user.kdsSyncDate)
    }

    // The home cards and the report grid
    @Test
    fun homeShowsTheKdsCardTheLocalCardAndTheReportGrid() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        KdsFixture.storePatients()
        assertTrue(fetch().result)

        val main = AppDriver.launch() as MainActivity
        val kds = main.binding.cardMainKdsStats
        // The cards fill asynchronously, so the test waits for the first figure before reading the
        // others.
        assertTrue(AppDriver.waitFor { kds.textLayoutMainStatisticsCertain.text.toString() == "3120" })
        assertEquals(listOf("3120", "45", "52", "310", "28"), listOf(kds.textLayoutMainStatisticsCertain, kds.textLayoutMainStatisticsMobile,
            kds.textLayoutMainStatisticsBaby, kds.textLayoutMainStatisticsChild, kds.textLayoutMainStatisticsPregnant).map { it.text.toString() })
        val local = main.binding.cardMainLocalStats
        // The local card counts device patients: two stored, of whom one is a baby and one is
        // pregnant.
        assertTrue(AppDriver.waitFor { local.textLayoutMainStatisticsCertain.text.toString() == "2" })
        assertEquals("1", local.textLayoutMainStatisticsBaby.text.toString())
        assertEquals("1", local.textLayoutMainStatisticsPregnant.text.toString())
        assertEquals("(${periodText(thisYear, thisMonth)})", main.binding.textMainKdsPeriod.text.toString())

        val grid = main.binding.recyclerMain
        val reports = (grid.adapter as GeneralWatchAdapter).list!!
        // The vaccine pair 15/14 equals the general report's heB and bcG figures added up (10+5
        // and 9+5).
        assertEquals(
            listOf("Bebek İzlem 30/29", "Çocuk İzlem 40/38", "Aşı İzlem 15/14", "Gebe İzlem 12/11", "Lohusa İzlem 1/1"),
            reports.map { "${it.header} ${it.required}/${it.done}" })
        layout(grid)
        val texts = AppDriver.visibleTexts(grid)
        // The expected %96 for 29 of 30 (about 96.7) shows that the percentage is cut off, not
        // rounded.
        assertTrue(texts.toString(), texts.containsAll(listOf("Bebek İzlem", "30", "29", "%96", "Lohusa İzlem")))
    }

    // A month picked in the period picker
    @Test
    fun aMonthPickedInThePeriodPickerIsFetched() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        assertTrue(fetch().result)
        // Three months back, computed through Calendar so that a year boundary is handled.
        val earlier = Calendar.getInstance().apply { add(Calendar.MONTH, -3) }
        val year = earlier[Calendar.YEAR]
        val month = earlier[Calendar.MONTH] + 1
        // The earlier month is served as well; otherwise its fetch would find nothing.
        KdsFixture.putReports(standIn, year, month)
        val main = AppDriver.launch() as MainActivity

        main.onOptionsItemSelected(RoboMenuItem(R.id.menuItem_kdsPeriod))
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The month picker is 0-based while month is 1-based, hence month - 1.
        dialog.findViewById<NumberPicker>(R.id.monthNumberPicker)!!.value = month - 1
        dialog.findViewById<NumberPicker>(R.id.yearNumberPicker)!!.value = year
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The fetch runs in the background, so the test waits for the new period to reach the
        // active user.
        assertTrue(AppDriver.waitFor { User.active?.kdsPeriod == periodText(year, month) })
        assertTrue(sinaRequests().any { it.endsWith("ZAMANAY_KODU=${zamanAy(year, month)}") })
        assertEquals(periodText(year, month), storedUser().kdsPeriod)
    }

    // The daily prompt when the last fetch was not today
    @Test
    fun theDailyPromptFetchesTheCurrentMonth() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        // 26 hours back always lands before today, whatever the current hour.
        val yesterday = Date(System.currentTimeMillis() - 26 * 3600 * 1000L)
        DataAccessor(app, DbMode.Write).use { it.updateKdsSync(User.active!!, yesterday) }
        // Cleared so that launching main loads the user with the old sync date.
        User.active = null

        AppDriver.launch() as MainActivity
        val prompt = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(allTexts(prompt.window!!.decorView).contains(app.getString(R.string.performance_data_not_up_to_date_update_warning)))
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(AppDriver.waitFor { User.active?.kdsPeriod == periodText(thisYear, thisMonth) })
        // Exactly six requests, so accepting the prompt ran one fetch of the current month.
        assertEquals(6, sinaRequests().size)
    }

    // The KDS shortcut and the swipe
    @Test
    fun theShortcutAndTheSwipeFetchTheCurrentMonth() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        // The sync is stamped today, so no daily prompt appears and the shortcut alone triggers
        // the first fetch.
        DataAccessor(app, DbMode.Write).use { it.updateKdsSync(User.active!!, Date()) }
        User.active = null
        val shortcut = Intent(app, MainActivity::class.java).putExtra("shortcut_key", "shortcut_key_kds")

        val main = AppDriver.start(MainActivity::class.java, shortcut)
        assertTrue(AppDriver.waitFor { sinaRequests().size == 6 && User.active?.kdsPeriod != null })

        val swipe = main.binding.swipeMain
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // is read by reflection and called as a swipe would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Twelve requests means the swipe ran a second complete fetch, and the next line checks
        // that both fetches used the current month.
        assertTrue(AppDriver.waitFor { sinaRequests().size == 12 })
        assertTrue(sinaRequests().all { it.endsWith("ZAMANAY_KODU=${zamanAy(thisYear, thisMonth)}") })
    }

    // The five lists; a row opens the patient the device holds
    @Test
    fun eachListShowsItsReportsAndARowOpensTheStoredPatient() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        KdsFixture.storePatients()
        assertTrue(fetch().result)

        val expected = mapOf(
            BabyWatchActivity::class.java to listOf("CAN YILMAZ", "ECE DEMİR"),
            ChildWatchActivity::class.java to listOf("DENİZ ÖZTÜRK"),
            BabyVaccineActivity::class.java to listOf("CAN YILMAZ", "BCG"),
            PregnantWatchActivity::class.java to listOf("ELİF ŞAHİN", "FATMA KAYA"),
            PostpartumWatchActivity::class.java to listOf("ZEYNEP ARSLAN"),
        )
        expected.forEach { (cls, names) ->
            val screen = AppDriver.start(cls)
            val list = recycler(screen)
            assertTrue(cls.simpleName, AppDriver.waitFor { (list.adapter?.itemCount ?: 0) > 0 })
            layout(list)
            val texts = AppDriver.visibleTexts(list)
            assertTrue("${cls.simpleName}: $texts", texts.containsAll(names))
            // The baby and pregnancy lists get two rows each from putReports; the others get one.
            val rows = if (cls == BabyWatchActivity::class.java || cls == PregnantWatchActivity::class.java) 2 else 1
            assertEquals(cls.simpleName, rows, list.adapter!!.itemCount)
            // A screen with rows must stay open.
            assertFalse(cls.simpleName, screen.isFinishing)
        }

        val babies = AppDriver.start(BabyWatchActivity::class.java)
        val list = recycler(babies)
        layout(list)
        // Earlier starts are cleared, so only the click's start can be found.
        shadowOf(app).clearNextStartedActivities()
        val stored = (0 until list.childCount).map { list.getChildAt(it) }.first { allTexts(it).contains("CAN YILMAZ") }
        stored.performClick()
        // The start may be recorded on the application's shadow or on the activity's shadow, so
        // both are checked.
        val opened = shadowOf(app).nextStartedActivity ?: shadowOf(babies).nextStartedActivity
        assertEquals(PatientActivity::class.java.name, opened.component!!.className)
        // The opened screen gets the stored Patient as a serializable extra, matched by BABY_TC.
        assertEquals(KdsFixture.BABY_TC, (opened.getSerializableExtra(Patient.KEY) as Patient).tc)

        val unknown = (0 until list.childCount).map { list.getChildAt(it) }.first { allTexts(it).contains("ECE DEMİR") }
        // This baby is not on the device, so the click starts nothing and a not-found message is
        // shown instead.
        unknown.performClick()
        assertNull(shadowOf(app).nextStartedActivity ?: shadowOf(babies).nextStartedActivity)
        val notFound = app.getString(R.string.individual_not_found_in_mobile_device_database)
        // Waited for because the message is a snackbar that may still be animating in.
        assertTrue(AppDriver.waitFor { allTexts(babies.window.decorView).contains(notFound) })
    }

    // The KDS card opens the SINA portal
    @Test
    fun theKdsCardOpensTheSinaPortal() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        assertTrue(fetch().result)
        val main = AppDriver.launch() as MainActivity
        shadowOf(app).clearNextStartedActivities()

        // The whole card is clickable, not just its figures.
        main.binding.cardMainKdsStats.root.performClick()

        // As with the list rows, either shadow may hold the start.
        val opened = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://sina.saglik.gov.tr/", opened.dataString)
    }

    // The home-screen widget
    @Test
    fun theWidgetShowsTheFetchedMonth() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The widget exists before the fetch, so the update that the fetch broadcasts has an
        // instance to refresh.
        val id = widgets.createWidget(KdsWidgetProvider::class.java, R.layout.widget_kds)

        assertTrue(fetch().result)
        // Idling the main looper delivers the update, so the widget's views are current before
        // they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val view = widgets.getViewFor(id)
        assertEquals("KDS - ${periodText(thisYear, thisMonth)}", view.findViewById<TextView>(R.id.text_widget_kds_period)!!.text.toString())
        // Each of the four images must hold a bitmap, so the widget drew its charts from the
        // fetched data.
        listOf(R.id.image_widget_kds_baby, R.id.image_widget_kds_child, R.id.image_widget_kds_vaccine, R.id.image_widget_kds_pregnant)
            .forEach { assertTrue(view.findViewById<ImageView>(it)!!.drawable is BitmapDrawable) }
    }

    // Background refresh with its notification
    @Test
    fun theBackgroundRefreshFetchesTheMonthAndNotifies() {
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        // Background fetching is switched on for the in-memory user, with a window covering the
        // whole day so that any run hour falls inside it.
        User.active!!.apply {
            backgroundKds = true
            backgroundTimeBegin = "00:00"
            backgroundTimeEnd = "23:59"
        }

        // onReceive is called directly instead of through an alarm or a broadcast.
        KdsReceiver().onReceive(app, Intent(app, KdsReceiver::class.java))

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A 20-second wait, longer than the default, leaves room for a complete fetch before the
        // notification appears.
        assertTrue(AppDriver.waitFor(20000) { manager.allNotifications.isNotEmpty() })
        val text = manager.allNotifications.first().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertEquals(app.getString(R.string.gotUpToDateDataFromKds), text)
        // One complete fetch ran, and its period reached the database.
        assertEquals(6, sinaRequests().size)
        assertEquals(periodText(thisYear, thisMonth), storedUser().kdsPeriod)
    }
}
