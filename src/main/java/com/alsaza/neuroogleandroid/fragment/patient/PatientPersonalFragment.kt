/*
 * Shows one patient's personal details read-only, taken from a serialized Patient in the fragment
 * arguments under Patient.KEY. onCreate reads the patient, onCreateView inflates the view binding,
 * and onViewCreated calls setup, which copies the patient's fields into text views. For mother and
 * spouse, an id of "0" blanks both the id and the name, and an id of 11 characters after trimming
 * makes the id, and a non-empty name, clickable. Any exception during setup is logged and shown in
 * a non-cancelable failure dialog. An attached context that implements
 * OnFragmentInteractionListener receives Uri events from onButtonPressed.
 */
package com.alsaza.neuroogleandroid.fragment.patient

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.extension.textview.clickable
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.FragmentPatientPersonalBinding
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.getBirthdateRep
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import java.util.Calendar
import java.util.Date

/**
 * A simple [Fragment] subclass.
 * Use the [PatientPersonalFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class PatientPersonalFragment : Fragment() {
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val TAG = "PatientPersonalFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientPersonalFragment.
         */
        fun newInstance(param1: String, param2: String): PatientPersonalFragment {
            // The two strings are stored under ARG_PARAM1 and ARG_PARAM2, but onCreate reads only
            // Patient.KEY, so a fragment built here has no patient and setup ends in its error
            // dialog.
            val fragment = PatientPersonalFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only when the hosting context implements the interface and cleared in onDetach, so it is
     * null whenever the fragment is detached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Stays null unless the arguments contain Patient.KEY; setup reads it with !!, so a null
     * patient throws inside the try and shows the error dialog.
     */
    private var patient: Patient? = null

    private var _binding: FragmentPatientPersonalBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // The cast is unchecked against a null value, so a key mapped to null throws here, outside
        // the try block in setup.
        if (bundle != null && bundle.containsKey(Patient.KEY)) {
            patient = bundle.getSerializable(Patient.KEY) as
                    Patient
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPatientPersonalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView so that the binding and the view are ready
        // and requireContext succeeds.
        setup()
    }

    private fun setup() {
        // The context is captured once so the click listeners below can pass it to NavigationUtil
        // when a name or id is tapped.
        val ctx = requireContext()
        try {
            // The safe calls fill in whatever text is available; the !! checks further down then
            // turn a missing patient into the exception path.
            binding.textFragmentPatientPersonalBirthDate.text =
                patient?.getBirthdateRep()
            binding.textFragmentPatientPersonalFatherName.text =
                patient?.fatherName
            binding.textFragmentPatientPersonalMotherName.text =
                patient?.motherName
            binding.textFragmentPatientPersonalGender.text =
                patient?.gender
            binding.textFragmentPatientPersonalMaritalStatus
                .text = patient?.maritalStatus
            binding.textFragmentPatientPersonalBloodType.text =
                patient?.bloodType
            binding.textFragmentPatientPersonalSocialInsurance
                .text = patient?.socialInsurance
            binding.textFragmentPatientPersonalEducationalStatus
                .text = patient?.educationStatus
            binding.textFragmentPatientPersonalProfession.text =
                patient?.profession
            binding.textFragmentPatientPersonalDisability.text =
                patient?.disability
            binding.textFragmentPatientPersonalMotherId.text =
                patient?.motherId
            binding.textFragmentPatientPersonalMotherFullName
                .text = patient?.motherFullName
            binding.textFragmentPatientPersonalSpouseId.text =
                patient?.spouseId
            binding.textFragmentPatientPersonalSpouseFullName
                .text = patient?.spouseFullName

            // An id of "0" means no mother is recorded; an 11-digit id opens her record
            if (!TextUtils.isEmpty(patient!!.motherId)) {
                if ("0" == patient!!.motherId!!) {
                    binding.textFragmentPatientPersonalMotherId.text = ""
                    binding.textFragmentPatientPersonalMotherFullName.text = ""
                } else {
                    // Only the trimmed length is checked, so " 12345678901 " becomes clickable,
                    // while "12345" stays plain text and is not blanked.
                    if ((patient!!.motherId)!!.trim().length == 11) {
                        // hazır click listener fonksiyonu
                        val clickListener = View.OnClickListener {
                            NavigationUtil.start(
                                ctx, binding.textFragmentPatientPersonalMotherId,
                                patient?.motherId
                            )
                        }

                        // A single listener instance is shared by the id view and the name view,
                        // so tapping either one passes the same motherId.
                        binding.textFragmentPatientPersonalMotherId
                            .clickable(listener = clickListener)
                        if (!TextUtils.isEmpty(patient!!.motherFullName)) {
                            binding.textFragmentPatientPersonalMotherFullName
                                .clickable(listener = clickListener)
                        }
                    }
                }
            }

            // An id of "0" means no spouse is recorded; an 11-digit id opens the spouse's record
            if (!TextUtils.isEmpty(patient!!.spouseId)) {
                if ("0" == patient!!.spouseId!!) {
                    binding.textFragmentPatientPersonalSpouseId.text = ""
                    binding.textFragmentPatientPersonalSpouseFullName.text = ""
                } else {
                    // Follows the same rule as the mother block: a trimmed length of exactly 11
                    // attaches the listener, and a name is made clickable only when it is
                    // non-empty.
                    if ((patient!!.spouseId)!!.trim().length == 11) {
                        val clickListener = View.OnClickListener {
                            NavigationUtil.start(
                                ctx, binding.textFragmentPatientPersonalSpouseId,
                                patient?.spouseId
                            )
                        }

                        binding.textFragmentPatientPersonalSpouseId
                            .clickable(listener = clickListener)
                        if (!TextUtils.isEmpty(patient!!.spouseFullName)) {
                            binding.textFragmentPatientPersonalSpouseFullName
                                .clickable(listener = clickListener)
                        }
                    }
                }
            }

            // The calendar starts at the current time and moves only if the stored string parses
            // in the GeneralMillisecond format.
            val camFragmentPatientPersonalPhysicianAssignmentDate: Calendar =
                Calendar.getInstance()
            val physicianAssignmentDateRep = patient!!.physicianAssignmentDate
            var physicianAssignmentDate: Date? = null
            if (!TextUtils.isEmpty(physicianAssignmentDateRep)) {
                physicianAssignmentDate = DateUtil.date(
                    physicianAssignmentDateRep!!,
                    DateFormat.GeneralMillisecond
                )
                if (physicianAssignmentDate != null) {
                    camFragmentPatientPersonalPhysicianAssignmentDate
                        .time = physicianAssignmentDate
                }
            }
            // This year decides between a blank field and a shown date; an unparsed or empty value
            // keeps the calendar's current year.
            val year: Int =
                camFragmentPatientPersonalPhysicianAssignmentDate[Calendar.YEAR]
            // A parsed date whose year matches either default calendar is blanked, any other
            // parsed date is reformatted in the BirthDate format, and a string that failed to
            // parse is shown raw; an empty string stays empty because physicianAssignmentDate is
            // still null.
            binding.textFragmentPatientPersonalPhysicianAssignmentDate.text =
                // 1900 gibi bir tarih görünmesin
                if (DateUtil.getDefaultCalendar1900().get(Calendar.YEAR) == year ||
                    DateUtil.getDefaultCalendar1901().get(Calendar.YEAR) == year
                ) ""
            else if (physicianAssignmentDate != null) DateUtil.date(
                    physicianAssignmentDate,
                    DateFormat.BirthDate
                ) else physicianAssignmentDateRep
            binding.textFragmentPatientPersonalSpecialCase.text =
                patient?.specialCase
        } catch (e: Exception) {
            // Errors go both to standard error and to Logcat under TAG before the dialog is shown.
            e.printStackTrace()
            Log.e(TAG, "onViewCreated: exception: ", e)
            val title = getString(R.string.error)
            // The message joins the localized error text, the exception message (which may be
            // null) and TAG on separate lines.
            val message = java.lang.String.format(
                "%s\nHata mesajı: %s\n%s",
                ctx.getString(R.string.error_tag_patient_personal_fragment),
                e.message,
                TAG
            )
            // The dialog needs an activity; if the fragment has already lost its activity, the
            // error is only logged.
            activity?.let {
                AlertDialogUtil.alert(
                    it,
                    title,
                    message,
                    MessageType.Fail,
                    false
                ).show()
            }
        }
    }

    /**
     * Forwards the Uri only when a listener is attached; otherwise the call does nothing.
     */
    fun onButtonPressed(uri: Uri) {
        if (mListener != null) {
            mListener!!.onFragmentInteraction(uri)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is accepted silently, and mListener stays
        // null.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops the fragment from holding its former host after detachment.
        mListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the binding here drops the references to the inflated views once the fragment
        // is destroyed.
        _binding = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        /**
         * Receives the Uri that onButtonPressed passes on; the host decides what to do with it.
         */
        fun onFragmentInteraction(uri: Uri)
    }
}
