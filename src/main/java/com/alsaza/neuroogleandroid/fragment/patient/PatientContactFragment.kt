/*
 * Lists a patient's contacts in a refreshable grid. onCreate takes the patient from the arguments.
 * When the view exists, setup colours the swipe layout, binds its refresh gesture, and triggers
 * populate. populate sends a Task to TaskRunner.singletonSql, which queries the contacts with a
 * read-mode DataAccessor. The callback switches between the empty text and the recycler, which
 * uses PatientContactAdapter on a staggered layout, and then ends the refresh indicator. Button
 * URIs go to the host activity only while it is attached and implements
 * OnFragmentInteractionListener.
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
import com.alsaza.neuroogleandroid.adapter.patient.PatientContactAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.FragmentPatientContactBinding
import com.alsaza.neuroogleandroid.model.localpc.Contact
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.extensions.fragment.spanCount

import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class PatientContactFragment : Fragment() {

    /**
     * Null unless the arguments contain Patient.KEY, in which case no query is run.
     */
    private var patient: Patient? = null
    private var _binding: FragmentPatientContactBinding? = null

    /**
     * Throws when _binding is null, so it must not be read after onDestroy or before onCreateView.
     */
    private val binding get() = _binding!!
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(Patient.KEY))
                // Throws ClassCastException if the stored object under Patient.KEY is not a
                // Patient.
                patient = it.getSerializable(Patient.KEY) as Patient
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPatientContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup needs the binding that onCreateView has just assigned.
        setup()
    }

    fun onButtonPressed(uri: Uri?) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Non-implementing hosts leave mListener null, so onButtonPressed silently does nothing.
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

    fun setup() {
        val swipeContact = binding.swipePatientContact
        swipeContact.colorize()
        swipeContact.setOnRefreshListener {
            populate()
        }
        // First load, run without waiting for a swipe.
        populate()
    }

    /**
     * Every call rebuilds the layout manager and the adapter from the fresh list.
     */
    private fun populate() {
        binding.apply {
            swipePatientContact.isRefreshing = true
            TaskRunner.singletonSql
                .executeAsync(Task(this@PatientContactFragment))
                { resultList ->
                    val hasData: Boolean = resultList?.isNotEmpty() ?: false

                    textFragmentPatientContactEmpty.visible = !hasData
                    recyclerFragmentPatientContact.apply {
                        visible = hasData
                        if (hasData) {
                            // The layout manager and adapter are only set when there is at least
                            // one contact.
                            setHasFixedSize(true)
                            val spanCount = this@PatientContactFragment.spanCount
                            layoutManager = StaggeredGridLayoutManager(
                                spanCount, StaggeredGridLayoutManager.VERTICAL
                            )
                            adapter = PatientContactAdapter(resultList)
                        }
                    }

                    // Runs whether or not data arrived, so the indicator stops after each query.
                    swipePatientContact.isRefreshing = false
                }
        }
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    /**
     * A nested class rather than an inner one, so its only link to the fragment is the weak
     * reference.
     */
    private class Task(fragment: PatientContactFragment) : Callable<ArrayList<Contact>?> {

        private val weakFragment: WeakReference<PatientContactFragment> = WeakReference(fragment)

        override fun call(): ArrayList<Contact>? {

            var result: ArrayList<Contact>? = null

            // A collected fragment, a missing patient, or a detached activity each leave result
            // null.
            weakFragment.get()?.let { patOrg ->
                patOrg.patient?.let { patient ->
                    patOrg.activity?.let { act ->
                        try {
                            // use closes the accessor after the read, even if the read throws.
                            DataAccessor(act, DbMode.Read).use {
                                result = it.getContactsOfPatient(patient)
                            }
                        } catch (e: Exception) {
                            // After logging, the callback receives null, which shows the empty
                            // text.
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
        private const val TAG = "PatientContactFragment"

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientContactFragment.
         */
        fun newInstance(param1: String?, param2: String?) =
            PatientContactFragment().apply {
                // Both strings are put into the bundle unchanged, including nulls.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
