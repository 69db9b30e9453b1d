/*
 * Drives each USS screen the way a physician would, and checks both what the screen shows and what
 * reached the StandIn server. Each test first registers a canned answer with standIn.put for a
 * service path and the query fields the screen is expected to send. It then opens the activity
 * through UssFixture, types a TC number, taps, and polls with AppDriver.waitFor until the
 * asynchronous query has filled the views. setUp and tearDown wrap every test in UssFixture.start
 * and stop, which reset the active user and the MHRS token. The last test tries malformed input on
 * five screens and expects no USS request at all.
 */
package com.alsaza.neuroogleandroid.uss

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.PatientActivity
import com.alsaza.neuroogleandroid.activity.uss.ChronicDiagnosisActivity
import com.alsaza.neuroogleandroid.activity.uss.Covid19UnvaccinatedActivity
import com.alsaza.neuroogleandroid.activity.uss.ENabizShowActivity
import com.alsaza.neuroogleandroid.activity.uss.InfluenzaPatientListActivity
import com.alsaza.neuroogleandroid.activity.uss.InfluenzaRiskStatusActivity
import com.alsaza.neuroogleandroid.activity.uss.PatientContactStatusActivity
import com.alsaza.neuroogleandroid.activity.uss.PhysicianQueryActivity
import com.alsaza.neuroogleandroid.activity.uss.UpdateUSSPasswordActivity
import com.alsaza.neuroogleandroid.activity.uss.diseasemanagementprogram.ChronicDiseaseListActivity
import com.alsaza.neuroogleandroid.adapter.uss.InfluenzaPatientListAdapter
import com.alsaza.neuroogleandroid.adapter.uss.diseasemanagementprogram.ChronicDiseaseListAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.uss.UssFixture.AHMET
import com.alsaza.neuroogleandroid.uss.UssFixture.MEHMET
import com.alsaza.neuroogleandroid.uss.UssFixture.PASSWORD
import com.alsaza.neuroogleandroid.uss.UssFixture.TC
import com.alsaza.neuroogleandroid.uss.UssFixture.UNIT
import com.alsaza.neuroogleandroid.uss.UssFixture.ZEYNEP
import com.alsaza.neuroogleandroid.uss.UssFixture.allTexts
import com.alsaza.neuroogleandroid.uss.UssFixture.asked
import com.alsaza.neuroogleandroid.uss.UssFixture.query
import com.alsaza.neuroogleandroid.uss.UssFixture.shownTexts
import com.alsaza.neuroogleandroid.uss.UssFixture.text
import com.alsaza.neuroogleandroid.uss.UssFixture.view
import com.alsaza.neuroogleandroid.uss.UssFixture.ussDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.remote.StandIn

/**
 * One test for each USS service screen, run against the stand-in holding records for a few
 * TC numbers and the institution [UNIT]; and once a malformed TC number, which gets the code's own
 * message.
 */
@RunWith(RobolectricTestRunner::class)
class UssJobsTest {

    /**
     * Created anew in setUp for each test and closed in tearDown; every put, posted, password and
     * requests call in a test reads or shapes this one server's state.
     */
    private lateinit var standIn: StandIn
    /**
     * A getter rather than a stored value, so it is read from AppDriver on every use.
     */
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        // Must run before any screen opens: it points RemoteBaseUrl at this server and stores the
        // licensed physician whose TC and password the screens send.
        standIn = UssFixture.start()
    }

    /**
     * Clears User.active and MhrsTask.token, so a login or active user from one test is not reused
     * by the next.
     */
    @After
    fun tearDown() = UssFixture.stop(standIn)

    @Test
    fun ussPasswordIsChangedAtTheServiceAndOnTheDevice() {
        val screen = UssFixture.open(UpdateUSSPasswordActivity::class.java)
        // The current password comes from the stored physician.
        assertEquals(PASSWORD, screen.text(R.id.edit_password_update_current_password))

        screen.view<android.widget.EditText>(R.id.edit_password_update_new_password).setText("9876")
        screen.view<View>(R.id.button_password_update_change_password).performClick()

        // The change completes asynchronously, so the status text is polled until it reads the
        // success string; the assertion holds only if waitFor reports that condition met.
        assertTrue(AppDriver.waitFor { screen.text(R.id.text_password_update_status) == app.getString(R.string.operation_success) })
        // single() also requires that exactly one password change was posted; eskiSifre is checked
        // against the old password and yeniSifre against the new one.
        val posted = standIn.posted("uss/genel/SifreGuncelleme").single()
        assertEquals(PASSWORD, posted["eskiSifre"])
        assertEquals("9876", posted["yeniSifre"])
        // The new password must reach two places: the server's record for TC, and the user row
        // read back through setActiveUser on a fresh read accessor.
        assertEquals("9876", standIn.password(TC))
        assertEquals("9876", DataAccessor(app, DbMode.Read).use { it.setActiveUser(); com.alsaza.neuroogleandroid.model.User.active!!.password })
    }

    @Test
    fun covidContactStatusIsShownForATcNumber() {
        // Registered under both the typed patient TC and the physician's own TC; the dates are
        // relative to today (three days back, seven ahead), so the record never goes stale.
        standIn.put("uss/OzellikliIzlem/GetHastaTemasDurumu", mapOf("TcKimlikNo" to ZEYNEP, "HekimKimlikNo" to TC),
            mapOf("durum" to "Temaslı", "temasRiskiBaslamaZamani" to ussDate(-3), "temasRiskiBitisZamani" to ussDate(7)))

        val screen = UssFixture.open(PatientContactStatusActivity::class.java)
        screen.query(R.id.edit_patient_contact_status_tc, ZEYNEP, R.id.button_patient_contact_status_query)

        assertTrue(AppDriver.waitFor { screen.text(R.id.text_patient_contact_status_status) == "Temaslı" })
        // Only non-emptiness is checked for the two dates, since their shown form depends on the
        // current day.
        assertTrue(screen.text(R.id.text_patient_contact_status_begin).isNotEmpty())
        assertTrue(screen.text(R.id.text_patient_contact_status_end).isNotEmpty())
    }

    @Test
    fun covidUnvaccinatedListsShowTheInstitutionsNeverAndSecondDoseLists() {
        // Only ZEYNEP and AHMET are stored on the device; MEHMET is known only to the server, so
        // the never-list is expected to show him by TC number alone, and the stored patients with
        // their names as well.
        UssFixture.storePatients()
        standIn.put("uss/CovidAsi/GetKurumCovidAsiHicYaptirmayan", mapOf("KurumKodu" to UNIT),
            listOf(mapOf("tcKimlikNo" to ZEYNEP), mapOf("tcKimlikNo" to MEHMET)))
        standIn.put("uss/CovidAsi/GetKurumCovidAsi2DozYaptirmayan", mapOf("KurumKodu" to UNIT),
            listOf(mapOf("tcKimlikNo" to AHMET)))

        val screen = UssFixture.open(Covid19UnvaccinatedActivity::class.java)
        // A lambda, so the list is looked up again on every poll rather than captured once.
        val never = { screen.view<RecyclerView>(R.id.recycler_fragment_covid19_unvaccinated_never) }
        assertTrue(AppDriver.waitFor { never()?.adapter?.itemCount == 2 })
        // shownTexts lays the list out at 1080 by 1920 first, so the RecyclerView has bound its
        // rows before the visible texts are collected.
        val neverTexts = shownTexts(never())
        assertTrue(neverTexts.toString(), neverTexts.containsAll(listOf(ZEYNEP, "Zeynep Acar", MEHMET)))

        // Moving the pager to page 1 brings up the second-dose list, which is then polled the same
        // way.
        screen.view<ViewPager2>(R.id.viewPager_covid19_unvaccinated).currentItem = 1
        val second = { screen.view<RecyclerView>(R.id.recycler_fragment_covid_19_unvaccinated_second) }
        assertTrue(AppDriver.waitFor { second()?.adapter?.itemCount == 1 })
        assertTrue(shownTexts(second()).containsAll(listOf(AHMET, "Ahmet Yılmaz")))
    }

    @Test
    fun familyPhysicianOfAPatientIsShown() {
        // The unit code is sent as a number (UNIT.toInt()), yet the unit-code assertion below
        // expects the screen to show the same six digits as text.
        standIn.put("uss/genel/GetHastaHekimBirimBilgisi", mapOf("tcKimlikNo" to ZEYNEP), mapOf(
            "hastaAdSoyad" to "ZEYNEP ACAR", "hekimAdSoyad" to "AYŞE YILMAZ", "hekimTc" to TC,
            "birimeAtanmaTarihi" to "2015-03-02T00:00:00",
            "birimBilgileri" to mapOf("adi" to "1 NOLU AHB", "adresi" to "Merkez Mah. Manisa", "kodu" to UNIT.toInt())))

        val screen = UssFixture.open(PhysicianQueryActivity::class.java)
        screen.query(R.id.edit_physicianOfPatient_tc, ZEYNEP, R.id.btn_physicianOfPatient_query)

        assertTrue(AppDriver.waitFor { screen.text(R.id.txt_physicianOfPatient_patient) == "ZEYNEP ACAR" })
        assertEquals("AYŞE YILMAZ", screen.text(R.id.txt_physicianOfPatient_physician))
        assertEquals("1 NOLU AHB", screen.text(R.id.txt_physicianOfPatient_unitName))
        assertEquals(UNIT, screen.text(R.id.txt_physicianOfPatient_unitCode))
        assertEquals("Merkez Mah. Manisa", screen.text(R.id.txt_physicianOfPatient_unitAddress))
        // Only the year is checked, since the assignment date is reformatted for display.
        assertTrue(screen.text(R.id.txt_physicianOfPatient_date).contains("2015"))
    }

    @Test
    fun eNabizRecordIsOpenedWithTheTokenFromTheScreenAndFromThePatientCard() {
        UssFixture.storePatients()
        // The token comes back as a plain string, and both entry points must open the e-Nabız
        // address with it as the Token parameter.
        standIn.put("uss/EnabizDoktorErisim/GetToken", mapOf("HastaTc" to ZEYNEP, "HekimTc" to TC), "TOKEN-ZEYNEP")
        val address = "https://enabiz.gov.tr/DoktorErisim/home?Token=TOKEN-ZEYNEP"

        val screen = UssFixture.open(ENabizShowActivity::class.java)
        screen.query(R.id.edit_enabizShow_tc, ZEYNEP, R.id.button_enabiz_show_query)
        var opened: Intent? = null
        // Robolectric records the ACTION_VIEW intent instead of launching a browser;
        // nextStartedActivity removes it from the queue, and also copies it into opened for the
        // checks below.
        assertTrue(AppDriver.waitFor { shadowOf(app).nextStartedActivity?.also { opened = it } != null })
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals(address, opened!!.dataString)
        assertEquals(app.getString(R.string.operation_success), screen.text(R.id.text_enabiz_show_status))

        val card = UssFixture.open(PatientActivity::class.java, UssFixture.patient(ZEYNEP))
        shadowOf(card).clickMenuItem(R.id.item_menu_patient_enabiz)
        // Reset so that the second poll cannot pass on the intent caught from the screen.
        opened = null
        assertTrue(AppDriver.waitFor { shadowOf(app).nextStartedActivity?.also { opened = it } != null })
        assertEquals(address, opened!!.dataString)
        // Two token requests, one for each entry point, show that the card fetched its own token
        // and did not reuse the screen's.
        assertEquals(2, standIn.asked("EnabizDoktorErisim/GetToken").size)
    }

    @Test
    fun hypListShowsThePatientsAndTheirPrograms() {
        UssFixture.storePatients()
        // ZEYNEP has two program entries and MEHMET one, each with a planned date a few days ahead
        // of today.
        standIn.put("uss/tarama/GetHastalikBilgileriListesiPozitifPerformans", mapOf("birimId" to UNIT), listOf(
            mapOf("tcKimlikNo" to ZEYNEP, "kronikHastalikProgrami" to listOf(
                mapOf("takipTipi" to 2, "kronikHastalikTuru" to 3, "planlananTarih" to ussDate(10)),
                mapOf("takipTipi" to 1, "kronikHastalikTuru" to 2, "planlananTarih" to ussDate(20)))),
            mapOf("tcKimlikNo" to MEHMET, "kronikHastalikProgrami" to listOf(
                mapOf("takipTipi" to 1, "kronikHastalikTuru" to 4, "planlananTarih" to ussDate(5))))))

        val screen = UssFixture.open(ChronicDiseaseListActivity::class.java)
        val recycler = screen.view<RecyclerView>(R.id.recycler_chronic_disease_list)
        // Two rows, one for each TC number, not one for each program.
        assertTrue(AppDriver.waitFor { recycler.adapter?.itemCount == 2 })
        var texts = shownTexts(recycler)
        assertTrue(texts.toString(), texts.containsAll(listOf("Zeynep Acar", ZEYNEP, MEHMET, "2", "1")))

        // A tap on the summary row opens the person's programs.
        val position = (recycler.adapter as ChronicDiseaseListAdapter).list!!.indexOfFirst { it.tcKimlikNo == ZEYNEP }
        // The row is found through the adapter's list rather than by a fixed index, so the test
        // does not depend on row order; its view holder exists only because shownTexts has already
        // laid out and bound the rows.
        val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        row.findViewById<View>(R.id.row_list_item_chronic_diagnosis)!!.performClick()
        // Used only as a pause: the condition never holds, so waitFor runs to its limit of 300
        // before the list is laid out again.
        AppDriver.waitFor(300) { false }
        texts = shownTexts(recycler)
        assertTrue(texts.toString(), texts.containsAll(listOf("Diyabet", "Tarama", "Hipertansiyon", "İzlem")))
    }

    @Test
    fun chronicDiagnosesOfAPatientAreListed() {
        // This service's query field is the lower-case tckimlikno, so the answer is registered
        // under that spelling.
        standIn.put("uss/CovidAsi/GetKdsKronik", mapOf("tckimlikno" to ZEYNEP),
            listOf(mapOf("tani" to "Diyabet"), mapOf("tani" to "Hipertansiyon")))

        val screen = UssFixture.open(ChronicDiagnosisActivity::class.java)
        screen.query(R.id.edit_chronic_diagnosis_tc, ZEYNEP, R.id.button_chronic_diagnosis_query)

        val recycler = screen.view<RecyclerView>(R.id.recycler_chronic_diagnosis)
        assertTrue(AppDriver.waitFor { recycler.adapter?.itemCount == 2 })
        assertTrue(shownTexts(recycler).containsAll(listOf("Diyabet", "Hipertansiyon")))
    }

    @Test
    fun influenzaRiskStatusIsShownAndTheInstitutionsListIsSorted() {
        // Both times are in the USS pattern; only the year of the update date is checked, because
        // the screen reformats it.
        standIn.put("uss/EnabizInfluenza/GetInfluenzaBilgisi", mapOf("tcKimlikNo" to ZEYNEP), mapOf(
            "seviye" to "Yüksek Risk", "aciklama" to "65 yaş üstü", "asiDurumu" to "Aşı yapılmadı",
            "guncellemeTarihi" to "2024-10-01T10:30:00", "olusturmaTarihi" to "2024-09-01T09:00:00"))
        val risk = UssFixture.open(InfluenzaRiskStatusActivity::class.java)
        risk.query(R.id.edit_influenza_risk_status_tc, ZEYNEP, R.id.button_influenza_risk_status_query)
        assertTrue(AppDriver.waitFor { risk.text(R.id.text_influenza_risk_status_level) == "Yüksek Risk" })
        assertEquals("65 yaş üstü", risk.text(R.id.text_influenza_risk_status_explanation))
        assertEquals("Aşı yapılmadı", risk.text(R.id.text_influenza_risk_status_vaccine_status))
        assertTrue(risk.text(R.id.text_influenza_risk_status_update_date).contains("2024"))

        // Patients are stored only now, before the institution list opens, so its rows can carry
        // names as well as TC numbers.
        UssFixture.storePatients()
        standIn.put("uss/EnabizInfluenza/GetKurumInfluenzaBilgisi", mapOf("KurumKodu" to UNIT), listOf(
            mapOf("tcKimlikNo" to ZEYNEP, "asiDurumu" to "Yapılmadı"), mapOf("tcKimlikNo" to AHMET, "asiDurumu" to "Yapıldı")))
        val screen = UssFixture.open(InfluenzaPatientListActivity::class.java)
        val recycler = screen.view<RecyclerView>(R.id.recycler_influenzaPatientList)
        assertTrue(AppDriver.waitFor { recycler.adapter?.itemCount == 2 })
        val adapter = recycler.adapter as InfluenzaPatientListAdapter
        assertTrue(shownTexts(recycler).containsAll(listOf("Zeynep Acar", "Yapılmadı", "Ahmet Yılmaz", "Yapıldı")))

        // Sort options: by first name, then the same button again for the reverse order.
        fun sortByFirstName() {
            shadowOf(screen).clickMenuItem(R.id.item_influenzaPatientList_sort)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_dialog_influenza_patient_list_sort_options_firstname)!!.performClick()
            AppDriver.waitFor(100) { false }
        }
        sortByFirstName()
        // The adapter's list is checked rather than the views, so no layout pass is needed after
        // sorting; the first tap orders by first name with AHMET before ZEYNEP.
        assertEquals(listOf(AHMET, ZEYNEP), adapter.list!!.map { it.tcKimlikNo })
        sortByFirstName()
        assertEquals(listOf(ZEYNEP, AHMET), adapter.list!!.map { it.tcKimlikNo })
    }

    @Test
    fun contactInformationOfAPatientIsFetchedFromUssAndMhrsAndStored() {
        UssFixture.storePatients()
        // USS answers with one e-Nabız number and an empty mhrs list, while the MHRS service
        // supplies a second number as a Long with a telefonTipi object; both numbers must end up
        // stored.
        standIn.put("uss/hasta/GetHastaIletisimBilgileri", mapOf("tcKimlikNo" to ZEYNEP), mapOf(
            "enabiz" to listOf(mapOf("telefonTipi" to "3", "telefonNumarasi" to "5321112233")), "mhrs" to emptyList<Any>()))
        standIn.put("mhrs/genel/telefon-sorgula", mapOf("tcKimlikNo" to ZEYNEP), listOf(
            mapOf("telefonNumarasi" to 5324445566L, "telefonTipi" to mapOf("val" to "1", "valText" to "Kendi Cep Telefonu"))))

        val card = UssFixture.queryContactInfo(ZEYNEP)
        // Storing may finish after the progress dialog has closed, so it is polled; the MHRS
        // number, sent as a Long, must be stored as the same digits in text.
        assertTrue(AppDriver.waitFor { UssFixture.storedNumbers(ZEYNEP).containsAll(listOf("5321112233", "5324445566")) })
        // The MHRS lookup had to log in first, since start cleared MhrsTask.token.
        assertTrue(standIn.requests.contains("POST mhrs/login"))
        // The contact tab, which the query switched to, shows the numbers.
        assertEquals(2, card.view<ViewPager2>(R.id.viewPager_patient).currentItem)
        // The whole window is searched because the numbers sit inside the pager's contact page,
        // which the test holds no reference to.
        assertTrue(AppDriver.waitFor { allTexts(card.window.decorView).containsAll(listOf("5321112233", "5324445566")) })
    }

    @Test
    fun malformedTcNumberGetsItsMessageAndNoQuery() {
        // Each triple pairs a screen with its TC field and its query button, so one loop can try
        // every screen the same way.
        val screens = listOf<Triple<Class<out Activity>, Int, Int>>(
            Triple(PatientContactStatusActivity::class.java, R.id.edit_patient_contact_status_tc, R.id.button_patient_contact_status_query),
            Triple(PhysicianQueryActivity::class.java, R.id.edit_physicianOfPatient_tc, R.id.btn_physicianOfPatient_query),
            Triple(ENabizShowActivity::class.java, R.id.edit_enabizShow_tc, R.id.button_enabiz_show_query),
            Triple(ChronicDiagnosisActivity::class.java, R.id.edit_chronic_diagnosis_tc, R.id.button_chronic_diagnosis_query),
            Triple(InfluenzaRiskStatusActivity::class.java, R.id.edit_influenza_risk_status_tc, R.id.button_influenza_risk_status_query),
        )
        val message = app.getString(R.string.enter_valid_tc)
        for ((cls, edit, button) in screens) {
            // An empty field and a ten-digit number (one short of the eleven digits in TC) must
            // both be rejected.
            for (typed in listOf("", "1234567890")) {
                val screen = UssFixture.open(cls)
                screen.query(edit, typed, button)
                AppDriver.waitFor(300) { false }
                // The assertion message names the screen and the typed input, so a failure points
                // at the exact case.
                assertTrue("${cls.simpleName} '$typed'", allTexts(screen.window.decorView).contains(message))
                screen.finish()
            }
        }
        // The leading space matches the "METHOD path" form of the recorded requests (as in "POST
        // mhrs/login"), so only requests to a uss/ path count; none may appear across all ten
        // attempts (five screens times two inputs).
        assertTrue(standIn.requests.toString(), standIn.requests.none { it.contains(" uss/") })
    }
}
