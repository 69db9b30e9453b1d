/*
 * Shows a searchable, sorted list of Covid19Unvaccinated records for the active user, loaded by
 * running Covid19UnvaccinatedNeverTask through TaskRunner. onViewCreated calls setup, which wires
 * the adapter, pull-to-refresh and the search box, then calls fetch. The fetch callback refills
 * the shared list with records sorted by Turkish collation, then calls empty to toggle visibility
 * and info to start a timer that keeps the total count and relative sync time current. The adapter
 * holds the same list instance that fetch refills, and onDestroy stops the timer and clears the
 * binding.
 */
package com.alsaza.neuroogleandroid.fragment.uss.covid19

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.dialog.ProgressDialogUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.covid19.Covid19UnvaccinatedAdapter
import com.alsaza.neuroogleandroid.databinding.FragmentCovid19UnvaccinatedNeverBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.covid19.Covid19Unvaccinated
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.covid19.Covid19UnvaccinatedNeverTask
import com.alsaza.neuroogleandroid.utility.Util
import java.text.Collator
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [Covid19UnvaccinatedNeverFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Covid19UnvaccinatedNeverFragment : Fragment() {
    // This property is only valid between onCreateView and
    // onDestroy.
    private var _binding: FragmentCovid19UnvaccinatedNeverBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy sets _binding to null, which is why
     * the timer task reads _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * One instance for the fragment's whole life: given to the adapter in setup, refilled in place
     * by fetch, and read by the timer for the total.
     */
    private val list: ArrayList<Covid19Unvaccinated> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null, both params stay null.
        arguments.also {
            param1 = it?.getString(ARG_PARAM1)
            param2 = it?.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCovid19UnvaccinatedNeverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the periodic info task so it no longer posts UI updates once the binding is gone.
        timerInfo?.cancel()
        timerInfo?.purge()
        _binding = null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Covid19UnvaccinatedNeverFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Covid19UnvaccinatedNeverFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Replaced on every info call, so at most one timer from this fragment runs at a time.
     */
    private var timerInfo: Timer? = null

    /**
     * Starts as the fragment's creation time and moves to "now" only on a successful, non-empty
     * response.
     */
    private var syncDate: Date = Date()

    private fun setup() {
        User.activeUserExists(requireContext())

        // Listeners keep this binding instead of reading _binding later
        val binding = binding

        binding.recyclerFragmentCovid19UnvaccinatedNever.apply {
            // A staggered grid with one span lays items out as a plain vertical list.
            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            adapter = Covid19UnvaccinatedAdapter(list)
        }

        binding.swipeFragmentCovid19UnvaccinatedNever.apply {
            // fetch only starts the task, so isRefreshing goes back to false at once while the
            // progress dialog covers the wait.
            setOnRefreshListener {
                isRefreshing = true
                fetch()
                isRefreshing = false
            }
        }

        binding.totalSyncSearch.search.apply {
            ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_RTL)
            queryHint = "TC, Ad Soyad, Yaş-Yaş"
            // A tap anywhere on the view expands the search field and focuses it.
            setOnClickListener {
                isIconified = false
                requestFocus()
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to SearchView's default handling, because
                    // filtering already happens on each text change.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null adapter cannot filter, so the user gets a warning snackbar instead.
                    val adapter = binding.recyclerFragmentCovid19UnvaccinatedNever.adapter as Covid19UnvaccinatedAdapter?
                    if (adapter == null) {
                        val warning = """
                    ${getString(R.string.filtering_not_done)}
                    ${getString(R.string.check_your_records)}
                """.trimIndent()
                        SnackbarUtil.snackbar(
                            view = binding.recyclerFragmentCovid19UnvaccinatedNever,
                            message = warning,
                            length = SnackbarLength.Long,
                            type = MessageType.Warning
                        ).show()
                        return false
                    }

                    // The filter reports its match count, which replaces textTotal until the next
                    // timer tick writes the full list size back.
                    adapter.filter.filter(newText) { count: Int ->
                        binding.totalSyncSearch.textTotal.text = count.toString()
                    }

                    return true
                }
            })
        }

        fetch()
    }

    private fun fetch() {
        // Stays null when the fragment has no activity, so no dialog is shown and none is
        // dismissed.
        var progress: ProgressDialog? = null

        activity?.let { activity ->
            progress = ProgressDialogUtil.progress(
                activity,
                R.string.covid19_unvaccinated,
                R.string.querying
            )
        }

        activity?.runOnUiThread {
            progress?.show()
        }

        TaskRunner.singleton.executeAsync(
            Covid19UnvaccinatedNeverTask(
                User.active?.appCode().toString(),
                User.active?.tc.toString(),
                User.active?.password.toString(),
                User.active?.unitCode ?: "",
                requireContext()
            )
        ) { response ->
            activity?.let { activity ->
                if (activity.isFinishing) {
                    // A finishing activity returns early, before the dialog is dismissed and
                    // before any list or view update.
                    return@executeAsync
                }

                progress?.dismiss()

                if (response != null) {
                    // The list is replaced only on success with a non-empty array; otherwise the
                    // previous records stay on screen.
                    if (response.success() && response.notEmptyArray()) {
                        syncDate = Date()

                        // The sort key is the full name, uppercased with the Turkish locale, so
                        // "ilker" becomes "İLKER"; a record with no patient name is sorted by
                        // tcKimlikNo. The Turkish Collator places "ÇETİN" after "CAN" and before
                        // "DEMİR".
                        response.sonuc!!.toMutableList()
                            .sortedWith { o1: Covid19Unvaccinated, o2: Covid19Unvaccinated ->
                                val sort1: String? = o1.patient?.fullname?.uppercase(Util.localeTR)
                                    ?: o1.tcKimlikNo
                                val sort2: String? = o2.patient?.fullname?.uppercase(Util.localeTR)
                                    ?: o2.tcKimlikNo
                                return@sortedWith Collator.getInstance(Util.localeTR)
                                    .compare(sort1, sort2)
                            }
                            .also {
                                // Clearing and refilling keeps the same list object, and the
                                // sorted records are then assigned to the adapter's list.
                                list.clear()
                                list.addAll(it)
                            }

                        (binding
                            .recyclerFragmentCovid19UnvaccinatedNever
                            .adapter as Covid19UnvaccinatedAdapter?)
                            ?.list = list
                    }

                    // The failure dialog appears only when the server sends a non-empty message; a
                    // failure without one just leaves the empty state or the old records.
                    if (!response.success() && !TextUtils.isEmpty(response.message())) {
                        val message = """
                            ${activity.getString(R.string.operation_fail)}
                            
                            Dönen Yanıt:
                            ${response.message() ?: ""}
                        """.trimIndent()

                        AlertDialogUtil.alert(
                            activity,
                            activity.getString(R.string.covid19_unvaccinated),
                            message,
                            MessageType.Fail,
                            false
                        ).show()
                    }
                }

                // Runs after every response, including a null one, as long as the activity is not
                // finishing.
                empty()
                info()
            }
        }
    }

    /**
     * Shows the list and the total/search bar when records exist, and the empty-state text
     * otherwise.
     */
    private fun empty() {
        val exists = list.isNotEmpty()
        binding.recyclerFragmentCovid19UnvaccinatedNever.visible = exists
        binding.totalSyncSearch.root.visible = exists
        binding.textFragmentCovid19UnvaccinatedNeverEmpty.visible = !exists
    }

    /**
     * Cancelling and purging the old timer before creating a new one keeps repeated fetches from
     * stacking periodic tasks.
     */
    private fun info() {
        timerInfo?.cancel()
        timerInfo?.purge()
        timerInfo = null
        timerInfo = Timer()
        // First run after 1 ms, then every 50000 ms (50 seconds), so "synced ... ago" text and the
        // count stay roughly current.
        timerInfo!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                activity?.let { activity ->
                    if (activity.isFinishing) {
                        return
                    } else {
                        // TimerTask runs on the Timer's own thread, so view updates are posted to
                        // the UI thread.
                        activity.runOnUiThread {
                            // Reading the nullable _binding makes a tick that arrives after
                            // onDestroy do nothing instead of throwing.
                            _binding?.also {
                                it.totalSyncSearch.textTotal.text = list.size.toString()
                                it.totalSyncSearch.textSync.text = DateUtil.relative(syncDate)
                            }
                        }
                    }
                }
            }
        }, 1, 50000)
    }
}
