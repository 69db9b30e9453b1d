/*
 * Starts activities with a transition, packing the needed model objects into the intent extras.
 * Every overload ends in the Bundle-based start, which builds an explicit intent for the
 * TargetActivity's class and calls startActivityWithTransition. The other overloads put a model, a
 * date or both under fixed keys, so a receiving activity must read the same keys. The tc overloads
 * first look the patient up through DataAccessor on the calling thread.
 */
package com.alsaza.neuroogleandroid.utility

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.NFirebaseNotification
import com.alsaza.neuroogleandroid.model.localpc.Examination
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import java.util.Date
import kotlin.jvm.JvmStatic

object NavigationUtil {

    @JvmStatic
    fun start(
        context: Context,
        target: TargetActivity,
        bundle: Bundle? = null,
    ) {
        // target._class serves as the component class of the explicit intent.
        val activity = target._class

        val intent = Intent(context, activity).also { i ->
            bundle?.let {
                i.putExtras(it)
            }
        }

        context.startActivityWithTransition(intent)
    }

    @JvmStatic
    fun start(
        context: Context,
        target: TargetActivity,
        patient: Patient
    ) {
        val bundle = Bundle().apply {
            // The patient is stored under Patient.KEY, while the Family, Examination and other
            // overloads below use literal key strings.
            putSerializable(Patient.KEY, patient)
        }
        start(context, target, bundle)
    }

    @JvmStatic
    fun start(
        context: Context,
        target: TargetActivity,
        family: Family,
    ) {
        val bundle = Bundle().apply {
            putSerializable("Family", family)
        }
        start(context, target, bundle)
    }

    @JvmStatic
    fun start(
        context: Context,
        target: TargetActivity,
        examination: Examination,
    ) {
        val bundle = Bundle().apply {
            putSerializable("Examination", examination)
        }
        start(context, target, bundle)
    }

    fun start(
        context: Context,
        target: TargetActivity,
        mhrsScheduleSearch: MhrsScheduleSearch,
    ) {
        val bundle = Bundle().apply {
            putSerializable("MhrsScheduleSearch", mhrsScheduleSearch)
        }
        return start(context, target, bundle)
    }

    fun start(
        context: Context,
        target: TargetActivity,
        date: Date,
    ) {
        val bundle = Bundle().apply {
            // KEY_DATE is also used by the overload that takes a search and a date, so a target
            // reads the date the same way from either.
            putSerializable("KEY_DATE", date)
        }
        return start(context, target, bundle)
    }

    fun start(
        context: Context,
        target: TargetActivity,
        mhrsScheduleSearch: MhrsScheduleSearch,
        date: Date,
    ) {
        val bundle = Bundle().apply {
            putSerializable("MhrsScheduleSearch", mhrsScheduleSearch)
            putSerializable("KEY_DATE", date)
        }
        return start(context, target, bundle)
    }

    @JvmStatic
    fun start(
        context: Context,
        target: TargetActivity,
        notification: NFirebaseNotification,
    ) {
        val bundle = Bundle().apply {
            putSerializable("KEY_NeuroogleFirebaseNotification", notification)
        }
        return start(context, target, bundle)
    }

    @JvmStatic
    fun start(
        context: Context,
        target: TargetActivity,
        tc: String,
    ) {
        val patient: Patient? = try {
            // use closes the accessor after the lookup; any exception, including one from opening
            // it, is logged and treated as not found.
            DataAccessor(context, DbMode.Read).use { accessor ->
                accessor.getPatient(tc)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "start: exception: ", e)
            null
        }

        // An unknown tc still opens the target, with a new Patient that has only tc set and every
        // other field at its default.
        val individual = patient ?: Patient().apply { this.tc = tc }

        start(context, target, individual)
    }

    @JvmStatic
    fun start(
        context: Context,
        view: View,
        tc: String?,
    ) {
        // A null tc skips the lookup and leads straight to the snackbar.
        val patient: Patient? = tc?.let {
            try {
                DataAccessor(context, DbMode.Read).use { accessor ->
                    accessor.getPatient(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "start: exception: ", e)
                null
            }
        }

        // Unlike the overload above, a missing patient opens nothing and the snackbar on view
        // reports it; a found patient always goes to TargetActivity.Patient.
        patient?.let { individual ->
            start(context, individual)
        } ?: run {
            SnackbarUtil.snackbar(
                view,
                R.string.individual_not_found_in_mobile_device_database,
                SnackbarLength.Long,
                MessageType.Info
            ).show()
        }
    }

    @JvmStatic
    fun start(context: Context, patient: Patient) {
        val target = TargetActivity.Patient
        start(context, target, patient)
    }

    @JvmStatic
    fun start(context: Context, family: Family) {
        val target = TargetActivity.FamilyMembers
        start(context, target, family)
    }

    @JvmStatic
    fun start(context: Context, target: TargetActivity) {
        // The explicit null selects the Bundle overload, so the target starts without extras.
        start(context, target, null)
    }

    private const val TAG = "NavigationUtil"
}
