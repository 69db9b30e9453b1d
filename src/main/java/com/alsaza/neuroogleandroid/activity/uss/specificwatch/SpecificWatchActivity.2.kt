package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.showDateTimePicker
import com.renmeno.neuroogle.utils.extension.view.setVisible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.SpinnerAdapter
import com.alsaza.neuroogleandroid.data.uss.specificwatch.Data
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.enums.FABType
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.alsaza.neuroogleandroid.utility.view.MovableExtendedFloatingActionButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Date
import kotlin.math.abs

class SpecificWatchActivity : AppCompatActivity(), SpecificWatchHandler.ISpecificWatchHandler {

    lateinit var binding: ActivitySpecificWatchBinding
	private lateinit var bindingGeneral: LayoutSpecificWatchGeneralBinding

	private var watch: SpecificWatchList? = null
    private var appBarCollapsed = false

	lateinit var bindingSymptom: LayoutSpecificWatchSymptomBinding
	lateinit var bindingUndone: LayoutSpecificWatchUndoneBinding

	/**
	 * A new adapter is created per call, so calling this again for the same spinner replaces its
	 * items and resets its selection.
	 */
	private fun spinnerData(spinner: AppCompatSpinner, data: HashMap<Int, String>) {
		val spinnerAdapter = SpinnerAdapter(data)
		spinner.adapter = spinnerAdapter
		spinnerAdapter.notifyDataSetChanged()
	}

	private fun setup() {
		//<editor-fold defaultstate="collapsed" desc="Base">
		UiUtil.makeReturnable(
				this,
				binding.toolbarSpecificWatch.root,
				R.string.specific_watch)

		// Collapsed only when the offset magnitude equals the full scroll range, expanded only at
		// offset 0; any offset in between keeps the last known state instead of flipping on every
		// scroll step.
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

		// With a null watch these fields show no text instead of failing.
		binding.textSpecificWatchFullName.text = watch?.adSoyad
		binding.textSpecificWatchTc.text = watch?.tcKimlikNo
		binding.textSpecificWatchDate.text = watch?.bildirimTarihiRep
		binding.textSpecificWatchContactType.text = watch?.temasliTipiRep
		binding.textSpecificWatchProcessStatus.text = watch?.surecDurumRep

		val watchCount = watch?.izlemSayisi
		val watchDay = watch?.inWhichDay()
		// The day suffix is shown only for a non-null, non-negative day, e.g. count 3 on day 5
		// gives "3 (5. gün)"; otherwise the bare count is shown, or nothing when watch is null.
		val watchCountStr =
			if (watchDay != null && watchDay >= 0) "$watchCount ($watchDay. gün)" else watchCount
		binding.textSpecificWatchWatchCount.text = watchCountStr
		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="General">
		spinnerData(bindingGeneral.spinnerSpecificWatchGeneralOperation, Data.getIzlemIslemTuru())
		spinnerData(
				bindingGeneral.spinnerSpecificWatchGeneralCardinal,
				Data.getKacinciOzellikliIzlem())
		spinnerData(
				bindingGeneral.spinnerSpecificWatchGeneralDoneStatus,
				Data.getIzlemYapilmaDurumu())
		spinnerData(bindingUndone.spinnerSpecificWatchUndoneReason, Data.getIzlemYapilmamaNedeni())

		spinnerData(
				bindingGeneral.spinnerSpecificWatchGeneralSymptom,
				Data.getSemptomGelismeDurumu())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomFewer,
				Data.getAtes38_6Ustumu())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomCough,
				Data.getOksurukVarmi())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomBreath,
				Data.getNefesDarligiVarmi())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomSample,
				Data.getNumuneAlindimi())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomSampleReason,
				Data.getNumuneAlinmamaNedeni())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomHeadAche,
				Data.getBasAgrisiVarmi())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomMusclePain,
				Data.getKasAgrisiVarmi())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomTasteSmell,
				Data.getTatKokuKaybiVarmi())
		spinnerData(
				bindingSymptom.spinnerSpecificWatchSymptomDiarrhea,
				Data.getIshalVarmi())

		// The date field starts at the current time; the picker callback replaces it in the same
		// format, so the field always holds a SpecificWatchDateTimeFull string.
		val date = DateUtil.date(Date(), DateFormat.SpecificWatchDateTimeFull)
		bindingGeneral.textSpecificWatchGeneralDate.text = date

		val clickDateCallback = { selectedDate: Date ->
			bindingGeneral.textSpecificWatchGeneralDate.text =
				DateUtil.date(selectedDate, DateFormat.SpecificWatchDateTimeFull)
		}
		// The label, value and button all open the same picker, so any of the three sets the date.
		val clickDate = {
			showDateTimePicker(null, null, Date(), false, null, clickDateCallback)
		}

		bindingGeneral.textSpecificWatchGeneralDateTag.setOnClickListener { clickDate() }
		bindingGeneral.textSpecificWatchGeneralDate.setOnClickListener { clickDate() }
		bindingGeneral.buttonSpecificWatchGeneralDate.setOnClickListener { clickDate() }

		val onItemSelectedDoneStatus = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				// Any position other than 0 counts as not done, so position 0 of this spinner's
				// data must be the done entry; reordering that data inverts the undone panel and
				// the symptom spinner's enabled state.
				val undone = bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.selectedItemPosition != 0
				bindingUndone.root.setVisible(undone)
				bindingGeneral.spinnerSpecificWatchGeneralSymptom.isEnabled = !undone
			}

			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		bindingGeneral.spinnerSpecificWatchGeneralDoneStatus
			.onItemSelectedListener = onItemSelectedDoneStatus

		val onItemSelectedSymptom = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				// The symptom panel is shown for every position except 0, so this also relies on
				// position 0 meaning no symptom.
				bindingSymptom.root.setVisible(
						bindingGeneral.spinnerSpecificWatchGeneralSymptom.selectedItemPosition != 0)
			}

			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		bindingGeneral.spinnerSpecificWatchGeneralSymptom
			.onItemSelectedListener = onItemSelectedSymptom

		val onItemSelectedSample = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				// The sample reason spinner appears for any position other than 0, so position 0
				// of the sample data must be the answer that needs no reason.
				bindingSymptom.spinnerSpecificWatchSymptomSampleReason.setVisible(
						bindingSymptom.spinnerSpecificWatchSymptomSample.selectedItemPosition != 0)
			}

			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		bindingSymptom.spinnerSpecificWatchSymptomSample
			.onItemSelectedListener = onItemSelectedSample

		val onItemSelectedSampleReason = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}
		bindingSymptom.spinnerSpecificWatchSymptomSampleReason
			.onItemSelectedListener = onItemSelectedSampleReason
		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="Button">
		val floatingActionButton = binding.fabSpecificWatch
		// The button's current state decides the toggle, and the new state is saved each time so
		// the next setup restores the same form.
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
		// Returning true consumes the long press, so it does not also fire the click toggle.
		floatingActionButton.setOnLongClickListener {
			MaterialAlertDialogBuilder(this)
				.setTitle(R.string.exit)
				.setIcon(R.drawable.shape_circle_warning)
				.setMessage(R.string.exit_message)
				.setPositiveButton(R.string.yes) { _, _ ->
					SpecificWatchNavigation.turn()
					// SpecificWatchNavigation.turn() runs before the activity finishes, and only
					// when the exit is confirmed.
					finishSlideToRight()
				}
				.setNegativeButton(R.string.no, null)
				.show()
			return@setOnLongClickListener true
		}

		// The cast to Int assumes a value is always stored under this key; if get returns null or
		// another type, the cast throws and setup fails. Only Simge shrinks the button, so any
		// other stored key leaves it extended.
		val savedFABType = PrefsUtil.instance(this).get(PrefsKey.SpecificWatchNewSendButtonType) as Int
		if (FABType.Simge.key == savedFABType) floatingActionButton.shrink()
		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc="Visibility">
		bindingUndone.root.setVisible(false)
		bindingSymptom.root.setVisible(false)
		//</editor-fold>
	}
}
