/*
 * Runs each clinic-PC job end to end through the app's own screens against a ClinicPc that a test
 * fills with SQL rows. A test inserts patients, addresses, operations, families or appointments
 * through pc.patient or pc.server.execute, then launches MainActivity. It reaches a screen through
 * NavigationUtil or the drawer, takes the new activity with follow or drawer, and triggers the
 * sync by a menu item or pull-to-refresh. Because the jobs run in the background, every outcome is
 * polled with until rather than asserted at once. The pc field holds the running test's ClinicPc
 * so that closePc can close it after each test.
 */
package com.alsaza.neuroogleandroid.clinicpc

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.AppointmentListActivity
import com.alsaza.neuroogleandroid.activity.ConnectionSettingsActivity
import com.alsaza.neuroogleandroid.activity.ExaminationDetailActivity
import com.alsaza.neuroogleandroid.activity.FamilyListActivity
import com.alsaza.neuroogleandroid.activity.FamilyMembersActivity
import com.alsaza.neuroogleandroid.activity.OperationListActivity
import com.alsaza.neuroogleandroid.activity.PatientActivity
import com.alsaza.neuroogleandroid.activity.PatientListActivity
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.dialogMessage
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.drawer
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.follow
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.shows
import com.alsaza.neuroogleandroid.clinicpc.ClinicPc.Companion.until
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.mobileprotocol.CustomAutoCompleteTextView
import com.alsaza.neuroogleandroid.mobileprotocol.MobileProtocolActivity
import com.alsaza.neuroogleandroid.receiver.OperationReceiver
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.calendar.DeviceCalendar
import java.util.Calendar

/** The jobs of the clinic PC, each run through the app against the SQL Server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp") // tall enough to show every row a test puts in
class ClinicPcJobsTest {

    /**
     * Null until a test creates its ClinicPc; the also block sets it at once, so closePc still
     * runs if a later assertion fails.
     */
    private var pc: ClinicPc? = null

    @After
    fun closePc() {
        // The safe call skips a test that never created a ClinicPc.
        pc?.close()
    }

    @Test
    fun qrSettingsAreSavedAndTheConnectionTestReachesThePc() {
        // Built with settings = false; the settings this test checks come from the QR below.
        val pc = ClinicPc(settings = false).also { pc = it }
        val main = AppDriver.launch() as MainActivity
        NavigationUtil.start(main, TargetActivity.ConnectionSettings)
        // follow hands back the ConnectionSettingsActivity that the start call above opened.
        val screen = follow<ConnectionSettingsActivity>()

        // The QR shown by the clinic software, read by the scanner the menu opens
        shadowOf(screen).clickMenuItem(R.id.menuItem_connectionSettings_qrRead)
        // The menu item started the scanner for a result; its intent is answered below with the QR
        // text.
        val scan = shadowOf(screen).nextStartedActivityForResult
        val s = pc.sqlSettings()
        // A leading marker, then host, port, instance, database, username and password, taken from
        // the pc so that the saved values can be compared field by field.
        val qr = "yerel|${s.host}|${s.port}|${s.instance}|${s.database}|${s.username}|${s.password}"
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(qr)))

        // selectPcSql is read for pc.user; the !! fails the test if the QR saved nothing.
        val saved = DataAccessor(AppDriver.app, DbMode.Read).use { it.selectPcSql(pc.user) }!!
        assertEquals(s.host, saved.host)
        assertEquals(s.port, saved.port)
        assertEquals(s.database, saved.database)

        // Tests the connection with the settings the QR filled in; success shows the dialog text
        // checked next.
        screen.requireViewById<View>(R.id.button_connection_settings_local_test).performClick()
        val success = screen.getString(R.string.connection_test_success)
        assertTrue(until { dialogMessage() == success })
    }

    @Test
    fun patientListImportsThePhysiciansPatientsFromThePc() {
        val pc = ClinicPc().also { pc = it }
        pc.patient(10000000146, "Ayşe", "Kaya", birthDate = "1990-02-01")
        pc.patient(10000000278, "Mehmet", "Demir")

        val main = AppDriver.launch() as MainActivity
        // The local-stats card leads to the patient list.
        main.binding.cardMainLocalStats.root.performClick()
        val list = follow<PatientListActivity>()
        // Triggers the list's swipe-to-refresh, which imports from the pc.
        ClinicPc.pull(list.requireViewById<SwipeRefreshLayout>(R.id.swipe_patient_list))

        assertTrue(until { shows(list, "Ayşe Kaya") && shows(list, "Mehmet Demir") })
        val certain = list.requireViewById<TextView>(R.id.text_layout_patient_statistics_certain)
        // Both inserted patients are counted, so the certain count reads 2.
        assertEquals("2", certain.text.toString())
    }

    @Test
    fun patientCardShowsThePcAddressAndKeepsANoteAddedOnTheDevice() {
        val pc = ClinicPc().also { pc = it }
        pc.patient(10000000146, "Ayşe", "Kaya")
        // The row feeds the address line asserted below: neighbourhood and street, door
        // number/inner door, then district/province.
        pc.server.execute(
            "insert into HASTA_ADRES (HastaID, IlText, IlceText, MahalleText, CSBMText, DisKapi, IcKapi) " +
                "values (10000000146, 'Manisa', 'Yunusemre', 'Laleli Mah.', 'Gül Sok.', '12', '3')"
        )
        // Imports without going through a screen, so the patient exists in the device database
        // before the card opens.
        pc.importPatients()
        val patient = DataAccessor(AppDriver.app, DbMode.Read).use { it.getPatient("10000000146") }!!

        val main = AppDriver.launch() as MainActivity
        NavigationUtil.start(main, patient)
        val card = follow<PatientActivity>()
        val pager = card.requireViewById<ViewPager2>(R.id.viewPager_patient)

        // Jumping straight to page 1 without smooth scrolling puts that page in place at once; it
        // is the page that shows the address.
        pager.setCurrentItem(1, false)
        // Built from the row above as "Laleli Mah." + "Gül Sok." + "12/3" + " - " +
        // "Yunusemre/Manisa".
        assertTrue(until { shows(card, "Laleli Mah. Gül Sok. 12/3 - Yunusemre/Manisa") })

        pager.setCurrentItem(6, false)
        // The page's fragment may not exist yet, so findViewById can return null; the safe call
        // keeps polling until the add button is shown.
        assertTrue(until { card.findViewById<View>(R.id.fab_fragment_patient_note_add)?.isShown == true })
        card.requireViewById<View>(R.id.fab_fragment_patient_note_add).performClick()
        // The add button opens an AlertDialog; the newest dialog is taken to type the note.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_layout_input)!!.setText("Ev ziyareti planlandı")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(until { shows(card, "Ev ziyareti planlandı") })
    }

    @Test
    fun examinationDetailShowsTheDiagnosesAndDrugsOfThePc() {
        val pc = ClinicPc().also { pc = it }
        pc.patient(10000000146, "Ayşe", "Kaya")
        // The diagnosis and prescription rows carry the same patient id as the ISLEM row, so the
        // import links them to that one examination.
        pc.server.execute(
            "insert into ISLEM (AH, HastaId, Kabul, Sira, ProtokolNo, IslemTarih, Bolum, Durum, SenttoMsvs) " +
                "values (${pc.ah}, 10000000146, 1, 1, 'P-44', '2024-03-05 10:00:00', 1, 1, 1);" +
                "insert into V_TANILAR_ALL_ESK values (10000000146, 1, 1, 'J06.9', 1, 'Akut üst solunum yolu enfeksiyonu');" +
                "insert into V_RECETE_ALL_ESK values (10000000146, 1, 1, 1, 'Ağızdan', 3, 'Gün', '1', 'PARASETAMOL 500 MG TABLET')"
        )
        pc.importPatients()
        val patient = DataAccessor(AppDriver.app, DbMode.Read).use { it.getPatient("10000000146") }!!
        // single() fails if the import produced no examination or more than one.
        val examination = DataAccessor(AppDriver.app, DbMode.Read).use { it.getPatientExaminations(patient) }.single()

        val main = AppDriver.launch() as MainActivity
        // The examination is passed straight to the detail screen, with no list in between.
        NavigationUtil.start(main, TargetActivity.ExaminationDetail, examination)
        val detail = follow<ExaminationDetailActivity>()

        assertTrue(until { shows(detail, "Akut üst solunum yolu enfeksiyonu") && shows(detail, "PARASETAMOL 500 MG TABLET") })

        // The patient card's examination tab lists it; a refresh keeps one margin between the cards.
        NavigationUtil.start(main, patient)
        val card = follow<PatientActivity>()
        // Page 5 is the examination tab whose list is counted next.
        card.requireViewById<ViewPager2>(R.id.viewPager_patient).setCurrentItem(5, false)
        assertTrue(until { card.findViewById<RecyclerView>(R.id.recycler_fragment_patient_examination)?.adapter?.itemCount == 1 })
        val swipe = card.requireViewById<SwipeRefreshLayout>(R.id.swipe_fragment_patient_examination)
        ClinicPc.pull(swipe)
        // The refresh must finish before the decorations are counted, or a late one could be
        // missed.
        assertTrue(until { !swipe.isRefreshing })
        // Still one decoration after the refresh: reloading must not add a second margin between
        // the cards.
        assertEquals(1, card.requireViewById<RecyclerView>(R.id.recycler_fragment_patient_examination).itemDecorationCount)
    }

    @Test
    fun familyListShowsThePcFamiliesAndTheirMembers() {
        val pc = ClinicPc().also { pc = it }
        pc.patient(10000000146, "Ayşe", "Kaya")
        pc.patient(10000000278, "Ali", "Kaya")
        // The family row and two member rows share AileId 7, so both patients belong to the one
        // family.
        pc.server.execute(
            "insert into Aile (AileId, EvAdresAcik, AileTanim, Telefon) values (7, 'Laleli Mah. Gül Sok. 12/3', 'Kaya ailesi', '02362000000');" +
                "insert into Aile_Fert values (7, 10000000146, 1); insert into Aile_Fert values (7, 10000000278, 0)"
        )
        pc.importPatients()

        val main = AppDriver.launch() as MainActivity
        val families = drawer<FamilyListActivity>(main, R.id.item_menu_drawer_main_family)
        // The sync menu item pulls the families from the pc into the list.
        shadowOf(families).clickMenuItem(R.id.menuItem_familyList_syncWithNeuroogleAHBS)
        assertTrue(until { shows(families, "Kaya ailesi") })

        val rows = families.requireViewById<RecyclerView>(R.id.recycler_family_list)
        // The tall screen from @Config keeps row 0 laid out, so its view holder exists to be
        // clicked.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val members = follow<FamilyMembersActivity>()
        assertTrue(until { shows(members, "Ayşe Kaya") && shows(members, "Ali Kaya") })
    }

    @Test
    fun pcAppointmentsAreListedAndExportedToTheDeviceCalendar() {
        val pc = ClinicPc().also { pc = it }
        pc.server.execute(
            "insert into PARAMS (Id, UstId, Ad) values (3, 7, 'Kontrol');" +
                "insert into RANDEVU (ID, Tarih, Saat, Tur, HastaId, Notlar, AH) " +
                "values (1, '2031-06-10 00:00:00', '1900-01-01 10:30:00', 3, 10000000146, 'Tansiyon kontrolü', ${pc.ah})"
        )
        // DeviceCalendar is registered under the calendar authority, so the app's CalendarContract
        // writes land in it; addCalendar gives it calendar 1.
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
            .addCalendar(1, "Kişisel")
        // Both calendar permissions are granted so that the export is not stopped by a permission
        // check.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        val main = AppDriver.launch() as MainActivity
        val list = drawer<AppointmentListActivity>(main, R.id.item_menu_drawer_main_appointment)
        shadowOf(list).clickMenuItem(R.id.menuItem_appointmentList_syncWithNeuroogleAHBS)
        assertTrue(until { shows(list, "Tansiyon kontrolü") })

        // Exports all appointments, not only future ones.
        shadowOf(list).clickMenuItem(R.id.menuItem_appointmentList_extractToCalendar_all)
        assertTrue(until { calendar.events.isNotEmpty() })
        val event = calendar.events.single()
        val start = Calendar.getInstance().apply { set(2031, Calendar.JUNE, 10, 10, 30, 0) }.timeInMillis
        // Calendar.getInstance keeps the current milliseconds after set, so both times are cut to
        // whole seconds before they are compared.
        assertEquals(start / 1000, event.getAsLong(CalendarContract.Events.DTSTART) / 1000)
        // The title ends with the PARAMS name of type 3, the Tur of the appointment.
        assertTrue(event.getAsString(CalendarContract.Events.TITLE).endsWith("- Kontrol"))
    }

    @Test
    fun newOperationOnThePcIsNotifiedOnWifiAndListed() {
        val pc = ClinicPc().also { pc = it }
        pc.patient(10000000146, "Ayşe", "Kaya")
        // The one now value is both the added time and the operation time of the row.
        val now = ClinicPc.now()
        pc.server.execute(
            "insert into ISLEM (AH, HastaId, Kabul, Sira, IslemKodu, Durum, ProtokolNo, EklenmeTarih, IslemTarih, Bolum) " +
                "values (${pc.ah}, 10000000146, 1, 1, '520080', 0, 'P-7', '$now', '$now', 1)"
        )
        val connectivity = AppDriver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is made a connected Wi-Fi one, the case named in the test.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )

        // Granted so that posting a notification is not blocked by a missing permission.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // The receiver is called directly with an empty Intent instead of waiting for a broadcast.
        OperationReceiver().onReceive(AppDriver.app, Intent())
        val notifications = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(until {
            shadowOf(notifications).allNotifications.any {
                // The text must carry the counts for the single inserted row; the safe call skips
                // notifications without text.
                it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.contains("Yeni: 1, Toplam: 1") == true
            }
        })

        val main = AppDriver.launch() as MainActivity
        val list = drawer<OperationListActivity>(main, R.id.item_menu_drawer_main_operation)
        assertTrue(until { shows(list, "Ayşe Kaya") })
    }

    @Test
    fun mobileProtocolMadeOnTheDeviceIsWrittenToThePc() {
        val pc = ClinicPc().also { pc = it }
        pc.patient(10000000146, "Ayşe", "Kaya")
        // Imported before the screen opens, so the patient is there to be offered as a suggestion.
        pc.importPatients()

        val main = AppDriver.launch() as MainActivity
        val screen = drawer<MobileProtocolActivity>(main, R.id.item_menu_drawer_main_mobile_protocol)
        screen.requireViewById<View>(R.id.fab_mobile_protocol_add).performClick()
        // The patient is picked from the field's suggestions
        val field = screen.requireViewById<CustomAutoCompleteTextView>(R.id.text_mobile_protocol)
        // onItemClick needs an AdapterView, so the field's adapter is placed in a ListView only
        // for this call; position 0 is the first suggestion.
        val suggestions = ListView(screen).apply { adapter = field.adapter }
        field.onItemClickListener.onItemClick(suggestions, null, 0, 0)
        screen.requireViewById<View>(R.id.button_mobile_protocol_generate).performClick()
        assertTrue(until { shows(screen, "Ayşe Kaya") })

        shadowOf(screen).clickMenuItem(R.id.item_mobileProtocol_sync)
        // The sync menu item writes to the pc; polling waits until the ISLEM row for the patient
        // exists.
        assertTrue(until { pc.server.query("select * from ISLEM where HastaId = 10000000146").isNotEmpty() })
        val operation = pc.server.query("select * from ISLEM where HastaId = 10000000146").single()
        assertEquals("520080", operation["IslemKodu"])
        // The protocol number starts with "A-", the physician's unit code and "-2-001-A-"; what
        // follows is not checked.
        assertTrue((operation["ProtokolNo"] as String).startsWith("A-${pc.user.unitCode}-2-001-A-"))
        val acceptance = pc.server.query("select * from Kabul where HastaId = 10000000146").single()
        // The acceptance row carries the physician's AH, read as a Number to allow any integer
        // column type.
        assertEquals(pc.ah, (acceptance["AH"] as Number).toInt())
        // The app's database accessors share one handle: it is read once the sync has ended
        assertTrue(until { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == false })
        // After the sync, the protocols that getMobileProtocols(false) returns are gone from the
        // device database.
        assertTrue(DataAccessor(AppDriver.app, DbMode.Read).use { it.getMobileProtocols(false) }.isEmpty())
    }
}
