/*
 * Shared UI helpers for activities and text views. makeReturnable sets a toolbar as the support
 * action bar with an up button and a title, then by default attaches sliding and colors the
 * navigation bar. Its string-resource overload resolves the title and delegates to the String
 * version. clickableText turns a TextView's whole text into one link. Depending on the Movement, a
 * click opens a mail, map or dial intent built from the trimmed text, or looks up a related
 * patient in the local database and opens PatientActivity for them. Failures in the mail, map and
 * database branches are logged and shown in a dialog or snackbar instead of being thrown.
 */
package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.renmeno.neuroogle.utils.action.Actions
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.enums.UriType
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.renmeno.neuroogle.utils.helper.SystemUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.PatientActivity
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.utility.enums.Movement
import com.alsaza.neuroogleandroid.utility.slidr.Slidr

object UiUtil {

    private const val TAG = "UiUtil"

    /**
     * Sets the navigation bar to colorPrimaryDark only on API 21 and above; a null window is
     * skipped by the safe call.
     */
    fun navigationBarNeuroogleColor(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.window?.navigationBarColor =
                    ContextCompat.getColor(activity, R.color.colorPrimaryDark)

    }

    /**
     * Sets the toolbar as a support action bar with a return button.
     *
     * @param activity The current activity.
     * @param title The title for 'Support ActionBar'.
     * @param toolbar The current toolbar.
     * @param navigationBarNeuroogleColor If is not false, than will be neuroogle colored.
     * */
    @JvmStatic
    @JvmOverloads
    fun makeReturnable(activity: AppCompatActivity,
                       toolbar: Toolbar?,
                       title: String,
                       slidable: Boolean = true,
                       navigationBarNeuroogleColor: Boolean = true) {
        // This must run first, because the next two lines set the up button and the title on
        // whatever supportActionBar then is; both lines are skipped when it is null.
        activity.setSupportActionBar(toolbar)

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.title = title

        // Sliding and navigation bar coloring both default to on; callers pass false to leave
        // either one out.
        if (slidable) makeSlidable(activity)
        if (navigationBarNeuroogleColor) navigationBarNeuroogleColor(activity)
    }

    /**
     * Sets the toolbar as a support action bar with a return button.
     *
     * @param activity The current activity.
     * @param title The title resource for 'Support ActionBar'.
     * @param toolbar The current toolbar.
     * @param navigationBarNeuroogleColor If is not false, than will be neuroogle colored.
     * */
    @JvmStatic
    @JvmOverloads
    fun makeReturnable(activity: AppCompatActivity,
                       toolbar: Toolbar?,
                       @StringRes title: Int,
                       slidable: Boolean = true,
                       navigationBarNeuroogleColor: Boolean = true) {

        // Resolves the resource once and delegates, so both overloads follow the same setup order.
        val titleText = activity.getString(title)
        makeReturnable(activity, toolbar, titleText, slidable, navigationBarNeuroogleColor)
    }

    /**
     * Makes the Activity slidable via Slidr.
     * @param activity which will be slided out.
     * */
    @JvmStatic
    fun makeSlidable(activity: Activity) {
        // Any exception from attaching is printed and logged, not rethrown, so makeReturnable
        // still goes on to color the navigation bar.
        try {
            Slidr.attach(activity, ContextCompat.getColor(activity, R.color.colorPrimary),
                    ContextCompat.getColor(activity, R.color.colorAccent))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "makeSlidable: exception: ", e)
        }
    }

    /**
     * It is used for clickable text.
     *
     * @param movement The [Movement] which decides what a click does.
     * @param textView The clickable [TextView].
     * @param patient The current [Patient] models.
     * */
    fun clickableText(context: Context, textView: TextView, movement: Movement, patient: Patient?) {
        // The plain string only supplies the length, so the one span set below covers every
        // character.
        val text = textView.text.toString()
        // Built from the CharSequence rather than the string, so spans already on the text are
        // kept alongside the new link.
        val spannableString = SpannableString(textView.text)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // Holds the patient found by the Patient, Mother or Spouse branch; the other branches
            // leave it as it is, and the check at the end of onClick reads it.
            var target: Patient? = null

            override fun onClick(widget: View) {
                HapticUtil.small(widget.context)

                // The text is read again at click time and trimmed, so surrounding whitespace is
                // not passed to Actions.action.
                val textTrimmed = textView.text.toString().trim()

                when (movement) {
                    Movement.Email -> try {
                        // An exception from starting the activity, such as when no app handles the
                        // intent, is caught; the alert is shown only when the widget's context is
                        // an Activity.
                        context.startActivityWithTransition(Actions.action(textTrimmed, UriType.MailTo))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "onClick: exception: ", e)

                        (widget.context as? Activity)?.let { activity ->
                            val appName = activity.getString(R.string.email)
                            val message = "$appName uygulaması yüklü değil!\n\nHata:\n" + e.message
                            AlertDialogUtil.alert(activity, appName, message, MessageType.Fail, true).show()
                        }
                    }
                    Movement.Address -> try {
                        // Handled the same way as the email branch, with the map label as the
                        // alert title.
                        context.startActivityWithTransition(Actions.action(textTrimmed, UriType.Geo))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "onClick: exception: ", e)

                        (widget.context as? Activity)?.let { activity ->
                            val appName = activity.getString(R.string.map)
                            val message = "$appName uygulaması yüklü değil!\n\nHata:\n" + e.message
                            AlertDialogUtil.alert(activity, appName, message, MessageType.Fail, true).show()
                        }
                    }
                    // Dials only when the device reports the telephony feature; otherwise a short
                    // warning snackbar appears on the TextView.
                    Movement.Phone -> if (SystemUtil.hasFeature(context, SystemUtil.Type.Telephony))
                        context.startActivityWithTransition(Actions.action(textTrimmed, UriType.Tel))
                    else SnackbarUtil.snackbar(textView, R.string.deviceNotSupportPhoneCall, SnackbarLength.Short, MessageType.Warning).show()
                    Movement.Patient -> {
                        // Looks up the current patient again by tc; with a null patient or tc
                        // nothing is looked up and target keeps its value.
                        val tc = patient?.tc
                        if (tc != null) {
                            try {
                                // use closes the DataAccessor after the lookup, even when
                                // getPatient throws; a failure leaves target unchanged and shows a
                                // database-access snackbar.
                                DataAccessor(context, DbMode.Read).use { dataAccessor -> target = dataAccessor.getPatient(tc) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e(TAG, "onClick: exception: ", e)
                                SnackbarUtil.snackbar(textView, R.string.mobile_device_database_not_accessed, SnackbarLength.Short, MessageType.Fail).show()
                            }
                        }
                    }
                    Movement.Mother -> {
                        // Same lookup as the Patient branch, keyed by the mother's id.
                        val motherId = patient?.motherId
                        if (motherId != null) {
                            try {
                                DataAccessor(context, DbMode.Read).use { dataAccessor -> target = dataAccessor.getPatient(motherId) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e(TAG, "onClick: exception: ", e)
                                SnackbarUtil.snackbar(textView, R.string.mobile_device_database_not_accessed, SnackbarLength.Short, MessageType.Fail).show()
                            }
                        }
                    }
                    Movement.Spouse -> {
                        // Same lookup, keyed by the spouse's id.
                        val spouseId = patient?.spouseId
                        if (spouseId != null) {
                            try {
                                DataAccessor(context, DbMode.Read).use { dataAccessor -> target = dataAccessor.getPatient(spouseId) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e(TAG, "onClick: exception: ", e)
                                SnackbarUtil.snackbar(textView, R.string.mobile_device_database_not_accessed, SnackbarLength.Short, MessageType.Fail).show()
                            }
                        }
                    }
                    else -> {
                    }
                }

                // A found patient is passed, serialized under Patient.KEY, to PatientActivity; if
                // nothing was found but a patient was given, a not-found warning is shown, and
                // with a null patient the click ends with no message.
                if (target != null) {
                    val intent = Intent(context, PatientActivity::class.java)
                            .putExtras(Bundle().apply { putSerializable(Patient.KEY, target) })
                    context.startActivityWithTransition(intent)
                } else if (patient != null)
                    SnackbarUtil.snackbar(textView, R.string.individual_not_found_in_mobile_device_database, SnackbarLength.Short, MessageType.Warning).show()
            }

            // Changes the TextView's own paint flags and text color rather than ds; because the
            // span covers the whole text, the whole view takes the link look.
            override fun updateDrawState(ds: TextPaint) {
                // Underlined bold link look with the primary color:
                textView.paintFlags =
                        textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.FAKE_BOLD_TEXT_FLAG
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }

        // Making the whole text clickable:
        spannableString.setSpan(clickableSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Filling to origin string with new spannable clickable text:
        textView.text = spannableString

        // Enables the app to interact with the user
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
