/*
 * Drives the USS screens under Robolectric. Each test primes standIn with answers keyed by request
 * path and parameters, opens a screen, types a TC number and clicks, then uses AppDriver.waitFor
 * until the views, the stored data or the recorded requests match. setUp runs UssFixture.start
 * before each test and tearDown hands the same standIn to UssFixture.stop afterwards. The checks
 * cover the chronic diagnosis list, contact lookup once a token has expired, a refused password
 * change, birth-date sorting and the physician query failure alert.
 */
package com.alsaza.neuroogleandroid.uss

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.uss.ChronicDiagnosisActivity
import com.alsaza.neuroogleandroid.activity.uss.PhysicianQueryActivity
import com.alsaza.neuroogleandroid.activity.uss.UpdateUSSPasswordActivity
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.influenzapatientlist.InfluenzaPatientList
import com.alsaza.neuroogleandroid.uss.UssFixture.AHMET
import com.alsaza.neuroogleandroid.uss.UssFixture.PASSWORD
import com.alsaza.neuroogleandroid.uss.UssFixture.TC
import com.alsaza.neuroogleandroid.uss.UssFixture.ZEYNEP
import com.alsaza.neuroogleandroid.uss.UssFixture.query
import com.alsaza.neuroogleandroid.uss.UssFixture.shownTexts
import com.alsaza.neuroogleandroid.uss.UssFixture.text
import com.alsaza.neuroogleandroid.uss.UssFixture.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.remote.StandIn

/** Rules of the USS service screens, among them the faults that were mended. */
@RunWith(RobolectricTestRunner::class)
class UssRulesTest {

    /**
     * Set in setUp from UssFixture.start and passed back to UssFixture.stop in tearDown. Tests
     * read its recorded requests to count calls.
     */
    private lateinit var standIn: StandIn
    /**
     * A getter, so each use reads AppDriver.app at that moment rather than once when the class is
     * built.
     */
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        standIn = UssFixture.start()
    }

    @After
    fun tearDown() = UssFixture.stop(standIn)

    /** The returned diagnoses are put in the list, so the screen shows their rows. */
    @Test
    fun eachQueryShowsTheDiagnosesOfThatPatientOnly() {
        // Both patients are primed under the same path. If the list kept the first patient's rows,
        // the second query would show 3 rows (2 + 1) instead of 1.
        standIn.put("uss/CovidAsi/GetKdsKronik", mapOf("tckimlikno" to ZEYNEP),
            listOf(mapOf("tani" to "Diyabet"), mapOf("tani" to "Hipertansiyon")))
        standIn.put("uss/CovidAsi/GetKdsKronik", mapOf("tckimlikno" to AHMET), listOf(mapOf("tani" to "KOAH")))
        val screen = UssFixture.open(ChronicDiagnosisActivity::class.java)
        val recycler = screen.view<RecyclerView>(R.id.recycler_chronic_diagnosis)

        screen.query(R.id.edit_chronic_diagnosis_tc, ZEYNEP, R.id.button_chronic_diagnosis_query)
        assertTrue(AppDriver.waitFor { recycler.adapter?.itemCount == 2 })
        screen.query(R.id.edit_chronic_diagnosis_tc, AHMET, R.id.button_chronic_diagnosis_query)
        // A request count of 2 shows that each click reached the service, once per patient.
        assertTrue(AppDriver.waitFor { recycler.adapter?.itemCount == 1 && standIn.requests.size == 2 })
        // Only the second patient's diagnosis may remain on screen.
        assertEquals(listOf("KOAH"), shownTexts(recycler))
    }

    /**
     * With an expired MHRS token in hand the contact query logs in again instead of sending the
     * expired token, which MHRS refuses.
     */
    @Test
    fun contactQueryLogsInToMhrsAgainOnceTheTokenHasExpired() {
        UssFixture.storePatients()
        for (tc in listOf(ZEYNEP, AHMET)) {
            // Both patients get empty contact answers here, so the numbers the test waits for can
            // come only from the phone lookup primed below.
            standIn.put("uss/hasta/GetHastaIletisimBilgileri", mapOf("tcKimlikNo" to tc), mapOf("enabiz" to emptyList<Any>(), "mhrs" to emptyList<Any>()))
        }
        standIn.put("mhrs/genel/telefon-sorgula", mapOf("tcKimlikNo" to ZEYNEP), listOf(
            mapOf("telefonNumarasi" to 5324445566L, "telefonTipi" to mapOf("val" to "1", "valText" to "Kendi Cep Telefonu"))))
        standIn.put("mhrs/genel/telefon-sorgula", mapOf("tcKimlikNo" to AHMET), listOf(
            mapOf("telefonNumarasi" to 5327778899L, "telefonTipi" to mapOf("val" to "1", "valText" to "Kendi Cep Telefonu"))))

        // The first token lives one second.
        standIn.tokenSeconds = 1
        // This first lookup logs in and receives the one-second token.
        UssFixture.queryContactInfo(ZEYNEP)
        assertTrue(AppDriver.waitFor { UssFixture.storedNumbers(ZEYNEP).contains("5324445566") })
        // A 2100 ms sleep outlasts the one-second token, so the token in hand is expired before
        // the next query. The one-hour lifetime set next keeps the fresh token valid.
        Thread.sleep(2100)
        standIn.tokenSeconds = 3600

        UssFixture.queryContactInfo(AHMET)
        assertTrue(AppDriver.waitFor { UssFixture.storedNumbers(AHMET).contains("5327778899") })
        // Two logins means one per query. Reusing the expired token would leave the count at 1.
        assertEquals(2, standIn.requests.count { it == "POST mhrs/login" })
    }

    /** The stored password changes only after the service accepted the change. */
    @Test
    fun rejectedPasswordChangeKeepsTheStoredPasswordAndShowsTheServiceMessage() {
        val screen = UssFixture.open(UpdateUSSPasswordActivity::class.java)
        // A wrong current password: the service refuses the request.
        screen.view<EditText>(R.id.edit_password_update_current_password).setText("0000")
        screen.view<EditText>(R.id.edit_password_update_new_password).setText("9876")
        screen.view<View>(R.id.button_password_update_change_password).performClick()

        assertTrue(AppDriver.waitFor { screen.text(R.id.text_password_update_status).isNotEmpty() })
        // No accepted post to the update path is recorded, and standIn still holds PASSWORD for
        // TC.
        assertTrue(standIn.posted("uss/genel/SifreGuncelleme").isEmpty())
        assertEquals(PASSWORD, standIn.password(TC))
        // Clearing the active user makes setActiveUser read the user back from the database. The
        // check then sees the stored password, not a copy kept in memory.
        User.active = null
        assertEquals(PASSWORD, DataAccessor(app, DbMode.Read).use { it.setActiveUser(); User.active!!.password })
        // The dialog must open with the app's operation_fail text.
        assertTrue(AppDriver.waitFor { dialogMessage().startsWith(app.getString(R.string.operation_fail)) })
        // The service's own answer follows the failure line.
        val answer = screen.text(R.id.text_password_update_status)
        // The status text on screen must also close the dialog message, after the answer label.
        // Passing the message as the assert text prints the dialog if the check fails.
        assertTrue(dialogMessage(), dialogMessage().endsWith("Dönen Yanıt:\n$answer"))
    }

    /** Rows without a birth date stay together in a birth-date sort: first, or last when reversed. */
    @Test
    fun undatedRowsSortTogetherByBirthDate() {
        // Builds a row with only the TC number and the birth date set.
        fun row(tc: String, birthDate: String?) = InfluenzaPatientList().apply { tcKimlikNo = tc; patient = Patient().apply { this.birthDate = birthDate } }
        val rows = listOf(row("1", "1990-01-01 00:00:00"), row("2", null), row("3", "1980-01-01 00:00:00"))
        // Ascending order puts undated row 2 first, then 1980 (row 3) before 1990 (row 1). The
        // descending order reverses all three, which puts row 2 last.
        assertEquals(listOf("2", "3", "1"), rows.sortedWith(InfluenzaPatientList.Comparators.birthdate).map { it.tcKimlikNo })
        assertEquals(listOf("1", "3", "2"), rows.sortedWith(InfluenzaPatientList.Comparators.birthdateDesc).map { it.tcKimlikNo })
    }

    /** The message of the dialog shown last, or "" when none is shown. */
    private fun dialogMessage(): String {
        // takeIf ignores a dialog that is no longer showing, so an alert that was already
        // dismissed reads as "".
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return ""
        // Reads the platform message view. A dialog without one yields "".
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
    }

    /** A TC number the service holds nothing for gets the failure alert with the service's text. */
    @Test
    fun unknownPatientGetsTheFailureAlertAndNoOldData() {
        // Only ZEYNEP is primed, so the later query for AHMET has no data to return.
        standIn.put("uss/genel/GetHastaHekimBirimBilgisi", mapOf("tcKimlikNo" to ZEYNEP), mapOf(
            "hastaAdSoyad" to "ZEYNEP ACAR", "hekimAdSoyad" to "AYŞE YILMAZ", "hekimTc" to TC,
            "birimBilgileri" to mapOf("adi" to "1 NOLU AHB", "adresi" to "Manisa", "kodu" to 451234)))
        val screen = UssFixture.open(PhysicianQueryActivity::class.java)
        screen.query(R.id.edit_physicianOfPatient_tc, ZEYNEP, R.id.btn_physicianOfPatient_query)
        // The first query must fill the fields, so that the empty checks at the end show those
        // fields were cleared.
        assertTrue(AppDriver.waitFor { screen.text(R.id.txt_physicianOfPatient_patient) == "ZEYNEP ACAR" })

        screen.query(R.id.edit_physicianOfPatient_tc, AHMET, R.id.btn_physicianOfPatient_query)
        var message = ""
        // message is captured inside the wait, so the assertion below checks the same text that
        // ended the wait.
        assertTrue(AppDriver.waitFor { message = dialogMessage(); message.startsWith("Sorgulama başarısız!") })
        assertTrue(message, message.contains("Kayıt bulunamadı."))
        // Values shown for the first patient must not stay on screen after the failed query.
        assertEquals("", screen.text(R.id.txt_physicianOfPatient_patient))
        assertEquals("", screen.text(R.id.txt_physicianOfPatient_unitName))
    }
}
