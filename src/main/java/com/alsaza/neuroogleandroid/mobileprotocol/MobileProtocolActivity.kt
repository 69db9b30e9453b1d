/*
 * Shows the locally stored mobile protocol records and lets the user add one for a chosen patient,
 * sync the unsynced ones, or delete them all. Data moves one way: populate reads from the SQLite
 * DataAccessor in a background task, refills the shared list in place, then updates the recycler,
 * progress bar, empty text and swipe spinner. Each action that changes data (add, sync, delete and
 * the MobileProtocolFlushed broadcast) ends by calling populate. The patient field is filled only
 * by picking an entry in the autocomplete search card, is read by the Generate button, and is
 * cleared whenever the card hides.
 */
package com.alsaza.neuroogleandroid.mobileprotocol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.AnimationDirection
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.view.snackbar
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.view.animateSlideInFrom
import com.renmeno.neuroogle.utils.view.animateSlideOutTo
import com.renmeno.neuroogle.utils.view.hideSoftKeyboard
import com.renmeno.neuroogle.utils.view.showSoftKeyboard
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityMobileProtocolBinding
import com.alsaza.neuroogleandroid.enums.Broadcast
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.sql.MobileProtocolListSyncTask
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.Asset

import java.util.Date

/**
 * Acts as the click listener for the add button and the card's Cancel and Generate buttons, and
 * routes each of them through onClick.
 */
class MobileProtocolActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        private const val TAG = "MobileProtocolActivity"
    }

    /**
     * Set in onCreate before setup runs, so no method may touch views before that point.
     */
    private lateinit var binding: ActivityMobileProtocolBinding

    /**
     * Holds the patient picked from the autocomplete list; it is null until a pick is made and
     * becomes null again whenever hideSearchCard runs.
     */
    private var patient: Patient? = null

    /**
     * This is the one list the adapter is given, so populate clears and refills it in place rather
     * than replacing it; exists also reads it to look for duplicates.
     */
    private val list = ArrayList<MobileProtocol>()
    /**
     * Follows the checked state of the show menu item and is passed to getMobileProtocols; it
     * starts as true to match the item being checked in onCreateOptionsMenu.
     */
    private var showAll = true
    /**
     * Reloads every record (all = true) when another component broadcasts that mobile protocols
     * were flushed, whatever showAll is set to.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            populate(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMobileProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()

        // Do not make both visible
        binding.progressMobileProtocol.visible = true
        binding.textMobileProtocolEmpty.visible = false
        binding.recyclerMobileProtocol.visible = false

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(receiver, IntentFilter(Broadcast.MobileProtocolFlushed.value))
        // After the first load, the search card slides out only if records exist, so on an empty
        // list the card is left as the layout defines it.
        populate(showAll) {
            if (list.isNotEmpty())
                hideSearchCard()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mobile_protocol, menu)
        val showAllItem = menu.findItem(R.id.item_mobileProtocol_show)
        if (showAllItem != null) {
            showAllItem.isCheckable = true
            showAllItem.isChecked = true
            showAllItem.setTitle(R.string.showAll)
            // Returning true consumes the click here, which toggles the check, the showAll flag
            // and the icon before reloading.
            showAllItem.setOnMenuItemClickListener {
                it.isChecked = !it.isChecked
                showAll = it.isChecked
                if (showAll) {
                    Log.d(TAG, "onMenuItemClick: showAll")
                } else {
                    Log.d(TAG, "onMenuItemClick: not showAll")
                }
                // The tint is read before setIcon and set again afterwards so the new visibility
                // drawable looks the same as the old one.
                val tintList = MenuItemCompat.getIconTintList(it)
                val drawable = if (showAll) R.drawable.ic_baseline_visibility_24 else R.drawable.ic_baseline_visibility_off_24
                it.setIcon(drawable)
                MenuItemCompat.setIconTintList(it, tintList)
                populate(showAll)
                return@setOnMenuItemClickListener true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_mobileProtocol_show -> Log.d(TAG, "onOptionsItemSelected: show")
            R.id.item_mobileProtocol_sync -> {
                sync()
            }
            R.id.item_mobileProcotol_delete -> {
                delete()
            }
            R.id.item_mobileProcotol_refresh -> {
                // The spinner is turned on by hand so a menu refresh looks like a swipe refresh;
                // populate's callback turns it off.
                binding.swipeMobileProtocol.isRefreshing = true
                populate(showAll)
            }
            R.id.item_mobileProtocol_info -> {
                info()
            }
            android.R.id.home -> finishSlideToRight()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    private fun setup() {
        // Sets the toolbar title and adds the back arrow, whose home click is handled in
        // onOptionsItemSelected with a slide-to-right finish.
        UiUtil.makeReturnable(this, binding.toolbarMobileProtocol.root, R.string.mobile_protocol)

        binding.swipeMobileProtocol.setOnRefreshListener {
            binding.swipeMobileProtocol.isRefreshing = true
            populate(showAll)
        }

        binding.fabMobileProtocolAdd.apply {
            setOnClickListener(this@MobileProtocolActivity)
            setOnLongClickListener {
                snackbar(
                    R.string.mobile_protocol_add_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                true
            }
        }

        binding.buttonMobileProtocolCancel.setOnClickListener(this)
        binding.buttonMobileProtocolGenerate.setOnClickListener(this)

        binding.textMobileProtocol.apply {
            try {
                // Patients for the autocomplete field are read at once on the main thread; if the
                // read throws, the field gets no adapter and the error is only logged.
                DataAccessor(this@MobileProtocolActivity, mode = DbMode.Read).use { dataAccessor ->
                    val data = dataAccessor.getPatients(true)
                    val adapter = MobileProtocolPatientAdapter(
                        this@MobileProtocolActivity,
                        R.layout.layout_mobile_protocol_patient,
                        data
                    )
                    setAdapter(adapter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "setup: exception: ", e)
            }

            // Picking a suggestion is the only way patient gets set; typed text that matches no
            // pick leaves patient as it was.
            setOnItemClickListener { parent, _, position, _ ->
                hideSoftKeyboard()
                patient = parent.getItemAtPosition(position) as Patient?
            }
        }
    }

    // True if the same patient already has a protocol dated today
    private fun exists(protocol: MobileProtocol) =
        list.any { it.patientId == protocol.patientId && DateUtils.isToday(it.mOperationDate!!.time) }

    /**
     * Writes the protocol through a write-mode accessor. On success it reloads with all = true and
     * shows a success snackbar with the patient's name; on a false result it shows a failure
     * snackbar. An exception is only logged and no snackbar appears.
     */
    private fun add(protocol: MobileProtocol) {
        try {
            DataAccessor(this, mode = DbMode.Write).use { dataAccessor ->
                val added = dataAccessor.addMobileProtocol(protocol)
                Log.d(TAG, String.format("onClick: mobile protocol added: %b", added))
                val message =
                    if (added) String.format(getString(R.string.mobile_protocol_successfully_created), protocol.patientFullName)
                    else getString(R.string.mobile_protocol_not_created)
                val messageType =
                    if (added) MessageType.Success
                    else MessageType.Fail
                if (added) populate(true)
                binding.recyclerMobileProtocol.snackbar(message, SnackbarLength.Long, messageType).show()
                Log.d(
                    TAG, "onClick: " + String.format(
                        "Ad soyad: %s, T.C.: %s",
                        patient?.fullname,
                        patient?.tc))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "setup: exception: ", e)
        }
    }

    private fun showSearchCard() {
        // The early return stops the slide-in from running again when the card is already showing.
        if (binding.cardMobileProtocol.visible) return
        binding.cardMobileProtocol.animateSlideInFrom(
            direction = AnimationDirection.Right,
            callbackStart = { binding.cardMobileProtocol.visible = false },
            callbackEnd = {
                binding.cardMobileProtocol.visible = true
                binding.textMobileProtocol.showSoftKeyboard()
            })
        // Focus is requested at once, but the keyboard opens only in callbackEnd, after the
        // slide-in animation finishes.
        binding.textMobileProtocol.requestFocus()
    }

    private fun hideSearchCard() {
        binding.textMobileProtocol.apply {
            // The text and the selected patient are both cleared on hide.
            setText("")
            patient = null
            clearFocus()
            hideSoftKeyboard()
        }
        // The card is marked visible at the start of the slide-out and hidden at the end, so it
        // stays drawn while it animates away.
        binding.cardMobileProtocol.animateSlideOutTo(
            direction = AnimationDirection.Right,
            callbackStart = { binding.cardMobileProtocol.visible = true },
            callbackEnd = { binding.cardMobileProtocol.visible = false }
        )
    }

    /**
     * Loads the records in the background and then applies them to the views; runnable, if given,
     * runs last, after the visibility flags are set. For example, a load that returns zero rows
     * hides the recycler and shows the empty text.
     */
    private fun populate(all: Boolean, runnable: Runnable? = null) {
        // Going through runOnUiThread lets callers on any thread turn on the progress bar.
        runOnUiThread {
            binding.progressMobileProtocol.visible = true
        }

        // Filled by the background block and read by the completion block; it stays null if the
        // read throws.
        var loaded: Collection<MobileProtocol>? = null
        TaskRunner.newInstance.executeAsync(
            {
                try {
                    DataAccessor(this@MobileProtocolActivity, mode = DbMode.Read).use { dataAccessor ->
                        loaded = dataAccessor.getMobileProtocols(all)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "populate: exception: ", e)
                }
            },
            {
                // When the load failed and loaded is null, the list keeps its previous contents,
                // but the views below are still refreshed.
                loaded?.let { tmpList ->
                    list.apply {
                        clear()
                        addAll(tmpList)
                    }
                }
                binding.recyclerMobileProtocol.apply {
                    // The layout manager and adapter are created on the first call only; later
                    // calls just hand the same list instance back to the adapter.
                    if (layoutManager == null) layoutManager = LinearLayoutManager(this@MobileProtocolActivity, LinearLayoutManager.VERTICAL, false)
                    if (adapter == null) adapter = MobileProtocolAdapter(list)
                    (adapter as? MobileProtocolAdapter)?.list = list
                    binding.progressMobileProtocol.visible = false
                    val isVisible = list.isNotEmpty()
                    visible = isVisible
                    binding.textMobileProtocolEmpty.visible = !isVisible
                    binding.swipeMobileProtocol.isRefreshing = false
                    runnable?.run()
                }
            }
        )
    }

    /**
     * Builds a dialog by hand that shows the MobileProtocolInfo asset text inside a ScrollView, so
     * long text can scroll.
     */
    private fun info() {
        val context = this
        val text = Util.assetContent(context, Asset.MobileProtocolInfo)

        val mainLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 20dp is turned into pixels for the screen density, e.g. 40px at density 2.0, which makes
        // verticalPadding 20px.
        val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
        val verticalPadding = horizontalPadding / 2

        val scrollView = ScrollView(context).apply {
            layoutParams = mainLayoutParams
        }

        val textView = TextView(context).apply {
            setText(text)
            setLineSpacing(1.4f, 1.2f)
            // Only the left edge gets the full horizontal padding; the top, right and bottom all
            // get half of it.
            setPadding(horizontalPadding, verticalPadding, verticalPadding, verticalPadding)
        }

        scrollView.addView(textView)

        val builder = AlertDialog.Builder(context)
            .setView(scrollView)
            .setTitle(R.string.mobile_protocol)
            .setPositiveButton(R.string.okay) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setCancelable(true)

        val dialog = builder.create()
        // The positive button is recolored in the show listener because the code looks up the
        // button only once the dialog is shown.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        dialog.show()
    }

    /**
     * Sends only the records whose mSynced is false. If there are none, it shows an info snackbar
     * and starts no task.
     */
    private fun sync() {
        val noSyncList = list.filter { !it.mSynced } as ArrayList<MobileProtocol>
        if (noSyncList.isEmpty()) {
            binding.recyclerMobileProtocol.snackbar(
                R.string.no_mobile_protocol_to_sync, SnackbarLength.Long, MessageType.Info
            ).show()
            return
        }

        val progressDialog =
            progress(R.string.neuroogle_ahbs_sync, R.string.operation_being_processed)
        progressDialog.show()

        // The sync runs on the shared singleton runner while a progress dialog stays up until the
        // result arrives.
        TaskRunner.singleton.executeAsync(MobileProtocolListSyncTask(this, noSyncList)) { result ->
            if (isFinishing) return@executeAsync

            progressDialog.dismissIfShowing()

            // An empty error text is replaced with the generic failure string before the alert
            // shows it. A null result does not match this check and goes on to the success
            // snackbar.
            if (result?.success == false) {
                if (TextUtils.isEmpty(result.exception))
                    result.exception = getString(R.string.operation_fail)

                this.alert(
                    getString(R.string.neuroogle_ahbs_sync),
                    result.exception!!,
                    MessageType.Fail,
                    false
                ).show()
                return@executeAsync
            }

            binding.recyclerMobileProtocol.snackbar(R.string.mobile_protocols_synced, SnackbarLength.Long, MessageType.Info).show()
            // Both branches come down to populate(showAll).
            populate(if (showAll) showAll else false)
        }
    }

    private fun delete() {
        // Asks for confirmation first; deleteAllMobileProtocols runs only on yes, and cancel just
        // closes the dialog.
        this.alert(
            R.string.delete_all,
            R.string.are_you_sure,
            R.string.yes, { dialog, _ ->
                dialog.dismiss()
                try {
                    DataAccessor(this, mode = DbMode.Write).use { dataAccessor ->
                        val deletedAll = dataAccessor.deleteAllMobileProtocols()
                        Log.d(TAG, String.format("delete: deleted all: %b", deletedAll))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "delete: exception: ", e)
                }
                // The snackbar and the reload follow in every case, even when the deletion
                // returned false or threw.
                binding.recyclerMobileProtocol.snackbar(R.string.all_deleted, SnackbarLength.Long, MessageType.Info).show()
                populate(if (showAll) showAll else false)
            },
            R.string.cancel, { dialog, _ ->
                dialog.dismiss()
            },
            true, ColorizeDialogButton.SecondaryNegative
        ).show()
    }

    override fun onClick(view: View) {
        when (view) {
            binding.fabMobileProtocolAdd -> showSearchCard()
            binding.buttonMobileProtocolCancel -> hideSearchCard()
            // Generate does something only when the picked patient has a non-empty tc, but it
            // hides the search card in every case.
            binding.buttonMobileProtocolGenerate -> {
                if (!TextUtils.isEmpty(patient?.tc)) {
                    binding.buttonMobileProtocolGenerate.hideSoftKeyboard()

                    // The protocol number is built from the active user's unitCode; the !!
                    // operators throw if there is no active user or no unit code.
                    val protocolNo = MobileProtocolUtil.protocol(User.active!!.unitCode!!)
                    Log.d(TAG, "onClick: protocol no: $protocolNo")

                    // The new protocol copies the patient's fields now, so the hideSearchCard call
                    // below can clear patient without changing a protocol that is added later from
                    // the dialog.
                    val mobileProtocol = MobileProtocol().apply {
                        patientId = patient!!.tc
                        patientFullName = patient!!.fullname
                        this.protocolNo = protocolNo
                        operationDate = DateUtil.date(Date(), DateFormat.General)
                    }

                    // A protocol already in the loaded list with the same patientId and an
                    // operation date of today triggers a confirmation; add runs only if the user
                    // answers yes.
                    if (exists(mobileProtocol)) {
                        val message = String.format(
                            getString(R.string.mobile_protocol_for_person_today_exists),
                            mobileProtocol.patientFullName
                        )
                        this.alert(
                            getString(R.string.mobile_protocol_sync),
                            message,
                            getString(R.string.yes), { dialog, _ ->
                                dialog.dismiss()
                                add(mobileProtocol)
                            }, getString(R.string.cancel), { dialog, _ ->
                                dialog.dismiss()
                            },
                            false, ColorizeDialogButton.SecondaryNegative
                        ).show()
                    } else {
                        add(mobileProtocol)
                    }
                }
                // This runs right after the dialog is shown, before it is answered, so the card
                // closes whichever way the user answers.
                hideSearchCard()
            }
        }
    }
}
