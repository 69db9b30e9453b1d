/*
 * Checks the rules that the specific-watch jobs depend on: code lookups when a watch is rebuilt,
 * the chart's year list, drafts stored in the database, masked input fields, list sorting with odd
 * dates, and a failed download. setUp stores a licensed user and makes it active, and tearDown
 * clears User.active, so every test runs as a licensed physician. Screen tests start an activity
 * through AppDriver.start, let it settle with a short wait, then work its fields directly or
 * through its binding. Tests that must not reach the network point the remote base URL at a local
 * port.
 */
package com.alsaza.neuroogleandroid.specificwatch

import android.content.Intent
import android.widget.Spinner
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchChartsActivity
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.data.uss.specificwatch.OksurukVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.SemptomGelismeDurumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.TatKokuKaybiVarmi
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.alsaza.neuroogleandroid.model.uss.specificwatch.ContactType
import com.alsaza.neuroogleandroid.model.uss.specificwatch.ProcessStatus
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.task.uss.specificwatch.SpecificWatchInfoListTask
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.github.lorrilin.maskededittext.MaskedEditText
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

/** The rules the specific-watch jobs rest on: code lookups, drafts, the masked fields, a failed download. */
@RunWith(RobolectricTestRunner::class)
class SpecificWatchRulesTest {

    /**
     * A getter, so every use reads AppDriver.app as it is at that moment.
     */
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        // In this order the user is stored, its licence flag is set to true, and only then is
        // User.activeUserExists called, so it finds a licensed user.
        val user = AppDriver.storeUser("12345678901")
        DataAccessor(app, DbMode.Write).use { it.updateHasLicense(user, true) }
        User.activeUserExists(app)
    }

    @After
    fun tearDown() {
        // Clears the active user so the next test's setUp sets it again.
        User.active = null
    }

    /** A stored watch is rebuilt from its codes when it is resent; every code, cough and taste/smell included, is found again. */
    @Test
    fun storedCodesAreFoundAgainWhenAWatchIsRebuiltForSending() {
        // valueOf(Int) looks codes up by number; each of these three enums must resolve its stored
        // code.
        assertEquals(OksurukVarmi.Evet, OksurukVarmi.valueOf(1))
        assertEquals(SemptomGelismeDurumu.Hayir, SemptomGelismeDurumu.valueOf(2))
        assertEquals(TatKokuKaybiVarmi.Evet, TatKokuKaybiVarmi.valueOf(1))

        val dao = SpecificWatchDao().apply {
            hastaId = "11111111110"; izlemZamani = "2024-03-05 10:00:00"; kacinciIzlem = "2"; izlemIslemTuru = "1"
            izlemYapilmaDurumu = "1"; semptomGelismeDurumu = "1"; oksurukVarmi = "1"; tatKokuKaybiVarmi = "2"; listeyeDahilmi = "1"
        }
        val watch = SpecificWatch.from(dao)
        // The stored text code "1" becomes the pair 1 to "Evet", and "2" becomes 2 to "Hayır".
        assertEquals(1 to "Evet", watch.oksurukVarmi)
        assertEquals(1 to "Evet", watch.semptomGelismeDurumu)
        assertEquals(2 to "Hayır", watch.tatKokuKaybiVarmi)
        // kacinciIzlem "2" becomes a pair whose first value is 2.
        assertEquals(2, watch.kacinciOzellikliIzlem!!.first)
        // "2024-03-05 10:00:00" is turned into the digits-only form "20240305100000".
        assertEquals("20240305100000", watch.izlemTarihi)
    }

    /** The year list of the chart began one year before 2020, the first year of watches. */
    @Test
    fun chartOffersTheYearsFrom2020ToThisYear() {
        val screen = AppDriver.start(SpecificWatchChartsActivity::class.java)
        val spinner = screen.findViewById<Spinner>(R.id.spinner_specificWatchCharts)!!
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)

        // Every spinner item is a Pair, and its second value is the year text.
        val years = (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as Pair<*, *>).second }

        // With Y as this year the list is Y, Y-1 and so on down to 2020, newest first, so it holds
        // Y-2019 entries.
        assertEquals((thisYear downTo 2020).map { "$it" }, years)
    }

    @Test
    fun draftKeepsItsAnswersInTheDatabase() {
        val draft = SpecificWatchDraft().apply {
            name = "Sabah aramaları"; izlemIslemTuru = 1 to "Gerçek Zamanlı"; izlemYapilmaDurumu = 1 to "Evet"
            oksurukVarmi = 2 to "Hayır"; izlemNotu = "Aranacak, evde yok."
        }
        // addSpecificWatchDraft reports success as a Boolean.
        DataAccessor(app, DbMode.Write).use { assertTrue(it.addSpecificWatchDraft(draft)) }

        // single() also proves that only one draft was stored.
        val read = DataAccessor(app, DbMode.Read).use { it.getSpecificWatchDrafts() }.single()
        assertEquals("Sabah aramaları", read.name)
        assertEquals(1 to "Gerçek Zamanlı", read.izlemIslemTuru)
        assertEquals(2 to "Hayır", read.oksurukVarmi)
        assertEquals("Aranacak, evde yok.", read.izlemNotu)
    }

    /** A day the service cannot be reached for ended the whole download with a NullPointerException. */
    @Test
    fun unreachableServiceGivesAFailedDownloadNotACrash() {
        // Loopback port 1 makes the connection fail at once, with no outside host involved.
        PrefsUtil.instance(app).save(PrefsKey.RemoteBaseUrl, "https://127.0.0.1:1")
        val today = Date()

        // call() runs the task on the test thread and returns its response directly.
        val response = SpecificWatchInfoListTask(app, "451234", today, today).call()

        assertFalse(response.success())
        // A failed download stores no watches.
        assertTrue(DataAccessor(app, DbMode.Read).use { it.getSpecificWatches(true) }.isEmpty())
    }

    /** Records with a missing or unexpected date sort, plan and finish without failing. */
    @Test
    fun recordsWithOddDatesSortPlanAndFinish() {
        fun listed(tc: String, date: String?) = SpecificWatchList().apply { tcKimlikNo = tc; bildirimTarihi = date }
        val rows = listOf(listed("1", "2024-03-05T10:00:00"), listed("2", null), listed("3", "2024-03-01T10:00:00"))
        // A null date sorts first going up: "2" (null), then "3" (03-01), then "1" (03-05); going
        // down gives "1", "3", "2", with null last.
        assertEquals(listOf("2", "3", "1"), rows.sortedWith(SpecificWatchList.Comparators.date).map { it.tcKimlikNo })
        assertEquals(listOf("1", "3", "2"), rows.sortedWith(SpecificWatchList.Comparators.dateDesc).map { it.tcKimlikNo })

        // A visit date without its time is planned on its day; one no format reads is not planned.
        val info = SpecificWatchList().apply { birinciIzlemTarihi = "2024-03-05"; ikinciIzlemTarihi = "tarihi henüz belli değil" }.dateAssignedWatchInfo()
        // The expected day is "2024-03-05" read with GeneralDate and written with
        // SpecificWatchFull, the form the info text uses.
        val day = DateUtil.date(DateUtil.date("2024-03-05", DateFormat.GeneralDate)!!, DateFormat.SpecificWatchFull)
        // info is the failure message, so a failing run prints the built text.
        assertTrue(info, info.contains("1. İzlem Tarihi: $day") && !info.contains("2. İzlem Tarihi"))

        // A notification date in another layout makes the record unfinishable.
        val other = listed("4", "05.03.2024").apply {
            // Contact type and process status are set so that the dotted date is what the record
            // is judged on.
            temasliTipi = ContactType().apply { tip = "96" }; surecDurum = ProcessStatus().apply { durum = "10" }
        }
        assertFalse(other.finishable())

        // A watch with no time yet sorts after the timed ones.
        val untimed = SpecificWatchDao()
        val timed = SpecificWatchDao().apply { izlemZamani = "2024-03-05 10:00:00" }
        // The timed watch comes first and the untimed one last, whatever order they start in.
        assertEquals(listOf(timed, untimed), listOf(untimed, timed).sortedWith(SpecificWatchDao.Comparators.izlemZamaniDesc))
    }

    @Test
    fun maskedFieldsShowTheMaskAndGiveTheDigits() {
        val screen = AppDriver.start(SpecificWatchActivity::class.java, Intent(app, SpecificWatchActivity::class.java)
            .putExtra(SpecificWatchList.KEY, SpecificWatchList().apply { tcKimlikNo = "11111111110"; adSoyad = "Mehmet Demir" }))
        // The condition never holds, so the call only waits out its 300 limit while the screen
        // settles; its result is ignored.
        AppDriver.waitFor(300) { false }
        val phone = screen.findViewById<MaskedEditText>(R.id.edit_specific_watch_general_phone)!!
        val temperature = screen.findViewById<MaskedEditText>(R.id.edit_specific_watch_symptom_fewer)!!

        phone.setText("5321234567")
        temperature.setText("386")

        // The mask adds the brackets and spaces for display, and getText(true) gives back the bare
        // digits.
        assertEquals("(532) 123 45 67", phone.text.toString())
        assertEquals("5321234567", phone.getText(true))
        // "386" is shown as "38.6" through the temperature mask.
        assertEquals("38.6", temperature.text.toString())
        assertEquals("386", temperature.getText(true))
    }

    @Test
    fun watchWithSymptomsStoresTheTemperatureTypedThroughTheMask() {
        // Saved before the screen starts, so the screen already sees false when it reads this
        // preference.
        PrefsUtil.instance(app).save(PrefsKey.SpecificWatchSendDialog, false)
        // The send that follows the save fails at once: nothing listens there.
        PrefsUtil.instance(app).save(PrefsKey.RemoteBaseUrl, "https://127.0.0.1:1")
        val listed = SpecificWatchList().apply {
            tcKimlikNo = "11111111110"; adSoyad = "Mehmet Demir"; izlemSayisi = "1"; listeyeDahilmi = "1"
            // The notification date is two days before today, in the USS format.
            bildirimTarihi = DateUtil.date(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) }.time, DateFormat.USS)
        }
        val screen = AppDriver.start(SpecificWatchActivity::class.java,
            Intent(app, SpecificWatchActivity::class.java).putExtra(SpecificWatchList.KEY, listed))
        AppDriver.waitFor(300) { false }
        val general = screen.binding.layoutSpecificWatch
        val symptom = general.layoutSpecificWatchGeneralSymptom
        // Position 1 is the first choice after position 0 in each spinner; the symptom spinner set
        // to it makes the symptom fields below part of the save.
        general.spinnerSpecificWatchGeneralOperation.setSelection(1)
        general.spinnerSpecificWatchGeneralCardinal.setSelection(1)
        general.spinnerSpecificWatchGeneralDoneStatus.setSelection(1)
        general.spinnerSpecificWatchGeneralSymptom.setSelection(1)
        listOf(symptom.spinnerSpecificWatchSymptomFewer, symptom.spinnerSpecificWatchSymptomCough, symptom.spinnerSpecificWatchSymptomBreath,
            symptom.spinnerSpecificWatchSymptomSample, symptom.spinnerSpecificWatchSymptomHeadAche, symptom.spinnerSpecificWatchSymptomMusclePain,
            symptom.spinnerSpecificWatchSymptomTasteSmell, symptom.spinnerSpecificWatchSymptomDiarrhea).forEach { it.setSelection(1) }
        // Typed as digits through the mask, the same as in the masked-field test.
        symptom.editSpecificWatchSymptomFewer.setText("386")
        symptom.editSpecificWatchSymptomExplanation.setText("Ateşi ve öksürüğü var.")
        general.editSpecificWatchGeneralNote.setText("Telefonla görüşüldü.")
        AppDriver.waitFor(300) { false }

        // The button saves the watch; the send that follows is expected to fail on the local URL.
        screen.binding.fabSpecificWatch.performClick()

        assertTrue(AppDriver.waitFor { DataAccessor(app, DbMode.Read).use { it.getSpecificWatches(true) }.isNotEmpty() })
        val stored = DataAccessor(app, DbMode.Read).use { it.getSpecificWatches(true) }.single()
        // "386" typed through the mask is stored as 38.6; the 0.001 delta allows for a Double that
        // is not exact.
        assertEquals(38.6, stored.vucutIsisi, 0.001)
        // The cough spinner at position 1 is stored as the code "1".
        assertEquals("1", stored.oksurukVarmi)
    }
}
