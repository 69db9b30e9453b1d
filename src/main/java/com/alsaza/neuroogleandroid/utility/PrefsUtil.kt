/*
 * Wraps the app's default SharedPreferences behind the PrefsKey enum, so each key is read and
 * written with one fixed type and default. instance builds a single object whose constructor
 * stores the preferences in the companion, which every member then reads. get and save switch on
 * the key to pick the String, Int or Boolean accessor, and the theme and license-date helpers
 * convert their values before calling save. entranceSecurity combines the active user and the
 * stored app password to decide whether to open the password screen.
 */
package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.preference.PreferenceManager

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.enums.AppPassword
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity

import java.util.Date

/**
 * Reached only through instance, which builds one object using the first context it is given.
 */
class PrefsUtil private constructor(context: Context) {

    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Remote addresses follow the RemoteBaseUrl setting, read at each call.
        NetworkUtil.remoteBaseUrl = { get(PrefsKey.RemoteBaseUrl) as String? }
    }

    /**
     * True when an entry exists for the key, even if it holds the same value as get's default;
     * entranceSecurity relies on this to tell whether an app password has been stored.
     */
    fun has(key: PrefsKey): Boolean = preferences!!.contains(key.id)

    /**
     * Returns an Int for the wrong-attempt count and the button type and position, a Boolean for
     * the remember-me and dialog flags, and a String otherwise, so callers cast the result. A
     * missing entry gives null for most strings, the default theme's value for AppTheme, an empty
     * string for RemoteBaseUrl, 0 for ints, and false or true depending on the flag.
     */
    operator fun get(key: PrefsKey): Any? {
        val value = when (key) {
            PrefsKey.Uuid -> preferences!!.getString(key.id, null)
            PrefsKey.AppPassword -> preferences!!.getString(key.id, null)
            PrefsKey.AppPasswordRememberMe -> preferences!!.getBoolean(key.id, false)
            PrefsKey.AppPasswordWrongAttempt -> preferences!!.getInt(key.id, 0)
            PrefsKey.FirebaseToken -> preferences!!.getString(key.id, null)
            PrefsKey.SpecificWatchListLastState -> preferences!!.getString(key.id, null)
            PrefsKey.MhrsAppointmentListLastState -> preferences!!.getString(key.id, null)
            PrefsKey.AppTheme -> preferences!!.getString(key.id, Theme.Default.value)
            PrefsKey.Location -> preferences!!.getString(key.id, null)
            PrefsKey.SpecificWatchNewSendButtonLocation -> preferences!!.getString(key.id, null)
            PrefsKey.SpecificWatchNewSendButtonType -> preferences!!.getInt(key.id, 0)
            PrefsKey.SpecificWatchNewSendButtonPosition -> preferences!!.getInt(key.id, 0)
            PrefsKey.SpecificWatchPrevNotPhoneDialog -> preferences!!.getBoolean(key.id, false)
            PrefsKey.SpecificWatchSendDialog -> preferences!!.getBoolean(key.id, true)
            PrefsKey.SpecificWatchNotePhoneDialog -> preferences!!.getBoolean(key.id, true)
            PrefsKey.LastSuccessfulLicenseCheckDate -> preferences!!.getString(key.id, null)
            PrefsKey.RemoteBaseUrl -> preferences!!.getString(key.id, "")
        }
        // Logs the key of every value read.
        Log.d(TAG, "get: key: ${key.id}")
        return value
    }

    /**
     * If the stored string is absent or empty, or DateUtil.date turns it into null, the result
     * falls back to DateUtil.getDefaultDate1901, so it is never null.
     */
    fun getLastSuccessfulLicenseCheckDate(): Date {
        val dateString = get(PrefsKey.LastSuccessfulLicenseCheckDate) as String?
        var date: Date? = null
        if (!TextUtils.isEmpty(dateString)) {
            date = DateUtil.date(dateString!!, DateFormat.General)
        }
        if (date == null) {
            date = DateUtil.getDefaultDate1901()
        }
        return date
    }

    /**
     * value must have the type the key is stored with, because the cast throws otherwise; for
     * example, saving an Int under AppTheme fails before anything is written. commit writes
     * synchronously, and its Boolean result is returned as is.
     */
    fun save(key: PrefsKey, value: Any): Boolean {
        return when (key) {
            PrefsKey.Uuid -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.AppPassword -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.AppPasswordRememberMe -> preferences!!.edit().putBoolean(key.id, value as Boolean).commit()
            PrefsKey.AppPasswordWrongAttempt -> preferences!!.edit().putInt(key.id, value as Int).commit()
            PrefsKey.FirebaseToken -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.SpecificWatchListLastState -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.MhrsAppointmentListLastState -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.AppTheme -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.Location -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.SpecificWatchNewSendButtonLocation -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.SpecificWatchNewSendButtonType -> preferences!!.edit().putInt(key.id, value as Int).commit()
            PrefsKey.SpecificWatchNewSendButtonPosition -> preferences!!.edit().putInt(key.id, value as Int).commit()
            PrefsKey.SpecificWatchPrevNotPhoneDialog ->  preferences!!.edit().putBoolean(key.id, value as Boolean).commit()
            PrefsKey.SpecificWatchSendDialog -> preferences!!.edit().putBoolean(key.id, value as Boolean).commit()
            PrefsKey.SpecificWatchNotePhoneDialog -> preferences!!.edit().putBoolean(key.id, value as Boolean).commit()
            PrefsKey.LastSuccessfulLicenseCheckDate -> preferences!!.edit().putString(key.id, value as String).commit()
            PrefsKey.RemoteBaseUrl -> preferences!!.edit().putString(key.id, value as String).commit()
        }
    }

    /**
     * Stores the theme's value string under AppTheme, in the same form get falls back to with
     * Theme.Default.
     */
    fun save(theme: Theme): Boolean {
        return save(PrefsKey.AppTheme, theme.value)
    }

    /**
     * Uses DateFormat.General, the same format getLastSuccessfulLicenseCheckDate parses, so a
     * saved date reads back the same way.
     */
    fun saveLastSuccessfulLicenseCheckDate(date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        return save(PrefsKey.LastSuccessfulLicenseCheckDate, dateString)
    }

    /**
     * Navigates only for an authenticated active user. With no stored password it asks to set one,
     * whatever forInit is. With a stored password it asks for it only when forInit is false. With
     * forInit true and a password stored, or with no active user or an unauthenticated one, it
     * returns without navigating.
     */
    fun entranceSecurity(activity: Activity, forInit: Boolean = false) {
        val user = User.active
        val authenticateUser = user?.authenticateUser ?: false
        val hasAppPassword = has(PrefsKey.AppPassword)
        val appPassword: String
        appPassword = when {
            authenticateUser && !hasAppPassword && forInit -> AppPassword.SetPassword.value
            authenticateUser && !hasAppPassword && !forInit -> AppPassword.SetPassword.value
            authenticateUser && !forInit -> AppPassword.InputPassword.value
            else -> return
        }
        val bundle = Bundle()
        bundle.putString(AppPassword.Key.value, appPassword)
        NavigationUtil.start(activity, TargetActivity.AppPassword, bundle)
    }

    /**
     * Every stored entry keyed by its raw id, as SharedPreferences.getAll returns it; jsonAll
     * serializes this map.
     */
    val all: Map<String, *>
        get() = preferences!!.all

    fun jsonAll(): String = Util.toJson(all)

    /**
     * Plain mutable holder; its defaults for the wrong-attempt count, the button type and position
     * and the three dialog flags match the defaults get returns for the same keys.
     */
    class PrefsModel {
        var uuid: String? = null
        var rememberMe: String? = null
        var appPassword: String? = null
        var appPasswordWrongAttempt: Int = 0
        var firebaseToken: String? = null
        var specificWatchListLastStateJson: String? = null
        var mhrsAppointmentListLastStateJson: String? = null
        var appTheme: String? = null
        var specificWatchNewSendButtonType: Int = 0
        var specificWatchNewSendButtonPosition: Int = 0
        var specificWatchPrevNotPhoneDialog = false
        var specificWatchSendDialog = true
        var specificWatchNotePhoneDialog = true
    }

    companion object {
        private val TAG = "PrefsUtil"
        private var instance: PrefsUtil? = null
        private var preferences: SharedPreferences? = null

        @JvmStatic
        fun instance(context: Context): PrefsUtil {
            if (instance == null) {
                instance = PrefsUtil(context)
            }
            return instance!!
        }
    }

}
