/*
 * Lets the user edit the stored login profile (names, 11-character ID, unit code, family physician
 * code, password), either by typing or by scanning a QR code. The fields are prefilled from
 * User.active. A scan goes from resultLauncher to handle, which fills the fields and clicks save,
 * so it passes the same required-field checks as typing. validate builds a new User that keeps the
 * non-form settings of the active one, swaps it into User.active and writes it, putting the old
 * user back if the write fails. On success, license runs InternetTask and then either LicenseTask
 * followed by onComplete, or locks the form and closes.
 */
package com.alsaza.neuroogleandroid.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.crypto.CryptoUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToBottom
import com.renmeno.neuroogle.utils.extension.activity.transitionAnimation
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.string.splitViaPattern
import com.renmeno.neuroogle.utils.view.edit_text.isEmpty
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityEditUserBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.task.InternetTask
import com.alsaza.neuroogleandroid.task.LicenseTask
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.BarcodeUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.QrType
import com.google.android.material.textfield.TextInputEditText

class EditUserActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEditUserBinding
    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * result API requires. BarcodeUtil.parse gives a success flag and the scanned text. When the
     * flag is false nothing is shown. When it is true but the text is empty, the scan is reported
     * as cancelled.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val (success, contents) = BarcodeUtil.parse(result.resultCode, result.data)
        if (success) {
            // TextUtils.isEmpty is true for both null and "", so a null result takes this branch
            // too. The null check below is there only so Kotlin lets contents be passed as a
            // non-null String.
            if (TextUtils.isEmpty(contents)) {
                snackbar(binding.buttonEditUserSave, R.string.scanning_cancelled, SnackbarLength.Long, MessageType.Warning).show()
            }
            else {
                Log.d(TAG, "onActivityResult: contents received")
                if (contents != null) {
                    handle(contents)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Reuses the login menu, whose info item explains how to get settings with a QR code.
        menuInflater.inflate(R.menu.menu_login, menu)
        return true
    }

    /**
     * Both handled items still fall through to the superclass, and its result is what gets
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finishSlideToBottom()
            }

            R.id.menuItem_login_info -> {
                alert(R.string.app_name, R.string.get_with_qr_code_info, MessageType.Info, true).show()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        // Gives the toolbar a back action; the home case above closes the screen with a slide-down
        // animation.
        UiUtil.makeReturnable(this, binding.toolbarEditUser.root, R.string.app_name)

        binding.buttonEditUserQr.setOnClickListener {
            resultLauncher.launch(BarcodeUtil.createIntent(this), transitionAnimation)
        }

        // Fields are checked in a fixed order, and only the first failing one gets focus and an
        // error. For example, with a first name present but the last name empty, only the last
        // name is flagged, even if later fields are empty too.
        binding.buttonEditUserSave.setOnClickListener {
            var view: TextInputEditText? = null
            // The -1 placeholder is never read, because it is only used once view is non-null, and
            // by then both have been set together.
            var viewErrorResource = -1

            if (binding.editEditUserFirstName.isEmpty()) {
                view = binding.editEditUserFirstName
                viewErrorResource = R.string.enter_first_name
            }
            else if (binding.editEditUserLastName.isEmpty()) {
                view = binding.editEditUserLastName
                viewErrorResource = R.string.enter_last_name
            }
            else if (binding.editEditUserCkysCode.isEmpty()) {
                view = binding.editEditUserCkysCode
                viewErrorResource = R.string.enter_unit_code
            }
            else if (binding.editEditUserFamilyPhysicianCode.isEmpty()) {
                view = binding.editEditUserFamilyPhysicianCode
                viewErrorResource = R.string.enter_family_physician_code
            }
            else if (binding.editEditUserId.length() != 11) {
                view = binding.editEditUserId
                viewErrorResource = R.string.enter_tc
            }
            else if (binding.editEditUserPassword.isEmpty()) {
                view = binding.editEditUserPassword
                viewErrorResource = R.string.enterPassword
            }

            if (view == null) {
                // Dots are stripped from the family physician code before saving
                binding.editEditUserFamilyPhysicianCode.setText(binding.editEditUserFamilyPhysicianCode.text.toString().replace(".", ""))
                validate()
            }
            else {
                view.requestFocus()
                view.error = getString(viewErrorResource)
            }
        }

        // Falls back to the external browser when there is no active user.
        binding.imageEditUserLogo.setOnClickListener { Util.openNeuroogleWebsite(this, User.active?.internalBrowser ?: false) }

        // Each value becomes an empty string when there is no active user or the field is null, so
        // the form starts blank instead of failing.
        val firstname = User.active?.firstname ?: ""
        val lastname = User.active?.lastname ?: ""
        val tcNumber = User.active?.tc ?: ""
        val unitCode = User.active?.unitCode ?: ""
        val ahCode = User.active?.ahCode ?: ""
        val password = User.active?.password ?: ""

        binding.editEditUserFirstName.setText(firstname)
        binding.editEditUserLastName.setText(lastname)
        binding.editEditUserId.setText(tcNumber)
        binding .editEditUserCkysCode.setText(unitCode)
        binding.editEditUserFamilyPhysicianCode.setText(ahCode)
        binding.editEditUserPassword.setText(password)
    }

    /**
     * Accepts either a plain login QR or one that only validates after CryptoUtil.decrypt. The
     * result is split on a literal pipe (escaped because the pattern is a regex) and must give
     * exactly 7 parts. Parts 1 to 6 fill the form, and part 0 is not copied into it.
     */
    private fun handle(initialContents: String) {
        var contents = initialContents
        var validQR = Util.validQR(contents, QrType.Login)

        // Not a plain login QR: try the encrypted form
        if (!validQR) {
            contents = CryptoUtil.decrypt(contents)
            Log.d(TAG, "onActivityResult: contents decrypted")

            validQR = Util.validQR(contents, QrType.Login)
        }

        // Example: "X|Ada|Lee|12345678901|U1|12.34|pw" splits into 7 parts. The first name becomes
        // Ada, and the family physician code "12.34" is later saved as "1234" once dots are
        // stripped.
        val parts = contents.splitViaPattern("\\|")

        // Either failure leaves the current field values untouched and only shows a warning.
        if (!validQR || parts.size != 7) {
            alert(R.string.login_settings, R.string.make_read_from_relevant_neuroogle_ahbs_screen, MessageType.Warning, false).show()
            return
        }

        binding.editEditUserFirstName.setText(parts[1])
        binding.editEditUserLastName.setText(parts[2])
        binding.editEditUserId.setText(parts[3])
        binding.editEditUserCkysCode.setText(parts[4])
        binding.editEditUserFamilyPhysicianCode.setText(parts[5])
        binding.editEditUserPassword.setText(parts[6])

        snackbar(binding.buttonEditUserSave, R.string.settings_read_successfully, SnackbarLength.Long, MessageType.Success).show()
        // Triggers the same save path as a tap, so scanned data still goes through the checks and
        // the dot stripping before validate runs.
        binding.buttonEditUserSave.performClick()
    }

    private fun validate() {
        // Requires an active user; the id, sync date, query month/year and the settings this form
        // doesn't show are carried over from it, while the form's six fields come from the form.
        val databaseUser = User.active!!
        val user = User()
        user.id = databaseUser.id
        user.firstname = binding.editEditUserFirstName.text.toString()
        user.lastname = binding.editEditUserLastName.text.toString()
        user.tc = binding.editEditUserId.text.toString()
        user.unitCode = binding.editEditUserCkysCode.text.toString()
        user.ahCode = binding.editEditUserFamilyPhysicianCode.text.toString()
        user.password = binding.editEditUserPassword.text.toString()
        // The saved user is always marked as logged in, whatever the previous value was.
        user.logged = true
        user.kdsSyncDate = databaseUser.kdsSyncDate
        user.queryMonth = databaseUser.queryMonth
        user.queryYear = databaseUser.queryYear
        user.useKiosk = databaseUser.useKiosk
        user.internalBrowser = databaseUser.internalBrowser
        user.backgroundAnnouncement = databaseUser.backgroundAnnouncement
        user.backgroundKds = databaseUser.backgroundKds
        user.backgroundSpecificWatch = databaseUser.backgroundSpecificWatch
        user.backgroundMhrs = databaseUser.backgroundMhrs
        user.backgroundTimeBegin = databaseUser.backgroundTimeBegin
        user.backgroundTimeEnd = databaseUser.backgroundTimeEnd
        user.operationNotify = databaseUser.operationNotify
        user.operationNotifyPeriod = databaseUser.operationNotifyPeriod
        user.authenticateUser = databaseUser.authenticateUser

        // The previous active user is kept so it can be put back. User.active points to the new
        // user before the database write, so anything reading it during the write sees the edited
        // values.
        val temporary = User.active
        User.active = user

        var success = false
        try {
            // use closes the DataAccessor even if a call inside throws. makeUserActive runs only
            // after updateUser has reported success.
            DataAccessor(this, DbMode.Write).use { db ->
                success = db.updateUser(user)
                if (success) {
                    db.makeUserActive(user)
                }
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "validate: exception: ", ex)
        }

        // On failure the user stays on the form with their edits, and User.active is rolled back
        // to the earlier object.
        if (!success) {
            snackbar(binding.buttonEditUserSave, R.string.userInfoNotUpdated, SnackbarLength.Long, MessageType.Warning).show()
            User.active = temporary
            return
        }

        license()
    }

    private fun license() {
        // The InternetTask result is force-unwrapped, so a null result would throw here. When it
        // is true, a progress dialog covers the LicenseTask run, and the update is already
        // confirmed with a toast.
        TaskRunner.singleton.executeAsync(InternetTask()) { licensed ->
            if (licensed!!) {
                val dialog = progress(R.string.neuroogle_ahbs_license_check, R.string.checkingNeuroogleAhbsLicense)
                dialog.show()

                Toast.makeText(this, R.string.userInfoUpdated, Toast.LENGTH_SHORT).show()

                TaskRunner.singleton.executeAsync(LicenseTask(this, true)) { licensed ->
                    if (!isFinishing) {
                        dialog.dismissIfShowing()
                        if (licensed != null) {
                            onComplete(licensed)
                        }
                    }
                }
            }
            else {
                // When the InternetTask result is false, the form is locked so it cannot be
                // submitted again. The update is confirmed, and the screen then closes without a
                // license check.
                runOnUiThread {
                    binding.buttonEditUserSave.isEnabled = false

                    binding.editEditUserFirstName.isEnabled = false
                    binding.editEditUserLastName.isEnabled = false
                    binding.editEditUserId.isEnabled = false
                    binding.editEditUserCkysCode.isEnabled = false
                    binding.editEditUserFamilyPhysicianCode.isEnabled = false
                    binding.editEditUserPassword.isEnabled = false

                    snackbar(binding.buttonEditUserSave, R.string.userInfoUpdated, SnackbarLength.Long, MessageType.Success).show()

                    // The 1250 ms delay keeps the disabled form and its snackbar on screen for
                    // that long before the screen closes.
                    Handler(mainLooper).postDelayed({ finishSlideToBottom() }, 1250)
                }
            }
        }
    }

    /**
     * Picks the message and alert type from the license result. True gives the thank-you text with
     * ValidLicense; false gives the warning text with InvalidLicense. finishSlideToBottom is
     * handed to the alert as its callback, so in both cases the screen closes through the alert.
     */
    internal fun onComplete(licensed: Boolean) {
        val messageResource: Int
        var type = MessageType.ValidLicense

        if (licensed) {
            messageResource = R.string.your_license_valid_thanks_for_choosing_neuroogle
        }
        else {
            messageResource = R.string.not_licensed_user_warning
            type = MessageType.InvalidLicense
        }

        alert(R.string.neuroogle_ahbs_license_check, messageResource, type) {
            finishSlideToBottom()
        }.show()
    }
}
