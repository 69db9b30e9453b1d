/*
 * Tests the app lock that launch opens for a stored licensed user with authenticateUser set and
 * AppPassword "2468" saved. Passwords go in through Accounts.enterAppPassword. The right one
 * finishes the lock and leaves the wrong-attempt counter at 0; a failed biometric prompt shows a
 * message and keeps the lock open, while a confirmed one finishes it. Three wrong passwords finish
 * the lock after removing the saved password, the database, the stored user and every
 * KdsPerformance report file, and LoginActivity starts next.
 */
package com.alsaza.neuroogleandroid.activity

import android.hardware.biometrics.BiometricManager
import android.widget.EditText
import android.widget.TextView
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.uss.kds.KdsPerformance
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The app lock that MainActivity's entrance check opens for a user who asked for it. */
@RunWith(RobolectricTestRunner::class)
class AppPasswordActivityTest {

    @Before
    fun setUp() {
        Accounts.reset()
        // authenticateUser on the stored user, together with the saved AppPassword below, makes
        // launch open the lock instead of the home screen.
        Accounts.storeLicensedUser { authenticateUser = true }
        PrefsUtil.instance(AppDriver.app).save(PrefsKey.AppPassword, "2468")
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    @Test
    fun theRightPasswordOpensTheApp() {
        val lock = AppDriver.launch() as AppPasswordActivity
        Accounts.enterAppPassword(lock, "2468")
        // Accounts.pass(2000) lets time pass before the lock's state is checked.
        Accounts.pass(2000)
        assertTrue(lock.isFinishing)
        assertEquals(0, PrefsUtil.instance(lock).get(PrefsKey.AppPasswordWrongAttempt))
    }

    @Test
    fun aConfirmedBiometricOpensTheAppAndAFailedOneShowsTheFailure() {
        // The biometric shadow reports a strong authenticator that can authenticate, so the lock
        // offers the prompt.
        val biometrics = Shadow.extract<ShadowBiometricManager>(AppDriver.app.getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(true)
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)

        val lock = AppDriver.launch() as AppPasswordActivity
        assertTrue(AppDriver.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null })
        // One failed session must bring a message pointing to the password while the lock stays
        // open; a later success finishes it.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        assertTrue(AppDriver.waitFor {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains("şifreyi girerek") == true
        })
        assertFalse(lock.isFinishing)

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(AppDriver.waitFor { lock.isFinishing })
    }

    @Test
    fun threeWrongPasswordsWipeTheAppAndOpenLogin() {
        val lock = AppDriver.launch() as AppPasswordActivity
        Accounts.enterAppPassword(lock, "1111")
        val error = lock.requireViewById<EditText>(R.id.edit_app_password_current_password).error.toString()
        // After the first wrong password the field's error starts with the wrong_password text and
        // reports 2 attempts left.
        assertTrue(error, error.startsWith(lock.getString(R.string.wrong_password)) && error.contains("2 hakkınız kaldı"))
        Accounts.enterAppPassword(lock, "2222")
        assertFalse(lock.isFinishing)
        // The third wrong password finishes the lock, removes AppPassword, deletes the database
        // file and the stored user, and LoginActivity starts next.
        Accounts.enterAppPassword(lock, "3333")

        assertTrue(lock.isFinishing)
        assertFalse(PrefsUtil.instance(lock).has(PrefsKey.AppPassword))
        assertFalse(lock.getDatabasePath(lock.getString(R.string.database_name)).exists())
        assertNull(Accounts.storedUser())
        assertEquals(LoginActivity::class.java, Accounts.next()!!.javaClass)
    }

    @Test
    fun theWipeRemovesEveryKdsReportFile() {
        // A report file is written for each KdsPerformance value before the lock opens; after
        // three wrong passwords none may be left.
        val files = KdsPerformance.values().map { File(AppDriver.app.filesDir, it.filename).apply { writeText("<rapor/>") } }
        val lock = AppDriver.launch() as AppPasswordActivity
        listOf("1111", "2222", "3333").forEach { Accounts.enterAppPassword(lock, it) }
        assertEquals(emptyList<String>(), files.filter { it.exists() }.map { it.name })
    }
}
