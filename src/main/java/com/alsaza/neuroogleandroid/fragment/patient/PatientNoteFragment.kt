/*
 * Shows one patient's saved notes in a staggered grid and lets the user add new notes through a
 * dialog. onCreate takes the patient from the arguments. Once the view is inflated, setup styles
 * the refresh layout and the add button, wires their listeners and calls populate. populate hands
 * a Task to TaskRunner.singletonSql, which reads the notes through a read-mode DataAccessor and
 * passes them to a callback that shows either the empty text or the list. Saving from the dialog
 * writes through a write-mode DataAccessor and, on success, runs setup again so the list reloads.
 */
package com.alsaza.neuroogleandroid.fragment.patient

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.patient.PatientNoteAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.FragmentPatientNoteBinding
import com.alsaza.neuroogleandroid.databinding.LayoutInputBinding
import com.alsaza.neuroogleandroid.model.localpc.Note
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.extensions.fragment.spanCount
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable

class PatientNoteFragment : Fragment() {

    /**
     * Set only in onCreate, and only when the arguments hold Patient.KEY. While it is null, Task
     * returns null and the empty text shows.
     */
    private var patient: Patient? = null

    /**
     * Set in onAttach only when the host context implements OnFragmentInteractionListener, and
     * cleared in onDetach. With no listener, onButtonPressed does nothing.
     */
    private var mListener: OnFragmentInteractionListener? = null

    private var _binding: FragmentPatientNoteBinding?= null
    /**
     * Valid from onCreateView until onDestroy; reading it outside that span throws because of the
     * !! on a null _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            if(containsKey(Patient.KEY))
                patient = getSerializable(Patient.KEY) as Patient?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentPatientNoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup runs only after inflation, since every step in it reads binding.
        setup()
    }

    fun onButtonPressed(uri: Uri?) {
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
        mListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setup() {
        binding.swipeFragmentPatientNote.colorize()
        binding.swipeFragmentPatientNote.setOnRefreshListener {
            populate()
        }

        binding.fabFragmentPatientNoteAdd.apply {
            // getColor resolves the resource to a color int, and that int is used for both the
            // ripple and the icon tint.
            val colorId = ContextCompat.getColor(requireContext(), R.color.white)
            rippleColor = colorId
            // If the drawable cannot be loaded, the button keeps its existing image.
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_add_24)?.let{
                DrawableUtil.tintViaColor(it, colorId)
                setImageDrawable(it)
            }
        }

        // This listener replaces the one set above, so a pull runs the whole setup: listeners are
        // registered again and populate is called.
        binding.swipeFragmentPatientNote.setOnRefreshListener {
            setup()
        }
        binding.fabFragmentPatientNoteAdd.setOnLongClickListener {
            SnackbarUtil.snackbar(it,
                R.string.tap_to_add_note,
                SnackbarLength.Long,
                MessageType.Info)
                .show()
            // Returning true consumes the long press, so the click listener does not also fire.
            true}

        binding.fabFragmentPatientNoteAdd.setOnClickListener {
            onFabClick(it)
        }

        populate()
    }

    private fun populate(){
        // Keep the binding of this call so the callback still has it after the view is gone
        val binding = binding
        // The spinner stays on until the callback below turns it off.
        binding.swipeFragmentPatientNote.isRefreshing = true

        TaskRunner.singletonSql.executeAsync(
            Task(
                this
            )
        ){ it: ArrayList<Note>? ->
            val success = it != null && it.any()
            binding.textFragmentPatientNoteEmpty.visible = !success

            binding.recyclerFragmentPatientNote.apply {
                this@apply.visible = success
                if (success) {
                    layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                    // it!! cannot throw here because success is true only when it is non-null.
                    adapter = PatientNoteAdapter(it!!)
                }
            }
            binding.swipeFragmentPatientNote.isRefreshing = false
        }
    }

    /**
     * Holds the fragment weakly, so a pending query does not keep a finished fragment in memory.
     */
    private class Task(fragment: PatientNoteFragment): Callable<ArrayList<Note>?>{
        private val weakFragment = WeakReference(fragment)
        override fun call(): ArrayList<Note>? {
            var result: ArrayList<Note>? = null
            // Each early return yields null, which the callback shows as the empty state.
            val fragment = weakFragment.get() ?: return result
            val patient = fragment.patient ?: return result
            val context: Context = fragment.activity ?: return result

            try {
                // use closes the accessor even when getPatientNotes throws.
                result = DataAccessor(context, DbMode.Read)
                    .use {
                        return@use it.getPatientNotes(patient)
                    }
            }
            catch (e: Exception){
                e.printStackTrace()
                Log.e(TAG, "call: exception: ", e)
            }

            return result
        }
    }

    private fun onFabClick(view: View) {
        // The clicked view's context serves for inflation, strings, the database and the dialog.
        val context = view.context
        val layoutInputBinding = LayoutInputBinding.inflate(LayoutInflater.from(context))
        layoutInputBinding.textLayoutInput.hint = context.getString(R.string.note)
        layoutInputBinding.editLayoutInput.apply {
            // Combines plain text with the autocomplete and multi-line flags, so the note can span
            // several lines.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            isFocusable = true
            requestFocus()
        }

        val dialogOnClickListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            if(!layoutInputBinding.editLayoutInput.text.isNullOrEmpty()){
                val note = Note().apply {
                    // Every new note gets id "0" and synced false; saveNote receives them as set
                    // here.
                    this.id = "0"
                    // Throws if patient is null, which happens when the arguments had no
                    // Patient.KEY.
                    this.patientId = patient!!.tc
                    this.value = layoutInputBinding.editLayoutInput.text.toString()
                    // The current time is stored as a string formatted with DateFormat.General.
                    this.date = DateUtil.date(Date(), DateFormat.General)
                    this.synced = false
                }

                // Any exception from opening the accessor or from saving becomes false, so the
                // snackbar reports that the note was not saved.
                val result: Boolean =
                    try {
                        DataAccessor(context, DbMode.Write).use {
                            return@use it.saveNote(note)
                        }
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        Log.e(TAG, "onFabClick: exception: ", e)
                        false
                    }

                var message = context.getString(R.string.noteNotSaved)
                if(result){
                    message = context.getString(R.string.noteSaved)
                    // Runs setup again, which calls populate and so shows the new note.
                    setup()
                }

                SnackbarUtil.snackbar(view,
                    message,
                    SnackbarLength.Long,
                    MessageType.Info)
                    .show()

                dialog.dismiss()
            }
            else {
                // Nothing is saved for an empty field; the edit text gets an error message
                // instead.
                layoutInputBinding.editLayoutInput.error = context.getString(R.string.enterContent)
            }
        }
        val negativeOnClickListener = DialogInterface.OnClickListener { dialog : DialogInterface, which : Int ->
            dialog.cancel()
        }

        val dialog = AlertDialog.Builder(context)
            .setView(layoutInputBinding.root)
            .setTitle(R.string.add_note)
            .setCancelable(true)
            .setPositiveButton(context.getString(R.string.save), dialogOnClickListener)
            .setNegativeButton(context.getString(R.string.cancel), negativeOnClickListener)
            .create()

        // The button is coloured once the dialog is shown, because getButton has no button to
        // return before then.
        dialog.setOnShowListener {
            val color = ContextCompat.getColor(context, R.color.colorPrimary)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
        }

        dialog.show()
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    companion object {

        /**
         * Log tag used by Task and onFabClick.
         */
        private const val TAG = "PatientNoteFragment"

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientNoteFragment.
         */
        fun newInstance(param1: String?, param2: String?): PatientNoteFragment {
            // Each parameter is put into the arguments bundle under its own key, and null values
            // are stored as they are.
            val fragment = PatientNoteFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
