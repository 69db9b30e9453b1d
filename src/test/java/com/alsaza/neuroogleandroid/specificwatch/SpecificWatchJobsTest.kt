/*
 * Robolectric tests of the specific-watch jobs: listing the institution's watches, recording and
 * sending a watch, rejecting a bad phone number, resending and contacting a person, downloading
 * and syncing with a PC database, and the monthly chart. setUp points the app's remote base URL at
 * a StandIn that knows the physician's credentials, stores that physician as licensed and loads it
 * as User.active. The tests then drive screens through AppDriver, and check the StandIn's recorded
 * and posted requests and the watches the DataAccessor reads back. The helpers at the end build
 * forms, listed persons and stored watch rows that share the PATIENT number.
 */
package com.alsaza.neuroogleandroid.specificwatch

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchChartsActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchListActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchesOfPersonActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchesOnDeviceActivity
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchResponse
import com.alsaza.neuroogleandroid.utility.PhoneUtil
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.github.lorrilin.maskededittext.MaskedEditText
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.datepicker.MaterialDatePicker
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.remote.StandIn
import stubs.sqlserver.SqlServerStandIn
import java.util.Calendar
import java.util.Date

/** One test for each job of the specific-watch (özellikli izlem) screens, run against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SpecificWatchJobsTest {

    private lateinit var standIn: StandIn
    private val app get() = AppDriver.app

    @Before
    fun setUp() {
        // The StandIn is told the physician's TC and password, so requests carrying them are
        // answered.
        standIn = StandIn.start().user(TC, PASSWORD)
        // Saved before any screen starts, so every remote call in the test goes to this StandIn.
        PrefsUtil.instance(app).save(PrefsKey.RemoteBaseUrl, standIn.baseUrl)
        val user = AppDriver.storeUser(TC)
        // As a successful licence check (LicenseTask) leaves the database.
        DataAccessor(app, DbMode.Write).use { it.updateHasLicense(user, true) }
        // Loads the stored physician into User.active; the Boolean result is not needed here.
        User.activeUserExists(app)
    }

    @After
    fun tearDown() {
        standIn.close()
        User.active = null
    }

    @Test
    fun listShowsTheInstitutionsWatches() {
        standIn.put("uss/OzellikliIzlem/GetOzellikliIzlemListesi", mapOf("KurumKodu" to UNIT),
            listOf(mapOf("tcKimlikNo" to PATIENT, "adSoyad" to "Mehmet Demir", "izlemSayisi" to "2",
                "bildirimTarihi" to ussDaysAgo(3), "listeyeDahilmi" to "1")))

        val screen = AppDriver.start(SpecificWatchListActivity::class.java)
        val recycler = screen.findViewById<RecyclerView>(R.id.recycler_specificWatchList)!!
        assertTrue(AppDriver.waitFor { (recycler.adapter?.itemCount ?: 0) == 1 })
        layout(recycler)
        // The list of visible texts is the failure message, which shows what the row displayed
        // instead.
        assertTrue(texts(recycler).toString(), texts(recycler).contains("Mehmet Demir"))
        // Also checks that the institution code was sent as the KurumKodu query parameter.
        assertTrue(standIn.requests.any { it.contains("OzellikliIzlem/GetOzellikliIzlemListesi?KurumKodu=$UNIT") })
    }

    @Test
    fun recordedWatchIsStoredAndSentToSysAndGetsItsTrackingNumber() {
        // Saved before the form opens; no confirmation dialog is pressed afterwards, so the click
        // has to reach the send without one.
        PrefsUtil.instance(app).save(PrefsKey.SpecificWatchSendDialog, false)
        val screen = openWatchForm()
        fillForm(screen, phone = "5321234567")

        screen.binding.fabSpecificWatch.performClick()

        // A lambda, so each call reads the posts recorded by then and not those present when it
        // was declared.
        val posted = { standIn.posted("sys/SYSSendMessage") }
        // The tracking number is written on the app's SQL runner after the result is shown
        val success = app.getString(R.string.uss_send_success)
        assertTrue(AppDriver.waitFor {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains(success) == true
        })
        // Waits until the app's SQL runner has written the tracking number before the stored row
        // is read.
        assertTrue(AppDriver.runnerIdle())
        // single() fails unless exactly one message was posted; its tracking number must equal the
        // one stored locally.
        val tracking = posted().single()["SYSTakipNo"]
        val stored = storedWatches().single()
        assertEquals(PATIENT, stored.hastaId)
        assertEquals("5321234567", stored.telefon)
        assertEquals("1", stored.eNabizGonderildi)
        assertEquals(tracking, stored.sysTakipNo)
        assertEquals(PATIENT, posted().single()["HASTA_KIMLIK_NUMARASI"])
        // The note with quotes and an ampersand must arrive unchanged in the posted body.
        assertEquals("Hasta evde, \"şikayeti yok\" & ateşi yok.", posted().single()["IZLEM_NOTU"])
    }

    @Test
    fun phoneOfNineDigitsIsRejectedWithItsMessage() {
        PrefsUtil.instance(app).save(PrefsKey.SpecificWatchSendDialog, false)
        val screen = openWatchForm()
        // Nine digits instead of the ten used in the passing test.
        fillForm(screen, phone = "532123456")

        screen.binding.fabSpecificWatch.performClick()
        // A fixed 500 ms pause, since there is no result to wait for.
        AppDriver.waitFor(500) { false }

        val message = app.getString(R.string.enter_valid_phone_info)
        // allTexts is used because the message may still be animating in.
        assertTrue(allTexts(screen.window.decorView).contains(message))
        assertTrue(storedWatches().isEmpty())
        assertTrue(standIn.posted("sys/SYSSendMessage").isEmpty())
    }

    @Test
    fun personsWatchesAreListedResentAndReachedByIntents() {
        // Stored as not sent, so the row has no tracking number until the resend below.
        val dao = watch(PATIENT, "2024-03-05 10:00:00", sent = false)
        DataAccessor(app, DbMode.Write).use { it.addSpecificWatch(dao, true) }
        val intent = Intent(app, SpecificWatchesOfPersonActivity::class.java)
            .putExtra(SpecificWatchList.KEY, listed())
        val screen = AppDriver.start(SpecificWatchesOfPersonActivity::class.java, intent)
        val recycler = screen.findViewById<RecyclerView>(R.id.recycler_specific_watches_of_person)!!
        assertTrue(AppDriver.waitFor { (recycler.adapter?.itemCount ?: 0) == 1 })
        layout(recycler)
        assertTrue(texts(recycler).toString(), texts(recycler).contains("Hasta evde, şikayeti yok."))

        // resend: the watch as the person's card sends it
        var response: SpecificWatchResponse? = null
        // The callback stores the handler's response, which the wait below polls for.
        SpecificWatchHandler(TC, PASSWORD, UNIT, "", User.active!!.appCode(), app, SpecificWatch.from(dao)) { response = it }.execute()
        assertTrue(AppDriver.waitFor { response != null })
        assertTrue(response!!.rawResponse, response!!.success())
        // The tracking number in the response must be the same one the StandIn received in the
        // single post.
        assertEquals(response!!.sysTakipNo, standIn.posted("sys/SYSSendMessage").single()["SYSTakipNo"])

        // call, SMS and WhatsApp are handed to other apps
        val pm = shadowOf(app.packageManager)
        pm.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        pm.installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        PhoneUtil.call(screen, "5321234567", false)
        // Reading nextStartedActivity removes it, so each assertion sees only the intent from the
        // call just before it.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
        PhoneUtil.sms(screen, "5321234567", false)
        assertEquals("sms", shadowOf(app).nextStartedActivity.data!!.scheme)
        PhoneUtil.whatsapp(screen, "5321234567", null, false)
        assertEquals("com.whatsapp", shadowOf(app).nextStartedActivity.`package`)
    }

    @Test
    fun watchesOnDeviceAreDownloadedOnTheScreenAndAllSyncedWithThePc() {
        // One Date is used for both the request key and the records, so both carry the same day.
        val today = Date()
        fun record(tc: String, cardinal: String, tracking: String) = mapOf("hastaKimlikNumarasi" to tc, "izlemIslemTuru" to "1",
            "izlemTarihi" to DateUtil.date(today, DateFormat.USS), "izlemYapilmaDurumu" to "1", "semptomGelismeDurumu" to "2",
            "izlemNotu" to "Telefonla görüşüldü.", "listeyeDahilMi" to "1", "kacinciOzellikliIzlem" to cardinal, "sysTakipNo" to tracking)
        // The key holds today in the fetch format, so the rows are served only if the screen asks
        // for exactly today.
        standIn.put("uss/OzellikliIzlem/GetOzellikliIzlemBilgisiListesi",
            mapOf("KurumKodu" to UNIT, "tarih" to DateUtil.date(today, DateFormat.SpecificWatchInfoListFetch)),
            listOf(record(PATIENT, "3", "778899"), record("33333333330", "1", "778900")))
        // The names shown in the list, such as "Mehmet Demir", come from these ad and soyad
        // fields.
        standIn.put("uss/hasta/GetBirimeAitHastaListesi", mapOf("birimId" to UNIT),
            listOf(mapOf("hastakimliknumarasi" to PATIENT, "ad" to "Mehmet", "soyad" to "Demir"),
                mapOf("hastakimliknumarasi" to "33333333330", "ad" to "Elif", "soyad" to "Şahin")))

        // Started here and stopped in the finally below, even when an assertion fails.
        val pc = SqlServerStandIn().start()
        try {
            // One watch exists only on the PC, with tracking number 5544 and BasAgrisi 1; the sync
            // must bring it to the device as "5544" and "1".
            pc.execute("INSERT INTO OZELLIKLIIZLEM(HASTAID, IZLEM_ISLEM_TURU, IZLEMYAPILMADURUMU, IZLEMZAMANI, KACINCIIZLEM, IZLEMNOTU, KAYITZAMANI, ENABIZGONDERILDI, ENABIZGONDERIMZAMANI, LISTEYEDAHILMI, SysTakipNo, VUCUT_ISISI, SurecBitir, BasAgrisi) " +
                "VALUES (22222222220, 1, 1, '2024-02-01 09:30:00', 1, 'PC kaydı', '2024-02-01 09:31:00', 1, '2024-02-01 09:32:00', 1, '5544', 36.5, 0, 1)")
            // As the connection settings screen leaves the signed-in physician
            User.active!!.pcSql = SqlSettings().apply {
                // Written onto the active user, so the sync uses this PC database.
                host = pc.host; port = pc.port.toString(); instance = pc.instance; database = pc.database
                username = pc.user; password = pc.password
            }

            // "İzlemleri indir": the notice, then today as the begin and the end date offered
            val screen = AppDriver.start(SpecificWatchesOnDeviceActivity::class.java)
            shadowOf(screen).clickMenuItem(R.id.menuItem_specificWatchesOnDevice_download)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Called twice: the first picker gives the begin date and the second the end date, and
            // both are left at the offered day.
            confirmDate(screen)
            confirmDate(screen)
            val recycler = screen.findViewById<RecyclerView>(R.id.recycler_specific_watches_on_device)!!
            // Waits until the list is shown and holds the two downloaded rows.
            assertTrue(AppDriver.waitFor { recycler.isShown && (recycler.adapter?.itemCount ?: 0) == 2 })
            layout(recycler)
            assertTrue(texts(recycler).toString(), texts(recycler).containsAll(listOf("Mehmet Demir", "Elif Şahin")))

            // "Tümünü senkronize et", also taking the PC's watches
            shadowOf(screen).clickMenuItem(R.id.menuItem_specificWatchesOnDevice_sync)
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.button_dialog_specific_watches_on_device_sync_all).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Three rows: the two downloaded watches and the one taken from the PC.
            assertTrue(AppDriver.waitFor { (recycler.adapter?.itemCount ?: 0) == 3 })
            // HASTAID is numeric on the PC, so it is turned into a string to match PATIENT.
            val onPc = pc.query("SELECT HASTAID, SysTakipNo FROM OZELLIKLIIZLEM").associate { "${it["HASTAID"]}" to it["SysTakipNo"] }
            assertEquals("778899", onPc[PATIENT])
            assertEquals("778900", onPc["33333333330"])
            val all = storedWatches()
            assertTrue(all.first { it.hastaId == PATIENT }.syncedWithNeuroogle)
            assertEquals("5544", all.single { it.hastaId == "22222222220" }.sysTakipNo)
            assertEquals("1", all.single { it.hastaId == "22222222220" }.basAgrisiVarmi)
        } finally {
            pc.stop()
        }

        // Runs after the PC is stopped, so the delete touches only the device database.
        val downloaded = storedWatches().first { it.hastaId == PATIENT }
        DataAccessor(app, DbMode.Write).use { db -> assertTrue(db.deleteSpecificWatch(downloaded)) }
        assertTrue(storedWatches().none { it.hastaId == PATIENT })
    }

    @Test
    fun chartShowsTheCountsOfStoredWatchesByMonth() {
        // The rows use the current year. Three March dates and one May date should give bars at
        // month indexes 2 and 4 with heights 3 and 1.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        DataAccessor(app, DbMode.Write).use { db ->
            listOf("$year-03-02 10:00:00", "$year-03-09 10:00:00", "$year-03-16 10:00:00", "$year-05-04 11:00:00")
                .forEachIndexed { i, time -> db.addSpecificWatch(watch("1111111111$i", time, sent = true), true) }
        }

        val screen = AppDriver.start(SpecificWatchChartsActivity::class.java)
        val chart = screen.findViewById<BarChart>(R.id.barChart_specificWatchCharts)!!
        // A fixed pause lets the chart load its data before it is read.
        AppDriver.waitFor(500) { false }

        val bars = chart.data!!.dataSets.single().entries.associate { it.x.toInt() to it.y.toInt() }
        assertEquals(mapOf(2 to 3, 4 to 1), bars)
        // A non-null bitmap shows the chart was also drawn.
        assertNotNull(chart.chartBitmap)
    }

    // region helpers

    /** Confirms the date the shown date picker offers. */
    private fun confirmDate(screen: SpecificWatchesOnDeviceActivity) {
        var picker: MaterialDatePicker<*>? = null
        // Only a resumed picker with a view counts; the match is kept in picker for the click.
        assertTrue(AppDriver.waitFor { (screen.supportFragmentManager.findFragmentByTag("MaterialDatePicker") as MaterialDatePicker<*>?)
            ?.takeIf { it.isResumed && it.view != null }?.also { picker = it } != null })
        picker!!.requireView().requireViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // Waits for the picker to go, so the next call cannot find the same picker while it is
        // dismissing.
        AppDriver.waitFor { picker!!.isRemoving || !picker!!.isAdded }
    }

    private fun openWatchForm(): SpecificWatchActivity {
        val intent = Intent(app, SpecificWatchActivity::class.java).putExtra(SpecificWatchList.KEY, listed())
        // A fixed 300 ms pause after start before the form is filled.
        return AppDriver.start(SpecificWatchActivity::class.java, intent).also { AppDriver.waitFor(300) { false } }
    }

    /** Done by phone, no symptoms, the first watch, with a note and the given phone. */
    private fun fillForm(screen: SpecificWatchActivity, phone: String) {
        val general = screen.binding.layoutSpecificWatch
        general.spinnerSpecificWatchGeneralOperation.setSelection(1)
        general.spinnerSpecificWatchGeneralCardinal.setSelection(1)
        // "Evet" chosen first: the symptom stays to be chosen
        general.spinnerSpecificWatchGeneralDoneStatus.setSelection(1)
        AppDriver.waitFor(300) { false }
        // Choosing the done status first must leave the symptom spinner enabled, or the symptom
        // selection below would have no effect.
        assertTrue(general.spinnerSpecificWatchGeneralSymptom.isEnabled)
        general.spinnerSpecificWatchGeneralSymptom.setSelection(2)
        screen.findViewById<MaskedEditText>(R.id.edit_specific_watch_general_phone)!!.setText(phone)
        general.editSpecificWatchGeneralNote.setText("Hasta evde, \"şikayeti yok\" & ateşi yok.")
        // A fixed pause before the caller clicks send.
        AppDriver.waitFor(300) { false }
    }

    private fun listed() = SpecificWatchList().apply {
        // The notice date is three days before now, in the USS format.
        tcKimlikNo = PATIENT; adSoyad = "Mehmet Demir"; bildirimTarihi = ussDaysAgo(3); izlemSayisi = "1"; listeyeDahilmi = "1"
    }

    private fun watch(tc: String, time: String, sent: Boolean) = SpecificWatchDao().apply {
        kayitZamani = time; hastaId = tc; hastaAdSoyad = "Mehmet Demir"; listeyeDahilmi = "1"; izlemIslemTuru = "1"
        kacinciIzlem = "1"; izlemZamani = time; telefon = "5321234567"; izlemYapilmaDurumu = "1"; izlemYapilmamaNedeniKodu = "-1"
        izlemNotu = "Hasta evde, şikayeti yok."; semptomGelismeDurumu = "2"; ates38_6Ustumu = "-1"; oksurukVarmi = "-1"
        nefesDarligiVarmi = "-1"; numuneAlindimi = "-1"; numuneAlinmamaNedeni = "-1"; basAgrisiVarmi = "-1"; kasAgrisiVarmi = "-1"
        tatKokuKaybiVarmi = "-1"; ishalVarmi = "-1"
        // Only sent rows get eNabizGonderildi "1" and tracking number 1000.
        if (sent) { eNabizGonderildi = "1"; sysTakipNo = "1000" }
    }

    private fun storedWatches() = DataAccessor(app, DbMode.Read).use { it.getSpecificWatches(true) }

    /**
     * Moves the current time back by the given number of days and formats it in the USS format.
     */
    private fun ussDaysAgo(days: Int) =
        DateUtil.date(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time, DateFormat.USS)

    private fun layout(view: View) {
        // An exact 1080 by 1920 size, so a RecyclerView creates its child views and their texts
        // can be read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun texts(view: View): List<String> = AppDriver.visibleTexts(view)

    /** Every text in the tree, shown or still animating in (a snackbar). */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // endregion

    private companion object {
        const val TC = "12345678901"
        const val PASSWORD = "1234"
        const val UNIT = "451234"
        /**
         * PATIENT ties together the listed person, the form, the stored watches and the posted
         * HASTA_KIMLIK_NUMARASI.
         */
        const val PATIENT = "11111111110"
    }
}
