/*
 * Shows one patient's appointments in a pull-to-refresh grid and lets the user add a new
 * appointment through a dialog. The patient comes from the fragment arguments in onCreate; setup()
 * then wires the refresh gesture and the add button and calls populate(), which loads appointments
 * through the Task callable on TaskRunner.singletonSql and shows either the grid or an empty-state
 * text. setAppointment() builds an Appointment from the current time, the spinner choice, an
 * optional picked date and the note, writes it on save, then rereads the list synchronously and
 * refreshes the same views. Both paths share the list field and the binding, which is valid only
 * between onCreateView and onDestroy.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.date.clearTime
import com.renmeno.neuroogle.utils.extension.date.set
import com.renmeno.neuroogle.utils.extension.fragment.showDateTimePicker
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.patient.PatientAppointmentAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.FragmentPatientAppointmentBinding
import com.alsaza.neuroogleandroid.databinding.LayoutAddAppointmentBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.extensions.fragment.spanCount
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

/**
 * A simple [Fragment] subclass.
 * Use the [PatientAppointmentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PatientAppointmentFragment : Fragment() {

    /**
     * Set only when the host context implements OnFragmentInteractionListener; otherwise it stays
     * null and onButtonPressed does nothing.
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * Stays null if the arguments lack Patient.KEY; Task then returns null, and setAppointment
     * throws at its patient!! when the add button is tapped.
     */
    private var patient: Patient? = null

    /**
     * Holds the latest appointments loaded by populate() or reread after a save; null when a load
     * failed.
     */
    private var list: ArrayList<Appointment>? = null

    private var _binding: FragmentPatientAppointmentBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so it must only be used while
     * the view binding exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(Patient.KEY)) {
                // The cast assumes the serialized value under Patient.KEY is a Patient; anything
                // else throws a ClassCastException here.
                patient = it.getSerializable(Patient.KEY) as Patient
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPatientAppointmentBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        // The binding is inflated with attachToRoot false, so the framework attaches the returned
        // root to the container.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup() needs the binding from onCreateView, so it runs only once the view exists.
        setup()
    }

    fun onButtonPressed(uri: Uri) {
        // Forwards the uri to the host; a no-op when no listener was attached.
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
        // Cleared so the fragment keeps no reference to the host activity after detaching.
        mListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so later binding access fails fast instead of touching stale views.
        _binding = null
    }

    private fun setup() {
        binding.swipeFragmentPatientAppointment.apply {
            colorize()

            // A pull-to-refresh simply reruns the same load as the first display.
            setOnRefreshListener { populate() }
        }
        binding.fabFragmentPatientAppointmentAdd.apply {

            val ctx = requireContext()
            val color = ContextCompat.getColor(ctx, R.color.white)
            rippleColor = color
            val drawable = AppCompatResources.getDrawable(ctx, R.drawable.ic_baseline_add_24)
            if (drawable != null) {
                // The add icon and the ripple are both tinted white from one resolved color.
                DrawableUtil.tintViaColor(drawable, color)
                setImageDrawable(drawable)
            }

            setOnClickListener {
                // The Appointment returned by setAppointment is not used here; saving happens
                // inside the dialog's own callbacks.
                setAppointment()
            }
            setOnLongClickListener { v ->
                SnackbarUtil.snackbar(
                    v,
                    R.string.tap_to_add_appointment,
                    SnackbarLength.Long,
                    MessageType.Info
                ).show()
                // Returning true consumes the long press, so the tap handler does not also open
                // the dialog.
                true
            }
        }
        // The first load runs right after wiring, so the refresh indicator shows during it.
        populate()
    }

    private fun populate() {

        with(binding) {

            // Turned on before the async load and turned off in the callback, whether the result
            // is a list or null.
            swipeFragmentPatientAppointment.isRefreshing = true

            TaskRunner.singletonSql.executeAsync(Task(this@PatientAppointmentFragment)) { result: ArrayList<Appointment>? ->
                list = result
                // A null result (failed or skipped load) and an empty list both count as no data,
                // e.g. null gives hasData false, so the empty text shows and the grid hides.
                val hasData = !list.isNullOrEmpty()
                textFragmentPatientAppointmentEmpty.visible = !hasData
                recyclerFragmentPatientAppointment.apply {
                    visible = hasData
                    if (hasData) {
                        // Layout manager and adapter are created lazily on the first non-empty
                        // load and reused afterwards; later loads only replace the adapter's list.
                        if (layoutManager == null) {
                            val sc = spanCount
                            layoutManager =
                                StaggeredGridLayoutManager(sc, StaggeredGridLayoutManager.VERTICAL)
                        }
                        if (adapter == null) {
                            adapter =
                                PatientAppointmentAdapter(
                                    list!!
                                )
                        }
                        (adapter as PatientAppointmentAdapter?)?.list = list
                    }
                }
                swipeFragmentPatientAppointment.isRefreshing = false
            }
        }
    }

    /**
     * Loads the current patient's appointments off the calling thread; it returns null when the
     * fragment, its patient or its activity is gone, or when the read throws.
     */
    inner class Task(fragment: PatientAppointmentFragment) :
        Callable<ArrayList<Appointment>> {

        /**
         * Held weakly so a pending load does not by itself keep a closed fragment reachable.
         */
        private val weakFragment = WeakReference(fragment)

        override fun call(): ArrayList<Appointment>? {
            val fragment = weakFragment.get()
            if (null != fragment) {
                val apt = fragment.patient
                if (null != apt) {
                    val activity = fragment.activity
                    if (null != activity) {
                        try {
                            // use closes the accessor after the read, including when the early
                            // return leaves the block.
                            DataAccessor(activity, DbMode.Read).use { accessor ->
                                return accessor.getPatientAppointments(apt)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(TAG, "call: exception: ", e)
                        }
                    }
                }
            }
            return null
        }

    }

    /**
     * Opens the add dialog and returns at once with a prefilled Appointment; the spinner, date
     * picker and save callbacks keep filling this same object later, after the method has
     * returned.
     */
    private fun setAppointment(): Appointment {

        val ctx = context

        val dialogPatientAppointmentAddBinding =
            LayoutAddAppointmentBinding.inflate(
                LayoutInflater.from(
                    ctx
                )
            )

        val localeTR = Util.localeTR
        // Changes the process-wide default locale, not just this dialog's, and it stays changed
        // after the method returns.
        Locale.setDefault(localeTR)
        val calendar1 = Calendar.getInstance(localeTR)
        val date1 = calendar1.time
        val date1string = DateUtil.date(
            date1,
            DateFormat.TRDateTime
        )
        dialogPatientAppointmentAddBinding.editLayoutAddAppointmentDate.setText(date1string)

        // make data
        val apt = Appointment()
        apt.id = "0"
        val patient1 = patient!!
        apt.patientId = patient1.tc

        val user = User.active
        // Left null when no user is active.
        apt.familyPhysicianCode = user?.ahCode

        // Hour, minute and second are zeroed to mark the start of the current day; milliseconds
        // are not reset here. For example a call at 14:37:12 gives the same day at 00:00:00.
        calendar1.set(
            calendar1.get(Calendar.YEAR),
            calendar1.get(Calendar.MONTH),
            calendar1.get(Calendar.DAY_OF_MONTH),
            0,
            0,
            0
        )
        val time = calendar1.time
        apt.date =
            DateUtil.date(time, DateFormat.General)

        // Only the current hour and minute survive; year, month and day are forced to fixed values
        // so apt.time carries the time of day alone.
        val calendar4time = Calendar.getInstance()
        calendar4time.set(
            1901,
            1,
            1,
            calendar4time.get(Calendar.HOUR_OF_DAY),
            calendar4time.get(Calendar.MINUTE),
            0
        )

        val time4time = calendar4time.time
        apt.time =
            DateUtil.date(time4time, DateFormat.General)

        // Without a context no spinner, picker or dialog is set up, and the returned Appointment
        // keeps only the defaults set above.
        if (null != ctx) {
            val names = ctx.resources.getStringArray(R.array.appointment_type_names)
            val types = ctx.resources.getStringArray(R.array.appointment_types)
            val spinnerArrayAdapter = ArrayAdapter(
                ctx,
                android.R.layout.simple_spinner_item,
                names
            )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            dialogPatientAppointmentAddBinding.spinnerLayoutAddAppointmentType.adapter =
                spinnerArrayAdapter
            dialogPatientAppointmentAddBinding.spinnerLayoutAddAppointmentType.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>,
                        view: View,
                        i: Int,
                        l: Long
                    ) {
                        // names and types are indexed by the same position, so both arrays must
                        // have the same length and order; the type fields change only through this
                        // listener.
                        apt.type = types[i]
                        apt.typeName = names[i]
                        Log.d(TAG, "onItemSelected: type: " + apt.type)
                        Log.d(TAG, "onItemSelected: typeName: " + apt.typeName)
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>) {}
                }
        }

        // Picking a date overwrites apt.date (at midnight), apt.time and the shown text. Until
        // then the field shows the current date and time, while apt.date holds midnight of today.
        dialogPatientAppointmentAddBinding.editLayoutAddAppointmentDate.setOnClickListener {
            // The picker starts at the current moment; its callback replaces both stored fields
            // and the visible text with the chosen value.
            if (null != ctx) {
                showDateTimePicker(
                    R.string.appointment_date,
                    R.string.choose_date,
                    Date(),
                    true
                ) { date ->
                    apt.date =
                        DateUtil.date(date.clearTime(), DateFormat.General)
                    // As for calendar4time above, the date part is set to fixed values so only the
                    // picked time of day counts.
                    apt.time =
                        DateUtil.date(date.set(year = 1901, month = 1, dayInMonth = 1, second = 0), DateFormat.General)
                    dialogPatientAppointmentAddBinding.editLayoutAddAppointmentDate.setText(
                        DateUtil.date(date, DateFormat.Appointment)
                    )
                }
            }
        }

        // The dialog cannot be dismissed by tapping outside or Back; only Save or Cancel closes
        // it.
        if (null != ctx) {
            val alertDialog: AlertDialog =
                AlertDialog.Builder(ctx).setView(dialogPatientAppointmentAddBinding.root)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.save
                    ) { _, _ ->
                        val note =
                            dialogPatientAppointmentAddBinding.editLayoutAddAppointmentNote.text
                        // With an empty note nothing is saved and no snackbar appears; the dialog
                        // still closes as the positive button dismisses it.
                        if (null != note && !TextUtils.isEmpty(note)) {

                            apt.note = note.toString()
                            // save
                            var success = false
                            try {
                                // A write that throws leaves success false, so the user gets the
                                // warning snackbar rather than a crash.
                                DataAccessor(ctx, DbMode.Write).use { dataAccessor ->
                                    success = dataAccessor.saveAppointment(apt)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e(TAG, "setAppointment: exception: ", e)
                            }

                            var result = R.string.appointmentNotSaved
                            var type = MessageType.Warning
                            if (success) {
                                result = R.string.appointmentSaved
                                type = MessageType.Success

                                try {
                                    // The reread runs inside the click handler, so unlike
                                    // populate() it reads the database on the main thread; if it
                                    // throws, list keeps its earlier value.
                                    DataAccessor(ctx, DbMode.Read).use { accessor ->
                                        list = accessor.getPatientAppointments(patient!!)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.e(TAG, "setAppointment: exception: ", e)
                                }

                                val hasData = !list.isNullOrEmpty()
                                binding.recyclerFragmentPatientAppointment.visible = hasData
                                binding.textFragmentPatientAppointmentEmpty.visible = !hasData
                                // On the first save for a patient with no earlier appointments,
                                // populate() created no layout manager or adapter, so they are
                                // made here as populate() makes them.
                                if (hasData) {
                                    binding.recyclerFragmentPatientAppointment.apply {
                                        if (layoutManager == null) layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                                        if (adapter == null) adapter = PatientAppointmentAdapter(list)
                                    }
                                    (binding.recyclerFragmentPatientAppointment.adapter as PatientAppointmentAdapter?)?.list =
                                        list
                                }
                            }
                            // The snackbar is anchored to the add button on the fragment's layout,
                            // since the dialog is already closing.
                            val anchorView = binding.fabFragmentPatientAppointmentAdd
                            SnackbarUtil.snackbar(
                                anchorView,
                                result,
                                SnackbarLength.Long,
                                type
                            ).show()
                        }
                    }
                    .setNegativeButton(
                        R.string.cancel
                    ) { dialogInterface, _ -> dialogInterface.dismiss() }.create()
            // The positive button exists only once the dialog is shown, so its color is set in the
            // show listener rather than on the builder.
            alertDialog.setOnShowListener {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
            }
            alertDialog.show()
        }
        return apt
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        const val TAG = "PatientAppointmentFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientAppointmentFragment.
         */
        fun newInstance(param1: String, param2: String): PatientAppointmentFragment {
            // Arguments are attached before the fragment is added to a host, so they are in place
            // for onCreate.
            val fragment = PatientAppointmentFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
