/*
 * Shows the examinations of one patient in a staggered grid that the user can refresh by swiping.
 * The patient comes from the fragment arguments in onCreate. Once the view exists, setup wires the
 * swipe gesture and runs populate, which shows a progress state and runs Task on the shared SQL
 * task runner. Task reads the examinations from the local database, and the callback then shows
 * either the grid or the empty-state text. The view binding lives from onCreateView until
 * onDestroy.
 */
package com.alsaza.neuroogleandroid.fragment.patient

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.adapter.patient.PatientExaminationAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.FragmentPatientExaminationBinding
import com.alsaza.neuroogleandroid.model.localpc.Examination
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.extensions.fragment.spanCount
import com.alsaza.neuroogleandroid.utility.view.RecyclerViewMargin
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class PatientExaminationFragment : Fragment() {

    companion object {
        private const val TAG = "PatientExaminationFragment"

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores the two strings under ARG_PARAM1 and ARG_PARAM2; onCreate reads only Patient.KEY
         * from the arguments.
         */
        fun newInstance(param1: String?, param2: String?): PatientExaminationFragment {
            val fragment = PatientExaminationFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    private var patient: Patient? = null

    private var _binding: FragmentPatientExaminationBinding? = null
    /**
     * Throws if accessed before onCreateView or after onDestroy, so only view callbacks inside
     * that span may use it.
     */
    private val binding get() = _binding!!
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If Patient.KEY is absent, patient stays null, Task returns null and the empty text is
        // shown.
        arguments?.let {
            if (it.containsKey(Patient.KEY))
                patient = it.getSerializable(Patient.KEY) as Patient
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPatientExaminationBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun onButtonPressed(uri: Uri?) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host implements the interface; otherwise
        // onButtonPressed does nothing.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    /**
     * Runs from onViewCreated, so the binding is already inflated here.
     */
    private fun setup() {
        binding.swipeFragmentPatientExamination.run {
            colorize()
            setOnRefreshListener { populate() }
        }
        populate()
    }

    private fun populate() {
        binding.apply {
            // Hides both result views while loading, so a refresh never shows stale content next
            // to the spinner.
            swipeFragmentPatientExamination.isRefreshing = true
            progressFragmentPatientExamination.visible = true
            textFragmentPatientExaminationEmpty.visible = false
            recyclerFragmentPatientExamination.visible = false

            TaskRunner.singletonSql.executeAsync(Task(this@PatientExaminationFragment)) {
                progressFragmentPatientExamination.visible = false
                // Null and an empty list are handled alike: for example, zero examinations hide
                // the grid and show the empty text.
                val exists = !it.isNullOrEmpty()
                textFragmentPatientExaminationEmpty.visible = !exists
                recyclerFragmentPatientExamination.run {
                    visible = exists
                    if (exists) {
                        // Each refresh sets a new layout manager and adapter; the margin decoration
                        // is added only once.
                        setHasFixedSize(true)
                        // The column count comes from the fragment's spanCount extension; 1 is
                        // StaggeredGridLayoutManager.VERTICAL.
                        layoutManager = StaggeredGridLayoutManager(spanCount, 1)
                        adapter = PatientExaminationAdapter(it!!)
                        if (itemDecorationCount == 0) addItemDecoration(RecyclerViewMargin(5, 1, true))
                    }
                }
                // Runs on every result, including null, so the swipe spinner always stops.
                swipeFragmentPatientExamination.isRefreshing = false
            }
        }
    }

    private class Task(fragment: PatientExaminationFragment) : Callable<ArrayList<Examination>?> {
        /**
         * The weak reference keeps a pending query from holding the fragment; if it has been
         * collected, call returns null.
         */
        private val weakFragment: WeakReference<PatientExaminationFragment?> = WeakReference(fragment)

        override fun call(): ArrayList<Examination>? {
            val diagnoses = HashMap<Examination, Any?>()
            val drugs = HashMap<Examination, Any?>()
            var examinations: ArrayList<Examination>? = null
            // A missing fragment, patient or activity each makes call return null without touching
            // the database.
            weakFragment.get()?.let { fragment ->
                fragment.patient?.let { patient ->
                    fragment.activity?.let { activity ->
                        try {
                            // use closes the read-mode accessor once the loop ends, even when a
                            // query throws.
                            DataAccessor(activity, DbMode.Read).use { dataAccessor ->
                                examinations = dataAccessor.getPatientExaminations(patient)
                                // Issues two further queries per examination, so n examinations
                                // cost 2n + 1 reads.
                                examinations?.forEach {
                                    diagnoses[it] = dataAccessor.getExaminationDiagnoses(it)
                                    drugs[it] = dataAccessor.getExaminationDrugs(it)
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Log.e(TAG, "call: exception: ", ex)
                        }
                    }
                }
            }
            return examinations
        }
    }
}
