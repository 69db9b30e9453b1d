package com.alsaza.neuroogleandroid.uss

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.PatientActivity
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsTask
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.remote.StandIn
import java.util.Calendar

/**
 * What the tests of the USS service screens share: the physician stored as a successful
 * licence check leaves them, the services' stand-in holding records for a few TC numbers and one
 * institution, and small helpers to type, tap and read the screens.
 */
object UssFixture {

    const val TC = "12345678901"
    const val PASSWORD = "1234"
    const val UNIT = "451234"

    /** Patients of the institution: Zeynep and Ahmet are also stored on the device. */
    const val ZEYNEP = "11111111110"
    const val AHMET = "22222222220"
    const val MEHMET = "33333333330"

    val app get() = AppDriver.app

    /** Starts the stand-in with the physician's USS/MHRS account and stores the physician. */
    fun start(): StandIn {
        val standIn = StandIn.start().user(TC, PASSWORD)
        PrefsUtil.instance(app).save(PrefsKey.RemoteBaseUrl, standIn.baseUrl)
        val user = AppDriver.storeUser(TC)
        // As a successful licence check (LicenseTask) leaves the database.
        DataAccessor(app, DbMode.Write).use { it.updateHasLicense(user, true) }
        // Clearing the cached user lets the next call read the physician back from the database,
        // now with the licence flag set.
        User.active = null
        User.activeUserExists(app)
        // A token left over from an earlier test would skip the MHRS login that several tests
        // count.
        MhrsTask.token = null
        return standIn
    }

    fun stop(standIn: StandIn) {
        standIn.close()
        // Both statics outlive the test, so they are reset here as well as in start().
        User.active = null
        MhrsTask.token = null
    }

    /** Stores Zeynep Acar and Ahmet Yılmaz on the device, as a PC import does. */
    fun storePatients() {
        val zeynep = Patient().apply { tc = ZEYNEP; firstName = "Zeynep"; lastName = "Acar"; gender = "Kadın"; birthDate = "1950-02-01 00:00:00.0" }
        val ahmet = Patient().apply { tc = AHMET; firstName = "Ahmet"; lastName = "Yılmaz"; gender = "Erkek"; birthDate = "1948-07-15 00:00:00.0" }
        DataAccessor(app, DbMode.Write).use { it.syncPatients(arrayListOf(zeynep, ahmet)) }
    }

    /**
     * Throws when [tc] is not on the device, so storePatients() must run first.
     */
    fun patient(tc: String): Patient = DataAccessor(app, DbMode.Read).use { it.getPatient(tc) }!!

    /**
     * Asks for the patient's contact information from the patient card's menu, confirms, and waits
     * until the query has answered (its progress dialog is gone).
     */
    fun queryContactInfo(tc: String): PatientActivity {
        val card = open(PatientActivity::class.java, patient(tc))
        shadowOf(card).clickMenuItem(R.id.item_menu_patient_contact_info)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmation the latest dialog is the query's progress dialog. It is taken
        // before waiting so the wait watches that one dialog.
        val progress = ShadowDialog.getLatestDialog()
        AppDriver.waitFor { !progress.isShowing }
        // The condition never holds, so this only gives the screen time to take in the answer
        // after the progress dialog closes.
        AppDriver.waitFor(300) { false }
        return card
    }

    /**
     * The stored phone numbers of [tc]; none while a background task of the app has the shared
     * database closed under this read (then waitFor simply asks again).
     */
    fun storedNumbers(tc: String): List<String?> = try {
        val patient = patient(tc)
        DataAccessor(app, DbMode.Read).use { db -> db.getContactsOfPatient(patient) }.map { it.value }
    } catch (e: IllegalStateException) {
        emptyList()
    }

    /** A time [days] from now as USS writes it ("yyyy-MM-dd'T'HH:mm:ss"). */
    fun ussDate(days: Int): String =
        DateUtil.date(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time, DateFormat.USS)

    fun <T : Activity> open(cls: Class<T>, patient: Patient? = null): T {
        val intent = Intent(app, cls)
        // Only screens that need a patient get one, under Patient.KEY.
        patient?.let { intent.putExtra(Patient.KEY, it) }
        return AppDriver.start(cls, intent)
    }

    /** Types [text] into the field [editId] and taps [buttonId], as the user does. */
    fun Activity.query(editId: Int, text: String, buttonId: Int) {
        view<EditText>(editId).setText(text)
        view<View>(buttonId).performClick()
    }

    /** The view [id] of the screen, which must be there. */
    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * A field with null text reads as "".
     */
    fun Activity.text(id: Int): String = view<TextView>(id).text?.toString().orEmpty()

    fun layout(view: View) {
        // A RecyclerView makes its rows only in a layout pass. Exact 1080×1920 specs give it room
        // for the few rows these tests expect.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The shown texts of [view] after a layout pass. */
    fun shownTexts(view: View): List<String> {
        layout(view)
        return AppDriver.visibleTexts(view)
    }

    /** Every text in the tree, shown or still animating in (a snackbar). */
    fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The USS requests the stand-in received for [path] (e.g. "CovidAsi/GetKdsKronik"). */
    fun StandIn.asked(path: String): List<String> = requests.filter { it.contains("uss/$path") }
}
