/*
 * Robolectric tests of the KDS home grid, list search, stored report figures and background
 * refresh, each run against a StandIn opened in setUp and closed in tearDown. Most tests register
 * a licensed physician through KdsFixture, put the month's reports on the StandIn, fetch them with
 * KdsTask, and then check the grid, a list screen or what KdsTask reads back. The demo and licence
 * tests change the stored user instead. The refresh tests count the GET requests the StandIn
 * recorded. User.active is static state shared by the app and every test, so tearDown clears it.
 */
package com.alsaza.neuroogleandroid.kds

import android.content.Intent
import android.os.SystemClock
import androidx.appcompat.widget.SearchView
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.uss.kds.BabyVaccineActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.BabyWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.ChildWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.PostpartumWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.PregnantWatchActivity
import com.alsaza.neuroogleandroid.adapter.uss.kds.GeneralWatchAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.kds.KdsFixture.PASSWORD
import com.alsaza.neuroogleandroid.kds.KdsFixture.ROUTE
import com.alsaza.neuroogleandroid.kds.KdsFixture.TC
import com.alsaza.neuroogleandroid.kds.KdsFixture.UNIT
import com.alsaza.neuroogleandroid.kds.KdsFixture.allTexts
import com.alsaza.neuroogleandroid.kds.KdsFixture.layout
import com.alsaza.neuroogleandroid.kds.KdsFixture.recycler
import com.alsaza.neuroogleandroid.kds.KdsFixture.thisMonth
import com.alsaza.neuroogleandroid.kds.KdsFixture.thisYear
import com.alsaza.neuroogleandroid.kds.KdsFixture.zamanAy
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.asiGereken
import com.alsaza.neuroogleandroid.receiver.KdsReceiver
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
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
import stubs.remote.StandIn

/** The rules the KDS jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class KdsRulesTest {

    private lateinit var standIn: StandIn
    /**
     * A getter, so each use reads AppDriver.app at that moment rather than a value captured when
     * the test object was built.
     */
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        // The framework clock (DateUtils.isToday) set to the time the app's Date() reads.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        standIn = StandIn.start()
    }

    @After
    fun tearDown() {
        standIn.close()
        // Clears the static active user so the next test starts with no physician loaded.
        User.active = null
    }

    /**
     * Needs User.active to be set, which KdsFixture.licensedUser does; otherwise the !! throws
     * before any request is made. The year and month come from KdsFixture, so the fetch targets
     * the same month that putReports filled.
     */
    private fun fetch() = KdsTask(app, User.active!!.appCode(), TC, PASSWORD, UNIT, thisYear, thisMonth).call()

    /**
     * Only GET requests under ROUTE are counted, so licence or other traffic never changes the
     * counts asserted below.
     */
    private fun sinaRequests() = standIn.requests.filter { it.startsWith("GET $ROUTE") }

    /** Each tile of the home grid finds its list by the keyword in its header. */
    @Test
    fun gridTilesOpenTheListTheirHeaderNames() {
        KdsFixture.licensedUser(standIn)
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        assertTrue(fetch().result)
        val main = AppDriver.launch() as MainActivity
        val grid = main.binding.recyclerMain
        // The grid fills asynchronously, so the test waits for all five tiles before laying it
        // out; a RecyclerView has no child views until it is measured and laid out.
        assertTrue(AppDriver.waitFor { (grid.adapter as GeneralWatchAdapter).itemCount == 5 })
        layout(grid)

        val expected = mapOf(
            "Bebek İzlem" to BabyWatchActivity::class.java, "Çocuk İzlem" to ChildWatchActivity::class.java,
            "Aşı İzlem" to BabyVaccineActivity::class.java, "Gebe İzlem" to PregnantWatchActivity::class.java,
            "Lohusa İzlem" to PostpartumWatchActivity::class.java,
        )
        expected.forEach { (header, cls) ->
            shadowOf(app).clearNextStartedActivities()
            // first() throws if no laid-out tile shows the header, which fails the test there
            // rather than at the assertion.
            val tile = (0 until grid.childCount).map { grid.getChildAt(it) }.first { allTexts(it).contains(header) }
            tile.performClick()
            // The start is looked for on the activity first and then on the application, so either
            // context the adapter starts from is accepted.
            val opened = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            // The header is the assertion message, naming the tile whose target was wrong.
            assertEquals(header, cls.name, opened?.component?.className)
        }
    }

    /** A tile with nothing required says there are no records and opens nothing. */
    @Test
    fun aTileWithNothingRequiredOpensNoList() {
        KdsFixture.licensedUser(standIn)
        // The two child-watch figures are overridden with 0, which the test treats as nothing
        // required.
        KdsFixture.putReports(standIn, thisYear, thisMonth, general = mapOf("cocuK_IZL_GER" to 0, "cocuK_IZL_YAP" to 0))
        assertTrue(fetch().result)
        val main = AppDriver.launch() as MainActivity
        val grid = main.binding.recyclerMain
        assertTrue(AppDriver.waitFor { (grid.adapter as GeneralWatchAdapter).itemCount == 5 })
        layout(grid)
        shadowOf(app).clearNextStartedActivities()

        (0 until grid.childCount).map { grid.getChildAt(it) }.first { allTexts(it).contains("Çocuk İzlem") }.performClick()

        // Null on both shadows means the click started no activity.
        assertNull(shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity)
        val noRecords = app.getString(R.string.no_child_records)
        // Searched over the whole window, because the message is not a child of the grid.
        assertTrue(AppDriver.waitFor { allTexts(main.window.decorView).contains(noRecords) })
    }

    /** The postpartum tile counts the watches listed as required and those done as done. */
    @Test
    fun postpartumTileCountsTheListedWatchesAndTheDoneOnes() {
        KdsFixture.licensedUser(standIn)
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        standIn.put(ROUTE + "GetLohusaIzlemRapor", mapOf("HEKIM_TC" to TC, "BIRIM_KODU" to UNIT, "ZAMANAY_KODU" to zamanAy(thisYear, thisMonth)),
            listOf(mapOf("hastA_TC" to "77777777770", "hastA_ADSOYAD" to "AYLA ÇELİK", "lizleM_KODU" to 2,
                "izleM_ILK_TARIH" to "2024-01-02T00:00:00", "izleM_SON_TARIH" to "2024-01-10T00:00:00", "izleM_YAP_TARIH" to "0001-01-01T00:00:00")))
        assertTrue(fetch().result)

        // A fresh KdsTask reads the stored reports without fetching, and single() fails unless
        // exactly one report has the postpartum header.
        val postpartum = KdsTask(app).generalReports()!!.single { it.header == app.getString(R.string.postpartum_watch_performance_abbr) }

        // Both figures are strings, so they are compared with "2" and "1", not with numbers.
        assertEquals("2", postpartum.required)
        assertEquals("1", postpartum.done)
    }

    /** The demo TC number gets the placeholder figures without any fetch, and no access to the lists. */
    @Test
    fun theDemoPhysicianGetsPlaceholderFigures() {
        KdsFixture.licensedUser(standIn, KdsFixture.DEMO_TC)

        // No fetch is made here. The assertions show that the demo number gets five reports that
        // all read 10, totals of 10 and 100, an invalid user, and not one request to the StandIn.
        val task = KdsTask(app)
        val reports = task.generalReports()!!

        assertEquals(5, reports.size)
        assertTrue(reports.all { it.required == "10" && it.done == "10" })
        assertEquals(10, task.reportGeneral()!!.kesinHastaSayisi)
        assertEquals(100, task.reportGeneral()!!.asiGereken)
        assertFalse(User.valid())
        assertTrue(standIn.requests.isEmpty())
    }

    /** Without a licence no figures are invented, even for the demo number. */
    @Test
    fun anUnlicensedDemoPhysicianGetsNoFigures() {
        KdsFixture.licensedUser(standIn, KdsFixture.DEMO_TC)
        // The licence flag is turned off in the database, and User.active is dropped so that
        // activeUserExists reloads the user with that flag.
        DataAccessor(app, DbMode.Write).use { it.updateHasLicense(User.active!!, false) }
        User.active = null
        // Confirms the user is still stored, so the null below comes from the licence and not from
        // a missing physician.
        assertTrue(User.activeUserExists(app))

        assertNull(KdsTask(app).generalReports())
    }

    /** Searching a list compares in Turkish upper case, and "yok" finds the watches not done. */
    @Test
    fun listSearchUsesTurkishCaseAndYokFindsWhatIsNotDone() {
        KdsFixture.licensedUser(standIn)
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        assertTrue(fetch().result)
        val screen = AppDriver.start(PregnantWatchActivity::class.java)
        val list = recycler(screen)
        val search = screen.findViewById<SearchView>(R.id.search_pregnantWatch)!!

        search.setQuery("elif", false)
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 1 })
        layout(list)
        assertTrue(AppDriver.visibleTexts(list).contains("ELİF ŞAHİN"))

        search.setQuery("yok", false)
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 1 })
        layout(list)
        assertTrue(AppDriver.visibleTexts(list).contains("ELİF ŞAHİN"))

        search.setQuery("", false)
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 2 })
    }

    /** The background refresh does not fetch again on the day the current month was fetched. */
    @Test
    fun backgroundRefreshSkipsTheMonthAlreadyFetchedToday() {
        KdsFixture.licensedUser(standIn)
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        assertTrue(fetch().result)
        User.active = null
        assertTrue(User.activeUserExists(app))
        // A window from 00:00 to 23:59 lets the refresh pass its hours check at any time the test
        // runs.
        User.active!!.apply { backgroundKds = true; backgroundTimeBegin = "00:00"; backgroundTimeEnd = "23:59" }

        KdsReceiver().onReceive(app, Intent(app, KdsReceiver::class.java))
        // The condition is never true, so this simply waits the full 1500 ms for the receiver's
        // work to finish.
        AppDriver.waitFor(1500) { false }

        // The fetch above made all the sina GETs counted here; if the refresh had fetched again,
        // the count would be above 6.
        assertEquals(6, sinaRequests().size)
    }

    /** The background refresh runs only for a licensed physician. */
    @Test
    fun backgroundRefreshNeedsTheLicence() {
        KdsFixture.licensedUser(standIn)
        KdsFixture.putReports(standIn, thisYear, thisMonth)
        DataAccessor(app, DbMode.Write).use { it.updateHasLicense(User.active!!, false) }
        User.active = null
        assertTrue(User.activeUserExists(app))
        User.active!!.apply { backgroundKds = true; backgroundTimeBegin = "00:00"; backgroundTimeEnd = "23:59" }

        KdsReceiver().onReceive(app, Intent(app, KdsReceiver::class.java))
        AppDriver.waitFor(1500) { false }

        // No fetch ran in this test, so any recorded sina GET could only come from the refresh.
        assertTrue(sinaRequests().isEmpty())
    }
}
