/*
 * Displays a patient's addresses in a pull-to-refresh list. onCreate reads the patient from the
 * arguments, and once the view exists, setup wires the refresh gesture and calls populate.
 * populate turns the spinner on and passes a Task to TaskRunner.singletonSql. Task reads the
 * addresses through a read-mode DataAccessor. Its callback shows either the empty text or a
 * staggered grid built from PatientAddressAdapter, then stops the spinner. A host activity that
 * implements OnFragmentInteractionListener receives button URIs between onAttach and onDetach.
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

import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.FragmentPatientAddressBinding
import com.alsaza.neuroogleandroid.model.localpc.Address
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.adapter.patient.PatientAddressAdapter
import com.alsaza.neuroogleandroid.utility.extensions.fragment.spanCount

import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class PatientAddressFragment : Fragment() {

    /**
     * Assigned in onCreateView and cleared in onDestroy; all view access goes through binding.
     */
    private var _binding: FragmentPatientAddressBinding? = null

    /**
     * Stays null when the arguments lack Patient.KEY, so Task then yields null and the empty text
     * is shown.
     */
    private var patient: Patient? = null
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Throws if read while _binding is null, so it is only usable between onCreateView and
     * onDestroy.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(Patient.KEY))
                // The cast throws if the value stored under Patient.KEY is not a Patient.
                patient = it.getSerializable(Patient.KEY) as Patient
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPatientAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Does nothing when the host did not implement OnFragmentInteractionListener.
     */
    fun onButtonPressed(uri: Uri?) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is ignored, leaving mListener null.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView so binding is already assigned when setup reads
        // it.
        setup()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setup() {
        val swipeFragmentPatientAddress = binding.swipeFragmentPatientAddress
        swipeFragmentPatientAddress.colorize()
        swipeFragmentPatientAddress.setOnRefreshListener {
            populate()
        }
        // Loads once immediately, so the list fills without waiting for a swipe.
        populate()
    }

    /**
     * Runs for the first load and for every swipe, and each run replaces the layout manager and
     * adapter instead of updating them.
     */
    private fun populate() {
        binding.apply {
            swipeFragmentPatientAddress.isRefreshing = true
            TaskRunner.singletonSql
                .executeAsync(Task(this@PatientAddressFragment)) { resultList ->
                    val hasData: Boolean = resultList?.isNotEmpty() ?: false

                    textFragmentPatientAddressEmpty.visible = !hasData
                    recyclerFragmentPatientAddress.apply {
                        visible = hasData
                        if (hasData){
                            val spanCount = this@PatientAddressFragment.spanCount
                            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                            // The !! holds because hasData is true only when resultList is
                            // non-null.
                            adapter = PatientAddressAdapter(resultList!!)
                        }
                    }

                    // Reached on both the empty and the filled path, so the spinner stops after
                    // each load.
                    swipeFragmentPatientAddress.isRefreshing = false
                }
        }
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    /**
     * Work handed to TaskRunner, which starts with a null result and keeps it null if any step
     * before the query is missing.
     */
    inner class Task(fragment: PatientAddressFragment) : Callable<ArrayList<Address>?> {

        private val weakFragment: WeakReference<PatientAddressFragment> = WeakReference(fragment)

        override fun call(): ArrayList<Address>? {

            var result: ArrayList<Address>? = null

            // Each let skips the query when the fragment was collected, has no patient, or is not
            // attached to an activity.
            weakFragment.get()?.let { patAdd ->
                patAdd.patient?.let { patient ->
                    patAdd.activity?.let { act ->
                        try {
                            // use closes the accessor after the query, including when the query
                            // throws.
                            DataAccessor(act, DbMode.Read).use {
                                result = it.getPatientAddresses(patient)
                            }
                        } catch (e: Exception) {
                            // The exception is swallowed after logging, so the callback receives
                            // null and shows the empty state.
                            e.printStackTrace()
                            Log.e(TAG, "call: exception: ", e)
                        }
                    }
                }
            }

            return result
        }

    }

    companion object {
        private const val TAG = "PatientAddressFragment"

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientAddressFragment.
         */
        fun newInstance(param1: String?, param2: String?): PatientAddressFragment =
            PatientAddressFragment().apply {
                // Both strings are stored as given, including nulls.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
