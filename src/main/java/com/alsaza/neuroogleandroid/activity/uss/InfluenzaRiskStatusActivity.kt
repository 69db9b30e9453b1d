/*
 * Fetches the influenza risk status for an 11-character tc and shows its level, vaccine status,
 * explanation and update and creation dates. The tc is either typed in or taken from a Patient in
 * the launching intent. setup() first wires the toolbar and the query button's listener and
 * empties every field. onCreate then applies the intent's patient and triggers the button so the
 * query runs at once. onClick checks the input, clears the previous results, shows a progress
 * dialog and runs InfluenzaRiskStatusTask on TaskRunner. Its callback dismisses the dialog and
 * gives the response to handle, which fills the five result views or shows a failure alert.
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
import com.alsaza.neuroogleandroid.databinding.ActivityInfluenzaRiskStatusBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.influenzariskstatus.InfluenzaRiskStatusResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.InfluenzaRiskStatusTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class InfluenzaRiskStatusActivity : AppCompatActivity(), View.OnClickListener {

    private var patient: Patient? = null

    private lateinit var binding: ActivityInfluenzaRiskStatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInfluenzaRiskStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()

        // This must follow setup(), because performClick does nothing until setup has registered
        // the listener. A passed-in patient therefore runs a query automatically.
        this.intent?.extras?.let { patient = it.getSerializable(Patient.KEY) as Patient? }
        patient?.let {
            binding.editInfluenzaRiskStatusTc.setText(it.tc)
            binding.buttonInfluenzaRiskStatusQuery.performClick()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) finishSlideToRight()
        return true
    }

    override fun onClick(v: View) {
        if (!User.activeUserExistsSnackWarnIfNot(v)) return
        // A missing active user or a tc that is not exactly 11 characters long stops here with a
        // snackbar. No task is started in that case.
        if (binding.editInfluenzaRiskStatusTc.length() != 11) {
            snackbar(
                v,
                R.string.enter_valid_tc,
                SnackbarLength.Long,
                MessageType.Warning
            ).show()
            return
        }
        hideSoftInput()
        // Passing false clears only the five result views; the validated tc stays in the field for
        // the read on the next line.
        clear(false)

        val tc = binding.editInfluenzaRiskStatusTc.text?.toString() ?: return
        val pg = progress(R.string.influenza_risk_status, R.string.querying)
        pg.show()
        // Unlike the eNabiz query, this task takes four arguments: the active user's appCode, tc
        // and password, then the entered tc.
        val task = InfluenzaRiskStatusTask(
            User.active?.appCode().toString(),
            User.active?.tc.toString(),
            User.active?.password.toString(),
            tc
        )

        // The isFinishing guard keeps the callback from touching views or dialogs once the
        // activity is finishing; the dialog is dismissed only when still showing.
        TaskRunner.singleton.executeAsync(task) { r ->
            if (isFinishing) return@executeAsync
            if (pg.isShowing) pg.dismiss()
            handle(r)
        }
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarInfluenzaRiskStatus.root, R.string.influenza_risk_status)
        clear(true)
        binding.buttonInfluenzaRiskStatusQuery.setOnClickListener(this)
    }

    private fun clear(clearInput: Boolean) {
        // These five views hold one query's result. Clearing them all first keeps values from an
        // earlier patient from mixing with a new response.
        listOf(
            binding.textInfluenzaRiskStatusLevel,
            binding.textInfluenzaRiskStatusVaccineStatus,
            binding.textInfluenzaRiskStatusExplanation,
            binding.textInfluenzaRiskStatusUpdateDate,
            binding.textInfluenzaRiskStatusCreationDate
        ).forEach { it.text = null }
        if (clearInput) binding.editInfluenzaRiskStatusTc.text = null
    }

    private fun handle(r: InfluenzaRiskStatusResponse?) {
        // A null response and one whose success() is false are both shown as failures; msg is
        // empty in the null case.
        if (r == null || !r.success()) {
            var msg = ""
            if (r != null) {
                msg = r.message() ?: ""
                Log.d(TAG, "handle: influenza risk status response: $msg")
            }
            // trimIndent removes the common leading indentation, so the message's lines, including
            // the blank separator line, start at column zero in the alert.
            val msgFull = """
                Sorgulama başarısız!
                
                Dönen Yanıt:
                $msg
            """.trimIndent()
            val title = getString(R.string.influenza_risk_status)
            alert(title, msgFull, MessageType.Fail, true).show()
        } else {
            if (r.success()) {
                // Each result field is read straight from sonuc with `!!`, so a successful
                // response must carry a non-null sonuc.
                binding.textInfluenzaRiskStatusLevel.text = r.sonuc!!.seviye
                binding.textInfluenzaRiskStatusVaccineStatus.text = r.sonuc!!.asiDurumu
                binding.textInfluenzaRiskStatusExplanation.text = r.sonuc!!.aciklama
                binding.textInfluenzaRiskStatusUpdateDate.text = r.sonuc!!.updateDateRep()
                binding.textInfluenzaRiskStatusCreationDate.text = r.sonuc!!.createDateRep()
            } else {
                val msgFull = """
                    Influenza/Grip risk durumu bilgisi yok.
                    
                    Dönen Yanıt:
                    ${r.message()}
                    """.trimIndent()
                val title = getString(R.string.influenza_risk_status)
                alert(title, msgFull, MessageType.Info, true).show()
            }
        }
    }
}
