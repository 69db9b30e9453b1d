/*
 * Looks up the family physician for an 11-character identifier and shows the result on screen.
 * onCreate assigns binding, then setup wires the toolbar and the query button. If the launching
 * intent carries a Patient, its tc is filled in and the button is clicked programmatically, so the
 * query starts at once. A click validates the input, clears old results, shows a progress dialog
 * and runs a PhysicianQueryTask through TaskRunner. The task's callback dismisses the dialog and
 * either fills the result views or shows a failure alert.
 */
package com.alsaza.neuroogleandroid.activity.uss

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.activity.hideSoftInput
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityPhysicianQueryBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.PhysicianQueryTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class PhysicianQueryActivity : AppCompatActivity() {

    /**
     * Only set from intent extras; stays null when the activity is opened without them.
     */
    private var patient: Patient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before setup, because setup and clear read the lateinit
        // property.
        binding = ActivityPhysicianQueryBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // setup runs before the patient prefill so that the click listener already exists when
        // performClick is called.
        setup()

        intent?.extras?.also {
            this.patient = it.getSerializable(Patient.KEY) as Patient
        }

        this.patient?.let {
            binding.editPhysicianOfPatientTc.setText(it.tc)
            // This runs the same checks as a user tap, so a prefilled tc whose length is not 11
            // only shows the warning snackbar.
            binding.btnPhysicianOfPatientQuery.performClick()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean  {
        // The toolbar's up arrow closes the screen with a slide animation, and the event is still
        // passed to super.
        if(android.R.id.home == item.itemId) finishSlideToRight()
        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarPhysicianOfPatient.root, R.string.family_physician_query)
        // On startup both the result views and the input are emptied.
        clear(true)

        binding.btnPhysicianOfPatientQuery.setOnClickListener {
            if(!User.activeUserExistsSnackWarnIfNot(it)) return@setOnClickListener

            // Only the character count is checked, so a 10-character entry shows the warning and
            // no query is made.
            if(binding.editPhysicianOfPatientTc.length() != 11) {
                snackbar(it, R.string.enter_valid_tc, SnackbarLength.Long, MessageType.Warning).show()
                return@setOnClickListener
            }

            hideSoftInput()
            // Previous results are wiped but the typed tc is kept, so a failed query never leaves
            // stale data on screen.
            clear(false)

            val tc = binding.editPhysicianOfPatientTc.text.toString()

            progress(R.string.family_physician_query, R.string.querying).also { progress ->
                progress.show()

                TaskRunner.singleton.executeAsync(
                    PhysicianQueryTask(User.active?.appCode().toString(), User.active?.tc.toString(), User.active?.password.toString(), tc)
                ) {
                    // The callback can arrive after the activity starts closing, and returning
                    // early avoids touching its views and dialogs.
                    if (isFinishing) return@executeAsync
                    if (progress.isShowing) progress.dismiss()

                    // The response counts as successful only when it is non-null and success() is
                    // true.
                    if (!(it == null || !it.success())) {
                        // If sonuc is null, a successful response leaves the cleared views empty.
                        it.sonuc?.also {
                            binding.txtPhysicianOfPatientPatient.text = it.hastaAdSoyad

                            it.birimBilgileri?.also {
                                binding.txtPhysicianOfPatientUnitName.text = it.adi
                                binding.txtPhysicianOfPatientUnitCode.text = it.kodu.toString()
                                binding.txtPhysicianOfPatientUnitAddress.text = it.adresi
                            }

                            binding.txtPhysicianOfPatientDate.text = it.birimeAtanmaTarihi
                            binding.txtPhysicianOfPatientPhysician.text = it.hekimAdSoyad

                            // Show the formatted date instead of the raw value when it can be parsed
                            it.assignmentDate()?.also {
                                binding.txtPhysicianOfPatientDate.text = DateUtil.date(it, DateFormat.DayMonthAbbrYear)
                            }
                        }
                    } else {
                        // The alert includes the response message, or an empty line when there is
                        // no response.
                        alert(
                            getString(R.string.family_physician_query),
                            """
                        Sorgulama başarısız!
                        
                        Yanıt
                        ${it?.message() ?: ""}
                    """.trimIndent(),
                            MessageType.Fail,
                            true
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Passing true also empties the tc input.
     */
    private fun clear(clearInput: Boolean) {
        arrayOf(
            binding.txtPhysicianOfPatientPatient,
            binding.txtPhysicianOfPatientUnitName,
            binding.txtPhysicianOfPatientUnitCode,
            binding.txtPhysicianOfPatientUnitAddress,
            binding.txtPhysicianOfPatientDate,
            binding.txtPhysicianOfPatientPhysician
        ).forEach {
            it.text = null
        }

        if(clearInput) binding.editPhysicianOfPatientTc.setText(null)
    }

    //region Data Binded class properties
    lateinit var binding:ActivityPhysicianQueryBinding
    //endregion
}
