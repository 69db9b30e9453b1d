/*
 * Lets the active user change their password. The change button checks two input fields, then runs
 * UpdatePasswordTask through TaskRunner while a progress dialog is showing. On success it saves
 * the new password to the local database and offers to close the screen. On failure it shows the
 * response's mesaj text. The screen reads and changes the shared User.active. onCreate must
 * inflate binding before setup runs, because setup attaches listeners and fills in fields through
 * it.
 */
package com.alsaza.neuroogleandroid.activity.uss

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.string.isNotEmptyAndNotEqualsToNull
import com.renmeno.neuroogle.utils.view.edit_text.isEmpty
import com.renmeno.neuroogle.utils.view.hideSoftKeyboard
import com.renmeno.neuroogle.utils.view.showSoftKeyboard
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityUpdateUssPasswordBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.updatepassword.UpdatePasswordTask
import com.alsaza.neuroogleandroid.utility.UiUtil
import androidx.appcompat.app.AppCompatActivity

class UpdateUSSPasswordActivity : AppCompatActivity() {
    /**
     * Set in onCreate before setup, so any access earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityUpdateUssPasswordBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateUssPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen with the slide-right transition; the super
            // result is still returned below.
            android.R.id.home -> finishSlideToRight()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarPasswordUpdate.root, R.string.update_uss_password)
        binding.buttonPasswordUpdateChangePassword.setOnClickListener {
            // Read user inputs
            val currentPasswordEt = binding.editPasswordUpdateCurrentPassword
            // Clears an earlier error, so a message left over from the last click goes away once
            // the field is corrected.
            currentPasswordEt.error = null
            val currentPassword = currentPasswordEt.text.toString()
            // Validation stops at the first bad field, so the new-password error only appears
            // after the current password passes.
            if (!currentPassword.isNotEmptyAndNotEqualsToNull()) {
                currentPasswordEt.error = getString(R.string.enter_current_password)
                currentPasswordEt.requestFocus()
                return@setOnClickListener
            }
            val passwordNewEt = binding.editPasswordUpdateNewPassword
            passwordNewEt.error = null
            val passwordNew = passwordNewEt.text.toString()
            if (!passwordNew.isNotEmptyAndNotEqualsToNull()) {
                passwordNewEt.error = getString(R.string.enter_new_password)
                passwordNewEt.requestFocus()
                return@setOnClickListener
            }
            it.hideSoftKeyboard()

            // Create and show progress dialog
            var progressDialog: ProgressDialog? = null
            // Click listeners run on the UI thread, where runOnUiThread runs its block at once, so
            // progressDialog is assigned before the task starts and its callback can read it.
            runOnUiThread {
                progressDialog = progress(
                    R.string.update_uss_password,
                    R.string.operation_being_processed
                )
                progressDialog?.show()
            }

            // Execute task
            TaskRunner.newInstance.executeAsync(
                UpdatePasswordTask(
                    this,
                    User.active!!.appCode(),
                    User.active!!.tc!!,
                    currentPassword,
                    passwordNew
                )
            ) { response ->
                if (isFinishing) return@executeAsync
                // The dialog is reached through the shared var captured by both lambdas; the safe
                // call covers it never having been created.
                progressDialog?.let { dialog ->
                    dialog.dismissIfShowing()
                }
                // A null response counts as a failure, the same as one whose success() is false.
                val isSuccess = response != null && response.success()

                // Display response
                if (isSuccess) {
                    binding.textPasswordUpdateStatus.text = getString(R.string.operation_success)

                    // Update user locally
                    val activeUser = User.active
                    if (activeUser != null) {
                        val oldPassword = activeUser.password
                        // The in-memory user is changed first and then persisted; if updateUser
                        // returns false, the old password is restored, but the success text and
                        // dialog below are still shown.
                        activeUser.password = passwordNew
                        // use closes the write accessor after the single update, even if
                        // updateUser throws.
                        DataAccessor(this, DbMode.Write).use { dataAccessor ->
                            if (!dataAccessor.updateUser(activeUser)) {
                                // Rollback if operation fails.
                                activeUser.password = oldPassword
                            }
                        }
                    }

                    // Show operation result dialog
                    val clickListener =
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                    // Okay only dismisses the dialog and keeps the screen open, while Close
                    // finishes the activity.
                    alert(
                        R.string.update_uss_password,
                        R.string.operation_success, R.string.okay, clickListener,
                        R.string.close,
                        { _, _ ->
                            finishSlideToRight()
                        },
                        false
                    ).show()
                } else {
                    // With a null response the status text is set to null, which a TextView shows
                    // as empty.
                    binding.textPasswordUpdateStatus.text =
                        response?.mesaj
                    // Show operation result dialog
                    val message = StringBuilder()
                    message.apply {
                        append(getString(R.string.operation_fail))
                        append("\n\nDönen Yanıt:\n")
                        // StringBuilder.append(null) writes the literal "null", so a missing
                        // response ends the message with that word.
                        append(response?.mesaj)
                    }
                    alert(
                        getString(R.string.update_uss_password),
                        message.toString(),
                        MessageType.Fail,
                    ).show()
                }
            }
        }

        // Fills the current password from the stored user; if it ends up empty, the keyboard opens
        // on that field, otherwise focus jumps to the new-password field.
        binding.editPasswordUpdateCurrentPassword.setText(User.active!!.password)
        if (binding.editPasswordUpdateCurrentPassword.isEmpty())
            binding.editPasswordUpdateCurrentPassword.showSoftKeyboard()
        else {
            binding.editPasswordUpdateNewPassword.requestFocus()
            binding.editPasswordUpdateNewPassword.showSoftKeyboard()
        }
    }
}
