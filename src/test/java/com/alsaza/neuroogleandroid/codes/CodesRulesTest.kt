package com.alsaza.neuroogleandroid.codes

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.LoginActivity
import com.alsaza.neuroogleandroid.activity.util.LaboratoryBarcodeReaderActivity
import com.alsaza.neuroogleandroid.activity.util.VaccineCodeReaderActivity
import com.alsaza.neuroogleandroid.codes.Scanning.picture
import com.alsaza.neuroogleandroid.codes.Scanning.scan
import com.alsaza.neuroogleandroid.utility.BarcodeUtil
import com.renmeno.neuroogle.barcodescanner.BarcodeScanner
import com.renmeno.neuroogle.barcodescanner.ui.BarcodeScanningActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.remote.StandIn
import stubs.vaccine.VaccinePc

/** The rules of the scanning screen and of the code readers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CodesRulesTest {

    /**
     * Taken fresh in setUp and closed in tearDown; no test body in this class reads it.
     */
    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        Accounts.reset()
        standIn = Accounts.standIn()
    }

    @After
    fun tearDown() {
        // Clears the camera property, because a test that fails before Scanning.scan reaches its
        // own show(null) would otherwise leave its picture for the next test.
        Scanning.show(null)
        standIn.close()
        Accounts.reset()
    }

    @Test
    fun theScanningScreenAnswersUnderTheLibrarysRequestCodeWithTheTextAsData() {
        // A bare Activity is enough as host, because the test only needs something for
        // BarcodeScanner.scan to start the scanning screen from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Granted before the scanning screen is built, so it reads the picture and does not ask
        // for the camera.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
        Scanning.show(picture("https://www.neuroogle.com"))

        BarcodeScanner.scan(host)
        // Robolectric does not run the started activity, so its intent is taken from the host's
        // shadow and built by hand on the next line.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(BarcodeScanner.REQUEST_CODE, started.requestCode)
        val scanner = Robolectric.buildActivity(BarcodeScanningActivity::class.java, started.intent).setup().get()
        // waitFor polls until the screen finishes itself after reading, instead of assuming that
        // happens during setup.
        assertTrue(AppDriver.waitFor { scanner.isFinishing })

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // BarcodeUtil.parse gets the same result code and intent that a starting screen would get.
        val parsed = BarcodeUtil.parse(shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertTrue(parsed.success)
        assertEquals("https://www.neuroogle.com", parsed.contents)
    }

    @Test
    fun refusingTheCameraCancelsTheScanAndLeavesTheFormEmpty() {
        val login = AppDriver.launch() as LoginActivity
        // The click starts the scanning screen; its intent is kept so the cancelled result can be
        // delivered back to login by hand.
        login.requireViewById<View>(R.id.button_login_qr).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        // Denied after the click but before the scanning screen is built, so the screen has to ask
        // for the camera.
        shadowOf(AppDriver.app).denyPermissions(Manifest.permission.CAMERA)
        // A readable picture is still set, so a cancel can only come from the refusal and not from
        // a failed read.
        Scanning.show(picture("neuroogle_mobil_login|Ayşe|Yılmaz|12345678901|451234|4512345|1234"))

        val scanner = Robolectric.buildActivity(BarcodeScanningActivity::class.java, started.intent).setup().get()
        // The shadow records the screen's permission request, and the denial is then delivered as
        // if the user had refused.
        val request = shadowOf(scanner).lastRequestedPermission
        assertNotNull(request)
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))

        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        // The cancelled result is delivered as Scanning.scan would deliver it. The empty
        // first-name field and the missing stored user show that nothing was filled or saved.
        shadowOf(login).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals("", login.requireViewById<EditText>(R.id.textInputEditText_login_firstName).text.toString())
        assertNull(Accounts.storedUser())
    }

    @Test
    fun aQrOfAnotherKindIsRefusedOnTheLoginForm() {
        val login = AppDriver.launch() as LoginActivity
        login.requireViewById<View>(R.id.button_login_qr).performClick()

        // The QR reads correctly but its text is of another kind, so the login screen must show
        // the refusal message and fill nothing.
        scan(login, picture("yerel|192.168.1.20|1433|SQLEXPRESS|NEUROOGLE|sa|Gizli.123"))

        assertEquals(login.getString(R.string.make_read_from_relevant_neuroogle_ahbs_screen), Accounts.dialogMessage())
        assertEquals("", login.requireViewById<EditText>(R.id.textInputEditText_login_firstName).text.toString())
        assertNull(Accounts.storedUser())
    }

    @Test
    fun aVaccineCodeNeedsThePcAddressFirst() {
        // Wi-Fi is set first so that only the missing address can stop the code button.
        Scanning.wifi()
        val reader = AppDriver.start(VaccineCodeReaderActivity::class.java)
        // The address is kept for the process; this run starts without one.
        VaccineCodeReaderActivity::class.java.getDeclaredField("ipAddress").apply { isAccessible = true }.set(null, "")

        // With an empty address, the click must start nothing; nextStartedActivityForResult is
        // null when no activity was started for a result.
        reader.requireViewById<View>(R.id.button_vaccine_code_reader_code).performClick()

        assertNull(shadowOf(reader).nextStartedActivityForResult)
    }

    @Test
    fun theSendMenuSendsTheReadCodeAgain() {
        // use closes the PC when the block ends, even if an assertion fails.
        VaccinePc.start().use { pc ->
            Scanning.wifi()
            val reader = AppDriver.start(VaccineCodeReaderActivity::class.java)
            // The IP button scans the PC's address, so the reader knows where later codes go.
            reader.requireViewById<View>(R.id.button_vaccine_code_reader_ip).performClick()
            scan(reader, picture(pc.address))
            reader.requireViewById<View>(R.id.button_vaccine_code_reader_code).performClick()
            scan(reader, picture("ASI-778899"))
            assertEquals("ASI-778899", pc.awaitLine())

            // The menu item resends the last read code without a new scan, so the PC must receive
            // the same line a second time.
            shadowOf(reader).clickMenuItem(R.id.menuItem_vaccineCodeReader_send)

            assertEquals("ASI-778899", pc.awaitLine())
        }
    }

    @Test
    fun theLaboratoryBarcodeButtonOpensTheScannerOnceAnAddressIsKnown() {
        // This test sets up no Wi-Fi; a scanned address alone has to be enough for the laboratory
        // reader.
        val reader = AppDriver.start(LaboratoryBarcodeReaderActivity::class.java)
        reader.requireViewById<View>(R.id.button_laboratory_barcode_reader_ip).performClick()
        scan(reader, picture("127.0.0.1"))

        reader.requireViewById<View>(R.id.button_laboratory_barcode_reader_barcode).performClick()

        val started = shadowOf(reader).nextStartedActivityForResult
        assertNotNull(started)
        assertEquals(BarcodeScanningActivity::class.java.name, started.intent.component!!.className)
        // The scanned address is shown in the IP text, so the reader kept it.
        assertFalse(reader.requireViewById<TextView>(R.id.text_laboratory_barcode_reader_ip).text.isNullOrEmpty())
    }
}
