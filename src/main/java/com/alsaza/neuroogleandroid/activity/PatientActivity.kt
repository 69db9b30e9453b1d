/*
 * Shows one patient's record as a row of tabbed pages and offers menu actions on that patient.
 * onCreate reads the serialized Patient from the launching intent's extras. setup then fills the
 * toolbar, gives one argument bundle to all nine page fragments, registers them with the pager
 * adapter and lets TabLayoutMediator take tab titles from that adapter. Menu items copy patient
 * text to the clipboard, start another screen through NavigationUtil, or run a background task on
 * TaskRunner.singleton behind a progress dialog. Those tasks first require an active User, and
 * their callbacks return early if the activity is finishing.
 */
package com.alsaza.neuroogleandroid.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.helper.ClipboardUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.ViewPagerAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityPatientBinding
import com.alsaza.neuroogleandroid.fragment.patient.PatientAddressFragment
import com.alsaza.neuroogleandroid.fragment.patient.PatientAppointmentFragment
import com.alsaza.neuroogleandroid.fragment.patient.PatientContactFragment
import com.alsaza.neuroogleandroid.fragment.patient.PatientExaminationFragment
import com.alsaza.neuroogleandroid.fragment.patient.PatientFamilyFragment
import com.alsaza.neuroogleandroid.fragment.patient.PatientNoteFragment
import com.alsaza.neuroogleandroid.fragment.patient.PatientPersonalFragment
import com.alsaza.neuroogleandroid.fragment.patient.PatientSpecificWatchFragment
import com.alsaza.neuroogleandroid.fragment.patient.PatientStockFragment
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.getErrorMessages
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsCitizenPhoneRequest
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.ENabizShowTask
import com.alsaza.neuroogleandroid.task.uss.IndividualContactInfoTask
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.extensions.user.mhrsLoginRequest
import com.google.android.material.tabs.TabLayoutMediator

class PatientActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setup runs; because it is lateinit, reading it before onCreate
     * would throw.
     */
    private lateinit var binding: ActivityPatientBinding

    /**
     * Stays null when the intent has no extras or no Patient under Patient.KEY; setup reads it
     * through safe calls, while the menu actions use it with !!.
     */
    private var patient: Patient? = null

    /**
     * Each fragment is created once with the activity, so the instances handed to the adapter are
     * the same ones this class reaches later, such as contact after a contact query.
     */
    private val personal = PatientPersonalFragment()
    private val address = PatientAddressFragment()
    /**
     * Internal rather than private, so other code in the module can reach the contact page;
     * queryContactInfoConfirmed calls its setup after a query.
     */
    internal val contact = PatientContactFragment()
    private val family = PatientFamilyFragment()
    private val examination = PatientExaminationFragment()
    private val specificWatch = PatientSpecificWatchFragment()
    private val note = PatientNoteFragment()
    private val appointment = PatientAppointmentFragment()
    private val stock = PatientStockFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPatientBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.extras?.let {
            // A missing key gives null, which the cast to Patient? accepts; a value of another
            // type would fail the cast with ClassCastException.
            patient = it.getSerializable(Patient.KEY) as Patient?
        }

        // Must follow the patient read, because setup copies patient into the toolbar texts and
        // into every fragment's arguments.
        setup()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_patient, menu)

        // While these two items stay hidden they can't be picked from this menu, so their branches
        // in onOptionsItemSelected are not reached from it.
        menu.findItem(R.id.item_menu_patient_chronic_diagnosis)?.isVisible = false
        menu.findItem(R.id.item_menu_patient_influenza_risk_status)?.isVisible = false

        return super.onCreateOptionsMenu(menu)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Returns true for every id, including ids with no branch, so no selection is passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_patient_chronic_diagnosis -> chronicDiagnoses()
            R.id.item_menu_patient_influenza_risk_status -> queryInfluenzaRiskStatus()
            R.id.item_menu_patient_covid_contact_status -> queryCovidContactStatus()
            R.id.item_menu_patient_copy_info -> copyIndividualInfo()
            R.id.item_menu_patient_copy_id -> copyTCIdInfo()
            R.id.item_menu_patient_specific_watch -> newSpecificWatch()
            R.id.item_menu_patient_enabiz -> openENabiz()
            R.id.item_menu_patient_contact_info -> queryContactInfo()
            R.id.item_menu_patient_family_physician -> queryFamilyPhysician()
            // The toolbar's home arrow finishes with a slide transition instead of the default up
            // navigation.
            android.R.id.home -> finishSlideToRight()
        }
        return true
    }

    private fun setup() {
        binding.run {
            // Toolbar setup
            toolbarPatient.let {
                UiUtil.makeReturnable(this@PatientActivity, it, R.string.app_name, false)

                textPatientTitle.text = patient?.fullname
                textPatientSubTitle.text = patient?.tc
            }

            // ViewPager setup
            val bundle = Bundle().apply { putSerializable(Patient.KEY, patient) }
            // All nine fragments share one Bundle instance holding the same Patient under
            // Patient.KEY, and they get it before the adapter holds them.
            listOf(
                personal, address, contact, family, specificWatch,
                examination, note, appointment, stock
            ).forEach { fragment ->
                fragment.arguments = bundle
            }

            // The order of addFragment calls fixes page positions: personal 0, address 1, contact
            // 2, through stock 8. queryContactInfo relies on contact being at index 2.
            viewPagerPatient.adapter = ViewPagerAdapter(this@PatientActivity).apply {
                addFragment(personal, getString(R.string.individual_UPPER))
                addFragment(address, getString(R.string.address_UPPER))
                addFragment(contact, getString(R.string.contact_UPPER))
                addFragment(family, getString(R.string.family_UPPER))
                addFragment(
                    specificWatch,
                    getString(R.string.specific_watch_UPPER)
                )
                addFragment(
                    examination,
                    getString(R.string.last5Examination_UPPER)
                )
                addFragment(note, getString(R.string.note_UPPER))
                addFragment(
                    appointment,
                    getString(R.string.appointment_UPPER)
                )
                addFragment(stock, getString(R.string.stock_UPPER))
            }

            // Each tab's title is read back from the adapter by position, so position 2 shows the
            // contact title; attach needs the adapter already set.
            TabLayoutMediator(
                tabPatient,
                viewPagerPatient
            ) { tab, position -> tab.text = (viewPagerPatient.adapter as ViewPagerAdapter).getPageTitle(position) }.attach()
        }
    }

    private fun copyIndividualInfo() {
        // Builds the patient's full name and tc joined by one space; a null tc is printed as
        // "null" by %s.
        val individualInfo = String.format("%s %s", patient!!.fullname, patient!!.tc)
        ClipboardUtil.copyToClipboard(this, individualInfo, R.string.individual_info_copied_to_clipboard)
    }

    private fun copyTCIdInfo() {
        val tcKimlikNo = String.format("%s", patient!!.tc)
        ClipboardUtil.copyToClipboard(this, tcKimlikNo, R.string.tc_id_info_copied_to_clipboard)
    }

    private fun queryContactInfo() {
        // Scrolls smoothly to page 2, the contact tab, before asking for confirmation, so the
        // queried result appears on the visible page.
        binding.viewPagerPatient.setCurrentItem(2, true)

        alert(
            title = R.string.query_their_contact_info,
            message = R.string.info_query_their_contact_info,
            positiveTitle = R.string.query,
            negativeTitle = R.string.cancel,
            cancelable = true,
            colorizeDialogButton = ColorizeDialogButton.PrimaryPositive,
            positiveListener = { _, _ -> queryContactInfoConfirmed() },
            negativeListener = { dialog, _ -> dialog.dismiss() }
        ).show()
    }

    private fun queryContactInfoConfirmed() {
        // Returns early with a snackbar warning when there is no active user; the code below
        // dereferences User.active with !!.
        if (!User.activeUserExistsSnackWarnIfNot(binding.root)) return

        val dialog = progress(
            title = R.string.query_their_contact_info_uss,
            message = R.string.querying
        )
        // runOnUiThread runs the block at once when already on the main thread, as it is from the
        // dialog listener, and otherwise posts it.
        runOnUiThread { dialog.show() }
        TaskRunner.singleton.executeAsync(
            callable = IndividualContactInfoTask(
                individualId = patient?.tc.toString(),
                requestLogin = User.active!!.mhrsLoginRequest,
                requestCitizenPhone = MhrsCitizenPhoneRequest().apply {
                    // The phone request carries numeric forms of the patient's tc and of the
                    // active user's tc and unit code; the user's fields stay null when those
                    // strings are null.
                    tcKimlikNo = patient!!.tc!!.toLong()
                    islemYapanTcKimlikNo = User.active!!.tc?.toLong()
                    islemYapilanKurumKodu = User.active!!.unitCode?.toInt()
                },
                context = this
            )
        ) { response ->
            if(isFinishing) return@executeAsync  // the activity may have closed while the task ran

            dialog.dismissIfShowing()

            // Only an explicit success == false shows the failure alert; a null response, or
            // success true or null, falls through to contact.setup().
            if (response != null && response.success == false) {
                // The message is the operation_fail text, followed by two blank lines and a
                // labelled block with the error messages when there are any; trimIndent removes
                // the shared indentation.
                alert(
                    getString(R.string.query_their_contact_info),
                    getString(R.string.operation_fail) + if (!TextUtils.isEmpty(
                            response.getErrorMessages()
                        )
                    ) """
                                
                                
                                Dönen Yanıt:
                                ${response.getErrorMessages()}
                            """.trimIndent() else "",
                    MessageType.Fail,
                    true
                ).show()
                return@executeAsync
            }

            // Reached on success or a null response; it calls setup on the same contact fragment
            // instance that page 2 shows.
            contact.setup()
        }
    }

    private fun newSpecificWatch() {
        // Uppercases with Util.localeTR so the case mapping follows that locale instead of the
        // device default.
        val isimSoyisim = patient!!.fullname.uppercase(Util.localeTR)
        val specificWatchList = SpecificWatchList().apply {
            tcKimlikNo = patient!!.tc
            adSoyad = isimSoyisim
            listeyeDahilmi = "2"
        }
        val bundle = Bundle()
        // The new screen gets a prepared SpecificWatchList under its own KEY instead of the
        // Patient.
        bundle.putSerializable(SpecificWatchList.KEY, specificWatchList)

        NavigationUtil.start(this, TargetActivity.SpecificWatch, bundle)
    }

    /**
     * This method and the next three hand the non-null patient straight to NavigationUtil.start
     * and differ only in the target screen.
     */
    private fun queryCovidContactStatus() {
        NavigationUtil.start(
            this, TargetActivity.PatientContactStatus, patient!!
        )
    }

    private fun chronicDiagnoses() {
        NavigationUtil.start(
            this, TargetActivity.ChronicDiagnosis, patient!!
        )
    }

    private fun queryInfluenzaRiskStatus() {
        NavigationUtil.start(
            this, TargetActivity.InfluenzaRiskStatus, patient!!
        )
    }

    private fun queryFamilyPhysician() {
        NavigationUtil.start(
            this, TargetActivity.PhysicianQuery, patient!!
        )
    }

    private fun openENabiz() {
        // Uses the same active-user gate as the contact query, since the task arguments below come
        // from User.active.
        if (!User.activeUserExistsSnackWarnIfNot(binding.root)) return

        val dialog = progress(
            title = R.string.open_enabiz,
            message = R.string.operation_being_processed
        )
        // The progress dialog is shown before the task is queued, and every response path
        // dismisses it first unless the activity is finishing.
        runOnUiThread { dialog.show() }

        // Like the contact query, this callback checks `isFinishing` first. Note that
        // `toString()` on a null `tc` or password yields the text "null" and not an exception.
        TaskRunner.singleton.executeAsync(
            callable = ENabizShowTask(
                appCode = User.active!!.appCode(),
                username = User.active!!.tc.toString(),
                password = User.active!!.password.toString(),
                individualId = patient!!.tc.toString(),
                physicianId = User.active!!.tc.toString()
            )
        ) { response ->
            if (isFinishing) return@executeAsync

            // Uses plain dismiss here, whereas the contact callback uses dismissIfShowing.
            dialog.dismiss()

            // Opening e-Nabız needs both a success flag and a result.
            if (response?.success() == true && response.hasResult()) {
                // internalBrowser falls back to false when there is no active user or the flag is
                // null.
                Util.openENabiz(this, response.sonuc!!, User.active?.internalBrowser ?: false)
            } else {
                // Unlike the contact query, this failure alert shows only the generic failure text
                // and no server error messages.
                alert(
                    title = R.string.open_enabiz,
                    message = R.string.operation_fail,
                    type = MessageType.Fail,
                    cancelable = true
                ).show()
            }
        }
    }
}
