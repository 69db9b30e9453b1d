/*
 * Lets the user set, change, confirm or enter a local app password stored through PrefsUtil, with
 * the screen's mode read from an intent extra in onCreate and kept in opening. The save button
 * sends each press to set, update, rememberMe or login according to that mode. Each of these
 * checks the fields, writes the password, the remember-me flag and the wrong-attempt counter, and
 * returns true only on success, after which the screen closes after a short delay. The back button
 * and the biometric callbacks also branch on opening. In login mode, wrong entries are counted in
 * preferences, and the third one calls wipe and restarts at LoginActivity.
 */
package com.alsaza.neuroogleandroid.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast
import androidx.annotation.IntDef
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.enums.SoftInputMode
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToBottom
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.activity.toggleSoftInput
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityAppPasswordBinding
import com.alsaza.neuroogleandroid.enums.AppPassword
import com.alsaza.neuroogleandroid.model.uss.kds.KdsPerformance
import com.alsaza.neuroogleandroid.utility.BiometricUtil
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.google.android.material.textfield.TextInputEditText
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class AppPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAppPasswordBinding

    /**
     * Holds one OPENING_* value; it stays 0 when the intent has no extra or an unknown key, in
     * which case a save press checks nothing and just closes the screen, and back behaves
     * normally.
     */
    @Opening
    private var opening = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before setup runs inside the with block, because setup
        // reads every view from it.
        binding = ActivityAppPasswordBinding.inflate(layoutInflater)

        with(binding.root) {
            setContentView(this)
            setup()
        }

        // The new-password field is hidden by default; only update mode shows it again.
        binding.textInputLayoutAppPasswordNewPassword.visible = false
        binding.editAppPasswordNewPassword.visible = false

        val util = PrefsUtil.instance(this)

        // The AppPassword.Key extra picks one of four modes; any other value leaves opening at 0
        // and keeps the layout's default hints and button text.
        if (intent.extras != null) {
            val extras = intent.extras
            val key = extras!!.getString(AppPassword.Key.value)

            if (key != null) {
                when {
                    key == AppPassword.SetPassword.value -> {
                        opening = OPENING_SET

                        binding.textInputLayoutAppPasswordCurrentPassword.hint = getString(R.string.password)
                    }

                    key == AppPassword.UpdatePassword.value -> {
                        opening = OPENING_UPDATE

                        binding.textInputLayoutAppPasswordNewPassword.visible = true
                        binding.editAppPasswordNewPassword.visible = true

                        // The cast throws if PrefsUtil returns null or a non-Boolean for this key.
                        val isRemember = util.get(PrefsKey.AppPasswordRememberMe) as Boolean
                        binding.switchAppPasswordRemember.isChecked = isRemember
                        binding.buttonAppPasswordSave.setText(R.string.update)
                    }

                    key == AppPassword.RememberMe.value -> {
                        opening = OPENING_REMEMBER_ME

                        binding.textInputLayoutAppPasswordCurrentPassword.hint = getString(R.string.password)

                        val isRemember = util.get(PrefsKey.AppPasswordRememberMe) as Boolean
                        binding.switchAppPasswordRemember.isChecked = isRemember
                    }

                    key == AppPassword.InputPassword.value -> {
                        opening = OPENING_LOGIN

                        binding.textInputLayoutAppPasswordCurrentPassword.hint = getString(R.string.enter_the_password)
                        binding.buttonAppPasswordSave.setText(R.string.go_on)
                    }
                }
            }
        }

        // The prompt is started in every mode when the device can authenticate, but its callbacks
        // only act in login mode: the first two show the failure alert and the third closes the
        // screen; in other modes all three do nothing and the form stays in use.
        val biometricUtil = BiometricUtil(this)

        if (biometricUtil.canAuthenticate()) {
            val title = getString(R.string.user_authentication)
            val subtitle = """
                ${getString(R.string.operation_fail)}
                
                Lütfen doğrulama işlemini şifreyi girerek deneyin.
            """.trimIndent()

            // The dialog is built up front and shown only from the callbacks below.
            val dialog = alert(title, subtitle,
                MessageType.Fail, true)

            biometricUtil.confirm({
                if (opening == OPENING_LOGIN) {
                    dialog.show()
                }
            }, {
                if (opening == OPENING_LOGIN) {
                    dialog.show()
                }
            }, {
                if (opening == OPENING_LOGIN) {
                    finishSlideToBottom()
                }
            })
        }
    }

    /**
     * Back is refused in set mode until a password exists and always refused in login mode; update
     * and remember-me modes reset the wrong-attempt counter to 0 before leaving.
     */
    override fun onBackPressed() {
        val util = PrefsUtil.instance(this)

        when (opening) {
            OPENING_SET -> {
                if (!util.has(PrefsKey.AppPassword)) {
                    snackbar(binding.buttonAppPasswordSave, R.string.please_set_a_password,
                        SnackbarLength.Long, MessageType.Info).show()
                } else {
                    // The value logged is whatever save returns; nothing else reads it.
                    val has = util.save(PrefsKey.AppPasswordWrongAttempt, 0)
                    Log.d(TAG, "onBackPressed: app password wrong attempt saved: $has")
                    super.onBackPressed()
                }
            }
            OPENING_UPDATE -> {
                val has = util.save(PrefsKey.AppPasswordWrongAttempt, 0)
                Log.d(TAG, "onBackPressed: app password wrong attempt saved: $has")
                super.onBackPressed()
            }
            OPENING_REMEMBER_ME -> {
                val has = util.save(PrefsKey.AppPasswordWrongAttempt, 0)
                Log.d(TAG, "onBackPressed: app password wrong attempt saved: $has")
                super.onBackPressed()
            }
            OPENING_LOGIN -> snackbar(binding.buttonAppPasswordSave,
                R.string.enter_password_to_continue, SnackbarLength.Long, MessageType.Info).show()
            else -> super.onBackPressed()
        }
    }

    private fun setup() {
        with(binding) {
            val toolbar = toolbarAppPassword.root
            with(toolbar) {
                setTitle(R.string.user_password)
                setSupportActionBar(this)
            }

            // Only the text colour follows the switch; its state is written to preferences only by
            // a successful save press.
            switchAppPasswordRemember.setOnCheckedChangeListener { compoundButton, isChecked ->
                val color = if (isChecked) R.color.colorPrimary else R.color.colorAccent
                compoundButton.setTextColor(ContextCompat.getColor(this@AppPasswordActivity, color))
            }

            // Each field gets its own watcher so typing clears that field's error.
            editAppPasswordCurrentPassword.addTextChangedListener(CustomWatcher(editAppPasswordCurrentPassword))
            editAppPasswordNewPassword.addTextChangedListener(CustomWatcher(editAppPasswordNewPassword))

            buttonAppPasswordSave.setOnClickListener {
                toggleSoftInput(SoftInputMode.Hide)

                // A failed check returns early and leaves the screen open with the error shown;
                // with opening 0 no branch matches and the screen closes.
                when (opening) {
                    OPENING_SET -> {
                        if (!set()) return@setOnClickListener
                    }
                    OPENING_UPDATE -> {
                        if (!update()) return@setOnClickListener
                    }
                    OPENING_REMEMBER_ME -> {
                        if (!rememberMe()) return@setOnClickListener
                    }
                    OPENING_LOGIN -> {
                        if (!login()) return@setOnClickListener
                    }
                }

                // The 1500 ms delay lets the success toast and snackbar appear before the activity
                // slides away.
                Handler(Looper.getMainLooper()).postDelayed({ finishSlideToBottom() }, 1500)
            }
        }
    }

    /**
     * Checks for an empty field first and then for a length under 4. On success it stores the
     * trimmed password, the switch state and a zero wrong-attempt count.
     */
    private fun set(): Boolean {
        val util = PrefsUtil.instance(this)

        val text = binding.editAppPasswordCurrentPassword.text
        val current = text.toString().trim()

        val error = when {
            text == null || TextUtils.isEmpty(current) -> {
                R.string.enter_current_password
            }
            binding.editAppPasswordCurrentPassword.length() < 4 -> {
                R.string.password_must_contain_four_chars
            }
            else -> {
                -1
            }
        }

        // -1 is the no-error value from the when above.
        if (error != -1) {
            binding.editAppPasswordCurrentPassword.requestFocus()
            val message = getString(error)
            binding.editAppPasswordCurrentPassword.error = message
            return false
        }

        util.save(PrefsKey.AppPassword, current)
        util.save(PrefsKey.AppPasswordRememberMe, binding.switchAppPasswordRemember.isChecked)
        util.save(PrefsKey.AppPasswordWrongAttempt, 0)

        Toast.makeText(this, R.string.settings_saved, Toast.LENGTH_SHORT).show()
        snackbar(binding.buttonAppPasswordSave, R.string.settings_saved, SnackbarLength.Long, MessageType.Success).show()

        return true
    }

    /**
     * Checks in order: new empty, current empty, current under 4 characters, new under 4, current
     * not equal to the stored password. The first check that fails picks the field to focus. A
     * null message id leaves the text to be chosen below.
     */
    private fun update(): Boolean {
        val util = PrefsUtil.instance(this)

        val current = binding.editAppPasswordCurrentPassword.text.toString().trim()
        val new = binding.editAppPasswordNewPassword.text.toString().trim()

        val (view, error) = when {
            TextUtils.isEmpty(new) -> {
                binding.editAppPasswordNewPassword to R.string.enter_new_password
            }
            TextUtils.isEmpty(current) -> {
                binding.editAppPasswordCurrentPassword to R.string.enter_current_password
            }
            current.length < 4 -> {
                binding.editAppPasswordCurrentPassword to null
            }
            new.length < 4 -> {
                binding.editAppPasswordNewPassword to null
            }
            // The cast throws if PrefsUtil returns null or a non-String for the stored password.
            util.get(PrefsKey.AppPassword) as String != current -> {
                binding.editAppPasswordCurrentPassword to null
            }
            else -> {
                // A null view marks success; the -1 that comes with it is never read.
                null to -1
            }
        }

        if (view != null) {
            view.requestFocus()

            // When the id is null, the length message wins if either value is under 4; otherwise
            // the stored password did not match. Example: current "abc" gives the length message,
            // while a wrong current "abcd" with new "wxyz" gives the wrong-password message.
            val message = when {
                error != null -> {
                    getString(error)
                }
                current.length < 4 || new.length < 4 -> {
                    getString(R.string.password_must_contain_four_chars)
                }
                else -> {
                    getString(R.string.wrong_password)
                }
            }

            view.error = message

            return false
        }

        util.save(PrefsKey.AppPassword, new)
        util.save(PrefsKey.AppPasswordRememberMe, binding.switchAppPasswordRemember.isChecked)
        util.save(PrefsKey.AppPasswordWrongAttempt, 0)

        Toast.makeText(this, R.string.settings_saved, Toast.LENGTH_SHORT).show()
        snackbar(binding.buttonAppPasswordSave, R.string.settings_saved, SnackbarLength.Long, MessageType.Success).show()

        return true
    }

    /**
     * Confirms that the typed password equals the stored one, then writes it back with the current
     * switch state. A non-empty wrong entry shows the wrong-password message; an empty one asks
     * for the current password. Neither case changes the wrong-attempt counter.
     */
    private fun rememberMe(): Boolean {
        val util = PrefsUtil.instance(this)

        val text = binding.editAppPasswordCurrentPassword.text
        val current = text.toString().trim()

        if (text == null || TextUtils.isEmpty(current) || util.get(PrefsKey.AppPassword) as String != current) {
            binding.editAppPasswordCurrentPassword.requestFocus()

            val message = if (text != null && !TextUtils.isEmpty(current)) {
                getString(R.string.wrong_password)
            } else {
                getString(R.string.enter_current_password)
            }

            binding.editAppPasswordCurrentPassword.error = message

            return false
        }

        util.save(PrefsKey.AppPassword, current)
        util.save(PrefsKey.AppPasswordRememberMe, binding.switchAppPasswordRemember.isChecked)
        util.save(PrefsKey.AppPasswordWrongAttempt, 0)

        Toast.makeText(this, R.string.settings_saved, Toast.LENGTH_SHORT).show()
        snackbar(binding.buttonAppPasswordSave, R.string.settings_saved, SnackbarLength.Long, MessageType.Success).show()

        return true
    }

    /**
     * On a match it saves the switch state, resets the counter to 0 and returns true. An empty
     * entry only shows a prompt and does not count as an attempt.
     */
    private fun login(): Boolean {
        val util = PrefsUtil.instance(this)

        val text = binding.editAppPasswordCurrentPassword.text
        val current = text.toString().trim()

        if (text != null && !TextUtils.isEmpty(current) && util.get(PrefsKey.AppPassword) as String == current) {
            util.save(PrefsKey.AppPasswordRememberMe, binding.switchAppPasswordRemember.isChecked)
            util.save(PrefsKey.AppPasswordWrongAttempt, 0)

            return true
        }

        binding.editAppPasswordCurrentPassword.requestFocus()

        val message = if (text != null && !TextUtils.isEmpty(current)) {
            // The stored count plus one. Example: a stored 1 gives nextWrongAttempt 2, and
            // remaining below becomes 3 - 2 = 1.
            val nextWrongAttempt = util.get(PrefsKey.AppPasswordWrongAttempt) as Int + 1

            // After the third wrong attempt all local data is wiped and the user is sent back to login
            if (nextWrongAttempt >= 3) {
                wipe()

                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                // LoginActivity starts a fresh task, and this screen then finishes itself.
                Intent(this, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivityWithTransition(this)
                }
                finishSlideToBottom()
            }

            // This still runs after wipe() has cleared the default preferences. The counter is
            // written back unless PrefsUtil uses a different store.
            util.save(PrefsKey.AppPasswordWrongAttempt, nextWrongAttempt)

            // The %d placeholder is filled with remaining through String.format, using
            // Util.localeTR.
            val message = getString(R.string.wrong_password) + "\n%d hakkınız kaldı"

            val locale = Util.localeTR
            val remaining = 3 - nextWrongAttempt

            // This warning is shown on every wrong non-empty entry, not only on the last one.
            Toast.makeText(this, R.string.warning_app_will_be_useless, Toast.LENGTH_LONG).show()
            snackbar(binding.buttonAppPasswordSave, R.string.warning_app_will_be_useless, SnackbarLength.Long, MessageType.Warning).show()

            String.format(locale, message, remaining)
        } else {
            getString(R.string.enter_current_password)
        }

        binding.editAppPasswordCurrentPassword.error = message

        return false
    }

    /**
     * Clears the default SharedPreferences, deletes the database named by the resource string, and
     * deletes five KdsPerformance files from the app's internal storage. deleteFile returns false
     * for a missing file, and those results are ignored.
     */
    private fun wipe() {
        PreferenceManager.getDefaultSharedPreferences(this).edit { clear() }
        deleteDatabase(getString(R.string.database_name))

        deleteFile(KdsPerformance.General.filename)
        deleteFile(KdsPerformance.Vaccine.filename)
        deleteFile(KdsPerformance.Baby.filename)
        deleteFile(KdsPerformance.Child.filename)
        deleteFile(KdsPerformance.Pregnant.filename)
    }

    /**
     * Only afterTextChanged changes anything: it clears the field's error once the text is
     * non-empty. Emptying the field leaves any error in place. The other two callbacks only log.
     */
    class CustomWatcher(private val txt: TextInputEditText) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            Log.d(TAG, "beforeTextChanged")
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            Log.d(TAG, "onTextChanged")
        }

        override fun afterTextChanged(editable: Editable) {
            if (!TextUtils.isEmpty(editable.toString())) {
                txt.error = null
            }
        }
    }

    /**
     * Lint limits the opening field to these four values; the default 0 is outside the set. The
     * values are powers of two, but the code only ever compares them one at a time and never
     * combines them.
     */
    @IntDef(OPENING_SET, OPENING_UPDATE, OPENING_REMEMBER_ME, OPENING_LOGIN)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class Opening

    companion object {

        private const val OPENING_SET = 1
        private const val OPENING_UPDATE = 2
        private const val OPENING_REMEMBER_ME = 4
        private const val OPENING_LOGIN = 8
    }
}
