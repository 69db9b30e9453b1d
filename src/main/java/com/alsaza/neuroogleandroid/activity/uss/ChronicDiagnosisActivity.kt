/*
 * Queries the chronic diagnoses recorded for a patient by an 11-character TC, typed by hand or
 * taken from a Patient extra, and shows them in a two-column staggered grid under a status line. A
 * tap on the query button checks the active user and the input, clears the old results, and runs
 * ChronicDiagnosisTask through TaskRunner behind a progress dialog. The response then goes to
 * handle. The diagnosis list is one ArrayList that the activity owns and gives to the adapter in
 * setup; clear and handle change it in place and then notify the adapter.
 */
package com.alsaza.neuroogleandroid.activity.uss

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.activity.hideSoftInput
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.ChronicDiagnosisAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityChronicDiagnosisBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.chronicdiagnosis.ChronicDiagnosisResponse
import com.alsaza.neuroogleandroid.model.uss.chronicdiagnosis.Diagnosis
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.ChronicDiagnosisTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class ChronicDiagnosisActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityChronicDiagnosisBinding
    private var patient: Patient? = null

    /**
     * Backing data for the grid. The same instance is handed to ChronicDiagnosisAdapter, so it is
     * only changed in place and never reassigned.
     */
    private val list = ArrayList<Diagnosis>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChronicDiagnosisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setup must run before the extras are read, because the performClick below needs the
        // click listener and adapter that setup installs.
        setup()
        intent?.extras?.let {
            patient = it.getSerializable(Patient.KEY) as Patient?
        }
        patient?.let {
            binding.editChronicDiagnosisTc.setText(it.tc)
            // With a patient extra the query starts at once and passes through the same checks in
            // onClick as a manual tap.
            binding.buttonChronicDiagnosisQuery.performClick()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finishSlideToRight()
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        // Both guards return before anything is cleared, so a rejected tap leaves the previous
        // results on screen.
        if (!User.activeUserExistsSnackWarnIfNot(v)) return
        if (binding.editChronicDiagnosisTc.length() != 11) {
            snackbar(v, R.string.enter_valid_tc, SnackbarLength.Long, MessageType.Warning).show()
            return
        }
        hideSoftInput()
        // false keeps the typed TC in the field while the status text and the grid are emptied.
        clear(false)
        val tc = binding.editChronicDiagnosisTc.text?.toString() ?: return
        val progress = progress(
            R.string.chronic_diagnoses_query,
            R.string.querying
        )
        progress.show()
        TaskRunner.singleton.executeAsync(
            ChronicDiagnosisTask(
                User.active?.appCode().toString(), User.active?.tc.toString(),
                User.active?.password.toString(), tc
            ),
            { response: ChronicDiagnosisResponse? ->
                if (isFinishing) return@executeAsync
                // Reached only while the activity is not finishing. The progress dialog is
                // dismissed first, then handle either fills the grid or raises an alert.
                progress.dismissIfShowing()
                handle(response)
            }
        )
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarChronicDiagnosis.root, R.string.chronic_diagnoses_query)
        binding.buttonChronicDiagnosisQuery.setOnClickListener(this)
        binding.recyclerChronicDiagnosis.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerChronicDiagnosis.adapter = ChronicDiagnosisAdapter(list)
        binding.recyclerChronicDiagnosis.setHasFixedSize(true)
        clear(true)
    }

    private fun clear(clearInput: Boolean) {
        val textViews = mutableListOf<TextView>()
        textViews.add(binding.textChronicDiagnosisStatus)
        if (clearInput) textViews.add(binding.editChronicDiagnosisTc)
        textViews.forEach { it.text = null }
        list.clear()
        val recyclerAdapter =
            binding.recyclerChronicDiagnosis.adapter as ChronicDiagnosisAdapter?
        recyclerAdapter?.notifyDataSetChanged()
    }

    private fun handle(response: ChronicDiagnosisResponse?) {
        // A null response and an unsuccessful one share the failure alert; with null, no response
        // message is logged or appended.
        if (response == null || !response.success()) {
            val message = response?.let { it ->
                it.message().also { text -> Log.d(TAG, "handle: patient chronic diagnosis response: $text") }
            } ?: ""
            alert(
                getString(R.string.chronic_diagnoses_query),
                "Sorgulama başarısız!\n\nYanıt\n$message",
                MessageType.Fail, true
            ).show()
            return
        }
        // success() is already true here, so this branch is taken when hasResult() or
        // notEmptyArray() is false, and it shows an info alert instead of a failure.
        if (!response.success() || !response.hasResult() || !response.notEmptyArray()) {
            val message = """
                Kronik tanı bilgisi yok.
                
                Dönen Yanıt:
                ${response.message()}
                """.trimIndent()
            alert(
                getString(R.string.chronic_diagnoses_query),
                message,
                MessageType.Info, true
            ).show()
            return
        }
        // The status text and one row per returned diagnosis; the list was emptied by clear(false).
        binding.textChronicDiagnosisStatus.text = response.mesaj
        // The !! is reached only after hasResult() and notEmptyArray() both returned true. Each
        // entry becomes a Diagnosis that holds just its tani as ad.
        response.sonuc!!.forEach { list.add(Diagnosis().apply { ad = it.tani }) }
        binding.recyclerChronicDiagnosis.adapter?.notifyDataSetChanged()
    }
}
