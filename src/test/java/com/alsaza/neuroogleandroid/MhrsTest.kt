/*
 * Drives the app's MHRS features under Robolectric against a StandIn server: the institution's
 * appointment list, the receiver's count notification, reuse and renewal of the login token,
 * adding and deleting draft schedule actions, the week screens and the rules of the action screen.
 * setUp starts StandIn, points the RemoteBaseUrl preference at it and stores a licensed user.
 * setUp and tearDown both clear User.active and MhrsTask.token, which are static and would
 * otherwise carry a user or token into the next test. Data is put into StandIn per request path,
 * and checks read back its request log, whose entries read like "POST mhrs/login", and the records
 * it holds. Extension helpers on MhrsActionActivity pick an action, fill fields, press okay and
 * read the returned list.
 */
package com.alsaza.neuroogleandroid

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsActionActivity
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsAppointmentListActivity
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsScheduleActivity
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsScheduleHActivity
import com.alsaza.neuroogleandroid.adapter.uss.mhrs.MhrsAppointmentAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsAction
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.MhrsData
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBaslangicZamani
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.success
import com.alsaza.neuroogleandroid.receiver.MhrsReceiver
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsTask
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.alsaza.neuroogleandroid.utility.extensions.jwt.isAlreadyExpired
import com.alsaza.neuroogleandroid.utility.extensions.user.getMhrsInstituteAppointmentsRequest
import com.alsaza.neuroogleandroid.utility.extensions.user.mhrsLoginRequest
import com.alsaza.neuroogleandroid.utility.jwt.java.JWT
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.date.Week
import com.renmeno.neuroogle.utils.extension.date.addDay
import com.renmeno.neuroogle.utils.extension.date.addMinute
import com.renmeno.neuroogle.utils.extension.date.addWeek
import com.renmeno.neuroogle.utils.extension.date.set
import com.renmeno.neuroogle.utils.extension.date.thursday
import com.renmeno.neuroogle.utils.extension.date.toCalendar
import com.renmeno.neuroogle.utils.extension.date.tuesday
import com.renmeno.neuroogle.utils.extension.date.wednesday
import com.renmeno.neuroogle.utils.helper.DateUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubs.remote.StandIn
import java.util.Calendar
import java.util.Date

/** MHRS appointments, their notification, the token and the draft schedule (cetvel). */
@RunWith(RobolectricTestRunner::class)
class MhrsTest {

    /**
     * Started anew in each setUp and closed in tearDown, so no request log or data outlives a
     * test.
     */
    private lateinit var standIn: StandIn
    /**
     * A getter, so each use reads AppDriver.app at that moment rather than keeping one instance.
     */
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        standIn = StandIn.start()
        // Saved before any screen or task runs, so every remote call of the test goes to this
        // run's StandIn.
        PrefsUtil.instance(app).save(PrefsKey.RemoteBaseUrl, standIn.baseUrl)
        // StandIn knows the account TC, and storeUser stores the same TC on the device, so the
        // login the app builds from the stored user matches it.
        standIn.user(TC, "1234")
        val user = AppDriver.storeUser(TC)
        // An earlier licence check had succeeded, as LicenseTask leaves the database.
        DataAccessor(app, DbMode.Write).use { it.updateHasLicense(user, true) }
        // Cleared so that activeUserExists must load the user from storage; the tests read
        // User.active!! without opening a screen, so they rely on this call having filled it.
        User.active = null
        assertTrue(User.activeUserExists(app))
        // Without a token the first MHRS call of each test logs in, which is what the counts of
        // logins() start from.
        MhrsTask.token = null
    }

    @After
    fun tearDown() {
        standIn.close()
        User.active = null
        MhrsTask.token = null
    }

    // --- stand-in data ---------------------------------------------------------------------

    private fun appointment(name: String, start: Date) = mapOf(
        "vatandasAdiSoyadi" to name,
        "vatandasTcKimlikNo" to 11111111110L,
        "baslangicZamani" to DateUtil.date(start, DateFormat.General),
        "bitisZamani" to DateUtil.date(start.addMinute(10), DateFormat.General),
        "randevuTuru" to mapOf("val" to "1", "valText" to "Muayene"),
    )

    /** Two appointments in the next two weeks and one after them. */
    private fun putAppointments() {
        // With today as day 0, tomorrow is day 1 and the second appointment day 4, both inside a
        // 14-day window, while day 30 falls outside, so two of the three are expected back.
        val tomorrow = Date().addDay(1)
        // The entry is filed under the request path together with islemYapilanKurumKodu = UNIT,
        // the institution code the app's queries are expected to carry.
        standIn.put(
            "mhrs/ahbs/randevu/kurum-randevulari-sorgula", mapOf("islemYapilanKurumKodu" to UNIT),
            listOf(
                appointment("Ali Veli", tomorrow),
                appointment("Ayşe Kara", tomorrow.addDay(3)),
                appointment("Geç Gelen", Date().addDay(30)),
            )
        )
    }

    /** A half-hour examination of the draft schedule, as MHRS lists it. */
    private fun scheduled(id: Long, start: Date) = mapOf(
        "cetvelId" to id, "aksiyonId" to EnMhrsAction.AileHekimiMuayene.aksiyonId,
        "baslangicZamani" to DateUtil.date(start, DateFormat.General),
        "bitisZamani" to DateUtil.date(start.addMinute(30), DateFormat.General),
        "randevuSuresi" to 10, "slotHastaSayisi" to 1,
    )

    /**
     * Counts login posts in StandIn's request log; since setUp clears the token, 1 means the
     * test's calls shared a single login.
     */
    private fun logins() = standIn.requests.count { it == "POST mhrs/login" }

    /** Tuesday 10:00 of next week: always ahead, with Thursday in the same week. */
    private fun nextTuesday(): Date = Week(Date().addWeek(1)).tuesday.set(hour = 10)

    /**
     * The date reaches the screen as the KEY_DATE extra; the default, next week's Tuesday at
     * 10:00, keeps that week's Thursday in the future too.
     */
    private fun actionScreen(date: Date = nextTuesday()): MhrsActionActivity =
        AppDriver.start(
            MhrsActionActivity::class.java,
            Intent(app, MhrsActionActivity::class.java).putExtra("KEY_DATE", date)
        )

    /** Picks [action] in the spinner, as the user does. */
    private fun MhrsActionActivity.choose(action: EnMhrsAction) {
        val spinner = findViewById<Spinner>(R.id.spinner_mhrs_schedule_action_action)!!
        // The spinner position is taken as the index of the action's aksiyonId among the keys of
        // MhrsData.getMapAction(), so this relies on the spinner listing actions in that map's
        // order.
        val index = MhrsData.getMapAction().keys.indexOf(action.aksiyonId)
        spinner.setSelection(index)
        // The wait condition is always false, so the call only lets its full timeout of 500 pass
        // for the selection to settle.
        AppDriver.waitFor(500) { false }
        // The screen's listener is then called directly with the same index, so its rules for the
        // chosen action run even if setSelection did not fire it.
        onItemSelected(spinner, spinner.selectedView, index, index.toLong())
        AppDriver.waitFor(200) { false }
    }

    private fun MhrsActionActivity.field(id: Int) = findViewById<EditText>(id)!!

    private fun MhrsActionActivity.okay() {
        // After the click the screen either finishes with a result or stays open because it
        // refused the input.
        findViewById<View>(R.id.button_mhrs_schedule_action_okay)!!.performClick()
        AppDriver.waitFor(200) { false }
    }

    /**
     * The result intent carries the new actions as one Serializable ArrayList under
     * "MhrsScheduleSearch"; the cast is unchecked and getSerializable(String) is deprecated, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun MhrsActionActivity.result(): ArrayList<MhrsScheduleSearch> =
        shadowOf(this).resultIntent.extras!!.getSerializable("MhrsScheduleSearch") as ArrayList<MhrsScheduleSearch>

    /**
     * What StandIn holds for the schedule search path after the app's add and delete calls, each
     * record read as a map.
     */
    private fun heldDrafts(): List<Map<*, *>> =
        standIn.records("mhrs/ahbs/cetvel/search").map { it as Map<*, *> }

    // --- jobs --------------------------------------------------------------------------------

    @Test
    fun appointmentListShowsTheInstitutionsAppointmentsOfTheNextTwoWeeks() {
        putAppointments()
        val screen = AppDriver.start(MhrsAppointmentListActivity::class.java)
        val recycler = screen.findViewById<RecyclerView>(R.id.recycler_mhrs_appointment_list)!!

        // Waits until the adapter holds the two appointments of the next two weeks; the day-30 one
        // must not appear.
        assertTrue(AppDriver.waitFor { recycler.adapter?.itemCount == 2 })
        val names = (recycler.adapter as MhrsAppointmentAdapter).list!!.map { it.vatandasAdiSoyadi }
        assertEquals(listOf("Ali Veli", "Ayşe Kara"), names)
        // Exactly one login, since setUp cleared the token, followed by the institution query.
        assertEquals(1, logins())
        assertTrue(standIn.requests.contains("POST mhrs/ahbs/randevu/kurum-randevulari-sorgula"))
        val texts = AppDriver.visibleTexts(screen.window.decorView)
        // The visible texts must include "2", the number of listed appointments; the texts are
        // printed if the check fails.
        assertTrue(texts.toString(), texts.contains("2"))
    }

    @Test
    fun mhrsReceiverNotifiesTheAppointmentCount() {
        putAppointments()
        // Background MHRS is turned on for a window from 00:00 to 23:59, so the hour at which the
        // test runs does not matter.
        User.active!!.apply {
            backgroundMhrs = true
            backgroundTimeBegin = "00:00"
            backgroundTimeEnd = "23:59"
        }

        // The receiver is called directly with its own intent.
        MhrsReceiver().onReceive(app, Intent(app, MhrsReceiver::class.java))

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(AppDriver.waitFor { manager.allNotifications.isNotEmpty() })
        val text = manager.allNotifications.first().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // " 2 MHRS" reports the two appointments inside the window; the text is shown if the check
        // fails.
        assertTrue(text, text.contains(" 2 MHRS"))
    }

    @Test
    fun tokenIsKeptAndRenewedOnlyWhenTheJwtHasExpired() {
        putAppointments()
        val user = User.active!!
        // Each call builds a fresh MhrsTask with the login request and a query from today to 13
        // days ahead and runs it on this thread through call().
        fun query() = MhrsTask(
            app, user.mhrsLoginRequest,
            user.getMhrsInstituteAppointmentsRequest(Date(), Date().addDay(13))
        ).call()
        // StandIn issues tokens valid for 3 seconds, so the first token can expire within the
        // test.
        standIn.tokenSeconds = 3

        assertTrue(query().success())
        val first = MhrsTask.token
        assertNotNull(first)
        assertFalse(JWT(first!!).isAlreadyExpired())
        // Still valid: the kept token is used again, no new login.
        assertTrue(query().success())
        assertEquals(1, logins())

        // 4.5 seconds exceed the 3-second life of the first token, which the next line checks
        // before the third query.
        Thread.sleep(4500)
        assertTrue(JWT(first).isAlreadyExpired())
        // A long-lived token for the renewal, so it cannot expire during the rest of the test.
        standIn.tokenSeconds = 3600
        val renewed = query()
        assertTrue(renewed.rawResponse, renewed.success())
        // The third query logs in again because the kept token has expired, still returns both
        // appointments and replaces MhrsTask.token.
        assertEquals(2, renewed.data?.size)
        assertEquals(2, logins())
        assertNotEquals(first, MhrsTask.token)
    }

    @Test
    fun draftActionIsAddedToMhrsAndDeletedFromIt() {
        val schedule = AppDriver.start(MhrsScheduleActivity::class.java)
        // Waits until the screen has sent its search and the latest dialog has closed, so the
        // screen is idle before an action is added.
        assertTrue(AppDriver.waitFor {
            standIn.requests.contains("POST mhrs/ahbs/cetvel/search") &&
                ShadowDialog.getLatestDialog()?.isShowing == false
        })

        // The action screen returns the new action, as MhrsScheduleActivity's launcher receives it.
        val screen = actionScreen()
        screen.choose(EnMhrsAction.AileHekimiMuayene)
        screen.okay()
        assertTrue(screen.isFinishing)
        val added = screen.result().single()
        // The action screen was started on its own rather than from the schedule's launcher, so
        // its result is added to the schedule's list and the week redrawn by hand.
        schedule.list.add(added)
        schedule.populateWeek()

        // The draft menu item sends the list to MHRS; the added action's cetvelId is filled once
        // StandIn answers with the new id.
        schedule.onOptionsItemSelected(RoboMenuItem(R.id.item_mhrs_schedule_draft))
        assertTrue(AppDriver.waitFor { added.cetvelId != null })
        assertTrue(standIn.requests.contains("POST mhrs/ahbs/cetvel/ekle"))
        // StandIn must hold exactly one record with that id, with the chosen action and next
        // Tuesday 10:00 as its start in the General format.
        val held = heldDrafts().single { (it["cetvelId"] as Number).toLong() == added.cetvelId }
        assertEquals(EnMhrsAction.AileHekimiMuayene.aksiyonId.toLong(), (held["aksiyonId"] as Number).toLong())
        assertEquals(DateUtil.date(nextTuesday(), DateFormat.General), held["baslangicZamani"])

        // Delete from the item's menu: login, then DELETE ahbs/cetvel/{id} through
        // DeleteActionLoginListener.
        schedule.MenuController(
            MhrsScheduleActivity.MhrsScheduleContentAdapter(list = arrayListOf(added)), added
        ).show()
        // Clicking the delete card of the item's menu dialog starts the login and the delete
        // request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.card_layout_mhrs_schedule_menu_delete)!!
            .performClick()
        // The action leaves the schedule's list, the DELETE request names its cetvelId and StandIn
        // no longer holds it.
        assertTrue(AppDriver.waitFor { !schedule.list.contains(added) })
        assertTrue(standIn.requests.contains("DELETE mhrs/ahbs/cetvel/${added.cetvelId}"))
        assertTrue(heldDrafts().none { (it["cetvelId"] as Number).toLong() == added.cetvelId })
    }

    @Test
    fun weekScreenWithADayRowPerWeekdayListsTheWeeksSchedule() {
        // MhrsScheduleHActivity has no caller; it is tried directly.
        val day = Week(Date()).wednesday.set(hour = 12)
        // One half-hour examination with id 900 at noon on this week's Wednesday.
        standIn.put("mhrs/ahbs/cetvel/search", mapOf("islemYapilanKurumKodu" to UNIT), listOf(scheduled(900, day)))
        val screen = AppDriver.start(MhrsScheduleHActivity::class.java)
        // The Wednesday row must show it, and the screen's list must hold only it.
        val row = screen.findViewById<RecyclerView>(R.id.recycler_mhrs_schedule_wednesday)!!
        assertTrue(AppDriver.waitFor { row.adapter?.itemCount == 1 })
        assertEquals(1, screen.list.size)
    }

    @Test
    fun nextAndPreviousWeekShowThatWeeksDatesAndSchedule() {
        // Ids 900 and 901 sit at noon on this week's and next week's Wednesday, so each week shows
        // exactly one.
        val wednesday = Week(Date()).wednesday.set(hour = 12)
        standIn.put(
            "mhrs/ahbs/cetvel/search", mapOf("islemYapilanKurumKodu" to UNIT),
            listOf(scheduled(900, wednesday), scheduled(901, wednesday.addWeek(1)))
        )
        val screen = AppDriver.start(MhrsScheduleActivity::class.java)
        fun shown() = screen.list.map { it.cetvelId }
        // The week label reads as two TRDate dates joined by " - "; both are parsed back to Dates.
        fun label() = screen.binding.textMhrsScheduleWeek.text.split(" - ").map { DateUtil.date(it, DateFormat.TRDate)!! }
        assertTrue(AppDriver.waitFor { shown() == listOf(900L) })
        // The label starts on a Monday and ends six days later.
        val (monday, sunday) = label()
        assertEquals(Calendar.MONDAY, monday.toCalendar().get(Calendar.DAY_OF_WEEK))
        assertEquals(monday.addDay(6), sunday)

        // Next shows 901 and both label dates one week on; previous returns to 900 and the first
        // label.
        screen.binding.buttonMhrsScheduleNext.performClick()
        assertTrue(AppDriver.waitFor { shown() == listOf(901L) })
        assertEquals(listOf(monday.addWeek(1), sunday.addWeek(1)), label())
        screen.binding.buttonMhrsSchedulePrevious.performClick()
        assertTrue(AppDriver.waitFor { shown() == listOf(900L) })
        assertEquals(listOf(monday, sunday), label())
    }

    // --- rules of the action screen ----------------------------------------------------------

    @Test
    fun durationOutsideTheActionsRuleIsRefused() {
        val screen = actionScreen()
        screen.choose(EnMhrsAction.AileHekimiMuayene)
        val duration = screen.field(R.id.edit_mhrs_schedule_action_duration)

        // AileHekimiMuayene refuses 5 minutes, so okay leaves the screen open.
        duration.setText("5")
        screen.okay()
        assertFalse("a 5-minute duration was accepted", screen.isFinishing)

        // 15 minutes passes, and the returned action carries randevuSuresi 15.
        duration.setText("15")
        screen.okay()
        assertTrue(screen.isFinishing)
        assertEquals(15, screen.result().single().randevuSuresi)
    }

    @Test
    fun patientCountValidForTheNewActionIsKept() {
        val screen = actionScreen()
        val count = screen.field(R.id.edit_mhrs_schedule_action_patient_count)
        // Sinovac is picked first so that a count of 5 can be typed before the action switches
        // below.
        screen.choose(EnMhrsAction.AileHekimiCovid19AsiSinovac)
        count.setText("5")

        // Biontech allows 1-60 patients: 5 stays.
        screen.choose(EnMhrsAction.AileHekimiCovid19AsiBiontech)
        assertEquals("5", count.text.toString())

        // An ordinary examination allows one patient: 5 is reset to it.
        screen.choose(EnMhrsAction.AileHekimiMuayene)
        assertEquals("1", count.text.toString())
    }

    @Test
    fun closedActionKeepsDurationAndPatientCountAtZeroAndDisabled() {
        val screen = actionScreen()
        // Askerlik leaves both fields at "0" and disabled; switching to AileHekimiMuayene enables
        // them again and puts back a duration of 10.
        screen.choose(EnMhrsAction.Askerlik)
        val duration = screen.field(R.id.edit_mhrs_schedule_action_duration)
        val count = screen.field(R.id.edit_mhrs_schedule_action_patient_count)
        assertEquals("0", duration.text.toString())
        assertEquals("0", count.text.toString())
        assertFalse(duration.isEnabled)
        assertFalse(count.isEnabled)

        screen.choose(EnMhrsAction.AileHekimiMuayene)
        assertTrue(duration.isEnabled)
        assertEquals("10", duration.text.toString())
    }

    @Test
    fun checkedWeekdayGetsACopyOfTheActionOnThatDay() {
        val tuesday = nextTuesday()
        val screen = actionScreen(tuesday)
        screen.choose(EnMhrsAction.AileHekimiMuayene)
        // Checking Thursday besides the screen's own Tuesday makes the screen return two copies of
        // the action.
        screen.findViewById<View>(R.id.check_mhrs_schedule_action_thursday)!!.performClick()
        screen.okay()

        assertTrue(screen.isFinishing)
        val starts = screen.result().map { it.dtBaslangicZamani }
        // Expected starts are the given Tuesday and the Thursday of its week, both at 10:00, in
        // that order.
        val thursday = Week(tuesday).thursday.set(hour = 10)
        assertEquals(listOf(tuesday, thursday), starts)
    }

    companion object {
        /**
         * TC is the identity both StandIn and the stored user are set up with; UNIT is the
         * institution code the StandIn entries are filed under.
         */
        private const val TC = "12345678901"
        private const val UNIT = 451234
    }
}
