/*
 * Shows a patient's specific watches in a pull-to-refresh grid and opens the specific-watch screen
 * for adding a new one. The patient is read from the fragment arguments in onCreate. After the
 * view exists, setup wires the refresh gesture and the add button, then calls populate. populate
 * runs Task on TaskRunner.singletonSql, and its callback either fills the recycler or shows the
 * empty text. The refresh spinner is switched on before each load and off on both result paths.
 */
package com.alsaza.neuroogleandroid.fragment.patient

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.specificwatch.SpecificWatchesOfPersonAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.FragmentPatientSpecificWatchBinding
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.extensions.fragment.spanCount
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class PatientSpecificWatchFragment : Fragment() {
    /**
     * Read once from the arguments under Patient.KEY and left null when that key is absent;
     * onFabClick and Task both read its tc from here.
     */
    private var patient: Patient? = null
    private var _binding: FragmentPatientSpecificWatchBinding? = null
    /**
     * Non-null view of _binding, usable only from onCreateView until onDestroy clears it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(Patient.KEY))
                // The cast assumes the value under Patient.KEY is a Patient; any other type throws
                // ClassCastException.
                patient = it.getSerializable(Patient.KEY) as Patient
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to container to the fragment manager.
        _binding = FragmentPatientSpecificWatchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup reads the binding, so it can only run once onCreateView has set it.
        setup()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Wires the swipe gesture and the add button, then starts the first load; each later swipe
     * calls populate again, so every refresh re-reads the database.
     */
    private fun setup(): Unit = with(binding) {
        swipeFragmentSpecificWatch.run {
            colorize()
            setOnRefreshListener { populate() }
        }

        val fabAdd: FloatingActionButton = fabFragmentPatientSpecificWatchAdd
        requireContext().run {
            // The same white is used for the button's ripple and as the tint of its add icon.
            val white: Int = ContextCompat.getColor(this, R.color.white)
            fabAdd.rippleColor = white
            // getDrawable may return null, in which case the button keeps the icon from its
            // layout.
            AppCompatResources.getDrawable(this, R.drawable.ic_baseline_add_24)?.let { drawable ->
                DrawableUtil.tintViaColor(drawable, white)
                fabAdd.setImageDrawable(drawable)
            }
        }
        // A long press only shows a hint; returning true consumes the event, so the click listener
        // does not also fire.
        fabAdd.setOnLongClickListener {
            SnackbarUtil.snackbar(fabAdd, R.string.enter_new_specific_watch, SnackbarLength.Long, MessageType.Info)
                .show()
            true
        }
        fabAdd.setOnClickListener { view: View -> onFabClick(view) }

        populate()
    }

    private fun populate(): Unit = with(binding) {
        // The spinner is turned on here, so a load started from setup shows it as well, not just
        // one started by a swipe.
        swipeFragmentSpecificWatch.run { isRefreshing = true }
        // Task holds the fragment only weakly; the callback receives the loaded list, or null when
        // loading failed or the fragment had no activity.
        this@PatientSpecificWatchFragment.run { TaskRunner.singletonSql.executeAsync(Task(this), {
                it: ArrayList<SpecificWatchDao>? ->
            val result: ArrayList<SpecificWatchDao>? = it
            // A null result and an empty list both fall through to the empty-state block below.
            result?.let {
                if (result.isNotEmpty()) {
                    recyclerFragmentPatientSpecificWatch.run {
                        visible = true
                        // The layout manager is set only on the first non-empty load, and each
                        // load sets a new adapter with its list.
                        layoutManager ?: StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).let { layoutManager = it }
                        adapter = SpecificWatchesOfPersonAdapter(result)
                    }
                    textFragmentPatientSpecificWatchEmpty.visible = false
                    swipeFragmentSpecificWatch.run { isRefreshing = false }
                    // Returning here skips the empty-state block, which is reached only for null
                    // or empty results.
                    return@executeAsync
                }
            }
            // Empty state: the grid is hidden, the empty text is shown and the spinner stops.
            this@with.run {
                recyclerFragmentPatientSpecificWatch.visible = false
                textFragmentPatientSpecificWatchEmpty.visible = true
                swipeFragmentSpecificWatch.run { isRefreshing = false }
            }
        })
        }
    }

    /**
     * Builds a SpecificWatchList prefilled from the patient and passes it, serialized under
     * SpecificWatchList.KEY, to TargetActivity.SpecificWatch through NavigationUtil.
     */
    private fun onFabClick(view: View) = this.run {
        val context: Context = view.context
        val patientTc = patient!!.tc

        val specificWatchList = SpecificWatchList().apply {
            tcKimlikNo = patientTc
            // The name is stored uppercased with Util.localeTR.
            adSoyad = patient!!.fullname.uppercase(Util.localeTR)
            listeyeDahilmi = "2"
        }
        val bundle = Bundle().also { it.putSerializable(SpecificWatchList.KEY, specificWatchList) }

        NavigationUtil.start(context, TargetActivity.SpecificWatch, bundle)
    }

    // Loads the patient's specific watches from the local database off the main thread.
    private class Task(fragment: PatientSpecificWatchFragment): Callable<ArrayList<SpecificWatchDao>?> {
        /**
         * A weak reference keeps a pending task from holding the fragment in memory.
         */
        private val weakFragment = WeakReference<PatientSpecificWatchFragment>(fragment)

        override fun call(): ArrayList<SpecificWatchDao>? {
            val fragment = weakFragment.get()!!
            // Returns null without opening the database when the fragment is not attached to an
            // activity.
            val context: Context? = fragment.activity ?: return null
            val patient: Patient? = fragment.patient

            return try {
                // use closes the accessor even when the query throws; any exception is logged and
                // turned into null, which the callback shows as the empty state.
                DataAccessor(
                    context = context!!,
                    mode = DbMode.Read
                ).use { da: DataAccessor -> da.getSpecificWatchesOfPerson(patient!!.tc!!) }
            } catch (exception: Exception) {
                exception.printStackTrace()
                Log.e(TAG, "doInBackground: exception: ", exception)
                null
            }
        }
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val TAG = "PatientSpecificWatchFragment"

        /** Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientSpecificWatchFragment.
         */
        fun newInstance(param1: String?, param2: String?) =
            PatientSpecificWatchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
