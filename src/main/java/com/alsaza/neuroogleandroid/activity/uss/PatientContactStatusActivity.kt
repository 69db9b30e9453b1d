/*
 * Looks up a person's contact status by an 11-character identifier and shows the status with its
 * begin and end dates. onCreate inflates the binding and calls setup, which registers this
 * activity as the query button's listener. If a Patient came in the intent extras, its tc is
 * filled in and a click is simulated, so the query starts at once. onClick validates the input,
 * clears old results and runs PatientContactStatusTask through TaskRunner behind a progress
 * dialog. The callback then passes the response to handle, which fills the result fields or shows
 * an alert.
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
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.activity.hideSoftInput
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityPatientContactStatusBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.patientcontactstatus.PatientContactStatusResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.PatientContactStatusTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class PatientContactStatusActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPatientContactStatusBinding
    /**
     * Set only from the intent extras; when no Patient is passed it stays null and no query starts
     * on its own.
     */
    private var patient: Patient? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientContactStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setup must run before the extras are read, because the performClick below depends on the
        // click listener it registers.
        setup()

        intent?.extras?.let {
            patient = it.getSerializable(Patient.KEY) as Patient?
        }

        patient?.run {
            binding.editPatientContactStatusTc.setText(tc)
            // performClick goes through onClick, so the prefilled tc passes the same active-user
            // and length checks as typed input.
            binding.buttonPatientContactStatusQuery.performClick()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId)
            finishSlideToRight()
        // Returns true for every item, so any menu item counts as handled, though only home closes
        // the screen.
        return true
    }

    override fun onClick(v: View) {
        if (!User.activeUserExistsSnackWarnIfNot(v)) return

        // Only the character count is checked; a 10-character entry, for example, shows the
        // warning and no task starts.
        if (binding.editPatientContactStatusTc.length() != 11) {
            snackbar(
                v,
                R.string.enter_valid_tc,
                SnackbarLength.Long,
                MessageType.Warning
            ).show()
            return
        }

        hideSoftInput()
        // Passing false keeps the typed tc but wipes the previous status and dates, so old results
        // are not left on screen during a new query.
        clear(false)

        binding.editPatientContactStatusTc.text?.toString()?.let { tc ->
            val progress = progress(
                R.string.covid19_contact_status,
                R.string.querying
            )
            progress.show()

            TaskRunner.singleton.executeAsync(
                PatientContactStatusTask(
                    User.active?.appCode().toString(),
                    User.active?.tc.toString(),
                    User.active?.password.toString(),
                    tc,
                    User.active?.tc.toString()
                )
            ) { response ->
                if (!isFinishing) {
                    // The dialog is dismissed only while the activity is not finishing, and only
                    // if it is still showing.
                    if (progress.isShowing)
                        progress.dismiss()

                    handle(response)
                }
            }
        }
    }

    private fun setup() {
        UiUtil.makeReturnable(
            this,
            binding.toolbarPatientContactStatus.root,
            R.string.covid19_contact_status
        )

        // Passing true also empties the input field, so the form starts blank before any extras
        // are applied.
        clear(true)

        binding.buttonPatientContactStatusQuery.setOnClickListener(this)
    }

    private fun clear(clearInput: Boolean) {
        listOf(
            binding.textPatientContactStatusStatus,
            binding.textPatientContactStatusBegin,
            binding.textPatientContactStatusEnd
        ).forEach { it.text = null }

        if (clearInput)
            binding.editPatientContactStatusTc.text = null
    }

    private fun handle(response: PatientContactStatusResponse?) {
        if (response != null && response.success()) {
            // A successful reply without contact shows an info alert with the server message and
            // leaves the result fields empty.
            if (response.success() && !response.hasContact()) {
                val content = """
            Temas durumu bilgisi yok.
            
            Yanıt
            ${response.message()}
            """.trimIndent()

                alert(
                    getString(R.string.covid19_contact_status),
                    content,
                    MessageType.Info,
                    true
                ).show()

                return
            }

            // The !! assertions throw a NullPointerException if sonuc is null.
            binding.textPatientContactStatusStatus.text = response.sonuc!!.durum
            binding.textPatientContactStatusBegin.text = response.sonuc!!.beginDateRep()
            binding.textPatientContactStatusEnd.text = response.sonuc!!.endDateRep()
        } else {
            // A null response gives an empty message, so the failure alert's reply section is
            // blank.
            val message = if (response == null) "" else {
                val mesaj = response.message()
                Log.d(TAG, "handle: patient contact status response: $mesaj")
                mesaj
            }

            alert(
                getString(R.string.covid19_contact_status),
                "Sorgulama başarısız!\n\nYanıt\n$message",
                MessageType.Fail,
                true
            ).show()
        }
    }
}
