/*
 * Lists a patient's stock records from the local database in a pull-to-refresh grid. The patient
 * comes from the fragment arguments in onCreate. onViewCreated calls setup, which calls populate;
 * populate runs Task on TaskRunner.singletonSql and then shows either the grid or the empty text.
 * A host implementing OnFragmentInteractionListener is held from onAttach to onDetach, and
 * receives any URI passed to onButtonPressed.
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
import com.alsaza.neuroogleandroid.adapter.patient.PatientStockAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.FragmentPatientStockBinding
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.Stock
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.extensions.fragment.spanCount
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class PatientStockFragment : Fragment() {
    /**
     * Left null when the arguments lack Patient.KEY; Task then returns null, and the empty text
     * appears.
     */
    private var patient: Patient? = null
    private var _binding: FragmentPatientStockBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only when the host context implements the interface, and null otherwise.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(Patient.KEY))
                patient = it.getSerializable(Patient.KEY) as Patient
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPatientStockBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    // Optionally implemented by the host to receive interaction callbacks
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    fun onButtonPressed(uri: Uri?) {
        // With no listener attached, this call does nothing.
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment no longer refers to the host once it is detached.
        mListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view binding, so the fragment no longer holds the inflated view tree.
        _binding = null
    }

    private fun setup(): Unit = with(binding) {
        swipeFragmentPatientStock.run {
            colorize()
            // Each swipe calls populate again, so every refresh re-reads the stocks from the
            // database.
            setOnRefreshListener { populate() }
        }
        populate()
    }

    private fun populate(): Unit = with(binding) {
        // The spinner is turned on before the load, and both result branches below turn it off.
        swipeFragmentPatientStock.run { isRefreshing = true }
        this@PatientStockFragment.run { TaskRunner.singletonSql.executeAsync(Task(this), {
            result: ArrayList<Stock>? ->
            result?.let {
                if (result.isNotEmpty()) {
                    textFragmentPatientStockEmpty.visible = false
                    recyclerFragmentPatientStock.run {
                        visible = true
                        // A new layout manager and a new adapter are set on every non-empty load,
                        // so a refresh replaces both.
                        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                        adapter = PatientStockAdapter(result)
                    }
                    swipeFragmentPatientStock.run {
                        isRefreshing = false
                    }
                    // Returning here keeps the empty-state block below from running after a
                    // successful load.
                    return@executeAsync
                }
            }
            this@with.run {
                textFragmentPatientStockEmpty.visible = true
                recyclerFragmentPatientStock.visible = false
                swipeFragmentPatientStock.run { isRefreshing = false }
            }
        })
        }
    }

    // Loads the patient's stocks from the local database off the main thread.
    private class Task(fragment: PatientStockFragment): Callable<ArrayList<Stock>?> {
        private val weakFragment = WeakReference<PatientStockFragment>(fragment)

        override fun call(): ArrayList<Stock>? {
            // If the fragment has been collected, or the patient or activity is missing, the task
            // returns null before opening the database, and the callback shows that as the empty
            // state.
            val fragment = weakFragment.get() ?: return null
            val patient = fragment.patient ?: return null
            val context = fragment.activity ?: return null

            return try {
                // use closes the read-mode accessor even when getPatientStocks throws; the
                // exception is then logged and mapped to null.
                DataAccessor(
                    context = context,
                    mode = DbMode.Read
                ).use { da: DataAccessor -> da.getPatientStocks(patient) }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "call: exception: ", ex)

                null
            }
        }
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const  val TAG = "PatientStockFragment"

        /** Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientStockFragment.
         */
        fun newInstance(param1: String?, param2: String?): PatientStockFragment {
            val fragment = PatientStockFragment()

            Bundle().also {
                it.putString(ARG_PARAM1, param1)
                it.putString(ARG_PARAM2, param2)
            }.also { fragment.arguments = it }

            return fragment
        }
    }
}
