/*
 * Loads the influenza patient list for the active user's unit code, or for a code typed into a
 * dialog, and shows it in a searchable, sortable grid. fetch() checks the network, shows a
 * progress state and runs the task asynchronously. Its callback replaces the list contents,
 * re-applies the stored sort order, refreshes the adapter and then calls visualize() and info() to
 * update the visible views and the total count. The chosen sort lives in the companion object, so
 * it carries over to later instances of this screen in the same process. A timer keeps rewriting
 * the "last synced" text until the activity is destroyed.
 */
package com.alsaza.neuroogleandroid.activity.uss

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.InfluenzaPatientListAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityInfluenzaPatientListBinding
import com.alsaza.neuroogleandroid.databinding.DialogInfluenzaPatientListSortOptionsBinding
import com.alsaza.neuroogleandroid.databinding.LayoutAppointedInstitutionSpecificWatchListBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.influenzapatientlist.InfluenzaPatientList
import com.alsaza.neuroogleandroid.model.uss.influenzapatientlist.InfluenzaPatientListResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.InfluenzaPatientListTask
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.ShakeLogViewer
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import com.alsaza.neuroogleandroid.utility.view.RecyclerViewMargin
import java.util.Date
import java.util.Timer
import java.util.TimerTask

@Suppress("PrivatePropertyName", "SameParameterValue")
class InfluenzaPatientListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInfluenzaPatientListBinding
    /**
     * Backing data for the grid. It is handed to the adapter in setup(), cleared and refilled on
     * each successful fetch, and sorted in place by sort(Sort, ...).
     */
    private val list = arrayListOf<InfluenzaPatientList>()
    private var adapter: InfluenzaPatientListAdapter? = null
    /**
     * Set in each fetch callback that runs to completion, whether or not the fetch succeeded; the
     * info() timer reads it to print the relative age of the last sync.
     */
    private var lastSync: Date? = null
    /**
     * Holds at most one running timer, because info() cancels the previous one before starting
     * another. onDestroy cancels it so no tick updates views after the screen is gone.
     */
    private var timerInfo: Timer? = null
    private var shakeLogViewer: ShakeLogViewer? = null

    companion object {
        /**
         * Stored in the companion object rather than per instance, so it is shared by every
         * instance in the process and survives the activity being recreated. Init means no order
         * has been chosen, and sort(Sort, ...) leaves the list untouched for it.
         */
        private var sort = Sort.Init
    }

    /**
     * setup() runs before any fetch, so the adapter and listeners exist before the first callback
     * can touch them. The initial load only starts when an active user exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInfluenzaPatientListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setup()
        shakeLogViewer = ShakeLogViewer(this).apply {
            setTitle(getString(R.string.influenza_patient_list))
        }
        if (User.activeUserExists(this)) fetch(User.active?.unitCode.toString())
    }

    /**
     * The shake log viewer listens only while the screen is in the foreground: it starts here,
     * stops in onPause and is released in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        shakeLogViewer?.start()
    }

    override fun onPause() {
        super.onPause()
        shakeLogViewer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        shakeLogViewer?.destroy()
        timerInfo?.cancel()
        timerInfo?.purge()
    }

    /**
     * Back first collapses an expanded search view and only leaves the screen when search is
     * already iconified.
     */
    override fun onBackPressed() {
        val sv = binding.searchInfluenzaPatientList

        if (!sv.isIconified) {
            sv.isIconified = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_influenza_patient_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs the visibleIcons helper on the menu before the overflow menu opens.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Sync reloads the user's own unit code, while the appointed item asks for another code first.
     * Home collapses an open search and consumes the event; otherwise it closes the screen with a
     * slide animation and still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when(id) {
            R.id.item_influenzaPatientList_appointedCkys -> appointed()
            R.id.item_influenzaPatientList_sort -> sort()
            R.id.item_influenzaPatientList_sync -> fetch(User.active?.unitCode.toString())
            android.R.id.home -> {
                val sv = binding.searchInfluenzaPatientList

                if (!sv.isIconified) {
                    sv.isIconified = true

                    return true
                }

                finishSlideToRight()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarInfluenzaPatientList, R.string.influenza_patient_list)

        // Shows the unit code the list belongs to; fetch() rewrites this with whichever code was
        // actually queried.
        binding.toolbarInfluenzaPatientList.subtitle = "ÇKYS Kodu: ${ User.active?.unitCode ?: "" }"

        binding.swipeInfluenzaPatientList.apply {
            colorize()
            isRefreshing = false
            setOnRefreshListener {
                isRefreshing = true
                fetch(User.active?.unitCode.toString())
                isRefreshing = false
            }
        }

        binding.recyclerInfluenzaPatientList.apply {
            setHasFixedSize(true)
            // The column count comes from the activity's spanCount extension, and the staggered
            // layout lets cards of different heights share a row.
            layoutManager = StaggeredGridLayoutManager(this@InfluenzaPatientListActivity.spanCount, StaggeredGridLayoutManager.VERTICAL)
            // The activity keeps its own reference to the adapter so that fetch() and sort can
            // swap its list and the search listener can reach its filter.
            this@InfluenzaPatientListActivity.adapter = InfluenzaPatientListAdapter(list)
            adapter = this@InfluenzaPatientListActivity.adapter
            addItemDecoration(RecyclerViewMargin(10, 1, true))
        }

        binding.searchInfluenzaPatientList.apply {
            // Opening or closing the search resets the total to the full list size, because a
            // previous filter may have left a smaller count on screen.
            setOnSearchClickListener { binding.cardInfluenzaPatientListHeader.textLayoutTotalSyncTotal.text = "${ list.size }" }
            setOnCloseListener { binding.cardInfluenzaPatientListHeader.textLayoutTotalSyncTotal.text = "${ list.size }"; false }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    if (adapter != null) {
                        // Filtering reports the number of matches through a callback, and the
                        // header update is posted to the UI thread. For example, typing a query
                        // that matches 3 of 40 patients changes the total from 40 to 3.
                        adapter!!.filter.filter(newText) { count -> runOnUiThread { binding.cardInfluenzaPatientListHeader.textLayoutTotalSyncTotal.text = "$count" } }
                    } else {
                        snackbar(binding.recyclerInfluenzaPatientList, """
                            ${ getString(R.string.filtering_not_done) }
                            ${ getString(R.string.check_your_records) }
                        """.trimIndent(), SnackbarLength.Long, MessageType.Warning).show()

                        // Returning false tells the SearchView that the text change was not
                        // handled here.
                        return false
                    }

                    return true
                }
            })
        }
    }

    /**
     * ckys is either the active user's unit code or one typed into the appointed-institution
     * dialog. The credentials always come from the active user. Without a network connection it
     * warns, stops the refresh spinner and returns before progress() is called, so the current
     * list stays visible.
     */
    private fun fetch(ckys: String) {
        if (!NetworkUtil.network(this)) {
            snackbar(binding.recyclerInfluenzaPatientList, R.string.device_not_connected_internet, SnackbarLength.Long, MessageType.Warning).show()
            binding.swipeInfluenzaPatientList.isRefreshing = false

            return
        }

        progress()

        val task = InfluenzaPatientListTask(
            User.active?.appCode().toString(),
            User.active?.tc.toString(),
            User.active?.password.toString(),
            ckys,
            this
        )

        // The callback can arrive after the user has left, so it stops early once the activity is
        // finishing or destroyed rather than touching views or showing dialogs on a closing screen.
        TaskRunner.singleton.executeAsync(task) { response: InfluenzaPatientListResponse? ->
            if (isFinishing || isDestroyed) {
                return@executeAsync
            }

            // Set before the response is checked, so even a failed or empty reply restarts the
            // "last synced" clock.
            lastSync = Date()
            binding.toolbarInfluenzaPatientList.subtitle = "ÇKYS Kodu: $ckys"

            if (response != null) {
                shakeLogViewer?.setMessage(response.rawResponse)

                // Only a successful response that has a result replaces the data. A failure leaves
                // the previous list on screen and shows an alert instead.
                if (response.success() && response.hasResult()) {
                    list.clear()
                    list.addAll(response.sonuc!!.toList())
                    // Re-applies the stored order to the new rows without storing it again
                    // (updateSort false). The adapter update is skipped there because the next
                    // line assigns the list anyway.
                    sort(sort, false, false)
                    adapter?.list = list
                } else {
                    val message = response.message()
                    // The server message is only appended when it is non-empty. For example,
                    // message "X" gives "İşlem Başarısız!\n\nDönen Yanıt:\nX", while an empty
                    // message gives just "İşlem Başarısız!".
                    val messageFormatted = if (TextUtils.isEmpty(message)) ""
                    else """
                        Dönen Yanıt:
                        $message
                    """.trimIndent()
                    val dialogMessage = "İşlem Başarısız!" + (if (!TextUtils.isEmpty(messageFormatted)) "\n\n$messageFormatted" else "")

                    alert(getString(R.string.influenza_patient_list), dialogMessage, MessageType.Fail, true).show()
                }
            } else {
                alert(R.string.influenza_patient_list, R.string.result_not_received, MessageType.Warning, true).show()
            }

            // Both branches end here, so the progress bar is always hidden and either the grid or
            // the empty text is shown.
            visualize()
            info()
        }
    }

    /**
     * Shows the full row count and restarts the sync-age timer. Starting a new timer on every
     * fetch is safe for the screen because the old one is cancelled first.
     */
    private fun info() {
        val text = "${ list.size }"

        runOnUiThread { binding.cardInfluenzaPatientListHeader.textLayoutTotalSyncTotal.text = "$text" }

        timerInfo?.cancel()
        timerInfo?.purge()

        timerInfo = null
        timerInfo = Timer(TAG + "_timer_info").apply {
            // The first run comes after 1 ms and then every 5000 ms. Each run formats lastSync
            // relative to now and posts the text to the UI thread, since TimerTask runs on the
            // timer's own thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (lastSync != null) {
                        val date = DateUtil.relative(lastSync!!)

                        runOnUiThread { binding.cardInfluenzaPatientListHeader.textLayoutTotalSyncSync.text = "$date" }
                    }
                }
            }, 1, 5000)
        }
    }

    /**
     * Hides both the grid and the empty text while loading, so neither stale rows nor an "empty"
     * message show under the spinner.
     */
    private fun progress() {
        binding.progressBarInfluenzaPatientList.visible = true
        binding.textInfluenzaPatientListEmpty.visible = false
        binding.recyclerInfluenzaPatientList.visible = false
    }

    /**
     * The grid and the empty text are mutually exclusive, and which one shows depends only on
     * whether list has rows.
     */
    private fun visualize() {
        binding.progressBarInfluenzaPatientList.visible = false

        val hasResult = list.isNotEmpty()

        binding.recyclerInfluenzaPatientList.visible = hasResult
        binding.textInfluenzaPatientListEmpty.visible = !hasResult
    }

    /**
     * Asks for another institution's code and loads that institution's list instead of the user's
     * own.
     */
    private fun appointed() {
        val drawable = DrawableUtil.vectorDrawable(this, R.drawable.ic_baseline_local_hospital_24)

        if (drawable != null) DrawableUtil.tintViaColorRes(this, drawable, R.color.colorPrimary)

        val bsb = LayoutAppointedInstitutionSpecificWatchListBinding.inflate(layoutInflater, null, false)

        val dialog = AlertDialog.Builder(this)
            .setView(bsb.root)
            .setTitle(R.string.query_for_appointed_institution)
            .setMessage(R.string.enter_ckys_code_info_for_appointed_institution)
            .setIcon(drawable)
            .create()

        // The click listener is attached once the dialog is shown and does not dismiss by itself.
        // An empty code therefore keeps the dialog open with a field error, and only a non-empty
        // code closes it and starts fetch() with that code.
        dialog.setOnShowListener { d: DialogInterface ->
            bsb.buttonAppointedInstitutionSpecificWatchListQuery.setOnClickListener {
                if (TextUtils.isEmpty(bsb.textAppointedInstitutionSpecificWatchListCkys.text)) {
                    bsb.textAppointedInstitutionSpecificWatchListCkys.requestFocus()
                    bsb.textAppointedInstitutionSpecificWatchListCkys.error = getString(R.string.enter_valid_ckys_code_info)
                } else {
                    val ckys = bsb.textAppointedInstitutionSpecificWatchListCkys.text.toString()
                    d.dismiss()
                    fetch(ckys)
                }
            }
        }

        dialog.show()
    }

    /**
     * Builds the sort dialog and marks the current choice with a bullet, its label, an up triangle
     * for ascending or a down triangle for descending, and the primary color. Init matches no
     * branch, so no button is marked.
     */
    private fun sort() {
        val inflater = layoutInflater
        val bsb = DialogInfluenzaPatientListSortOptionsBinding.inflate(inflater, null, false)

        val dialog = AlertDialog.Builder(this)
            .setView(bsb.root)
            .setTitle(R.string.sortListBy)
            .create()

        val s: String?
        var string = R.string.first_name
        var temp = bsb.buttonDialogInfluenzaPatientListSortOptionsFirstname
        val up = getString(R.string.black_up_pointing_triangle)
        val down = getString(R.string.black_down_pointing_triangle)

        when(sort) {
            Sort.FirstName, Sort.FirstNameDesc -> {
                string = R.string.first_name
                temp = bsb.buttonDialogInfluenzaPatientListSortOptionsFirstname
                s = if (sort == Sort.FirstName) up else down
            }

            Sort.LastName, Sort.LastNameDesc -> {
                string = R.string.last_name
                temp = bsb.buttonDialogInfluenzaPatientListSortOptionsLastname
                s = if (sort == Sort.LastName) up else down
            }

            Sort.BirthDate, Sort.BirthDateDesc -> {
                string = R.string.birth_date
                temp = bsb.buttonDialogInfluenzaPatientListSortOptionsBirthdate
                s = if (sort == Sort.BirthDate) up else down
            }

            Sort.Family, Sort.FamilyDesc -> {
                string = R.string.family
                temp = bsb.buttonDialogInfluenzaPatientListSortOptionsFamily
                s = if (sort == Sort.Family) up else down
            }

            else -> s = null
        }

        if (s != null && string != -1 && temp != null) {
            temp.text = "• ${ getString(string) } $s"
            temp.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        bsb.buttonDialogInfluenzaPatientListSortOptionsFirstname.apply {
            // Tapping the field that is currently ascending switches it to descending, and any
            // other state picks ascending. For example, FirstName goes to FirstNameDesc,
            // FirstNameDesc goes back to FirstName, and LastName goes to FirstName.
            setOnClickListener { if (sort?.equals(Sort.FirstName) == true) sort(Sort.FirstNameDesc) else sort(Sort.FirstName); dialog.dismiss() }
        }

        bsb.buttonDialogInfluenzaPatientListSortOptionsLastname.apply {
            setOnClickListener { if (sort?.equals(Sort.LastName) == true) sort(Sort.LastNameDesc) else sort(Sort.LastName); dialog.dismiss() }
        }

        bsb.buttonDialogInfluenzaPatientListSortOptionsBirthdate.apply {
            setOnClickListener { if (sort?.equals(Sort.BirthDate) == true) sort(Sort.BirthDateDesc) else sort(Sort.BirthDate); dialog.dismiss() }
        }

        bsb.buttonDialogInfluenzaPatientListSortOptionsFamily.apply {
            setOnClickListener { if (sort?.equals(Sort.Family) == true) sort(Sort.FamilyDesc) else sort(Sort.Family); dialog.dismiss() }
        }

        bsb.buttonDialogInfluenzaPatientListSortOptionsCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Maps each enum pair to its ascending or descending comparator from
     * InfluenzaPatientList.Comparators and sorts list in place. Init returns early, so it neither
     * stores the order nor touches the list. updateSort stores the order for later fetches and
     * later instances, and updateAdapter pushes the reordered list to the grid.
     */
    private fun sort(sort: Sort, updateSort: Boolean = true, updateAdapter: Boolean = true) {
        val c = when(sort) {
            Sort.Init -> { return }
            Sort.FirstName, Sort.FirstNameDesc -> if (Sort.FirstName == sort) InfluenzaPatientList.Comparators.ad else InfluenzaPatientList.Comparators.adDesc
            Sort.LastName, Sort.LastNameDesc -> if (Sort.LastName == sort) InfluenzaPatientList.Comparators.soyad else InfluenzaPatientList.Comparators.soyadDesc

            Sort.BirthDate, Sort.BirthDateDesc -> if (Sort.BirthDate == sort) InfluenzaPatientList.Comparators.birthdate else InfluenzaPatientList.Comparators.birthdateDesc
            Sort.Family, Sort.FamilyDesc -> if (Sort.Family == sort) InfluenzaPatientList.Comparators.family else InfluenzaPatientList.Comparators.familyDesc
        }

        if (updateSort) {
            InfluenzaPatientListActivity.sort = sort
        }
        list.sortWith(c)

        if (updateAdapter) {
            adapter?.list = list
        }
    }

    /**
     * Init is the starting value before the user picks an order. Every other value pairs a field
     * with an ascending or a "Desc" descending direction.
     */
    private enum class Sort {
        Init, FirstName, FirstNameDesc, LastName, LastNameDesc, BirthDate, BirthDateDesc, Family, FamilyDesc
    }
}
