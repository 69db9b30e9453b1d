/*
 * Edits, tests and saves two sets of SQL connection settings for the active user, one for the
 * local PC and one for a kiosk, and lets a checkbox turn kiosk use on or off. Values reach the
 * form from the user's stored settings at start, from a scanned QR payload, or from long-press
 * defaults. setupSql copies the form into pcSql and kioskSql, which both the test task and the
 * save path then read. A test runs TestConnection through TaskRunner and shows the outcome in an
 * alert from a callback. A save writes through DataAccessor and then updates User.active so the
 * in-memory user follows the database.
 */
package com.alsaza.neuroogleandroid.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.renmeno.neuroogle.utils.crypto.CryptoUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.transitionAnimation
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.string.splitViaPattern
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.view.edit_text.isEmpty
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityConnectionSettingsBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.BarcodeUtil
import com.alsaza.neuroogleandroid.utility.MsSqlUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType
import com.alsaza.neuroogleandroid.utility.enums.QrType
import com.google.android.material.textfield.TextInputEditText
import java.sql.Connection
import java.util.concurrent.Callable

/**
 * Both settings fields stay null until setupSql first runs, which happens only after a test or
 * save has passed field validation.
 */
class ConnectionSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConnectionSettingsBinding
    /**
     * Rebuilt from the local fields by each setupSql call; TestConnection and saveSql read it
     * right after that call.
     */
    private var pcSql: SqlSettings? = null
    private var kioskSql: SqlSettings? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches the started state. The callback acts only when BarcodeUtil
     * reports a successful parse; other results are dropped with no message.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        val parseResult = BarcodeUtil.parse(result.resultCode, result.data)

        if (parseResult.success) {

            val contents = parseResult.contents

            // A successful result with empty or null contents is treated as a cancelled scan and
            // reported with a warning instead of being handled.
            if (TextUtils.isEmpty(contents)) {
                snackbar(
                    binding.buttonConnectionSettingsLocalSave,
                    R.string.scanning_cancelled,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                return@registerForActivityResult
            }

            Log.d(this.TAG, "onActivityResult: contents length: ${contents?.length}")

            // Null was already caught by the isEmpty check above; this line lets contents be
            // passed on as a non-null String.
            contents ?: return@registerForActivityResult
            handle(contents)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectionSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners and masking are installed first; setupSqlValues only sets text afterwards, and
        // no text listeners exist, so loading stored values triggers no test or save.
        setup()

        setupSqlValues()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_connection_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Only the home item returns true directly; the QR and info items do their work and then fall
     * through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishSlideToRight()
                return true
            }

            R.id.menuItem_connectionSettings_qrRead -> {
                val intent = BarcodeUtil.createIntent(this)
                val options = this.transitionAnimation
                // The scan result comes back to resultLauncher, which hands a non-empty payload to
                // handle.
                resultLauncher.launch(intent, options)
            }

            R.id.menuItem_connectionSettings_info -> {
                alert(
                    R.string.app_name,
                    R.string.get_connection_settings_with_qr_code_info,
                    MessageType.Info,
                    true
                ).show()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wires the toolbar, kiosk visibility, long-press defaults, the test and save buttons and the
     * kiosk checkbox. It then masks all twelve text fields with PasswordTransformationMethod,
     * including host and port.
     */
    private fun setup() {

        val toolbar: Toolbar = binding.toolbarConnectionSettings.root
        UiUtil.makeReturnable(this, toolbar, R.string.connection_settings)

        // With no active user, the kiosk option starts unchecked and its card hidden.
        val useKiosk = User.active?.useKiosk ?: false
        // This is set before the change listener below is attached, so the initial state does not
        // run that listener's database write.
        binding.checkConnectionSettingsUseKiosk.isChecked = useKiosk

        // visibility
        binding.cardConnectionSettingsKiosk.visible = useKiosk

        // default connection settings from app resources
        val sqlHost = getString(R.string.sql_host_defaultValue)
        // A long press on an empty field fills in the resource default for it; the local and kiosk
        // fields share the same defaults.
        binding.editConnectionSettingsLocalHost.setLongClickListener(sqlHost)
        binding.editConnectionSettingsKioskHost.setLongClickListener(sqlHost)

        val sqlPort = getString(R.string.sql_port_defaultValue)
        binding.editConnectionSettingsLocalPort.setLongClickListener(sqlPort)
        binding.editConnectionSettingsKioskPort.setLongClickListener(sqlPort)

        val sqlInstance = getString(R.string.sql_instance_defaultValue)
        binding.editConnectionSettingsLocalInstance.setLongClickListener(sqlInstance)
        binding.editConnectionSettingsKioskInstance.setLongClickListener(sqlInstance)

        val sqlDatabase = getString(R.string.sql_database_defaultValue)
        binding.editConnectionSettingsLocalDatabase.setLongClickListener(sqlDatabase)
        binding.editConnectionSettingsKioskDatabase.setLongClickListener(sqlDatabase)

        val sqlUsername = getString(R.string.sql_username_defaultValue)
        binding.editConnectionSettingsLocalUsername.setLongClickListener(sqlUsername)
        binding.editConnectionSettingsKioskUsername.setLongClickListener(sqlUsername)

        val sqlPassword = getString(R.string.sql_password_defaultValue)
        binding.editConnectionSettingsLocalPassword.setLongClickListener(sqlPassword)
        binding.editConnectionSettingsKioskPassword.setLongClickListener(sqlPassword)

        // test
        val makeTest = { type: ConnectionType ->
            if (textsDone(type)) {
                // Nothing happens when a field is empty, since textsDone has already focused it
                // and set its error. Otherwise both settings objects are rebuilt from the form, so
                // the test uses what is on screen, not the last saved values.
                setupSql()
                // Only the dialog titles differ between the two types.
                val progress = if (ConnectionType.Pc == type) {
                    progress(R.string.localPcConnectionTest, R.string.testing_connection)
                } else {
                    progress(R.string.kioskConnectionTest, R.string.testing_connection)
                }
                progress.show()
                // This is the callback for the test result. It returns early when the activity is
                // finishing, so no dialog is dismissed or shown on a closing activity.
                val result = fun(result: TestConnection.Result) {
                    if (isFinishing) return
                    progress.dismissIfShowing()
                    val title = getString(if (ConnectionType.Pc == type) R.string.localPcConnectionTestResult else R.string.kioskConnectionTestResult)
                    val message = if (result.success) {
                        getString(R.string.connection_test_success)
                    } else {
                        // A non-empty error message from the test is appended below the failure
                        // text.
                        getString(R.string.connection_test_fail) + if (TextUtils.isEmpty(result.error)) "" else "\n\nHata:\n" + result.error
                    }
                    // This local shadows the ConnectionType parameter; from here on, type is the
                    // message type for the alert.
                    val type = if (result.success) MessageType.Success else MessageType.Fail
                    alert(title, message, type, false).show()
                }
                // The current pcSql and kioskSql objects are handed over here. Because setupSql
                // assigns new objects each time, a later test or save does not change the settings
                // a running test reads.
                TaskRunner.singleton.executeAsync(TestConnection(type, pcSql, kioskSql), result)
            }
        }
        // Both test buttons resolve the type from the clicked view's id, so the local button
        // yields Pc and the kiosk button yields Kiosk.
        binding.buttonConnectionSettingsLocalTest.setOnClickListener { view ->
            val type: ConnectionType = if (view.id == R.id.button_connection_settings_kiosk_test) ConnectionType.Kiosk else ConnectionType.Pc
            makeTest(type)
        }
        binding.buttonConnectionSettingsKioskTest.setOnClickListener { view ->
            val type: ConnectionType = if (view.id == R.id.button_connection_settings_kiosk_test) ConnectionType.Kiosk else ConnectionType.Pc
            makeTest(type)
        }

        // save
        binding.buttonConnectionSettingsLocalSave.setOnClickListener {
            saveSql(ConnectionType.Pc)
        }
        binding.buttonConnectionSettingsKioskSave.setOnClickListener {
            saveSql(ConnectionType.Kiosk)
        }

        // Toggling shows or hides the kiosk card at once, then stores the choice for the active
        // user; with no active user only the visibility changes.
        binding.checkConnectionSettingsUseKiosk.setOnCheckedChangeListener { _, checked ->

            Log.d(binding.TAG, "onCheckedChanged: userKiosk checked: $checked")

            binding.cardConnectionSettingsKiosk.visible = checked

            val oldUseKiosk = User.active?.useKiosk ?: false
            Log.d(binding.TAG, "onCheckedChanged: User active useKiosk old: $oldUseKiosk")
            if (User.active != null) {
                try {
                    // In memory, useKiosk is first reset to false and set to checked only when
                    // kiosk settings with a host already exist. The database receives checked
                    // either way, and a failed update resets the in-memory flag to false. Example:
                    // checking the box with no saved kiosk host stores true but leaves useKiosk
                    // false in memory.
                    DataAccessor(this, DbMode.Write).use { db ->
                        User.active?.useKiosk = false
                        if (User.active?.kioskSql != null && User.active?.kioskSql?.host != null) {
                            User.active?.useKiosk = checked
                        }
                        if (!db.updateUseKiosk(User.active!!, checked)) {
                            User.active?.useKiosk = false
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including one from opening the database, is logged and
                    // swallowed; the checkbox and the card keep their toggled state.
                    e.printStackTrace()
                    Log.e(binding.TAG, "onCheckedChanged: exception: ", e)
                }
            }
            val newUseKiosk = User.active?.useKiosk ?: false
            Log.d(binding.TAG, "onCheckedChanged: User active useKiosk new: $newUseKiosk")
        }

        // password transformation
        arrayOf(
            binding.editConnectionSettingsLocalHost,
            binding.editConnectionSettingsLocalPort,
            binding.editConnectionSettingsLocalInstance,
            binding.editConnectionSettingsLocalDatabase,
            binding.editConnectionSettingsLocalUsername,
            binding.editConnectionSettingsLocalPassword,
            binding.editConnectionSettingsKioskHost,
            binding.editConnectionSettingsKioskPort,
            binding.editConnectionSettingsKioskInstance,
            binding.editConnectionSettingsKioskDatabase,
            binding.editConnectionSettingsKioskUsername,
            binding.editConnectionSettingsKioskPassword
        ).map { it.transformationMethod = PasswordTransformationMethod() }
    }

    /**
     * Fills both field groups from the active user's stored settings; a group gets empty text when
     * the user or that settings object is missing.
     */
    private fun setupSqlValues() {

        var host: String? = ""
        var port: String? = ""
        var instance: String? = ""
        var database: String? = ""
        var username: String? = ""
        var password: String? = ""

        User.active?.pcSql?.let {
            host = it.host
            port = it.port
            instance = it.instance
            database = it.database
            username = it.username
            password = it.password
        }

        binding.editConnectionSettingsLocalHost.setText(host)
        binding.editConnectionSettingsLocalPort.setText(port)
        binding.editConnectionSettingsLocalInstance.setText(instance)
        binding.editConnectionSettingsLocalDatabase.setText(database)
        binding.editConnectionSettingsLocalUsername.setText(username)
        binding.editConnectionSettingsLocalPassword.setText(password)

        // Reset between groups so a user with PC settings but no kiosk settings does not see the
        // PC values copied into the kiosk fields.
        host = ""
        port = ""
        instance = ""
        database = ""
        username = ""
        password = ""

        User.active?.kioskSql?.let {
            host = it.host
            port = it.port
            instance = it.instance
            database = it.database
            username = it.username
            password = it.password
        }

        binding.editConnectionSettingsKioskHost.setText(host)
        binding.editConnectionSettingsKioskPort.setText(port)
        binding.editConnectionSettingsKioskInstance.setText(instance)
        binding.editConnectionSettingsKioskDatabase.setText(database)
        binding.editConnectionSettingsKioskUsername.setText(username)
        binding.editConnectionSettingsKioskPassword.setText(password)
    }

    /**
     * Accepts a QR payload either in plain form or in a form that CryptoUtil.decrypt turns into
     * one; Util.validQR decides which of the two types it is.
     */
    private fun handle(qr: String) {

        var localQrValid = Util.validQR(qr, QrType.Local)
        var kioskQrValid = Util.validQR(qr, QrType.Kiosk)
        var qrValid = localQrValid || kioskQrValid
        var decodedQr = qr

        // not a plain settings QR, try the encrypted form
        if (!qrValid) {
            // Only reached when the raw text passes neither check; the decrypted text then
            // replaces it for the checks and the split below.
            decodedQr = CryptoUtil.decrypt(qr)

            Log.d(this.TAG, "handle: contents decrypted, length: ${decodedQr.length}")

            localQrValid = Util.validQR(decodedQr, QrType.Local)
            kioskQrValid = Util.validQR(decodedQr, QrType.Kiosk)
            qrValid = localQrValid || kioskQrValid
        }

        // The payload must split on '|' into exactly seven parts. Parts 1 to 6 go to host, port,
        // instance, database, username and password; part 0 is not copied into the form.
        val field = decodedQr.splitViaPattern("\\|").toTypedArray()

        // An unrecognised type or a wrong part count shows one warning and leaves the form
        // untouched.
        if (!qrValid || field.size != 7) {
            alert(
                R.string.qrReadResult,
                R.string.make_read_from_relevant_neuroogle_ahbs_screen,
                MessageType.Warning,
                true
            ).show()
            return
        }

        // fill
        var hostField = binding.editConnectionSettingsLocalHost
        var portField = binding.editConnectionSettingsLocalPort
        var instanceField = binding.editConnectionSettingsLocalInstance
        var databaseField = binding.editConnectionSettingsLocalDatabase
        var usernameField = binding.editConnectionSettingsLocalUsername
        var passwordField = binding.editConnectionSettingsLocalPassword

        // A payload valid as kiosk switches all six targets to the kiosk fields; otherwise the
        // local fields set above are filled.
        if (kioskQrValid) {
            hostField = binding.editConnectionSettingsKioskHost
            portField = binding.editConnectionSettingsKioskPort
            instanceField = binding.editConnectionSettingsKioskInstance
            databaseField = binding.editConnectionSettingsKioskDatabase
            usernameField = binding.editConnectionSettingsKioskUsername
            passwordField = binding.editConnectionSettingsKioskPassword
        }

        hostField.setText(field[1])
        portField.setText(field[2])
        instanceField.setText(field[3])
        databaseField.setText(field[4])
        usernameField.setText(field[5])
        passwordField.setText(field[6])

        // Checking the box runs its change listener when the state actually changes, which writes
        // useKiosk before the save below. That listener still sees the kiosk settings stored
        // before this scan.
        if (kioskQrValid) {
            binding.checkConnectionSettingsUseKiosk.isChecked = true
        }

        // The scanned values are saved at once. saveSql validates the fields again, so an empty
        // part stops the save and marks that field.
        saveSql(if (localQrValid) ConnectionType.Pc else ConnectionType.Kiosk)
    }

    /**
     * Validates the fields for one type, requires an active user, then writes freshly rebuilt
     * settings and reports the outcome in a snackbar.
     */
    private fun saveSql(type: ConnectionType) {
        if (!textsDone(type)) {
            return
        }

        // Returns without writing when there is no active user.
        if (!User.activeUserExistsSnackWarnIfNot(binding.checkConnectionSettingsUseKiosk)) return

        try {
            // use closes the accessor after the block, whether the writes succeed or throw.
            DataAccessor(this, DbMode.Write).use { db ->
                var stringId = -1
                var done = false

                when (type) {
                    ConnectionType.Pc -> {
                        // The fields are read again on every save, so what is on screen is what
                        // gets stored, even after an earlier test or save.
                        setupSql()
                        // The !! calls hold here because setupSql has just assigned pcSql and the
                        // active user was checked above.
                        done = db.updatePcSql(User.active!!, pcSql!!)
                        stringId = R.string.localPcConnectionSettingsNotSaved
                        if (done) {
                            User.active?.pcSql = pcSql
                            stringId = R.string.localPcConnectionSettingsSaved
                            // Only after a successful write does the user get the new settings and
                            // have its active connection set to Pc with no connection object.
                            User.active?.setActiveConnection(ConnectionType.Pc, null)
                        }
                    }
                    ConnectionType.Kiosk -> {
                        setupSql()
                        // kioskSql is non-null here for the same reason as pcSql above.
                        done = db.updateKioskSql(User.active!!, kioskSql!!)
                        if (done) {
                            User.active!!.kioskSql = kioskSql
                            stringId = R.string.kioskConnectionSettingsSaved
                        } else {
                            stringId = R.string.kioskConnectionSettingsNotSaved
                        }
                        // When kiosk use was off, saving kiosk settings also turns it on and sets
                        // the active connection to Kiosk, even if the settings write failed. done
                        // is then overwritten by this second write, so the snackbar type follows
                        // it while the message text follows the settings write.
                        if (!User.active!!.useKiosk) {
                            done = db.updateUseKiosk(User.active!!, true)
                            if (done) {
                                User.active!!.useKiosk = true
                            }
                            User.active!!.setActiveConnection(ConnectionType.Kiosk, null)
                        }
                    }
                    else -> {}
                }

                // The Success or Fail styling comes from done; the text comes from stringId.
                snackbar(
                    binding.checkConnectionSettingsUseKiosk,
                    getString(stringId),
                    SnackbarLength.Long,
                    if (done) {
                        MessageType.Success
                    } else {
                        MessageType.Fail
                    }
                ).show()
            }
        } catch (e: Exception) {
            // Any exception, including one from a !! above, ends in a generic not-saved warning.
            // Values already put on User.active before the throw stay there.
            e.printStackTrace()
            Log.e(this.TAG, "saveSql: exception: ", e)
            snackbar(
                binding.checkConnectionSettingsUseKiosk,
                R.string.connection_settings_not_saved,
                SnackbarLength.Long,
                MessageType.Warning
            ).show()
        }
    }

    /**
     * Checks the six fields of one group in order and stops at the first empty one, which gets
     * focus and an error. Returns true only when none is empty.
     */
    private fun textsDone(type: ConnectionType): Boolean {
        var field: TextInputEditText? = null
        // Starts as the password message because the password branch sets no message of its own.
        // Example: host and port filled but instance empty gives the instance field,
        // type_instance_name and a false result.
        var errorId = R.string.type_password

        when (type) {
            ConnectionType.Pc -> if (binding.editConnectionSettingsLocalHost.isEmpty()) {
                field = binding.editConnectionSettingsLocalHost
                errorId = R.string.type_host_address
            } else if (binding.editConnectionSettingsLocalPort.isEmpty()) {
                field = binding.editConnectionSettingsLocalPort
                errorId = R.string.type_port_number
            } else if (binding.editConnectionSettingsLocalInstance.isEmpty()) {
                field = binding.editConnectionSettingsLocalInstance
                errorId = R.string.type_instance_name
            } else if (binding.editConnectionSettingsLocalDatabase.isEmpty()) {
                field = binding.editConnectionSettingsLocalDatabase
                errorId = R.string.type_database_name
            } else if (binding.editConnectionSettingsLocalUsername.isEmpty()) {
                field = binding.editConnectionSettingsLocalUsername
                errorId = R.string.type_username
            } else if (binding.editConnectionSettingsLocalPassword.isEmpty()) {
                field = binding.editConnectionSettingsLocalPassword
            }

            ConnectionType.Kiosk -> if (binding.editConnectionSettingsKioskHost.isEmpty()) {
                field = binding.editConnectionSettingsKioskHost
                errorId = R.string.type_host_address
            } else if (binding.editConnectionSettingsKioskPort.isEmpty()) {
                field = binding.editConnectionSettingsKioskPort
                errorId = R.string.type_port_number
            } else if (binding.editConnectionSettingsKioskInstance.isEmpty()) {
                field = binding.editConnectionSettingsKioskInstance
                errorId = R.string.type_instance_name
            } else if (binding.editConnectionSettingsKioskDatabase.isEmpty()) {
                field = binding.editConnectionSettingsKioskDatabase
                errorId = R.string.type_database_name
            } else if (binding.editConnectionSettingsKioskUsername.isEmpty()) {
                field = binding.editConnectionSettingsKioskUsername
                errorId = R.string.type_username
            } else if (binding.editConnectionSettingsKioskPassword.isEmpty()) {
                field = binding.editConnectionSettingsKioskPassword
            }

            else -> {}
        }

        return if (field == null) true else {
            // Focusable is forced on before requestFocus, because focus cannot move to a view that
            // is not focusable.
            field.isFocusable = true
            field.requestFocus()
            field.error = getString(errorId)
            false
        }
    }

    /**
     * Casts the receiver to a text field. A view of another type throws ClassCastException, since
     * the nullable cast only admits null.
     */
    private fun View.setLongClickListener(defaultValue: String) {
        val field = this as TextInputEditText?

        field?.apply {
            setOnLongClickListener {

                // Fills the default only into an empty field, so a long press never overwrites
                // typed text; the cursor is placed after the inserted value.
                if (isEmpty()) {
                    setText(defaultValue)
                    setSelection(defaultValue.length)
                }

                // Returning true consumes the long press, so the field's own long-press handling
                // does not also run.
                true
            }
        }
    }

    /**
     * Fills new SqlSettings objects on every call, so the ones a save has handed to the user keep
     * the saved values.
     */
    private fun setupSql() {

        // Both groups are rebuilt on every call, even when only one type is tested or saved;
        // values are taken exactly as typed.
        pcSql = SqlSettings()
        pcSql!!.apply {
            host = binding.editConnectionSettingsLocalHost.text.toString()
            port = binding.editConnectionSettingsLocalPort.text.toString()
            instance = binding.editConnectionSettingsLocalInstance.text.toString()
            database = binding.editConnectionSettingsLocalDatabase.text.toString()
            username = binding.editConnectionSettingsLocalUsername.text.toString()
            password = binding.editConnectionSettingsLocalPassword.text.toString()
        }

        kioskSql = SqlSettings()
        kioskSql!!.apply {
            host = binding.editConnectionSettingsKioskHost.text.toString()
            port = binding.editConnectionSettingsKioskPort.text.toString()
            instance = binding.editConnectionSettingsKioskInstance.text.toString()
            database = binding.editConnectionSettingsKioskDatabase.text.toString()
            username = binding.editConnectionSettingsKioskUsername.text.toString()
            password = binding.editConnectionSettingsKioskPassword.text.toString()
        }
    }

    /**
     * Runs one connection attempt for the given type, using the settings objects captured at
     * construction. Failures inside the try are reported in the Result instead of being thrown.
     */
    class TestConnection(private val type: ConnectionType, private val pcSql: SqlSettings?, private val kioskSql: SqlSettings?) : Callable<TestConnection.Result> {
        /**
         * Each task has its own Result; success stays false unless the connection call returns.
         */
        private val result: Result = Result()

        override fun call(): Result {
            var connection: Connection? = null
            try {
                val settings = if (ConnectionType.Pc == type) pcSql else kioskSql
                // A null settings object or a null field throws at a !! and is reported like a
                // failed connection, with that exception's message as the error.
                val connectionString = MsSqlUtil.connectionString(settings!!.host!!, settings.port!!, settings.instance!!, settings.database!!)
                connection = MsSqlUtil.connection(connectionString, settings.username!!, settings.password!!)
                result.success = true
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(this.TAG, "call: exception: ", e)
                result.error = e.message
            }
            // Runs after both outcomes: the opened connection, or null when opening failed, is
            // handed to the active user and is not closed here.
            User.active?.setActiveConnection(type, connection)
            return result
        }

        /**
         * error stays null on success. On failure it holds the exception message, which may itself
         * be null, and the alert then shows no error text.
         */
        class Result {
            var success = false
            var error: String? = null
        }
    }

}
