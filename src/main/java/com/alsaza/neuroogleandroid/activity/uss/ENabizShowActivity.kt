/*
 * Looks up a record for an 11-character tc, either typed in or taken from a Patient passed in the
 * launching intent, and opens the returned reference through Util.openENabiz. onCreate inflates
 * the binding and runs setup, which wires the toolbar and click listener. Only after that is the
 * intent's patient applied and the query button clicked programmatically. onClick checks the
 * input, shows a progress dialog and runs ENabizShowTask on TaskRunner. Its callback closes the
 * dialog and passes the response to handle, which shows a failure alert or sets the status text
 * and opens the result.
 */
package com.alsaza.neuroogleandroid.activity.uss

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.hideSoftInput
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityEnabizShowBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.ENabizShowResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.ENabizShowTask
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util

class ENabizShowActivity : AppCompatActivity(), View.OnClickListener {

    private var patient: Patient? = null

    private lateinit var binding: ActivityEnabizShowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnabizShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()

        // This runs after setup() because setup registers the click listener; before that,
        // performClick would not start a query. A Patient extra therefore fills the field and
        // queries at once.
        this.intent?.extras?.let { patient = it.getSerializable(Patient.KEY) as Patient? }
        patient?.let {
            binding.editEnabizShowTc.setText(it.tc)
            binding.buttonEnabizShowQuery.performClick()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) finishSlideToRight()
        return true
    }

    override fun onClick(v: View) {
        // The query goes ahead only when an active user exists and the field holds exactly 11
        // characters; otherwise a snackbar warns and nothing else happens.
        if (!User.activeUserExistsSnackWarnIfNot(v)) return
        if (binding.editEnabizShowTc.length() != 11) {
            snackbar(
                v,
                R.string.enter_valid_tc,
                SnackbarLength.Long,
                MessageType.Warning
            ).show()
            return
        }
        hideSoftInput()
        // Passing false clears only the old status text, so the tc just validated stays in the
        // field and can still be read below.
        clear(false)

        val tc = binding.editEnabizShowTc.text?.toString() ?: return
        val pg = progress(R.string.eNabiz_show, R.string.operation_being_processed)
        pg.show()
        // The task gets the active user's appCode, tc and password, then the entered tc, then the
        // user's tc again.
        val task = ENabizShowTask(
            User.active?.appCode().toString(),
            User.active?.tc.toString(),
            User.active?.password.toString(),
            tc,
            User.active?.tc.toString()
        )

        // The callback checks isFinishing first, so a finishing activity never touches its views
        // or dialog. This also leaves the progress dialog showing in that case.
        TaskRunner.singleton.executeAsync(task) { r ->
            if (isFinishing) return@executeAsync
            if (pg.isShowing) pg.dismiss()
            handle(r)
        }
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarEnabizShow.root, R.string.eNabiz_show)
        clear(true)
        binding.buttonEnabizShowQuery.setOnClickListener(this)
    }

    private fun clear(clearInput: Boolean) {
        listOf(
            binding.textEnabizShowStatus
        ).forEach { it.text = null }
        if (clearInput) binding.editEnabizShowTc.text = null
    }

    private fun handle(r: ENabizShowResponse?) {
        // A null response and an unsuccessful one share this branch. With a null response, msg
        // stays empty, so the alert's reply section is blank.
        if (r == null || !r.success()) {
            var msg = ""
            if (r != null) {
                msg = r.message() ?: ""
                Log.d(TAG, "handle: enabiz show response: $msg")
            }
            binding.textEnabizShowStatus.text = msg
            val title = getString(R.string.eNabiz_show)
            alert(title, "İşlem başarısız!\n\nYanıt\n$msg", MessageType.Fail, true).show()
            return
        } else {
            if (r.success()) {
                binding.textEnabizShowStatus.setText(R.string.operation_success)
                // On success, sonuc is required to be non-null; `!!` throws if it is missing. The
                // browser choice falls back to false when there is no active user.
                val ref = r.sonuc!!
                Util.openENabiz(this, ref, User.active?.internalBrowser ?: false)
            }
        }
    }
}
