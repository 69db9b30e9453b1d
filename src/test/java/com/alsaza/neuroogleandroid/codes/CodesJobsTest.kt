/*
 * Runs the code-scanning screens under Robolectric with the Scanning helpers. picture builds a
 * code image of the given text, and scan has the screen opened by the previous click read it; the
 * test then checks where the decoded text went. Four paths are covered: the login QR filling the
 * registration form and causing the licence POST, and the connection QR filling and storing the PC
 * SQL settings. The other two are the vaccine and laboratory readers, which first scan the PC's
 * address and then send a code to a VaccinePc listener. tearDown calls Scanning.show(null) before
 * closing the StandIn and resetting accounts.
 */
package com.alsaza.neuroogleandroid.codes

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.ConnectionSettingsActivity
import com.alsaza.neuroogleandroid.activity.LoginActivity
import com.alsaza.neuroogleandroid.activity.util.LaboratoryBarcodeReaderActivity
import com.alsaza.neuroogleandroid.activity.util.VaccineCodeReaderActivity
import com.alsaza.neuroogleandroid.codes.Scanning.picture
import com.alsaza.neuroogleandroid.codes.Scanning.scan
import com.google.zxing.BarcodeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.remote.StandIn
import stubs.vaccine.VaccinePc

/**
 * Codes read by the scanning screen from the stand-in camera, and what the app does with
 * them. The camera decodes its picture into real pixels, hence the NATIVE graphics mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CodesJobsTest {

    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        Accounts.reset()
        standIn = Accounts.standIn()
    }

    @After
    fun tearDown() {
        Scanning.show(null)
        standIn.close()
        Accounts.reset()
    }

    /** The login QR read by the scanning screen fills the registration form, which then registers. */
    @Test
    fun theLoginQrFillsTheFormAndRegisters() {
        val login = AppDriver.launch() as LoginActivity
        // The QR button opens the scanning screen that scan feeds next.
        login.requireViewById<View>(R.id.button_login_qr).performClick()

        // The pipe-separated fields of this text land, by position, in the form fields checked
        // below.
        scan(login, picture("neuroogle_mobil_login|Ayşe|Yılmaz|12345678901|451234|4512345|1234"))

        fun field(id: Int) = login.requireViewById<EditText>(id).text.toString()
        assertEquals("Ayşe", field(R.id.textInputEditText_login_firstName))
        assertEquals("Yılmaz", field(R.id.textInputEditText_login_lastName))
        assertEquals("12345678901", field(R.id.textInputEditText_login_id))
        assertEquals("4512345", field(R.id.textInputEditText_login_familyPhysicianCode))
        // Registration counts as done once the licence POST has gone out and the AppDriver runner
        // is idle; only then is the stored user read.
        assertTrue(AppDriver.waitFor { standIn.requests.any { it.startsWith("POST lisans/") } } && AppDriver.runnerIdle())
        assertEquals("Yılmaz", Accounts.storedUser()!!.lastname)
    }

    /** The connection QR read by the scanning screen fills the PC's SQL settings and stores them. */
    @Test
    fun theConnectionQrFillsAndStoresThePcSettings() {
        // The settings are saved onto a stored user's pcSql, so one must exist first.
        Accounts.storeLicensedUser()
        val screen = AppDriver.start(ConnectionSettingsActivity::class.java)
        // On this screen the QR read is a menu item rather than a button.
        shadowOf(screen).clickMenuItem(R.id.menuItem_connectionSettings_qrRead)

        scan(screen, picture("yerel|192.168.1.20|1433|SQLEXPRESS|NEUROOGLE|sa|Gizli.123"))

        fun field(id: Int) = screen.requireViewById<EditText>(id).text.toString()
        assertEquals("192.168.1.20", field(R.id.edit_connection_settings_local_host))
        assertEquals("SQLEXPRESS", field(R.id.edit_connection_settings_local_instance))
        // The scanned values reach the stored user's pcSql, with the port kept as a string.
        val stored = Accounts.storedUser()!!.pcSql!!
        assertEquals("192.168.1.20", stored.host)
        assertEquals("1433", stored.port)
        assertEquals("NEUROOGLE", stored.database)
        assertEquals("Gizli.123", stored.password)
    }

    /** The PC's address and then a vaccine code are scanned; the code reaches the PC as one line. */
    @Test
    fun theVaccineCodeReachesThePcReadFromItsQr() {
        // use closes the VaccinePc listener even if an assertion fails.
        VaccinePc.start().use { pc ->
            Scanning.wifi()
            val reader = AppDriver.start(VaccineCodeReaderActivity::class.java)

            reader.requireViewById<View>(R.id.button_vaccine_code_reader_ip).performClick()
            scan(reader, picture(pc.address))
            assertEquals(pc.address, reader.requireViewById<TextView>(R.id.text_vaccine_code_reader_ip).text.toString())

            reader.requireViewById<View>(R.id.button_vaccine_code_reader_code).performClick()
            // A DATA_MATRIX image of 300 by 300, a different format and size from the address QR.
            scan(reader, picture("010869953090012117261231108G123", BarcodeFormat.DATA_MATRIX, 300, 300))

            // awaitLine returns the line the PC received, and the same text shows as the screen's
            // result.
            assertEquals("010869953090012117261231108G123", pc.awaitLine())
            assertEquals("010869953090012117261231108G123",
                reader.requireViewById<TextView>(R.id.text_vaccine_code_reader_result).text.toString())
        }
    }

    /** The laboratory screen reads the PC's address and then a barcode; the barcode reaches the PC's listener as one line. */
    @Test
    fun theLaboratoryBarcodeReachesThePcReadFromItsQr() {
        // The listener is started with 13001 here, where the vaccine test uses the default.
        VaccinePc.start(13001).use { pc ->
            val reader = AppDriver.start(LaboratoryBarcodeReaderActivity::class.java)

            reader.requireViewById<View>(R.id.button_laboratory_barcode_reader_ip).performClick()
            scan(reader, picture(pc.address))
            assertEquals(pc.address, reader.requireViewById<TextView>(R.id.text_laboratory_barcode_reader_ip).text.toString())

            reader.requireViewById<View>(R.id.button_laboratory_barcode_reader_barcode).performClick()
            // A CODE_128 barcode drawn 600 by 200.
            scan(reader, picture("LAB-2024-000153", BarcodeFormat.CODE_128, 600, 200))

            assertEquals("LAB-2024-000153", reader.requireViewById<TextView>(R.id.text_laboratory_barcode_reader_result).text.toString())
            assertEquals("LAB-2024-000153", pc.awaitLine())
        }
    }
}
