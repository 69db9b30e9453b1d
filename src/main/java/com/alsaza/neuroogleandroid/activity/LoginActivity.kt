/*
 * Collects a user's login details, typed in or filled from a scanned QR code, stores them as the
 * logged-in user through DataAccessor, and then runs a license check when the internet is
 * reachable. The QR button launches the scanner through resultLauncher; handle fills the fields
 * and clicks save, so scanned and typed input take the same path through save, validate and
 * license. User.active is set only after a successful add, and it changes how back presses and the
 * logo link behave. Leaving the screen in onDestroy restarts MainActivity as a fresh task.
 */
package com.alsaza.neuroogleandroid.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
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
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityLoginBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.task.InternetTask
import com.alsaza.neuroogleandroid.task.LicenseTask
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.BarcodeUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.QrType
import com.google.android.material.textfield.TextInputEditText

class LoginActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * Intent extra key read in setup; a non-empty value becomes the toolbar title and turns on
         * the Up arrow.
         */
        private const val EXTRA_FULL_NAME = "fullname"
    }

    private lateinit var binding: ActivityLoginBinding

    /**
     * Set by the first back press when no user is active and cleared 2000 ms later, so only a
     * second press inside that window exits.
     */
    private var doublePress = false

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val parsed = BarcodeUtil.parse(result.resultCode, result.data)

        if (parsed.success) {
            val contents = parsed.contents
            // A successful scan with empty or null contents is reported as a cancelled scan and
            // goes no further.
            if (TextUtils.isEmpty(contents)) {
                snackbar(
                    binding.buttonLoginSave,
                    R.string.scanning_cancelled,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                return@registerForActivityResult
            }
            Log.d(TAG, "onActivityResult: contents received")

            // TextUtils.isEmpty gives no smart cast, so null is checked again before handing the
            // text on.
            if (contents != null)
                handle(contents)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val active = User.active
        // With an active user, back only closes the screen and the double-press rule does not
        // apply.
        if (active != null)
            finishSlideToBottom()
        else {
            if (doublePress) {
                finishSlideToBottom()

                Process.killProcess(Process.myPid())

                super.onDestroy()
            } else {
                doublePress = true

                snackbar(
                    binding.linearLayoutLogin,
                    R.string.app_exit_message,
                    SnackbarLength.Long,
                    MessageType.Info
                ).show()
            }

            // A reset is posted on every press, including the first. Pressing at 0 s and again at
            // 1.5 s exits; a second press at 2.5 s only shows the message again.
            Handler(mainLooper).postDelayed({
                doublePress = false
            }, 2000)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_login, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItem_login_info) {
            alert(
                R.string.app_name,
                R.string.get_with_qr_code_info,
                MessageType.Info,
                true
            ).show()
        }

        // The info item shows its alert and still defers to the superclass for the returned value.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()

        val context: Context = this
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes MainActivity the only entry in a new task, whichever way
        // this screen was closed.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivityWithTransition(intent)

        finishSlideToBottom()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.buttonLoginQr -> {
                qr()
            }

            binding.buttonLoginSave -> {
                save()
            }

            binding.imageLoginNeuroogleLogo -> {
                val active = User.active
                Util.openNeuroogleWebsite(this, active?.internalBrowser ?: false)
            }
        }
    }

    private fun setup() {
        setSupportActionBar(binding.toolbarLogin.root)
        supportActionBar?.apply {
            // A missing extra becomes an empty string. The title then falls back to the app name
            // and the Up arrow stays hidden.
            var fullName = intent?.getStringExtra(EXTRA_FULL_NAME) ?: ""
            val status: Boolean = if (fullName.isEmpty()) {
                fullName = getString(R.string.app_name)
                false
            } else
                true
            title = fullName
            setDisplayHomeAsUpEnabled(status)
        }

        binding.buttonLoginQr.setOnClickListener(this)
        binding.buttonLoginSave.setOnClickListener(this)

        binding.imageLoginNeuroogleLogo.setOnClickListener(this)
    }

    /**
     * Accepts the scanned text as it is if it already validates as a login QR; otherwise it treats
     * the text as encrypted, decrypts it and validates again.
     */
    private fun handle(scanned: String) {
        var contents = scanned
        var validQR = Util.validQR(contents, QrType.Login)
        if (!validQR) {
            contents = CryptoUtil.decrypt(contents)
            Log.d(TAG, "handle: contents decrypted")

            validQR = Util.validQR(contents, QrType.Login)
        }

        // The pipe is escaped because splitViaPattern takes a regular expression; an unescaped
        // pipe would match the empty string.
        val parts = contents.splitViaPattern("\\|")
        // Needs a valid QR and exactly seven parts. Part 0 fills no field, and parts 1 to 6 map in
        // order to first name, last name, ID, unit code, family physician code and password.
        if (!validQR || parts.size != 7) {
            val errorMessage = R.string.make_read_from_relevant_neuroogle_ahbs_screen

            alert(
                R.string.login_settings,
                errorMessage,
                MessageType.Warning,
                false
            ).show()

            return
        }

        binding.textInputEditTextLoginFirstName.setText(parts[1])
        binding.textInputEditTextLoginLastName.setText(parts[2])
        binding.textInputEditTextLoginId.setText(parts[3])
        binding.textInputEditTextLoginCkysCode.setText(parts[4])
        binding.textInputEditTextLoginFamilyPhysicianCode.setText(parts[5])
        binding.textInputEditTextLoginKdsPassword.setText(parts[6])

        snackbar(
            binding.buttonLoginSave,
            R.string.settings_read_successfully,
            SnackbarLength.Long,
            MessageType.Success
        ).show()

        // Clicking save programmatically runs the same field checks and storage as a manual tap,
        // so scanned data is saved without a second tap.
        binding.buttonLoginSave.performClick()
    }

    private fun qr() {
        resultLauncher.launch(BarcodeUtil.createIntent(this), transitionAnimation)
    }

    private fun save() {
        // Only the first failing field in the fixed check order gets focus and an error; later
        // fields are not checked in that pass.
        var invalidField: TextInputEditText? = null
        var errorMessage = -1

        if (binding.textInputEditTextLoginFirstName.isEmpty()) {
            invalidField = binding.textInputEditTextLoginFirstName
            errorMessage = R.string.enter_first_name
        } else if (binding.textInputEditTextLoginLastName.isEmpty()) {
            invalidField = binding.textInputEditTextLoginLastName
            errorMessage = R.string.enter_last_name
        } else if (binding.textInputEditTextLoginCkysCode.isEmpty()) {
            invalidField = binding.textInputEditTextLoginCkysCode
            errorMessage = R.string.enter_unit_code
        } else if (binding.textInputEditTextLoginFamilyPhysicianCode.isEmpty()) {
            invalidField = binding.textInputEditTextLoginFamilyPhysicianCode
            errorMessage = R.string.enter_family_physician_code
        } else if (binding.textInputEditTextLoginId.length() != 11) {
            invalidField = binding.textInputEditTextLoginId
            errorMessage = R.string.enter_tc
        } else if (binding.textInputEditTextLoginKdsPassword.isEmpty()) {
            invalidField = binding.textInputEditTextLoginKdsPassword
            errorMessage = R.string.enter_kds_password
        }

        if (invalidField == null) {
            val familyPhysicianCode = binding.textInputEditTextLoginFamilyPhysicianCode
            // Dots are stripped and the result is written back into the field, because validate
            // reads the field text. For example, "12.34" becomes "1234".
            familyPhysicianCode.setText(familyPhysicianCode.text.toString().replace("\\.".toRegex(), ""))

            validate()
        } else {
            invalidField.requestFocus()
            invalidField.error = getString(errorMessage)
        }
    }

    private fun validate() {
        val user = User()

        user.firstname = binding.textInputEditTextLoginFirstName.text.toString()
        user.lastname = binding.textInputEditTextLoginLastName.text.toString()
        user.unitCode = binding.textInputEditTextLoginCkysCode.text.toString()
        user.ahCode = binding.textInputEditTextLoginFamilyPhysicianCode.text.toString()
        user.tc = binding.textInputEditTextLoginId.text.toString()
        user.password = binding.textInputEditTextLoginKdsPassword.text.toString()

        // The user is marked as logged in before the add, so the stored record carries that flag.
        user.logged = true

        // Stays false if addUser throws, so an exception is handled the same way as a failed add.
        var userAdded = false
        try {
            DataAccessor(this, DbMode.Read).use { accessor ->
                userAdded = accessor.addUser(user)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e(TAG, "validate: exception: ", exception)
        }

        if (!userAdded) {
            runOnUiThread {
                Toast.makeText(this, R.string.userNotAdded, Toast.LENGTH_SHORT).show()
            }

            // After a failed add, the stored users are deleted. The outcome is only logged, and
            // the method returns without setting User.active or checking the license.
            var deleted = false
            try {
                DataAccessor(this, DbMode.Read).use { accessor ->
                    deleted = accessor.deleteUsers()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                Log.e(TAG, "validate: exception: ", exception)
            }

            Log.d(TAG, "validate: deleteUsers: $deleted")

            return
        }

        runOnUiThread {
            Toast.makeText(this, R.string.userAdded, Toast.LENGTH_LONG).show()
        }

        // Set only after a successful add; onBackPressed and the logo click read this value.
        User.active = user

        license()
    }

    private fun license() {
        // Any result other than true, including null, skips the license check and closes the
        // screen.
        TaskRunner.newInstance.executeAsync(InternetTask()) { internetAvailable ->
            if (internetAvailable == true) {
                val dialog = progress(
                    R.string.neuroogle_ahbs_license_check,
                    R.string.checkingNeuroogleAhbsLicense
                )

                dialog.show()

                Toast.makeText(this, R.string.userInfoUpdated, Toast.LENGTH_LONG).show()

                // The license check runs on the singletonSql runner. The progress dialog is
                // dismissed before either outcome. True closes the screen at once, and false shows
                // a warning whose callback closes it, so every path ends in finishSlideToBottom.
                TaskRunner.singletonSql.executeAsync(LicenseTask(this, true)) { result ->
                    dialog.dismissIfShowing()

                    if (result!!)
                        finishSlideToBottom()
                    else
                        alert(
                            R.string.neuroogle_ahbs_license_check,
                            R.string.not_licensed_user_warning,
                            MessageType.Warning
                        ) { finishSlideToBottom() }.show()
                }
            } else
                finishSlideToBottom()
        }
    }
}
