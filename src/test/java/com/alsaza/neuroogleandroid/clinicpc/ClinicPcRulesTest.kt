/*
 * Checks rules that the clinic-PC jobs depend on, using the same ClinicPc, follow, until and shows
 * helpers as the job tests. The rules covered are: data refused to an unlisted physician, saving
 * the settings as edited, exporting an appointment later the same day as a future one, and showing
 * a first appointment added on the device. Each test builds its ClinicPc into the pc field so that
 * closePc closes it after the test. Asynchronous results are polled with until.
 */
package com.alsaza.neuroogleandroid.clinicpc

import android.Manifest
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.AppointmentListActivity
import com.alsaza.neuroogleandroid.activity.ConnectionSettingsActivity
import com.alsaza.neuroogleandroid.activity.PatientActivity
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.dialogMessage
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.follow
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.shows
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.until
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.calendar.DeviceCalendar
import java.time.LocalDate
import java.time.LocalTime

/** Rules the clinic PC jobs rest on, each where the app broke it. */
@RunWith(RobolectricTestRunner::class)
class ClinicPcRulesTest {

    /**
     * Set by each test as it builds its ClinicPc; null if a test never did.
     */
    private var pc: ClinicPc? = null

    @After
    fun closePc() {
        pc?.close()
    }

    @Test
    fun pcDataIsRefusedToAPhysicianTheyDoNotList() {
        // listed = false makes the physician one that the pc does not list.
        val pc = ClinicPc(listed = false).also { pc = it }
        pc.patient(10000000146, "Ayşe", "Kaya")

        // Called directly; its success and message fields are the outcome the app would show.
        val outcome = pc.importPatients()

        assertEquals(false, outcome.success)
        assertEquals(AppDriver.app.getString(R.string.information_security_warning), outcome.message)
        // Nothing from the pc may reach the device database when the import is refused.
        assertEquals(0, DataAccessor(AppDriver.app, DbMode.Read).use { it.getPatientCount() })
    }

    @Test
    fun savingAgainStoresTheSettingsAsEditedSinceTheLastSave() {
        val pc = ClinicPc(settings = false).also { pc = it }
        val s = pc.sqlSettings()
        val main = AppDriver.launch() as MainActivity
        NavigationUtil.start(main, TargetActivity.ConnectionSettings)
        val screen = follow<ConnectionSettingsActivity>()
        // A local helper that writes text into one settings field of this screen.
        fun type(id: Int, text: String?) = screen.requireViewById<EditText>(id).setText(text)
        type(R.id.edit_connection_settings_local_host, "10.0.0.5")
        type(R.id.edit_connection_settings_local_port, s.port)
        type(R.id.edit_connection_settings_local_instance, s.instance)
        type(R.id.edit_connection_settings_local_database, s.database)
        type(R.id.edit_connection_settings_local_username, s.username)
        type(R.id.edit_connection_settings_local_password, s.password)
        val save = screen.requireViewById<View>(R.id.button_connection_settings_local_save)
        save.performClick()

        // A connection test of unsaved fields leaves the physician's saved settings as they were.
        type(R.id.edit_connection_settings_local_host, s.host)
        // Tests with the pc's real host while the saved host is still 10.0.0.5.
        screen.requireViewById<View>(R.id.button_connection_settings_local_test).performClick()
        // Checked right after the click: the active user's saved settings still hold the last
        // saved host.
        assertEquals("10.0.0.5", User.active!!.pcSql!!.host)
        assertTrue(until { dialogMessage() == screen.getString(R.string.connection_test_success) })
        // The second save must store the fields as they are now, with the pc's host, not the
        // values from the first save.
        save.performClick()

        val saved = DataAccessor(AppDriver.app, DbMode.Read).use { it.selectPcSql(pc.user) }!!
        assertEquals(s.host, saved.host)
    }

    @Test
    fun anAppointmentLaterTodayIsExportedAsAFutureOne() {
        // Skipped from 23:00 on, so the 23:59 appointment below is at least 59 minutes ahead when
        // the test runs.
        assumeTrue(LocalTime.now().isBefore(LocalTime.of(23, 0)))
        val pc = ClinicPc().also { pc = it }
        pc.server.execute(
            "insert into PARAMS (Id, UstId, Ad) values (3, 7, 'Kontrol');" +
                "insert into RANDEVU (ID, Tarih, Saat, Tur, HastaId, Notlar, AH) " +
                "values (1, '${LocalDate.now()} 00:00:00', '1900-01-01 23:59:00', 3, 10000000146, 'Aşı randevusu', ${pc.ah})"
        )
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
            .addCalendar(1, "Kişisel")
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        val main = AppDriver.launch() as MainActivity
        val list = ClinicPc.drawer<AppointmentListActivity>(main, R.id.item_menu_drawer_main_appointment)
        shadowOf(list).clickMenuItem(R.id.menuItem_appointmentList_syncWithNeuroogleAHBS)
        assertTrue(until { shows(list, "Aşı randevusu") })

        // Exports only future appointments; an event appears only if a later hour today counts as
        // future.
        shadowOf(list).clickMenuItem(R.id.menuItem_appointmentList_extractToCalendar_future)
        assertTrue(until { calendar.events.isNotEmpty() })
    }

    @Test
    fun theFirstAppointmentAddedOnTheDeviceShowsAtOnce() {
        val pc = ClinicPc().also { pc = it }
        pc.patient(10000000146, "Ayşe", "Kaya")
        pc.importPatients()
        val patient = DataAccessor(AppDriver.app, DbMode.Read).use { it.getPatient("10000000146") }!!

        val main = AppDriver.launch() as MainActivity
        NavigationUtil.start(main, patient)
        val card = follow<PatientActivity>()
        // Page 7 is the appointment tab that holds the add button.
        card.requireViewById<ViewPager2>(R.id.viewPager_patient).setCurrentItem(7, false)
        assertTrue(until { card.findViewById<View>(R.id.fab_fragment_patient_appointment_add)?.isShown == true })
        card.requireViewById<View>(R.id.fab_fragment_patient_appointment_add).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_layoutAddAppointment_note)!!.setText("Kan tahlili")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The first appointment must appear without leaving and reopening the card.
        assertTrue(until { shows(card, "Kan tahlili") })
    }
}
