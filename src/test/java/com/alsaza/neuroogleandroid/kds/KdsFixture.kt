package com.alsaza.neuroogleandroid.kds

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import org.junit.Assert.assertTrue
import stubs.remote.StandIn
import java.util.Calendar

/**
 * The Sina KDS reports of one physician, unit and month as the stand-in serves them, and the
 * helpers the KDS tests share.
 */
object KdsFixture {
    const val TC = "12345678901"
    const val PASSWORD = "1234"
    const val UNIT = "451234"
    const val DEMO_TC = "99999999997"

    /** A patient of the baby list that the device database also holds. */
    const val BABY_TC = "11111111110"

    /**
     * Each report is served at ROUTE plus its name; REPORTS keeps the order in which KdsJobsTest
     * expects the requests to arrive.
     */
    const val ROUTE = "sina/KdsPerformanceService/"
    val REPORTS = listOf("GetGenelRapor", "GetGebeIzlemRapor", "GetLohusaIzlemRapor", "GetBebekIzlemRapor", "GetBebekAsiRapor", "GetCocukIzlemRapor")

    /**
     * The earliest local date-time, put as the done date of some rows, so that lists hold rows
     * both with and without a real done date.
     */
    private const val NOT_DONE = "0001-01-01T00:00:00"

    val app get() = AppDriver.app

    /**
     * Year and month zero-padded to four and two digits; for example, year 987 and month 4 give
     * 098704.
     */
    fun zamanAy(year: Int, month: Int) = String.format("%04d%02d", year, month)

    /**
     * Read anew from the default calendar on every access.
     */
    val thisYear: Int get() = Calendar.getInstance()[Calendar.YEAR]

    /** 1-based, as KdsTask takes it. */
    val thisMonth: Int get() = Calendar.getInstance()[Calendar.MONTH] + 1

    /** "<Month> <year>" as KdsTask stores the period. */
    fun periodText(year: Int, month: Int) = app.resources.getStringArray(com.alsaza.neuroogleandroid.R.array.months)[month - 1] + " $year"

    /** The physician, with the licence an earlier LicenseTask confirmed, made the active user. */
    fun licensedUser(standIn: StandIn, tc: String = TC): User {
        PrefsUtil.instance(app).save(PrefsKey.RemoteBaseUrl, standIn.baseUrl)
        standIn.user(tc, PASSWORD)
        val user = AppDriver.storeUser(tc)
        // The licence flag is written straight into the database, standing in for what LicenseTask
        // would have confirmed.
        DataAccessor(app, DbMode.Write).use { it.updateHasLicense(user, true) }
        // Dropping the cached active user makes activeUserExists reload it from the database, so
        // the returned user carries the licence flag just written.
        User.active = null
        assertTrue(User.activeUserExists(app))
        return User.active!!
    }

    /**
     * Puts the six reports of [year]/[month] for the physician; [leaveOut] names reports left out,
     * [general] replaces figures of the general report.
     */
    fun putReports(standIn: StandIn, year: Int, month: Int, vararg leaveOut: String, general: Map<String, Any?> = emptyMap()) {
        val keys = mapOf("HEKIM_TC" to TC, "BIRIM_KODU" to UNIT, "ZAMANAY_KODU" to zamanAy(year, month))
        val ym = zamanAy(year, month).toInt()
        val info = mapOf("biriM_KODU" to UNIT, "hekiM_TC" to TC, "zamanaY_KODU" to ym)
        // d is the year-month prefix of every date in the rows, so each row falls inside the
        // requested month.
        val d = String.format("%04d-%02d", year, month)
        fun put(report: String, rows: List<Map<String, Any?>>) {
            // In info + it, the row's own fields win over info wherever their keys collide.
            if (report !in leaveOut) standIn.put(ROUTE + report, keys, rows.map { info + it })
        }
        // Adding general last lets a test override single figures. Figures such as 3120 and the
        // baby watch pair 30/29 are what KdsJobsTest later finds on the home card and the grid.
        put("GetGenelRapor", listOf(mapOf(
            "kK_HASTA_SAYISI" to 3120, "gH_HASTA_SAYISI" to 45, "soZ_HEKIM_SAYISI" to 1, "goR_HEKIM_SAYISI" to 1,
            "gebE_SAYISI" to 28, "gebE_IZL_GER" to 12, "gebE_IZL_YAP" to 11,
            "cocuK_SAYISI" to 310, "cocuK_IZL_GER" to 40, "cocuK_IZL_YAP" to 38,
            "bebeK_SAYISI" to 52, "bebeK_IZL_GER" to 30, "bebeK_IZL_YAP" to 29,
            "heB_GER" to 10, "heB_YAP" to 9, "bcG_GER" to 5, "bcG_YAP" to 5,
            "kkK_GER" to 0, "kkK_YAP" to 0, "diH_GER" to 0, "diH_YAP" to 0, "kpA_GER" to 0, "kpA_YAP" to 0,
            "opA_GER" to 0, "opA_YAP" to 0, "tD_GER" to 0, "tD_YAP" to 0, "heA_GER" to 0, "heA_YAP" to 0,
            "sccK_GER" to 0, "sccK_YAP" to 0, "daptipA_GER" to 0, "daptipA_YAP" to 0,
        ) + general))
        // Two rows, one with a done date and one with NOT_DONE; the first shares its TC with the
        // mother that storePatients saves.
        put("GetGebeIzlemRapor", listOf(
            mapOf("hastA_TC" to "22222222220", "hastA_ADSOYAD" to "FATMA KAYA", "gizleM_KODU" to 2,
                "gebE_SON_ADET_TARIHI" to "$d-01T00:00:00", "gebE_SON_TARIH" to null,
                "izleM_ILK_TARIH" to "$d-02T00:00:00", "izleM_SON_TARIH" to "$d-20T00:00:00", "izleM_YAP_TARIH" to "$d-05T00:00:00"),
            mapOf("hastA_TC" to "33333333330", "hastA_ADSOYAD" to "ELİF ŞAHİN", "gizleM_KODU" to 3,
                "gebE_SON_ADET_TARIHI" to "$d-01T00:00:00", "gebE_SON_TARIH" to null,
                "izleM_ILK_TARIH" to "$d-03T00:00:00", "izleM_SON_TARIH" to "$d-21T00:00:00", "izleM_YAP_TARIH" to NOT_DONE),
        ))
        put("GetLohusaIzlemRapor", listOf(
            mapOf("hastA_TC" to "44444444440", "hastA_ADSOYAD" to "ZEYNEP ARSLAN", "lizleM_KODU" to 1,
                "sonadettarihi" to "$d-01T00:00:00", "gebeliksonlanmatarihi" to "$d-01T00:00:00",
                "izleM_ILK_TARIH" to "$d-02T00:00:00", "izleM_SON_TARIH" to "$d-10T00:00:00", "izleM_YAP_TARIH" to "$d-04T00:00:00"),
        ))
        // The first row is BABY_TC, which storePatients also saves, so only that row can open a
        // stored patient; the second is not on the device.
        put("GetBebekIzlemRapor", listOf(
            mapOf("hastA_TC" to BABY_TC, "hastA_ADSOYAD" to "CAN YILMAZ", "bizleM_KODU" to 4,
                "izleM_ILK_TARIH" to "$d-01T00:00:00", "izleM_SON_TARIH" to "$d-15T00:00:00", "izleM_YAP_TARIH" to "$d-06T00:00:00"),
            mapOf("hastA_TC" to "55555555550", "hastA_ADSOYAD" to "ECE DEMİR", "bizleM_KODU" to 2,
                "izleM_ILK_TARIH" to "$d-01T00:00:00", "izleM_SON_TARIH" to "$d-15T00:00:00", "izleM_YAP_TARIH" to NOT_DONE),
        ))
        put("GetBebekAsiRapor", listOf(
            mapOf("hastA_TC" to BABY_TC, "hastA_ADSOYAD" to "CAN YILMAZ", "asI_ADI" to "BCG", "asI_DOZU" to 1, "asI_KODU" to 3,
                "asiturU_KODU" to 1, "asI_ILK_TARIH" to "$d-01T00:00:00", "asI_SON_TARIH" to "$d-28T00:00:00", "asI_YAP_TARIH" to "$d-07T00:00:00"),
        ))
        put("GetCocukIzlemRapor", listOf(
            mapOf("hastA_TC" to "66666666660", "hastA_ADSOYAD" to "DENİZ ÖZTÜRK", "cizleM_KODU" to 5,
                "izleM_ILK_TARIH" to "$d-01T00:00:00", "izleM_SON_TARIH" to "$d-28T00:00:00", "izleM_YAP_TARIH" to NOT_DONE),
        ))
    }

    /** Stores the baby of the lists (and a pregnant woman) on the device, as a PC import does. */
    fun storePatients() {
        // birthDate is today minus 180 days in yyyy-MM-dd form, so the patient counts as a baby
        // whenever the test runs.
        val baby = Patient().apply {
            tc = BABY_TC; firstName = "Can"; lastName = "Yılmaz"; gender = "Erkek"
            // six months old
            birthDate = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
                .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -180) }.time)
        }
        val mother = Patient().apply {
            tc = "22222222220"; firstName = "Fatma"; lastName = "Kaya"; gender = "Kadın"; birthDate = "1995-04-10"; isPregnant = true
        }
        // Both patients go in through syncPatients, the same path a PC import uses.
        DataAccessor(app, DbMode.Write).use { it.syncPatients(arrayListOf(baby, mother)) }
    }

    /**
     * Forces a measure and a layout at a fixed 1080 by 1920 pixels, so a list creates its row
     * views before a test reads them.
     */
    fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Searches from the decor view and fails with the screen's class name when no list exists.
     */
    fun recycler(activity: Activity): RecyclerView = find(activity.window.decorView) ?: error("no list on ${activity.javaClass.simpleName}")

    /**
     * Depth-first search in child order that returns the first RecyclerView found; a match is
     * checked before its own children are searched.
     */
    private fun find(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Every text in the tree, shown or still animating in (a snackbar). */
    fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
