/*
 * Shows the family of one patient: the family's definition, address and phone, the member count,
 * and a grid of members. The patient is read from the arguments in onCreate. The view binding
 * exists from onCreateView until onDestroy. onViewCreated calls setup, which wires pull-to-refresh
 * and runs populate. Each populate hands a Task to TaskRunner.singletonSql. The task reads the
 * family and its members off the main thread, and the callback fills the views from the returned
 * pair.
 */
package com.alsaza.neuroogleandroid.fragment.patient

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.adapter.PatientAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.FragmentPatientFamilyBinding
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.initAddress
import com.alsaza.neuroogleandroid.utility.initPhone
import com.alsaza.neuroogleandroid.utility.extensions.fragment.spanCount
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable
import androidx.fragment.app.Fragment

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment may implement the
 * [PatientFamilyFragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [PatientFamilyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PatientFamilyFragment : Fragment() {

    private var _binding: FragmentPatientFamilyBinding? = null
    private val binding: FragmentPatientFamilyBinding
        get() {
            // Throws if accessed before onCreateView or after onDestroy, so only touch it between
            // those callbacks.
            return _binding!!
        }

    private var patient: Patient? = null

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey(Patient.KEY))
                // If the key is absent, patient stays null; Task then skips the query and the
                // screen shows the empty text.
                patient = it.getSerializable(Patient.KEY) as Patient

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPatientFamilyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Does nothing unless the hosting context implemented the listener when it attached.
     */
    fun onButtonPressed(uri: Uri?) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        // From here on, any binding access throws.
        _binding = null
    }

    private fun setup() {
        binding.swipeFragmentPatientFamily.apply {
            colorize()
            setOnRefreshListener {
                populate()
            }
        }
        // Initial load; pull-to-refresh reruns this same method.
        populate()
    }

    private fun populate() {
        binding.apply {
            // The spinner is switched on before the async work and off at the end of the callback,
            // whether or not data came back.
            swipeFragmentPatientFamily.isRefreshing = true

            TaskRunner.singletonSql.executeAsync(
                Task(this@PatientFamilyFragment)
            ) { r ->
                val hasData = r!!.first != null
                // Visibility depends only on whether a family was found, not on the member list.
                recyclerFragmentPatientFamily.visible = hasData
                textFragmentPatientFamilyEmpty.visible = !hasData

                if (hasData) {
                    layoutFragmentPatientFamilyFamily.apply {
                        // The definition, address and phone must all be non-null when a family
                        // exists, or the callback throws on the main thread.
                        textLayoutFamilyDefinition.text = r.first!!.familyDefinition!!.trim()
                        textLayoutFamilyAddress.apply {
                            text = r.first!!.homeOpenAddress!!.trim()

                            initAddress()
                        }
                        textLayoutFamilyPhone.apply {
                            text = r.first!!.phone!!.trim()

                            initPhone()
                        }

                        // With a null member list, the count keeps its previous text and the
                        // adapter below receives null.
                        if (r.second != null) {
                            textLayoutFamilyMembers.text = r.second!!.size.toString()
                        }
                    }

                    recyclerFragmentPatientFamily.apply {
                        // The number of columns comes from the fragment's spanCount extension.
                        layoutManager =
                            StaggeredGridLayoutManager(
                                spanCount,
                                StaggeredGridLayoutManager.VERTICAL
                            )

                        // The adapter gets the members sorted by the task, plus the fragment's
                        // current patient.
                        adapter = PatientAdapter(r.second).apply {
                            this.patient = this@PatientFamilyFragment.patient
                        }
                    }
                }
                swipeFragmentPatientFamily.isRefreshing = false
            }
        }
    }

    /**
     * This interface may be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    inner class Task(fragment: PatientFamilyFragment) :
        Callable<Pair<Family?, ArrayList<Patient>?>> {
        /**
         * Read in call; if it has been cleared by then, call returns a pair of nulls.
         */
        private val weakFragment = WeakReference(fragment)

        override fun call(): Pair<Family?, ArrayList<Patient>?> {
            var family: Family? = null
            var famMem: ArrayList<Patient>? = null
            val fragment = weakFragment.get()
            val patient = fragment?.patient
            val activity = fragment?.activity
            // If the fragment, patient or activity is missing, no database access happens and
            // Pair(null, null) is returned.
            if (fragment != null && patient != null && activity != null)
                try {
                    // use closes the read-mode accessor when the block ends, including when a
                    // query throws.
                    DataAccessor(
                        activity,
                        DbMode.Read
                    ).use { da ->
                        family = da.getFamilyOfPatient(patient)
                        if (family != null) {
                            // Members are only queried once a family has been found.
                            famMem = da.getFamilyMembers(family!!)
                            if (famMem != null)
                                // Sorts the list in place by full name before it reaches the
                                // adapter.
                                Collections.sort(famMem, Patient.Comparators.fullName)
                        }
                    }
                } catch (e: Exception) {
                    // The exception is logged and swallowed. Whatever was assigned before the
                    // failure is still returned. For example, if the member query throws, the
                    // result is Pair(family, null).
                    e.printStackTrace()
                    Log.e(
                        TAG,
                        "call: exception: ",
                        e
                    )
                }
            return Pair(family, famMem)
        }
    }

    companion object {
        // the fragment initialization parameters
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val TAG = "PatientFamilyFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientFamilyFragment.
         */
        fun newInstance(param1: String, param2: String): PatientFamilyFragment {
            // Only ARG_PARAM1 and ARG_PARAM2 are put into the bundle; onCreate reads Patient.KEY
            // alone.
            val fragment = PatientFamilyFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
