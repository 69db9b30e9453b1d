/*
 * Shows the active user's unvaccinated COVID-19 records in a single-column list, sorted by name,
 * with a search box that filters the list and a bar showing the record count and time since the
 * last sync. When the view is created, setup wires the recycler, swipe-to-refresh and search
 * around the shared `list`, then calls fetch. fetch runs a background task, and its callback
 * replaces `list` in place, may show an error dialog, then calls empty and info. info restarts a
 * timer that keeps refreshing the count and relative sync time until onDestroy cancels it and
 * drops the binding.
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
import com.alsaza.neuroogleandroid.databinding.FragmentCovid19UnvaccinatedSecondBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.covid19.Covid19Unvaccinated
import com.alsaza.neuroogleandroid.model.uss.covid19.Covid19UnvaccinatedSecondResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.covid19.Covid19UnvaccinatedSecondTask
import com.alsaza.neuroogleandroid.utility.Util

import java.text.Collator
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Argument keys written into the Bundle by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [Covid19UnvaccinatedSecondFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Covid19UnvaccinatedSecondFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentCovid19UnvaccinatedSecondBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, so the timer callback goes through
     * _binding?.let instead.
     */
    private val binding get() = _binding!!

    /**
     * One instance is handed to the adapter in setup and is only cleared and refilled after that,
     * so the adapter and this fragment always refer to the same records.
     */
    private val list = arrayListOf<Covid19Unvaccinated>()

    private var timerInfo: Timer? = null
    /**
     * Starts at fragment creation and is reset only when a response succeeds with a non-empty
     * array.
     */
    private var syncDate = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCovid19UnvaccinatedSecondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Cancelling the timer stops later ticks from posting UI updates; the binding is released here
     * rather than in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerInfo?.cancel()
        timerInfo?.purge()

        _binding = null
    }

    private fun setup() {
        User.activeUserExists(requireContext())

        // Local copy that shadows the property; it throws at once if the view is not inflated.
        val binding = _binding!!

        /* recycler */
        val recycler = binding.recyclerFragmentCovid19UnvaccinatedSecond
        // A span count of 1 with vertical orientation gives a single column.
        val manager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.VERTICAL
        )
        val adapter = Covid19UnvaccinatedAdapter(this@Covid19UnvaccinatedSecondFragment.list)

        recycler.setAdapter(adapter)
        recycler.setLayoutManager(manager)

        /* swipe */
        val swipe = binding.swipeFragmentCovid19UnvaccinatedPatientSecond
        // fetch only starts the async task and returns, so the spinner turns off at once; while
        // the fragment is resumed, the progress dialog from fetch covers the wait.
        swipe.setOnRefreshListener {
            swipe.setRefreshing(true)
            fetch()
            swipe.setRefreshing(false)
        }

        val totalSyncSearch = binding.totalSyncSearch
        /* searchview */
        val search: SearchView = totalSyncSearch.search
        // The right-to-left direction moves the search icon to the opposite edge.
        ViewCompat.setLayoutDirection(binding.totalSyncSearch.search, ViewCompat.LAYOUT_DIRECTION_RTL)
        search.setQueryHint("TC, Ad Soyad, Yaş-Yaş")
        // Tapping the collapsed view expands it and gives it focus for typing.
        search.setOnClickListener {
            search.isIconified = false
            search.requestFocus()
        }
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView itself.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // The adapter is read from the recycler on every change, and a null adapter shows
                // a warning snackbar instead of filtering.
                val recyclerAdapter: Covid19UnvaccinatedAdapter? =
                    binding.recyclerFragmentCovid19UnvaccinatedSecond.adapter as Covid19UnvaccinatedAdapter?

                recyclerAdapter ?: run {
                    val message = """
                    ${getString(R.string.filtering_not_done)}
                    ${getString(R.string.check_your_records)}
                """.trimIndent()

                    SnackbarUtil.snackbar(
                        binding.recyclerFragmentCovid19UnvaccinatedSecond,
                        message,
                        SnackbarLength.Long,
                        MessageType.Warning
                    )
                        .show()

                    return false
                }

                // The filter listener gets the number of matches and writes it to textTotal; the
                // next timer tick sets it back to the full list size.
                recyclerAdapter.filter.run {
                    filter(newText) { i ->
                        totalSyncSearch.textTotal.setText(i.toString())
                    }
                }

                return true
            }
        })

        // The first load runs from onViewCreated, before the fragment is resumed, so no progress
        // dialog appears for it.
        fetch()
    }

    private fun fetch() {
        val fragment: Fragment = this@Covid19UnvaccinatedSecondFragment

        var progress: ProgressDialog? = null
        // The dialog is only created and shown while the fragment is resumed, for example on a
        // swipe refresh.
        if (fragment.isResumed) {
            fragment.activity?.let {
                progress = ProgressDialogUtil.progress(
                    it,
                    R.string.covid19_unvaccinated,
                    R.string.querying
                )
            }

            activity?.runOnUiThread {
                progress?.show()
            }
        }

        // Credentials come from User.active; with no active user, the first three arguments become
        // the text "null", because toString is called on a nullable value.
        TaskRunner.singleton.executeAsync(
            Covid19UnvaccinatedSecondTask(
                User.active?.appCode().toString(),
                User.active?.tc.toString(),
                User.active?.password.toString(),
                User.active?.unitCode ?: "",
                requireContext()
            ),
            { response: Covid19UnvaccinatedSecondResponse? ->
                activity?.let { activity ->
                    if (activity.isFinishing) return@let

                    progress?.dismiss()

                    response?.let {
                        // Only a successful response with a non-empty array replaces the records;
                        // any other response keeps the previous list.
                        if (it.success() && it.notEmptyArray()) {
                            syncDate = Date()

                            val mutableList = it.sonuc!!.toMutableList()

                            // Records are compared by their uppercased full name, or by tcKimlikNo
                            // when the patient or name is null, using a Collator for the same
                            // locale. So a record with no patient is placed by its number among
                            // the other records' names.
                            val sorted = ArrayList(ArrayList(mutableList).sortedWith { n1, n2 ->
                                val locale = Util.localeTR
                                val n1Name =
                                    n1.patient?.fullname?.uppercase(locale) ?: n1.tcKimlikNo
                                val n2Name =
                                    n2.patient?.fullname?.uppercase(locale) ?: n2.tcKimlikNo
                                Collator.getInstance(locale)
                                    .compare(n1Name, n2Name)
                            })

                            // The list is refilled in place so the adapter's reference stays
                            // valid, and the same instance is then assigned to the adapter's list
                            // property.
                            list.run {
                                clear()
                                addAll(sorted)
                            }

                            (binding.recyclerFragmentCovid19UnvaccinatedSecond.adapter as Covid19UnvaccinatedAdapter?)
                                ?.list = list
                        }

                        // A failure dialog appears only for an unsuccessful response that has a
                        // non-empty message while the fragment is resumed.
                        if (!it.success() && !TextUtils.isEmpty(it.message()) && fragment.isResumed) {
                            val message1 = """
                            ${activity.getString(R.string.operation_fail)}
                            
                            Dönen Yanıt:
                            ${it.message() ?: ""}
                        """.trimIndent()

                            AlertDialogUtil.alert(
                                activity,
                                activity.getString(R.string.covid19_unvaccinated),
                                message1,
                                MessageType.Fail,
                                false
                            )
                                .show()
                        }
                    }

                    // Runs after every callback that reaches this point, including a null
                    // response, so visibility and the info timer match the current list.
                    empty()
                    info()
                }
            }
        )
    }

    /**
     * The recycler and search bar are shown only when there are records; otherwise only the empty
     * text is visible.
     */
    private fun empty() {
        val listIsNotEmpty = list.isNotEmpty()

        binding.recyclerFragmentCovid19UnvaccinatedSecond.visible = listIsNotEmpty
        binding.totalSyncSearch.root.visible = listIsNotEmpty
        binding.textFragmentCovid19UnvaccinatedSecondEmpty.visible = !listIsNotEmpty
    }

    /**
     * The old timer is cancelled first so only one keeps running. The new one fires after 1 ms and
     * then every 50,000 ms on its own thread, which is why it posts the view updates to the UI
     * thread.
     */
    private fun info() {
        timerInfo?.cancel()
        timerInfo?.purge()
        timerInfo = null

        timerInfo = Timer()
        timerInfo?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                activity?.let {
                    if (it.isFinishing) return@let

                    it.runOnUiThread {
                        // The binding is null after onDestroy, and this check skips a tick that
                        // lands after that.
                        _binding?.let { binding ->
                            binding.totalSyncSearch.textTotal.setText(list.size.toString())
                            binding.totalSyncSearch.textSync.setText(
                                DateUtil.relative(
                                    syncDate
                                )
                            )
                        }
                    }
                }
            }
        }, 1, 50_000)
    }

    /**
     * The strings go into the arguments Bundle, so they survive fragment recreation and are
     * restored in onCreate.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Covid19UnvaccinatedSecondFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Covid19UnvaccinatedSecondFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
