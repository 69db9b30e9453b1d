/*
 * Records one follow-up entry for the person passed in through the launching intent: header text
 * comes from that person's record, and setup() wires the form's spinners, panels and floating
 * button before defaults() fills starting values. A send runs valid(), then data(), which turns
 * the controls into lastWatch and lastDao, then save() to SQLite and send() through
 * SpecificWatchHandler. The handler answers in onSendCompleted, which stamps lastDao, updates the
 * stored row and shows the result. Drafts take their own path: saveDraft() copies chosen values
 * into a SpecificWatchDraft, and chooseDraft() lists stored drafts through Adapter and ViewHolder,
 * and a picked draft reaches applyDraft().
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.drawable.DrawableUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.showDateTimePicker
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.double_.toBodyTempString
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.string.isNotEmptyAndNotEqualsToNull
import com.renmeno.neuroogle.utils.extension.string.replaceLastCharWith
import com.renmeno.neuroogle.utils.extension.view.scrollTo
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.SpinnerAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.data.uss.specificwatch.Ates38_6Ustumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.BasAgrisiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.Data
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IshalVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemIslemTuru
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemYapilmaDurumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemYapilmamaNedeni
import com.alsaza.neuroogleandroid.data.uss.specificwatch.KacinciOzellikliIzlem
import com.alsaza.neuroogleandroid.data.uss.specificwatch.KasAgrisiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.ListeyeDahilmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NefesDarligiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NumuneAlindimi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NumuneAlinmamaNedeni
import com.alsaza.neuroogleandroid.data.uss.specificwatch.OksurukVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.SemptomGelismeDurumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.TatKokuKaybiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.pair
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchBinding
import com.alsaza.neuroogleandroid.databinding.LayoutInputBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchDraftBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.databinding.ListItemAdapterBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.SNTPClient
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.Asset
import com.alsaza.neuroogleandroid.utility.enums.FABType
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.alsaza.neuroogleandroid.utility.enums.Type
import com.alsaza.neuroogleandroid.utility.extensions.view.addSwipeToDelete
import com.alsaza.neuroogleandroid.utility.view.MovableExtendedFloatingActionButton
import com.alsaza.neuroogleandroid.utility.view.RecyclerViewMargin
import com.alsaza.neuroogleandroid.utility.view.SwipeToDeleteAdapter
import com.github.lorrilin.maskededittext.MaskedEditText
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min

/**
 * The activity is also the handler's listener, so send() passes itself both as the context and as
 * the callback target that receives onSendCompleted. The three layout bindings and the fields
 * below are state shared by the form callbacks, data(), save(), send() and the send-result code.
 */
@Suppress("RemoveSingleExpressionStringTemplate")
class SpecificWatchActivity : AppCompatActivity(), SpecificWatchHandler.ISpecificWatchHandler {

    /**
     * Root binding, assigned first in onCreate before any other binding. Being internal rather
     * than private, it is reachable from code elsewhere in the same module.
     */
    internal lateinit var binding: ActivitySpecificWatchBinding

    /**
     * Inner form section taken from the root binding. The undone and symptom panels are nested
     * inside it, so it must be assigned before them.
     */
    private lateinit var bindingGeneral: LayoutSpecificWatchGeneralBinding
    /**
     * Panel for the reason a watch was not done. It is shown while the done-status spinner holds
     * the Hayir code and cleared by resetUndoneReason().
     */
    internal lateinit var bindingUndone: LayoutSpecificWatchUndoneBinding
    /**
     * Panel of symptom questions. It is visible while the symptom spinner is off its first
     * position and is reset by resetSymptoms() when the Hayir symptom code is chosen.
     */
    internal lateinit var bindingSymptom: LayoutSpecificWatchSymptomBinding

    /**
     * Stays true until defaults() has offered the previous phone and note. While it is true,
     * defaults() also clears the phone and note fields, so later resets, such as the one after a
     * successful send, keep what was typed there. defaults() sets it to false only when a watch
     * record exists.
     */
    private var firstRun = true

    /**
     * Record of the person being followed, read from the intent extras in onCreate. It stays null
     * when the extra is missing; data() dereferences it with !! and so needs it set.
     */
    private var watch: SpecificWatchList? = null
    /**
     * Entry built from the form by data() and handed to SpecificWatchHandler by send(). It is
     * replaced on every data() call.
     */
    private var lastWatch: SpecificWatch? = null
    /**
     * Local database row built by data() alongside lastWatch. save() inserts it, and
     * onSendCompleted adds the send stamp and the tracking number before updateSpecificWatch
     * writes it again.
     */
    private var lastDao: SpecificWatchDao? = null

    /**
     * True once the app bar is fully collapsed. The offset listener in setup() maintains it and
     * onBackPressed reads it.
     */
    private var appBarCollapsed = false

    /**
     * Order matters here. The bindings must exist before setup(), and setup() must install the
     * spinner adapters before defaults() reads the cardinal adapter's count and posts selections
     * to the spinners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySpecificWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindingGeneral = binding.layoutSpecificWatch
        bindingUndone = bindingGeneral.layoutSpecificWatchGeneralNotDone
        bindingSymptom = bindingGeneral.layoutSpecificWatchGeneralSymptom


        // The nullable cast accepts a missing extra and leaves watch null. With no extras at all,
        // the block is skipped.
        intent?.extras?.let {
            watch = it.getSerializable(SpecificWatchList.KEY) as SpecificWatchList?
        }

        // Wires the screen once, then fills the form's starting values.
        setup()
        defaults()

    }

    //region Android Functions

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The full menu is inflated here; onPrepareOptionsMenu then drops the date-assigned item
        // for watches without an assigned date.
        menuInflater.inflate(R.menu.menu_specific_watch, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs before the menu is shown. With no watch, the menu stays as inflated. Otherwise the
     * date-assigned item is removed when dateAssignedWatch() is false, or it gets the watch's own
     * icon tinted white and the watch's type name as its title.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)

        watch?.let { w ->

            if (!w.dateAssignedWatch()) {
                menu?.removeItem(R.id.item_specific_watch_date_assigned)
            } else {
                val daw = menu?.findItem(R.id.item_specific_watch_date_assigned)

                val img = w.dateAssignedWatchImage()

                // If the drawable cannot be loaded, the item keeps its inflated icon and title.
                ContextCompat.getDrawable(this, img)?.let { d ->
                    DrawableUtil.tintViaColor(d, ContextCompat.getColor(this, R.color.white))
                    daw?.icon = d
                    daw?.title = watch?.dateAssignedWatchTypeName()
                }

            }

        }

        // Returning true lets the menu be displayed even though the superclass result is ignored.
        return true
    }

    /**
     * visibleIcons is applied every time the menu opens, so the overflow entries show their icons
     * too.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {

        menu.let { menu.visibleIcons(featureId) }

        return super.onMenuOpened(featureId, menu)

    }

    /**
     * Dispatches each menu action. The method then falls through to the superclass result, so none
     * of the branches marks the event as consumed by itself.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // Opens the bottom sheet of stored drafts, or shows a snackbar when none exist.
            R.id.item_specific_watch_choose_draft -> chooseDraft()

            // The toolbar's up arrow closes the screen with the slide-right transition.
            android.R.id.home -> finishSlideToRight()

            // Validates in draft mode, then asks for a name before storing anything.
            R.id.item_specific_watch_save_draft -> saveDraft()

            // The remaining items only show information: a note about drafts, a send explanation
            // with a button that opens the system date settings, the watch's name and assigned
            // type with its details, and process-finishing text read from an asset.
            R.id.item_specific_watch_draft_info ->
                alert(
                    getString(R.string.about_drafts),
                    getString(R.string.specific_watch_draft_info),
                    MessageType.Info, true
                ).show()

            //region Time

            R.id.item_specific_watch_time ->
                alert(
                    R.string.specific_watch_send,
                    R.string.specific_watch_send_info, MessageType.Info,
                    R.string.settings,
                    { _, _ ->
                        startActivityWithTransition(Intent(Settings.ACTION_DATE_SETTINGS))
                    },
                    R.string.okay,
                    { dialog, _ ->
                        dialog.dismiss()
                    }, true,
                    ColorizeDialogButton.PrimaryPositive
                ).show()

            //endregion

            //region Assigned Watch

            R.id.item_specific_watch_date_assigned ->
                watch?.let { w ->
                    alert(
                        """
                        ${w.adSoyad}
                        ${w.dateAssignedWatchTypeName()}
                    """.trimIndent(),
                        w.dateAssignedWatchInfo(),
                        MessageType.Info, false
                    ).show()
                }

            //endregion

            //region Process Finishing

            R.id.item_specific_watch_finishing_watch_process ->
                alert(
                    getString(R.string.process_finishing),
                    Util.assetContent(this, Asset.SpecificWatchProcessFinish),
                    MessageType.Info,
                    true
                ).show()
            //endregion

        }

        // Returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * While the app bar is collapsed, a back press re-expands it and brings back the floating
     * button instead of leaving. Once the offset listener has seen the bar fully expanded, the
     * next back press finishes normally.
     */
    override fun onBackPressed() {

        if (appBarCollapsed) {
            // Expanding resets the offset to 0, which makes the listener clear appBarCollapsed.
            binding.appBarSpecificWatch.setExpanded(true)
            binding.fabSpecificWatch.show()
        } else {
            super.onBackPressed()
        }

    }

    //endregion

    //region Watch Functions

    private fun fabClick(view: View) {

        // Short-click action of the floating button. Nothing happens unless the full check passes.
        // The SpecificWatchSendDialog setting then decides whether confirmation is asked first.
        // Every path that goes ahead requires an active user, then calls save() and then send().
        if (!valid(false)) return

        // The stored preference is cast to Boolean, so this setting must hold a Boolean value.
        val sendDialogVisible = PrefsUtil.instance(this).get(PrefsKey.SpecificWatchSendDialog) as Boolean

        // From the settings.
        if (sendDialogVisible) {

            // The message and button color depend on the finish checkbox. A finish request for a
            // watch whose finishable() is false swaps in a warning text and a negative-styled
            // button. A null watch counts as finishable.
            @StringRes val msgResID: Int
            var btnColor = ColorizeDialogButton.PrimaryPositive

            if (bindingGeneral.checkSpecificWatchGeneralFinish.isChecked) {
                // This is true only when watch is non-null and finishable() returns false. With a
                // null watch the left operand is already true, so the !! on the right is never
                // evaluated.
                if (!(watch?.finishable() == null || watch!!.finishable())) {
                    msgResID = R.string.specific_watch_not_finishable_send_info
                    btnColor =
                        ColorizeDialogButton.SecondaryNegative
                } else {
                    msgResID = R.string.specific_watch_send_question
                }
            } else {
                msgResID = R.string.specific_watch_send_question
            }


            // Yes calls save() before send(), and each of them rebuilds the data from the current
            // form state. No only reports the cancellation in a snackbar anchored on the button.
            alert(
                R.string.specific_watch_send, msgResID,
                R.string.yes,
                { _, _ ->
                    if (User.activeUserExistsSnackWarnIfNot(binding.fabSpecificWatch)) {
                        // activeUserExistsSnackWarnIfNot warns on the button and blocks the send
                        // when no user is active, which matters because send() reads User.active
                        // with !!.
                        save()
                        send()
                    }
                },
                R.string.no,
                { _, _ ->
                    snackbar(
                        view,
                        R.string.operation_cancelled,
                        SnackbarLength.Long,
                        MessageType.Info
                    ).show()
                }
                , false,
                btnColor
            ).show()
        } else {

            // Ask before sending when finishing is checked but the watch is not finishable.
            if (bindingGeneral.checkSpecificWatchGeneralFinish.isChecked && (!(watch?.finishable() == null || watch!!.finishable()))) {
                // Without the confirmation setting, a dialog still appears for a finish request on
                // a not-finishable watch, with the same yes and no actions as above.
                alert(
                    R.string.specific_watch_send,
                    R.string.specific_watch_not_finishable_send_info,
                    R.string.yes,
                    { _, _ ->
                        if (User.activeUserExistsSnackWarnIfNot(binding.fabSpecificWatch)) {
                            save()
                            send()
                        }
                    },
                    R.string.no,
                    { _, _ ->
                        snackbar(
                            view,
                            R.string.operation_cancelled,
                            SnackbarLength.Long,
                            MessageType.Info
                        ).show()
                    },
                    false,
                    ColorizeDialogButton.SecondaryNegative
                ).show()
            } else {

                // Plain case: no dialog, straight to save and send once an active user exists.
                if (User.activeUserExistsSnackWarnIfNot(binding.fabSpecificWatch)) {
                    save()
                    send()
                }

            }

        }

    }

    private fun fabClickDefaults10(dialog: DialogInterface, i: Int) {
        defaults()
    }

    private fun fabClickFinish10(dialog: DialogInterface, i: Int) {
        finishSlideToRight()
    }

    private fun fabClickTurnFinish10(dialog: DialogInterface, i: Int) {
        SpecificWatchNavigation.turn()
        finishSlideToRight()
    }

    private fun fabClickDefaults16(dialog: DialogInterface, i: Int) {
        defaults()
    }

    private fun fabClickFinish16(dialog: DialogInterface, i: Int) {
        finishSlideToRight()
    }

    private fun fabClickTurnFinish16(dialog: DialogInterface, i: Int) {
        SpecificWatchNavigation.turn()
        finishSlideToRight()
    }

    private fun fabClickDefaults18(dialog: DialogInterface, i: Int) {
        defaults()
    }

    private fun fabClickFinish19(dialog: DialogInterface, i: Int) {
        finishSlideToRight()
    }

    //endregion

	private fun spinnerData(spinner: AppCompatSpinner, data: HashMap<Int, String>) {
		// Installs a new SpinnerAdapter over the code-to-label map. Code elsewhere casts
		// selectedItem to Pair<Int, String>, so the items this adapter returns must be such pairs.
		val spinnerAdapter = SpinnerAdapter(data)
		spinner.adapter = spinnerAdapter
		spinnerAdapter.notifyDataSetChanged()
	}

	/**
	 * One-time wiring called from onCreate: the toolbar with back navigation, app bar state
	 * tracking, header texts from watch, spinner adapters, the date picker, panel-visibility
	 * listeners and the floating button. Both panels are hidden at the end, and the spinner
	 * listeners reveal them when selections change.
	 */
	private fun setup() {
		//<editor-fold defaultstate="collapsed" desc="Base">
		UiUtil.makeReturnable(
				this,
				binding.toolbarSpecificWatch.root,
				R.string.specific_watch)

		// The offset is 0 when the bar is fully expanded and -totalScrollRange when it is fully
		// collapsed. With a range of 300, an offset of -300 sets the flag to true, 0 sets it to
		// false, and -150 keeps the previous value, so a partial drag does not change back-button
		// behavior.
		binding.appBarSpecificWatch
			.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
				appBarCollapsed = if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
					// Collapsed
					true
				} else if (verticalOffset == 0) {
					// Expanded
					false
				} else {
					// Somewhere in between
					appBarCollapsed
				}
			}

		// Header fields use null-safe reads, so with no watch they are set to null and appear
		// empty.
		binding.textSpecificWatchFullName.text = watch?.adSoyad
		binding.textSpecificWatchTc.text = watch?.tcKimlikNo
		binding.textSpecificWatchDate.text = watch?.bildirimTarihiRep
		binding.textSpecificWatchContactType.text = watch?.temasliTipiRep
		binding.textSpecificWatchProcessStatus.text = watch?.surecDurumRep

		// The count comes from izlemSayisi, and the day comes from inWhichDay(), which defaults()
		// also uses to pick the cardinal entry.
		val watchCount = watch?.izlemSayisi
		val watchDay = watch?.inWhichDay()
		// The day is appended only when inWhichDay() returns 0 or more. A count of 3 on day 5
		// reads "3 (5. gün)"; a negative day shows the count alone.
		val watchCountStr =
			if (watchDay != null && watchDay >= 0) "$watchCount ($watchDay. gün)" else watchCount
		binding.textSpecificWatchWatchCount.text = watchCountStr
		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="General">
		spinnerData(bindingGeneral.spinnerSpecificWatchGeneralOperation, Data.izlemIslemTuru)
		spinnerData(
				bindingGeneral.spinnerSpecificWatchGeneralCardinal,
				Data.kacinciOzellikliIzlem)
		spinnerData(
				bindingGeneral.spinnerSpecificWatchGeneralDoneStatus,
				Data.izlemYapilmaDurumu)
		// The undone reason spinner belongs to the nested undone panel. Its adapter is set here
		// even though the panel starts hidden, so defaults() can post selections to it.
		spinnerData(bindingUndone.spinnerSpecificWatchUndoneReason, Data.izlemYapilmamaNedeni)

		spinnerData(
				bindingGeneral.spinnerSpecificWatchGeneralSymptom,
				Data.semptomGelismeDurumu)
		// Each symptom spinner receives its option map now, so defaults(), resetSymptoms() and
		// applyDraft() can select positions in it later.
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomFewer,
				Data.ates38_6Ustumu)
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomCough,
				Data.oksurukVarmi)
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomBreath,
				Data.nefesDarligiVarmi)
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomSample,
				Data.numuneAlindimi)
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomSampleReason,
				Data.numuneAlinmamaNedeni)
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomHeadAche,
				Data.basAgrisiVarmi)
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomMusclePain,
				Data.kasAgrisiVarmi)
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomTasteSmell,
				Data.tatKokuKaybiVarmi)
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomDiarrhea,
				Data.ishalVarmi)

		// The date field starts at the current time in the full display format. valid() and data()
		// parse it back with this same format, so anything that writes this field must use it too.
		val date = DateUtil.date(Date(), DateFormat.SpecificWatchDateTimeFull)
		bindingGeneral.textSpecificWatchGeneralDate.text = date

		// Writes the picked date into the field in the display format that valid() and data()
		// expect.
		val clickDateCallback = { selectedDate: Date ->
			bindingGeneral.textSpecificWatchGeneralDate.text =
				DateUtil.date(selectedDate, DateFormat.SpecificWatchDateTimeFull)
		}
		// The picker is seeded with the current date. A future time is not blocked here; valid()
		// rejects it before a send.
		val clickDate = {
			showDateTimePicker(null, null, Date(), false, null, clickDateCallback)
		}

		// The tag, the text and the button all open the same picker.
		bindingGeneral.textSpecificWatchGeneralDateTag.setOnClickListener { clickDate() }
		bindingGeneral.textSpecificWatchGeneralDate.setOnClickListener { clickDate() }
		bindingGeneral.buttonSpecificWatchGeneralDate.setOnClickListener { clickDate() }

		// Reacts to every done-status change, including the selections posted by defaults() and
		// applyDraft().
		val onItemSelectedDoneStatus = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				// Only the not done entry opens the undone panel and disables the symptom spinner.
				val item = bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.selectedItem as Pair<Int, String>
				// Compared by code rather than position, so the check does not depend on where the
				// Hayir entry sits in the list.
				val undone = item.first == IzlemYapilmaDurumu.Hayir.key
				bindingUndone.root.visible = undone
				// While the panel is shown, the symptom spinner is disabled, so no symptom can be
				// picked for a watch that was not done.
				bindingGeneral.spinnerSpecificWatchGeneralSymptom.isEnabled = !undone
			}

			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		bindingGeneral.spinnerSpecificWatchGeneralDoneStatus
			.onItemSelectedListener = onItemSelectedDoneStatus

		// Drives the symptom panel from the general symptom spinner.
		val onItemSelectedSymptom = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				// Shown for any position other than the first. This is compared by position, not
				// by code.
				bindingSymptom.root.visible =
						bindingGeneral.spinnerSpecificWatchGeneralSymptom.selectedItemPosition != 0
			}

			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		bindingGeneral.spinnerSpecificWatchGeneralSymptom
			.onItemSelectedListener = onItemSelectedSymptom

		// Drives the visibility of the sample reason spinner.
		val onItemSelectedSample = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				// The reason spinner appears whenever the sample spinner leaves position 0.
				// valid() requires a reason only when the sample answer carries the Hayir code.
				bindingSymptom.spinnerSpecificWatchSymptomSampleReason.visible =
						bindingSymptom.spinnerSpecificWatchSymptomSample.selectedItemPosition != 0
			}

			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		bindingSymptom.spinnerSpecificWatchSymptomSample
			.onItemSelectedListener = onItemSelectedSample

		// Placeholder listener; no state depends on the sample reason selection.
		val onItemSelectedSampleReason = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		bindingSymptom.spinnerSpecificWatchSymptomSampleReason
			.onItemSelectedListener = onItemSelectedSampleReason
		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="Button">
		val floatingActionButton = binding.fabSpecificWatch
		// Toggles between the extended and icon-only shapes and stores the choice under
		// SpecificWatchNewSendButtonType.
		floatingActionButton.setOnClickListener {
			if (floatingActionButton.isExtended) {
				floatingActionButton.shrink()

				PrefsUtil.instance(this).save(
						PrefsKey.SpecificWatchNewSendButtonType,
						FABType.Simge.key)
			} else {
				floatingActionButton.extend()

				PrefsUtil.instance(this).save(
						PrefsKey.SpecificWatchNewSendButtonType,
						FABType.Metin.key)
			}
		}
		// Asks for confirmation and, on yes, turns the list navigation before closing the screen.
		floatingActionButton.setOnLongClickListener {
			MaterialAlertDialogBuilder(this)
				.setTitle(R.string.exit)
				.setIcon(R.drawable.shape_circle_warning)
				.setMessage(R.string.exit_message)
				.setPositiveButton(R.string.yes) { _, _ ->
					SpecificWatchNavigation.turn()
					finishSlideToRight()
				}
				.setNegativeButton(R.string.no, null)
				.show()
			// Returning true consumes the long click, so no normal click follows it.
			return@setOnLongClickListener true
		}
		// These replace the toggle and exit listeners set above: a short click saves and sends the
		// watch, a long click explains what the button does.
		binding.fabSpecificWatch.apply {
			// fabClick receives the button itself, which its snackbars use as their anchor.
			setOnClickListener { fabClick(this) }
			setOnLongClickListener { v ->
				this@SpecificWatchActivity.snackbar(v, R.string.save_and_send, SnackbarLength.Long, MessageType.Info).show()
				true
			}
		}

		// Restores the icon-only shape if it was saved earlier. The preference is cast to Int, so
		// the stored value must be an Int.
		val savedFABType = PrefsUtil.instance(this).get(PrefsKey.SpecificWatchNewSendButtonType) as Int
		if (FABType.Simge.key == savedFABType) floatingActionButton.shrink()
		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="Visibility">
		bindingUndone.root.visible = false
		bindingSymptom.root.visible = false
		//</editor-fold>
	}

    // Fills the forms with their default values.
    private fun defaults() {
        // Each change is posted to the view's message queue instead of being applied directly, so
        // it runs after the views and adapters are ready. Posts run in the order they were made,
        // so a later post for the same control overrides an earlier one.
        bindingGeneral.spinnerSpecificWatchGeneralOperation.post { bindingGeneral.spinnerSpecificWatchGeneralOperation.setSelection(0) }

        // The cardinal spinner is first reset to 0; the posts below may override that.
        bindingGeneral.spinnerSpecificWatchGeneralCardinal.post { bindingGeneral.spinnerSpecificWatchGeneralCardinal.setSelection(0) }
        // A watch already assigned for today wins. Otherwise a non-empty bildirimTarihi picks the
        // entry from the day number. A null watch skips both branches.
        if (watch?.dateAssignedWatchToday() == true) { // The watch is already assigned for today. Take its day from it.
            val day = watch!!.dateAssignedWatchDay()
            // dateAssignedWatchDay() is used directly as the spinner position.
            bindingGeneral.spinnerSpecificWatchGeneralCardinal.post { bindingGeneral.spinnerSpecificWatchGeneralCardinal.setSelection(day) }

        } else if (watch?.bildirimTarihi.let { !TextUtils.isEmpty(it) }) {
            // We have a date. Which day is it?
            val index = watch!!.inWhichDay()
            // A negative day leaves the 0 selection. Larger days are clamped to the last entry:
            // with 12 entries maxIndex is 11, so day 15 selects 11 and day 4 selects 4.
            if (index >= 0) {
                // Reads the adapter count, which is why setup() must run before this method.
                val maxIndex = bindingGeneral.spinnerSpecificWatchGeneralCardinal.adapter.count - 1
                bindingGeneral.spinnerSpecificWatchGeneralCardinal.post { bindingGeneral.spinnerSpecificWatchGeneralCardinal.setSelection(min(index, maxIndex)) }
            }
        }

        // The date is reset to the current time on every call, including the reset after a
        // successful send.
        val now = DateUtil.date(Date(), DateFormat.SpecificWatchDateTimeFull)
        bindingGeneral.textSpecificWatchGeneralDate.post {
            bindingGeneral.textSpecificWatchGeneralDate.setText(now)
        }

        // Phone and note are cleared only on the first run; the prefill below may then fill them
        // again.
        if (firstRun) {
            bindingGeneral.editSpecificWatchGeneralPhone.post {
                bindingGeneral.editSpecificWatchGeneralPhone.setText("")
            }
        }

        // Going back to position 0 fires the done-status listener when the selection changes,
        // which hides the undone panel and re-enables the symptom spinner.
        bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.post { bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.setSelection(0) }

        bindingUndone.spinnerSpecificWatchUndoneReason.post { bindingUndone.spinnerSpecificWatchUndoneReason.setSelection(0) }
        bindingUndone.editTextSpecificWatchUndoneExplanation.post { bindingUndone.editTextSpecificWatchUndoneExplanation.setText("") }

        // Going back to position 0 hides the symptom panel through its listener when the selection
        // changes. The symptom controls below are reset to their first entry or to empty text.
        bindingGeneral.spinnerSpecificWatchGeneralSymptom.post { bindingGeneral.spinnerSpecificWatchGeneralSymptom.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomFewer.post { bindingSymptom.spinnerSpecificWatchSymptomFewer.setSelection(0) }
        bindingSymptom.editSpecificWatchSymptomFewer.post { bindingSymptom.editSpecificWatchSymptomFewer.setText("") }
        bindingSymptom.spinnerSpecificWatchSymptomCough.post { bindingSymptom.spinnerSpecificWatchSymptomCough.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomBreath.post { bindingSymptom.spinnerSpecificWatchSymptomBreath.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomSample.post { bindingSymptom.spinnerSpecificWatchSymptomSample.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomSampleReason.post { bindingSymptom.spinnerSpecificWatchSymptomSampleReason.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomHeadAche.post { bindingSymptom.spinnerSpecificWatchSymptomHeadAche.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomMusclePain.post { bindingSymptom.spinnerSpecificWatchSymptomMusclePain.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.post { bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.setSelection(0) }
        bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.post { bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.setSelection(0) }
        bindingSymptom.editSpecificWatchSymptomExplanation.post { bindingSymptom.editSpecificWatchSymptomExplanation.setText("") }

        if (firstRun) {
            bindingGeneral.editSpecificWatchGeneralNote.post { bindingGeneral.editSpecificWatchGeneralNote.setText("") }
        }

        // Prefill from the previous watch. The phone is the first entry of telefonNumarasi and the
        // note is watch.note. This happens only on the first call, and only when at least one of
        // them is non-empty.
        if (watch != null) {
            // Posts both values to their fields and picks the snackbar text: both present, phone
            // only, or otherwise note only. The last case is the only one left, because the caller
            // requires one of the two to be non-empty.
            val setPhoneNote: (telefon: String?, not: String?) -> Unit = { telefon, not ->
                bindingGeneral.editSpecificWatchGeneralPhone.post { bindingGeneral.editSpecificWatchGeneralPhone.setText(telefon) }
                bindingGeneral.editSpecificWatchGeneralNote.post { bindingGeneral.editSpecificWatchGeneralNote.setText(not) }
                val infoMessage: String = if (!TextUtils.isEmpty(telefon) && !TextUtils.isEmpty(not))
                    getString(R.string.previous_watch_phone_note_info_loaded)
                else if (!TextUtils.isEmpty(telefon))
                    getString(R.string.previous_watch_phone_info_loaded)
                else
                    getString(R.string.previous_watch_note_info_loaded)
                snackbar(binding.fabSpecificWatch, infoMessage).show()
            }
            val note = watch?.note
            var telefon: String? = null
            // Null-safe test for an empty list. Only the first phone record is used, and its
            // telefon may itself be empty.
            if (watch?.telefonNumarasi != null && watch?.telefonNumarasi?.isNotEmpty()!!)
                telefon = watch?.telefonNumarasi!![0].telefon
            if (firstRun) {
                val sharedPrefs = PrefsUtil.instance(this)
                // The SpecificWatchNotePhoneDialog setting decides between asking first and
                // loading directly. It is cast to Boolean.
                val shallWeAsk = sharedPrefs.get(PrefsKey.SpecificWatchNotePhoneDialog) as Boolean
                // With neither phone nor note, nothing is shown, but firstRun is still set to
                // false below.
                if(!TextUtils.isEmpty(telefon) || !TextUtils.isEmpty(note)) {
                    if (shallWeAsk) {
                        // The question lists only the non-empty phone and note, separated by a
                        // blank line when both appear.
                        var message = "Önceki izlemde girmiş olduğunuz\n\n"
                        if (!TextUtils.isEmpty(telefon))
                            message += "\tTelefon: " + telefon
                        if (!TextUtils.isEmpty(note)) {
                            if (!TextUtils.isEmpty(telefon)) message += "\n\n"
                            message += "\tNot: " + note
                        }
                        message += "\n\nbilgilerini yüklemek istiyor musunuz?"
                        // Yes loads the values into the fields. No leaves the fields as they were
                        // cleared above.
                        alert(
                            getString(R.string.specific_watch), message,
                            getString(R.string.yes), { _, _ -> setPhoneNote(telefon, note) },
                            getString(
                                R.string.no
                            ), { _, _ -> }, false, ColorizeDialogButton.PrimaryPositive
                        ).show()
                    } else
                        setPhoneNote(telefon, note)
                }
                // This is the only place firstRun changes. With a null watch it stays true, and
                // later defaults() calls keep clearing the phone and note.
                firstRun = false
            }
        }
    }

    private fun notifySpinnerAndReset(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun resetSpinnerSelection(spinner: AppCompatSpinner) {
        spinner.setSelection(0, false)
    }

    private fun setSpinnerSelection(spinner: AppCompatSpinner, position: Int) {
        spinner.setSelection(position, false)
    }

    private fun setSpinnerSelectionFromIndex(spinner: AppCompatSpinner, index: Ref.IntRef) {
        spinner.setSelection(index.element, false)
    }

    private fun setTextNow(textView: AppCompatTextView, now: String) {
        textView.text = now
    }

    private fun clearMaskedText(editText: MaskedEditText) {
        editText.setText("")
    }

    private fun notifySpinnerAndResetB(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetC(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun clearExplanation(binding: LayoutSpecificWatchUndoneBinding) {
        binding.editTextSpecificWatchUndoneExplanation.setText(null)
    }

    private fun notifySpinnerAndResetD(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetE(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun clearMaskedTextB(editText: MaskedEditText) {
        editText.setText("")
    }

    private fun notifySpinnerAndResetF(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetG(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetH(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetI(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetJ(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetK(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetL(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetM(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun clearTextInput(input: TextInputEditText) {
        input.setText(null)
    }

    private fun clearTextInputB(input: TextInputEditText) {
        input.setText(null)
    }

    private fun onPhoneNumberChosen(updatePhone: (String?, String?) -> Unit, telefon: Ref.ObjectRef<String?>, s: String?, di: DialogInterface, i: Int) {
        updatePhone(telefon.element, s)
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun validTime(callback: ((Boolean) -> Unit)? = null) {
        SNTPClient.getDate(object : SNTPClient.Listener {
            override fun onTimeReceived(rawDate: String) {
                // Ham tarih kullanılmıyor
            }

            override fun onTimeReceived(date: Date) {
                // Şimdiki tarihi al
                val now = Calendar.getInstance().apply { time = date }

                // izlemTarihi'ni Date'e çeviriyoruz
                val izlemTarihi = lastWatch?.izlemTarihi!!

                val sonIzlemTarihi: Date? = DateUtil.date(izlemTarihi, DateFormat.SpecificWatchSend)

                // İzlem tarihini takvime ata
                val sonIzleme = Calendar.getInstance().apply {
                    sonIzlemTarihi?.let { time = it }
                }

                // Doğrulama: şu anki tarih izlem tarihinden sonra mı?
                val isAfter = sonIzlemTarihi?.let { now.after(sonIzleme) } ?: false

                // Sonucu geri döndür
                callback?.invoke(isAfter)
            }

            override fun onError(e: Exception) {
                callback?.invoke(false)  // Hata durumunda geçerli değilmiş gibi dönüyoruz.
            }
        })
    }

    /**
     * Checks the form top to bottom and stops at the first problem. For each failure it shows a
     * warning snackbar, scrolls the labeled row into the nested scroll view, opens the spinner or
     * focuses the field, and returns false. With forDraft set, the cardinal, date and phone checks
     * are skipped; the rest still apply. The method also changes the form: a done answer clears
     * the undone reason, a Hayir symptom answer clears the symptom panel, and a valid temperature
     * is rewritten.
     */
    private fun valid(forDraft: Boolean): Boolean {
        // İşlem türü seçilmeli
        with(bindingGeneral.spinnerSpecificWatchGeneralOperation) {
            // Spinner values are read as Pair<Int, String>. A selection carrying the Secin code is
            // rejected.
            val item = (selectedItem) as Pair<Int, String>
            if (IzlemIslemTuru.Secin.key == item.first) {
                snackbar(
                    this,
                    R.string.enter_watch_operation_type_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                bindingGeneral.textSpecificWatchGeneralOperation.scrollTo(binding.nestedSpecificWatch)
                // performClick opens the spinner's dropdown so a value can be chosen right away.
                performClick()
                return false
            }
        }
        // Kaçıncı izlem seçilmeli
        if (!forDraft) {
            with(bindingGeneral.spinnerSpecificWatchGeneralCardinal) {
                val item = (selectedItem) as Pair<Int, String>
                // The cardinal must be chosen before a real send; drafts may leave it open.
                if (KacinciOzellikliIzlem.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_watch_cardinal_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingGeneral.textSpecificWatchGeneralCardinal.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }
        }

        // İzlem tarihi zorunlu
        if (!forDraft) {
            val watchDate = bindingGeneral.textSpecificWatchGeneralDate
            // Parsed with the same format that setup() and the picker write. A failed parse gives
            // null and is reported as an empty date.
            val date = DateUtil.date(watchDate.text.toString(), DateFormat.SpecificWatchDateTimeFull)
            if (date == null) {
                snackbar(
                    watchDate,
                    R.string.can_not_empty_watch_date,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                bindingGeneral.textSpecificWatchGeneralDateTag.scrollTo(binding.nestedSpecificWatch)
                watchDate.requestFocus()
                return false
            } else {
                val selected = Calendar.getInstance().apply { time = date }
                // A time later than now, by the device clock at the moment of the check, is
                // rejected.
                if (selected.after(Calendar.getInstance())) {
                    snackbar(
                        watchDate,
                        R.string.can_not_enter_future_date_watch,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingGeneral.textSpecificWatchGeneralDateTag.scrollTo(binding.nestedSpecificWatch)
                    watchDate.requestFocus()
                    return false
                }
            }
        }

        // Telefon girildi ise 10 hane olmalı
        if (!forDraft) {
            with(bindingGeneral.editSpecificWatchGeneralPhone) {
                // A blank phone is allowed. A non-blank value from getText(true) must be exactly
                // ten characters long, so both 9 and 11 fail.
                val phoneRaw = getText(true)
                if (!TextUtils.isEmpty(phoneRaw)) {
                    if (phoneRaw.length != 10) {
                        snackbar(
                            this,
                            R.string.enter_valid_phone_info,
                            SnackbarLength.Long,
                            MessageType.Warning
                        ).show()
                        scrollTo(binding.nestedSpecificWatch)
                        requestFocus()
                        return false
                    }
                }
            }
        }

        // İzlem yapılma durumu seçilmeli
        val doneStatusItem = (bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.selectedItem) as Pair<Int, String>
        with(bindingGeneral.spinnerSpecificWatchGeneralDoneStatus) {
            val itemId = doneStatusItem.first
            if (itemId == IzlemYapilmaDurumu.Secin.key) {
                snackbar(
                    this,
                    R.string.enter_watch_done_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                bindingGeneral.textSpecificWatchGeneralDoneStatus.scrollTo(binding.nestedSpecificWatch)
                bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.performClick()
                return false
            } else if (itemId == IzlemYapilmaDurumu.Hayir.key) {
                // İzlem yapılmamış ise neden seçilmeli, neden Diğer ise en az 10 karakterlik açıklama zorunlu
                with(bindingUndone.spinnerSpecificWatchUndoneReason) {
                    val item = (selectedItem) as Pair<Int, String>
                    // A not-done watch needs a reason other than Secin.
                    if (IzlemYapilmamaNedeni.Secin.key == item.first) {
                        snackbar(
                            this,
                            R.string.enter_watch_undone_reason_info,
                            SnackbarLength.Long,
                            MessageType.Warning
                        ).show()
                        bindingUndone.textSpecificWatchUndoneReason.scrollTo(binding.nestedSpecificWatch)
                        performClick()
                        return false
                    } else {
                        // For the Diger reason the explanation must have at least 10 characters: 9
                        // fails and 10 passes. Spaces count toward the length.
                        if (IzlemYapilmamaNedeni.Diger.key == item.first) {
                            with(bindingUndone.editTextSpecificWatchUndoneExplanation) {
                                val explanation =
                                    this.text.toString()
                                if (TextUtils.isEmpty(explanation) || explanation.length < 10) {
                                    snackbar(
                                        this,
                                        R.string.enter_watch_undone_reason_explanation_info,
                                        SnackbarLength.Long,
                                        MessageType.Warning
                                    ).show()
                                    scrollTo(binding.nestedSpecificWatch)
                                    requestFocus()
                                    return false
                                }
                            }
                        }
                    }
                }
            } else if (itemId == IzlemYapilmaDurumu.Evet.key) {
                // A done watch drops any reason left over from an earlier not-done choice, so
                // data() does not send stale values.
                resetUndoneReason()
            }
        }

        // İzlem, semptom gelişmesi durumuna göre validate edilecek
        val patientSymptomStatus =
            (bindingGeneral.spinnerSpecificWatchGeneralSymptom.selectedItem as Pair<Int, String>).first

        // The symptom choice is mandatory only when the done status is Evet. A not-done watch may
        // leave it at Secin; its spinner is disabled in that case anyway.
        if (patientSymptomStatus == SemptomGelismeDurumu.Secin.key) {
            // İzlem yapıldı ise semptom gelişimi seçili olmak zorunda
            if (IzlemYapilmaDurumu.Evet.key == doneStatusItem.first) {
                snackbar(
                    bindingGeneral.spinnerSpecificWatchGeneralSymptom,
                    R.string.enter_symptom_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                bindingGeneral.textSpecificWatchGeneralSymptom.scrollTo(binding.nestedSpecificWatch)
                bindingGeneral.spinnerSpecificWatchGeneralSymptom.performClick()
                return false
            }
        } else if (patientSymptomStatus == SemptomGelismeDurumu.Evet.key) {
            // Semptom gelişimi evet ise
            // Ateş için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomFewer) {
                val item = (selectedItem) as Pair<Int, String>
                // Each symptom question below follows the same pattern: Secin is rejected, the row
                // is scrolled into view and the dropdown is opened.
                if (Ates38_6Ustumu.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_fewer_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomFewer.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Vücut ısısı girildi ise geçerli bir sayı olmalı
            with(bindingSymptom.editSpecificWatchSymptomFewer) {
                // Emptiness is tested on getText(true), while the parsed value comes from the
                // field's full text.
                val fewerRaw = getText(true)
                if (!TextUtils.isEmpty(fewerRaw.trim())) {
                    var fewerText: String =
                        this.text.toString().trim()

                    // Trailing remnants are trimmed before parsing: "38._" and "38." both become
                    // "38", which gives 38.0, while "38.5" stays and gives 38.5.
                    if (fewerText.endsWith("._")) {
                        fewerText = fewerText.dropLast(2)
                    } else if (fewerText.endsWith(".")) {
                        fewerText = fewerText.dropLast(1)
                    }

                    val fewer = fewerText.toDoubleOrNull()

                    if (fewer == null) {
                        snackbar(
                            this,
                            R.string.enter_body_temp_info,
                            SnackbarLength.Long,
                            MessageType.Warning
                        ).show()
                        scrollTo(binding.nestedSpecificWatch)
                        requestFocus()
                        return false
                    } else {
                        // A parsable value is written back through toBodyTempString and the field
                        // loses focus, so data() later reads the rewritten text.
                        setText(fewer.toBodyTempString())
                        clearFocus()
                    }
                }
            }

            // Öksürük var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomCough) {
                val item = (selectedItem) as Pair<Int, String>
                if (OksurukVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_cough_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomCough.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Nefes darlığı var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomBreath) {
                val item = (selectedItem) as Pair<Int, String>
                if (NefesDarligiVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_breath_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomBreath.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Numune alındı mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomSample) {
                val item = (selectedItem) as Pair<Int, String>
                // Once the sample question is answered, the reason check below runs.
                if (NumuneAlindimi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_sample_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomSample.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                } else {
                    // Numune alınmadı ise neden seçilmesi zorunlu
                    with(bindingSymptom.spinnerSpecificWatchSymptomSampleReason) {
                        val item2 = (selectedItem) as Pair<Int, String>
                        // A reason is required only when the sample answer has the Hayir code and
                        // the reason is still at Secin. Any other sample answer skips the reason
                        // entirely.
                        if (NumuneAlindimi.Hayir.key == item.first && NumuneAlinmamaNedeni.Secin.key == item2.first) {
                            snackbar(
                                this,
                                R.string.enter_sample_reason_info,
                                SnackbarLength.Long,
                                MessageType.Warning
                            ).show()
                            bindingSymptom.textSpecificWatchSymptomSampleReason.scrollTo(binding.nestedSpecificWatch)
                            performClick()
                            return false
                        }
                    }
                }
            }

            // Baş ağrısı var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomHeadAche) {
                val item = (selectedItem) as Pair<Int, String>
                if (BasAgrisiVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_headache_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomHeadAche.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Kas ağrısı var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomMusclePain) {
                val item = (selectedItem) as Pair<Int, String>
                if (KasAgrisiVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_muscle_pain_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomMusclePain.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Tat-koku kaybı var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomTasteSmell) {
                val item = (selectedItem) as Pair<Int, String>
                if (TatKokuKaybiVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_taste_smell_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomTasteSmell.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // İshal var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomDiarrhea) {
                val item = (selectedItem) as Pair<Int, String>
                if (IshalVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_diarrhea_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomDiarrhea.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Semptom açıklama zorunlu
            with(bindingSymptom.editSpecificWatchSymptomExplanation) {
                val explanation =
                    this.text.toString()
                // The symptom explanation needs 10 or more characters, the same as the undone
                // explanation and the note.
                if (TextUtils.isEmpty(explanation) || explanation.length < 10) {
                    snackbar(
                        this,
                        R.string.enter_symptom_explanation_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    scrollTo(binding.nestedSpecificWatch)
                    requestFocus()
                    return false
                }
            }
        } else if (patientSymptomStatus == SemptomGelismeDurumu.Hayir.key) {
            // Semptom gelişmedi ise semptom bilgileri sıfırlanır
            resetSymptoms()
        }

        // İzlem, semptom gelişmesi durumuna göre validate edildi

        // Not zorunlu
        with(bindingGeneral.editSpecificWatchGeneralNote) {
            val explanation =
                this.text.toString()
            // The note check runs for drafts too, so a draft cannot be saved with a note shorter
            // than 10 characters.
            if (TextUtils.isEmpty(explanation) || explanation.length < 10) {
                snackbar(
                    this,
                    R.string.enter_watch_note_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                scrollTo(binding.nestedSpecificWatch)
                requestFocus()
                return false
            }
        }
        // Reached only after every check above has passed.
        return true
    }

    // Gathers the values entered on the screens into lastWatch, then builds lastDao from it.
    private fun data() {
        // A new entry is created on every call, so nothing from an earlier send carries over.
        lastWatch = SpecificWatch()
        lastWatch?.hastaKimlikNumarasi = watch?.tcKimlikNo

        if (lastWatch != null) {
            // listeyeDahilmi comes from the person record, is converted to Int and mapped through
            // ListeyeDahilmi.valueOf to its code-label pair. Both watch and that field must be
            // non-null here.
            lastWatch?.listeyeDahilmi= ListeyeDahilmi.valueOf(watch?.listeyeDahilmi!!.toInt())?.pair
        }

        if (lastWatch != null) {
            lastWatch?.izlemIslemTuru= bindingGeneral.spinnerSpecificWatchGeneralOperation.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.kacinciOzellikliIzlem= bindingGeneral.spinnerSpecificWatchGeneralCardinal.selectedItem as Pair<Int,String>
        }

        // Parsed from the display text. The !! below relies on valid(false) having accepted the
        // date before save() or send() calls data().
        var date =  DateUtil.date(bindingGeneral.textSpecificWatchGeneralDate.text.toString(), DateFormat.SpecificWatchDateTimeFull)

        if (lastWatch != null) {
            // Reformatted into the SpecificWatchSend format used for the outgoing entry; data()
            // parses it back from this format below.
            lastWatch?.izlemTarihi= DateUtil.date(date!!, DateFormat.SpecificWatchSend)
        }

        var value:String?=null
        // An empty phone is stored as null rather than as an empty string.
        if(!TextUtils.isEmpty(bindingGeneral.editSpecificWatchGeneralPhone.getText(true)))
            value=bindingGeneral.editSpecificWatchGeneralPhone.getText(true).toString()

        lastWatch?.telefonNumarasi= value

        if (lastWatch != null) {
            lastWatch?.izlemYapilmaDurumu= bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.selectedItem as Pair<Int,String>
        }

        // The undone reason and its explanation are copied whatever the done status is; after an
        // Evet answer, valid() has already reset them.
        if (lastWatch != null) {
            lastWatch?.izlemYapilmamaNedeni= bindingUndone.spinnerSpecificWatchUndoneReason.selectedItem as Pair<Int, String>
        }

        if (lastWatch != null) {
            lastWatch?.izlemYapilmamaNedeniAciklama=bindingUndone.editTextSpecificWatchUndoneExplanation.text.toString()
        }

        if (lastWatch != null) {
            lastWatch?.semptomGelismeDurumu= bindingGeneral.spinnerSpecificWatchGeneralSymptom.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.ates38_6Ustumu= bindingSymptom.spinnerSpecificWatchSymptomFewer.selectedItem as Pair<Int,String>
        }

        value = null
        // The temperature is taken from the trimmed text. A value ending in "._" goes through
        // replaceLastCharWith("_", "0"), and one ending in "." gets "0" appended, so "38." becomes
        // "38.0". An empty field leaves value null.
        if (!TextUtils.isEmpty(bindingSymptom.editSpecificWatchSymptomFewer.getText(true))) {
            value = bindingSymptom.editSpecificWatchSymptomFewer.text.toString().trim()

            //_ silinip 0 basılsın eger son karakter . ise 0 eklensin
            if (value.endsWith("._"))
                value = value.replaceLastCharWith("_", "0")
            else if (value.endsWith("."))
                value += "0"
        }

        // Assigned outside the null checks; vucutIsisi stays null when the field is empty.
        lastWatch?.vucutIsisi= value

        if (lastWatch != null) {
            lastWatch?.oksurukVarmi= bindingSymptom.spinnerSpecificWatchSymptomCough.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.nefesDarligiVarmi= bindingSymptom.spinnerSpecificWatchSymptomBreath.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.numuneAlindimi= bindingSymptom.spinnerSpecificWatchSymptomSample.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.numuneAlinmamaNedeni= bindingSymptom.spinnerSpecificWatchSymptomSampleReason.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.basAgrisiVarmi= bindingSymptom.spinnerSpecificWatchSymptomHeadAche.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.kasAgrisiVarmi= bindingSymptom.spinnerSpecificWatchSymptomMusclePain.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.tatKokuKaybiVarmi= bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.ishalVarmi= bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.semptomAciklamasi=bindingSymptom.editSpecificWatchSymptomExplanation.text.toString().trim()
        }

        if (lastWatch != null) {
            lastWatch?.izlemNotu=bindingGeneral.editSpecificWatchGeneralNote.text.toString().trim()
        }

        // surecBitir is 1 when the finish box is checked and null otherwise.
        lastWatch?.surecBitir= null
        if(bindingGeneral.checkSpecificWatchGeneralFinish.isChecked)
            lastWatch?.surecBitir=1

        // lastDao is the local row. kayitZamani takes the current time in the General format, so
        // each data() call stamps a new time.
        lastDao= SpecificWatchDao()
        lastDao?.kayitZamani=DateUtil.date(Date(), DateFormat.General)

        lastDao?.hastaId=watch?.tcKimlikNo
        lastDao?.hastaAdSoyad=watch?.adSoyad
        // bildirimTarihi starts empty and is replaced only when the watch's date parses in the USS
        // format. An unparsable date leaves it empty.
        lastDao?.bildirimTarihi =""

        if(!TextUtils.isEmpty(watch?.bildirimTarihi)){
            date=DateUtil.date(watch?.bildirimTarihi!!, DateFormat.USS)

            if (date != null) {
                lastDao?.bildirimTarihi= DateUtil.date(date, DateFormat.General)
            }
        }

        if(watch?.temasliTipi!=null)
            lastDao?.temasliTipi=watch?.temasliTipi?.adi

        // Pairs are stored by their code only, as text: a pair with code 2 is saved as "2".
        lastDao?.listeyeDahilmi= lastWatch?.listeyeDahilmi?.first.toString()
        lastDao?.izlemIslemTuru= lastWatch?.izlemIslemTuru?.first.toString()
        lastDao?.kacinciIzlem= lastWatch?.kacinciOzellikliIzlem?.first.toString()

        // The watch time is parsed back from the SpecificWatchSend text and stored in the General
        // format used by the row's other timestamps.
        date = DateUtil.date(lastWatch?.izlemTarihi!!, DateFormat.SpecificWatchSend)!!
        lastDao?.izlemZamani= DateUtil.date(date, DateFormat.General)

        lastDao?.telefon= lastWatch?.telefonNumarasi
        lastDao?.izlemYapilmaDurumu= lastWatch?.izlemYapilmaDurumu?.first.toString()
        lastDao?.izlemYapilmamaNedeniKodu= lastWatch?.izlemYapilmamaNedeni?.first.toString()
        lastDao?.izlemYapilmamaNedeni=lastWatch?.izlemYapilmamaNedeniAciklama

        lastDao?.izlemNotu=lastWatch?.izlemNotu

        lastDao?.semptomGelismeDurumu= lastWatch?.semptomGelismeDurumu?.first.toString()
        lastDao?.ates38_6Ustumu = lastWatch?.ates38_6Ustumu?.first.toString()

        // An empty temperature is saved as 0.0, and "38.0" is saved as 38.0.
        value = "0"
        if (!TextUtils.isEmpty(lastWatch?.vucutIsisi)) {
            value = lastWatch?.vucutIsisi
        }
        lastDao?.vucutIsisi = value!!.toDouble()

        lastDao?.oksurukVarmi= lastWatch?.oksurukVarmi?.first.toString()
        lastDao?.nefesDarligiVarmi= lastWatch?.nefesDarligiVarmi?.first.toString()
        lastDao?.numuneAlindimi= lastWatch?.numuneAlindimi?.first.toString()
        lastDao?.numuneAlinmamaNedeni= lastWatch?.numuneAlinmamaNedeni?.first.toString()
        lastDao?.basAgrisiVarmi= lastWatch?.basAgrisiVarmi?.first.toString()
        lastDao?.kasAgrisiVarmi= lastWatch?.kasAgrisiVarmi?.first.toString()
        lastDao?.tatKokuKaybiVarmi= lastWatch?.tatKokuKaybiVarmi?.first.toString()
        lastDao?.ishalVarmi= lastWatch?.ishalVarmi?.first.toString()
        lastDao?.semptomAciklamasi=lastWatch?.semptomAciklamasi

        // True only when surecBitir is exactly 1.
        lastDao?.surecBitir=  lastWatch?.surecBitir != null && lastWatch?.surecBitir==1
    }

    /**
     * Rebuilds lastDao and inserts it with addSpecificWatch, closing the accessor through use. The
     * try expression yields the insert's Boolean, false when lastDao is null, or the Int that
     * Log.e returns after an exception. Only a true result shows the saved toast.
     */
    private fun save() {
        data()

        val any = try {
            val monitoringActivity = DataAccessor(this, DbMode.Write).use {
                lastDao?.let { it1 ->
                    it.addSpecificWatch(
                            it1,
                            true
                    )
                } ?: false
            }
            // The Boolean from the insert becomes the value of the try expression.
            monitoringActivity
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                    TAG,
                    "save: ${
                        String.format(
                                "specific watch not saved into sqlite, exception: %s",
                                e
                        )
                    }"
            )
        }

        // any == true holds only for a Boolean true. The Int from the logging path and a false
        // both give the failure toast.
        Toast.makeText(
                this,
                if (any == true) R.string.saved_specific_watch else R.string.not_saved_specific_watch,
                Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Rebuilds lastWatch and lastDao again before sending, so kayitZamani gets a fresh value after
     * the copy that save() stored. It needs an active user whose tc, password and unitCode are
     * set, because each is read with !!. The activity is passed as both context and listener, so
     * the result arrives in onSendCompleted.
     */
    private fun send() {
        data()

        SpecificWatchHandler(
                User.active!!.tc!!,
                User.active!!.password!!,
                User.active!!.unitCode!!,
                User.active!!.unitName,
                User.active!!.appCode(),
                this,
                lastWatch!!,
                this
        ).execute()
    }

    /**
     * Puts the undone reason back on its first entry and empties the explanation. Called from
     * valid() when the done status is Evet.
     */
    fun resetUndoneReason() {
        bindingUndone.spinnerSpecificWatchUndoneReason.setSelection(0)

        bindingUndone.editTextSpecificWatchUndoneExplanation.text = null
    }

    /**
     * Puts the symptom spinners back on their first entry and empties both text fields. Called
     * from valid() when the symptom answer is Hayir.
     */
    fun resetSymptoms() {
        bindingSymptom.spinnerSpecificWatchSymptomFewer.setSelection(0)
        bindingSymptom.editSpecificWatchSymptomFewer.setText("")
        bindingSymptom.spinnerSpecificWatchSymptomCough.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomBreath.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomSample.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomSampleReason.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomHeadAche.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomMusclePain.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.setSelection(0)
        bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.setSelection(0)

        bindingSymptom.editSpecificWatchSymptomExplanation.text = null

        // The floating button is shown again as part of the reset.
        binding.fabSpecificWatch.show()
    }

    /**
     * A draft needs only the checks of valid(true). Operation type and done status are stored as
     * they are; the other spinners are stored only when their code is above 0, and the texts only
     * when isNotEmptyAndNotEqualsToNull accepts them. This method sets no cardinal, date, phone or
     * temperature value on the draft. A name dialog then stores it.
     */
    private fun saveDraft() {
        if (valid(true).not()) return

        val draft = SpecificWatchDraft()

        // Optional spinner values are only stored when a real option (code > 0) is selected
        draft.izlemIslemTuru =
                bindingGeneral.spinnerSpecificWatchGeneralOperation.selectedItem as Pair<Int, String>
        draft.izlemYapilmaDurumu =
                bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.selectedItem as Pair<Int, String>
        with(bindingUndone) {
            (spinnerSpecificWatchUndoneReason.selectedItem as Pair<Int, String>).run {
                // A code of 0 or below is skipped, so applyDraft() later leaves that control as it
                // finds it.
                if (first > 0) draft.izlemYapilmamaNedeniKodu = this
            }
            val text2 = editTextSpecificWatchUndoneExplanation.text.toString()
            // The explanation and note are stored untrimmed, as typed.
            if (text2.isNotEmptyAndNotEqualsToNull()) draft.izlemYapilmamaNedeni = text2
        }
        with(bindingGeneral) {
            val text1 = editSpecificWatchGeneralNote.text.toString()
            if (text1.isNotEmptyAndNotEqualsToNull()) draft.izlemNotu = text1
            (spinnerSpecificWatchGeneralSymptom.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.semptomGelismeDurumu = this }
        }
        with(bindingSymptom) {
            (spinnerSpecificWatchSymptomFewer.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.ates38_6ustumu = this }
            (spinnerSpecificWatchSymptomCough.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.oksurukVarmi = this }
            (spinnerSpecificWatchSymptomBreath.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.nefesDarligiVarmi = this }
            (spinnerSpecificWatchSymptomSample.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.numuneAlindimi = this }
            (spinnerSpecificWatchSymptomSampleReason.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.numuneAlinmamaNedeni = this }
            val text = editSpecificWatchSymptomExplanation.text.toString()
            if (text.isNotEmptyAndNotEqualsToNull()) draft.semptomAciklamasi = text
            (spinnerSpecificWatchSymptomHeadAche.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.basAgrisiVarmi = this }
            (spinnerSpecificWatchSymptomMusclePain.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.kasAgrisiVarmi = this }
            (spinnerSpecificWatchSymptomTasteSmell.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.tatKokuKaybiVarmi = this }
            (spinnerSpecificWatchSymptomDiarrhea.selectedItem as Pair<Int, String>)
                    .run { if (first > 0) draft.ishalVarmi = this }
        }

        // Reuses the generic input layout as the draft name field. The text, auto-complete and
        // multi-line flags are combined into one input type.
        val bindingInput = LayoutInputBinding.inflate(layoutInflater)
        bindingInput.run {
            textLayoutInput.hint = getString(R.string.draft_name)
            editLayoutInput.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE

            editLayoutInput.isFocusable = true
            editLayoutInput.requestFocus()
        }
        // On save, the typed name is stored on the draft and the draft is inserted. An exception
        // is logged together with the draft as JSON and ends in the failure toast.
        val dialog = AlertDialog.Builder(this)
                .setView(bindingInput.root)
                .setTitle(R.string.save_as_draft)
                .setPositiveButton(R.string.save) { _, _ ->
                    draft.name = bindingInput.editLayoutInput.text.toString()

                    // Stays false unless addSpecificWatchDraft returns true.
                    var success = false
                    try {
                        DataAccessor(this, DbMode.Write).use { accessor ->
                            success =
                                    accessor.addSpecificWatchDraft(
                                            draft
                                    )
                        }
                    } catch (e: Exception) {
                        // Exceptions are logged, not rethrown, so the dialog always reaches its
                        // toast.
                        e.printStackTrace()
                        Log.e(
                                TAG,
                                "saveDraft: ${String.format(
                                        "specific watch draft not saved into sqlite: %s, exception: %s",
                                        Util.toJson(draft),
                                        e
                                )}"
                        )
                    }

                    Toast.makeText(
                            this,
                            if (success) R.string.saved_draft_specific_watch
                            else R.string.not_saved_draft_specific_watch,
                            Toast.LENGTH_LONG
                    ).show()
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()

        // The positive button is looked up when the dialog is shown, because AlertDialog only
        // creates its buttons then. It starts disabled until a name is typed.
        dialog.setOnShowListener {
            dialog.run {
                // Saving is only allowed once a draft name has been typed
                getButton(DialogInterface.BUTTON_POSITIVE).run {
                    isEnabled = false

                    bindingInput.editLayoutInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                                s: CharSequence?, start: Int, count: Int,
                                after: Int
                        ) {
                        }

                        override fun onTextChanged(
                                s: CharSequence?, start: Int, before: Int,
                                count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Enabled while the name has at least one character; a name made only
                            // of spaces still counts.
                            isEnabled = s?.isNotEmpty() ?: false
                        }

                    })
                }
            }
        }

        dialog.show()
    }

    /**
     * Loads every stored draft. With none, a snackbar asks for a draft to be created first.
     * Otherwise a bottom sheet lists the drafts with swipe-to-delete, and tapping a row fills the
     * form through applyDraft() and closes the sheet.
     */
    private fun chooseDraft() {
        DataAccessor(this, DbMode.Read).getSpecificWatchDrafts().also {
            // An empty list never opens the sheet.
            if (it.isEmpty()) {
                snackbar(binding.root, R.string.createDraftFirst, SnackbarLength.Long, MessageType.Info).show()
            } else {
                BottomSheetDialog(this).run {
                    dismissWithAnimation = true
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    LayoutSpecificWatchDraftBinding.inflate(this@SpecificWatchActivity.layoutInflater).run {
                        recyclerSpecificWatchDraft.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        // The delete callback closes the sheet once the adapter's count reaches 0.
                        // The select callback applies the draft.
                        Adapter(this@SpecificWatchActivity, it,
                            { _, _, _ ->
                                // Close the chooser once no drafts are left in the list
                                if (recyclerSpecificWatchDraft.adapter?.itemCount == 0) dismiss()
                            },
                            { item ->
                                item?.let { draft ->
                                    applyDraft(draft)
                                }
                                // The sheet closes after a tap even when the callback gets nothing
                                // to apply.
                                dismiss()
                            }
                        ).apply {
                            recyclerSpecificWatchDraft.adapter  = this
                            // Swipe-to-delete hands removals to Adapter.deleteItem, which also
                            // deletes the draft from the database.
                            recyclerSpecificWatchDraft.addSwipeToDelete(this)
                        }

                        // One column, no top margin and no margin at the edges.
                        recyclerSpecificWatchDraft.addItemDecoration(RecyclerViewMargin(topMargin = 0, rowsCount = 1, includeEdge = false))
                        toolbarSpecificWatchDraft.root.run {
                            setTitle(R.string.choose_draft)
                        }
                        setContentView(root)
                        show()
                    }
                }
            }
        }
    }

    /**
     * Each stored code is passed to setSelection as a position, so a draft restores the right
     * entry only when option codes match list positions. Operation type and done status use !!,
     * which holds for drafts made by saveDraft(). The other fields are applied only when present,
     * so absent ones keep the current form values. Setting the done status and symptom spinners
     * also fires their visibility listeners.
     */
    internal fun applyDraft(item : SpecificWatchDraft) {
        item.izlemIslemTuru!!.first.let {  bindingGeneral.spinnerSpecificWatchGeneralOperation.setSelection(it) }
        item.izlemYapilmaDurumu!!.first.let{ bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.setSelection(it) }
        // Symptom status is restored before the symptom details, but all of them are applied
        // whether or not the panel becomes visible.
        item.semptomGelismeDurumu?.first?.let{ bindingGeneral.spinnerSpecificWatchGeneralSymptom.setSelection(it) }
        item.izlemNotu?.let{ bindingGeneral.editSpecificWatchGeneralNote.setText(it) }
        item.izlemYapilmamaNedeniKodu?.first?.let{ bindingUndone.spinnerSpecificWatchUndoneReason.setSelection(it) }
        item.izlemYapilmamaNedeni?.let{ bindingUndone.editTextSpecificWatchUndoneExplanation.setText(it) }
        item.ates38_6ustumu?.first?.let { bindingSymptom.spinnerSpecificWatchSymptomFewer.setSelection(it) }
        item.oksurukVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomCough.setSelection(it) }
        item.nefesDarligiVarmi?.let{ bindingSymptom.spinnerSpecificWatchSymptomBreath.setSelection(it.first) }
        item.numuneAlindimi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomSample.setSelection(it) }
        item.numuneAlinmamaNedeni?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomSampleReason.setSelection(it) }
        item.semptomAciklamasi?.let{ bindingSymptom.editSpecificWatchSymptomExplanation.setText(it) }
        item.basAgrisiVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomHeadAche.setSelection(it) }
        item.kasAgrisiVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomMusclePain.setSelection(it) }
        item.tatKokuKaybiVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.setSelection(it) }
        item.ishalVarmi?.first?.let{ bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.setSelection(it) }

    }

    /**
     * Builds a title, a message and a result type from the handler's response. On success, lastDao
     * is stamped and the stored row is updated. On failure, the message gets the error's
     * faultstring and faultcode when an error object exists, or otherwise sonucMesaji and
     * sonucKodu. A null response counts as a warning.
     */
    override fun onSendCompleted(response: SpecificWatchResponse?) {
        val title = getString(R.string.specific_watch_operation_result)
        lateinit var message: String
        val type = if (response != null) {
            if (response.success()) {
                // The send time, the returned sysTakipNo and the sent flag "1" are set on the same
                // lastDao that data() built during send().
                lastDao?.eNabizGonderimZamani = DateUtil.date(Date(), DateFormat.General)
                lastDao?.sysTakipNo = response.sysTakipNo
                lastDao?.eNabizGonderildi = "1"
                // The update runs through executeAsync with an empty completion block, and the
                // result dialog does not wait for it.
                TaskRunner.singletonSql.executeAsync({
                    updateLastDao(this)
                }) {}
                message = getString(R.string.uss_send_success)
                Type.Success
            } else {
                // Fail text first; the error details are appended after it.
                message = getString(R.string.uss_send_fail)
                response.error?.run {
                    // With faultstring X and faultcode 42, the text after the heading reads "X
                    // (42)". A missing faultstring leaves just " (42)", and a missing code leaves
                    // "X".
                    message+="\n\nDönen Hata Mesajı:\n"
                    if(!this.faultstring.isNullOrEmpty())
                        message+= this.faultstring
                    if(!this.faultcode.isNullOrEmpty())
                        message+= " (%s)".format(this.faultcode)
                } ?: run {
                    // Used when the response has no error object; sonucMesaji and sonucKodu are
                    // appended the same way.
                    message+="\n\nDönen Yanıt:\n"
                    if(!response.sonucMesaji.isNullOrEmpty())
                        message+=response.sonucMesaji
                    if(!response.sonucKodu.isNullOrEmpty())
                        message+= " (%s)".format(response.sonucKodu)
                }
                Type.Fail
            }
        } else {
            // A null response has no details to show.
            message = getString(R.string.uss_send_no_response)
            Type.Warning
        }
        // The dialog is skipped when the activity is closing; by then the database update has
        // already been scheduled.
        if (isFinishing) return
        // runOnUiThread lets the dialog be shown whichever thread delivers the callback.
        runOnUiThread {
            showSendResult(type, this@SpecificWatchActivity, title, message)
        }
    }

    /**
     * Writes the stamped lastDao with updateSpecificWatch inside use and logs the update result.
     * Exceptions are printed and logged, not thrown. The returned value is whatever the last
     * logging call returned, or null when lastDao is null.
     */
    private fun updateLastDao(activity: SpecificWatchActivity): Int? {
        return try {
            // * Save the last sent watch to the database.
            DataAccessor(activity, DbMode.Write).use { db ->
                activity.lastDao?.let {

                    // * Log whether the update succeeded.
                    val updated = db.updateSpecificWatch(it)
                    // The updated value is only logged; nothing else reads it.
                    Log.d(TAG, "onSendCompleted: updated: $updated")
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "onSendCompleted: exception: ", ex)
        }
    }

    /**
     * Success shows a dialog with three choices: okay resets the form through defaults() for
     * another entry, close finishes the screen, and the neutral button turns the list navigation
     * before finishing. Other types show a plain alert, styled as a failure for Fail and as a
     * warning otherwise.
     */
    private fun showSendResult(
        type: Type,
        activity: SpecificWatchActivity,
        title: String,
        message: String
    ) {

        // * Handle type of message and which dialog should be shown.
        when (type) {
            // The alert is built first, and the neutral button is attached before show(), so all
            // three buttons appear.
            Type.Success -> {
                // Both buttons are dialog callbacks; defaults() keeps phone and note because
                // firstRun is already false when a watch exists.
                activity.alert(title,
                    message,
                    activity.getString(R.string.okay),
                    { _: DialogInterface, _: Int ->
                        // * Set defaults states again to like before create process.
                        activity.defaults()
                    },
                    activity.getString(R.string.close),
                    { _: DialogInterface, _: Int ->
                        // * Finish current this activity.
                        activity.finishSlideToRight()
                    },
                    false,
                    ColorizeDialogButton.SecondaryNegative).apply {

                    // * Add neutral button to turn to the list.
                    setButton(
                        AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.turn_to_list)
                    ) { _: DialogInterface, _: Int ->
                        // * Turn navigation to the list.
                        SpecificWatchNavigation.turn()
                        // * Finish current this activity.
                        activity.finishSlideToRight()
                    }

                    // * Show dialog.
                    show()
                }
            }
            else -> {
                // Maps the result type to the alert style.
                val warning = when (type) {
                    Type.Success -> MessageType.Success
                    Type.Fail -> MessageType.Fail
                    else -> MessageType.Warning
                }

                activity.alert(
                    title, message, warning, false
                ).show()
            }
        }

    }

    /**
     * List adapter for the draft sheet, built on SwipeToDeleteAdapter, which receives the list and
     * the deletion callback. A swipe ends in deleteItem, which removes the draft from memory and
     * from the database; addItem puts an entry back into the list and the view.
     */
    inner class Adapter(
        override val context: Context,
        override val list: ArrayList<SpecificWatchDraft>,
        override val callbackItemDeleted: ((ArrayList<SpecificWatchDraft>, Int, SpecificWatchDraft) -> Unit)?,
        private val callbackItemSelected: (item: SpecificWatchDraft) -> Unit,
    ) : SwipeToDeleteAdapter<ViewHolder, SpecificWatchDraft>(
        context = context,
        list = list,
        callbackItemDeleted = callbackItemDeleted,
    ) {
        /**
         * Holds the binding of the row created most recently. Each ViewHolder keeps its own
         * reference, so this field is overwritten for every new row.
         */
        private lateinit var binding: ListItemAdapterBinding
        /**
         * The removed draft and its position, recorded by deleteItem.
         */
        private var deletedItem: SpecificWatchDraft? = null
        private var deletedPosition: Int? = null

        /**
         * Rows get a minimum height of 50 pixels and pass taps on to callbackItemSelected.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            // * Create binding and plug it to the view.
            binding = ListItemAdapterBinding.inflate(LayoutInflater.from(parent.context))

            // * Return custom ViewHolder.
            return ViewHolder(binding, this@Adapter.callbackItemSelected).apply {
                // * Add new behaviour to modify layout.
                itemView.minimumHeight = 50
            }
        }

        /**
         * Binds by position straight from list, which deleteItem and addItem keep in step with the
         * notifications.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // * Bind data to the holder.
            holder.bind(list[position])
        }

        override fun getItemCount(): Int {
            // * Return size of data.
            return list.size
        }

        /**
         * Out-of-range positions are ignored. The order is: remember the item, remove it from
         * list, notify the view, delete it from the database through use, then report the list,
         * the position and the item to the callback, which may close the sheet when the list is
         * empty.
         */
        override fun deleteItem(position: Int) {
            // * Check for valid range.
            if (position !in list.indices) return

            // * Store deleted item and position.
            deletedItem = list[position]
            deletedPosition = position
            // * Update data source.
            list.removeAt(position)

            notifyItemRemoved(position)

            // * Delete from database.
            DataAccessor(context, DbMode.Write).use { db ->
                deletedItem?.let {
                    // The database delete happens after the view update, inside use, so the
                    // accessor is closed afterwards.
                    db.deleteSpecificWatchDraft(it)
                }
            }

            // * Callback action to activity.
            callbackItemDeleted?.let { callback ->
                deletedItem?.let { callback(list, position, it) }
            }
        }

        /**
         * Reinserts at the given position. With position 2 in a list of 3, the item becomes the
         * third entry and the rows after it shift down. The database is not written here.
         */
        override fun addItem(item: SpecificWatchDraft, position: Int) {
            // * Add the item back.
            list.add(position, item)
            notifyItemInserted(position)
        }

    }

    /**
     * Row holder that listens for clicks on its root view and passes the bound draft to the
     * callback. bind() must run before a click, because item is lateinit.
     */
    inner class ViewHolder(
        val binding: ListItemAdapterBinding,
        private val callbackItemSelected: ((item: SpecificWatchDraft) -> Unit)? = null
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        // * Draft shown by this row.
        lateinit var item: SpecificWatchDraft

        /**
         * The holder itself is the click listener, registered once when it is created.
         */
        init {

            // * Add OnClickListener.
            binding.root.setOnClickListener(this)
        }

        /**
         * Shows the draft's name as the row text and keeps the draft for later clicks.
         */
        fun bind(item: SpecificWatchDraft) {

            // * Keep bound item.
            this.item = item

            // * Show draft name in the view.
            binding.textListItemAdapter.setText(item.name)
        }

        /**
         * Does nothing when no callback was given.
         */
        override fun onClick(v: View) {
            callbackItemSelected?.invoke(item)
        }
    }

}
