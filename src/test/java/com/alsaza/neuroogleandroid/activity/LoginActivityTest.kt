/*
 * Runs the login screen under Robolectric: each test launches the app through AppDriver, fills or
 * scans the registration form, and checks what Accounts reports as stored or shown. setUp resets
 * Accounts and takes a StandIn whose recorded requests show whether the app asked for a licence.
 * tearDown closes that StandIn and resets Accounts again, so no test sees a user or dialog left by
 * another. Because the licence check and its dialog arrive asynchronously, the tests poll with
 * AppDriver.waitFor rather than asserting at once.
 */
package com.alsaza.neuroogleandroid.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import stubs.remote.StandIn
import com.renmeno.neuroogle.utils.crypto.CryptoUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The physician registers on the login screen a fresh install opens. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Set anew in setUp before every test; its requests list is the only record of the calls the
     * app made, read by licenceChecked and by the empty-name test.
     */
    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        Accounts.reset()
        // Taken after the reset, so the requests it records start empty for this test.
        standIn = Accounts.standIn()
    }

    @After
    fun tearDown() {
        // Closed before the reset, the reverse of the order setUp used.
        standIn.close()
        Accounts.reset()
    }

    /**
     * requireViewById throws when the id is absent, so a renamed field fails the test at once
     * instead of yielding null.
     */
    private fun text(login: LoginActivity, id: Int): EditText = login.requireViewById(id)

    /**
     * tc, ckys and ah go to the id, CKYS-code and family-physician-code fields, in the order the
     * form shows them.
     */
    private fun fill(login: LoginActivity, first: String, last: String, tc: String, ckys: String, ah: String, password: String) {
        text(login, R.id.textInputEditText_login_firstName).setText(first)
        text(login, R.id.textInputEditText_login_lastName).setText(last)
        text(login, R.id.textInputEditText_login_id).setText(tc)
        text(login, R.id.textInputEditText_login_CkysCode).setText(ckys)
        text(login, R.id.textInputEditText_login_familyPhysicianCode).setText(ah)
        text(login, R.id.textInputEditText_login_KdsPassword).setText(password)
    }

    /**
     * True once any recorded request begins with "POST lisans/"; waitFor gives the background
     * request time to land.
     */
    private fun licenceChecked() = AppDriver.waitFor { standIn.requests.any { it.startsWith("POST lisans/") } }

    @Test
    fun theFormStoresThePhysicianAndTheRefusedLicenceIsShown() {
        val login = AppDriver.launch() as LoginActivity
        // The family-physician code is typed with dots here, while the stored value checked below
        // is the bare digits.
        fill(login, "Ayşe", "Yılmaz", "12345678901", "451234", "45.12.345", "1234")
        login.requireViewById<View>(R.id.button_login_save).performClick()

        assertTrue(licenceChecked())
        val warning = login.getString(R.string.not_licensed_user_warning)
        // The text is read through getString, so the check follows whatever resource the app
        // shows.
        assertTrue(AppDriver.waitFor { Accounts.dialogMessage() == warning })

        val stored = Accounts.storedUser()!!
        assertEquals("Yılmaz", stored.lastname)
        assertEquals("12345678901", stored.tc)
        // The family physician code is stored without its dots.
        assertEquals("4512345", stored.ahCode)
        assertFalse(stored.isLicensed())
    }

    @Test
    fun anEmptyFirstNameIsRefusedWithTheFormsOwnMessage() {
        val login = AppDriver.launch() as LoginActivity
        // Every field except the first name is valid, so that field's error is the only thing that
        // can stop the save.
        fill(login, "", "Yılmaz", "12345678901", "451234", "4512345", "1234")
        login.requireViewById<View>(R.id.button_login_save).performClick()

        assertEquals(login.getString(R.string.enter_first_name), text(login, R.id.textInputEditText_login_firstName).error?.toString())
        assertNull(Accounts.storedUser())
        // No request mentions the licence at all: validation stops before any network call is
        // made.
        assertTrue(standIn.requests.none { it.contains("lisans") })
    }

    @Test
    fun aFirstBackPressWithNoPhysicianOnlyWarns() {
        val login = AppDriver.launch() as LoginActivity
        // No physician is stored after the reset, so this is the first back press with none.
        login.onBackPressed()
        assertFalse(login.isFinishing)
    }

    @Test
    fun anEncryptedLoginQrFillsTheFormAndRegisters() {
        val login = AppDriver.launch() as LoginActivity
        login.requireViewById<View>(R.id.button_login_qr).performClick()
        // The QR button starts an activity for a result; capturing it here gives the intent that
        // the reply must answer.
        val scan = shadowOf(login).nextStartedActivityForResult
        assertNotNull(scan)

        // A leading marker, then first name, last name, id, CKYS code, family-physician code and
        // password, in fill's order.
        val qr = "neuroogle_mobil_login|Ayşe|Yılmaz|12345678901|451234|4512345|1234"
        // The QR text is encrypted with CryptoUtil and returned as the data Uri of an OK result,
        // as a scanner would return it.
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(CryptoUtil.encrypt(qr))))

        assertEquals("Ayşe", text(login, R.id.textInputEditText_login_firstName).text.toString())
        assertEquals("451234", text(login, R.id.textInputEditText_login_CkysCode).text.toString())
        // The scan alone leads to the licence check; no save button is clicked in this test.
        assertTrue(licenceChecked())
        assertTrue(AppDriver.waitFor { Accounts.dialogMessage() == login.getString(R.string.not_licensed_user_warning) })
        assertEquals("Yılmaz", Accounts.storedUser()!!.lastname)
    }
}
