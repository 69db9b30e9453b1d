package com.alsaza.neuroogleandroid

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alsaza.neuroogleandroid.activity.AppPasswordActivity
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import stubs.remote.StandIn
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.ShortcutUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * What the tests of the account and app screens share besides [AppDriver]: a process without the
 * singletons an earlier test left, the stored physician as a successful licence check leaves it,
 * and the services' stand-in.
 */
object Accounts {

    /** Forgets the process-wide state of the app (the active user, the preferences and shortcut singletons). */
    fun reset() {
        User.active = null
        for ((cls, field) in listOf(PrefsUtil::class.java to "instance", PrefsUtil::class.java to "preferences", ShortcutUtil::class.java to "singleton")) {
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** The physician as the database holds them now, or null when none is stored. */
    fun storedUser(): User? {
        User.active = null
        DataAccessor(AppDriver.app, DbMode.Read).use { it.setActiveUser() }
        return User.active
    }

    /**
     * Stores a physician as registration does, marked licensed as an earlier successful
     * LicenseTask left them (hasLicense = 1); [change] adjusts the stored settings.
     */
    fun storeLicensedUser(change: User.() -> Unit = {}): User {
        AppDriver.storeUser()
        val user = storedUser()!!
        user.change()
        DataAccessor(AppDriver.app, DbMode.Write).use { db ->
            db.updateUser(user)
            db.updateHasLicense(user, true)
        }
        User.active = null
        return storedUser()!!
    }

    /** Types [password] into the app lock screen and confirms it. */
    fun enterAppPassword(lock: AppPasswordActivity, password: String) {
        lock.requireViewById<EditText>(R.id.edit_app_password_current_password).setText(password)
        lock.requireViewById<View>(R.id.button_app_password_save).performClick()
    }

    /** Starts the services' stand-in and points the app's remote calls at it. */
    fun standIn(): StandIn = StandIn.start().also {
        PrefsUtil.instance(AppDriver.app).save(PrefsKey.RemoteBaseUrl, it.baseUrl)
    }

    /** Runs the main looper for [ms] of its clock, delayed tasks included. */
    fun pass(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The message of the dialog shown last, or "" when none is shown. */
    fun dialogMessage(): String {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return ""
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
    }

    /** The next activity the app started, created and resumed, or null when it started none. */
    fun next(): Activity? {
        val intent: Intent = shadowOf(AppDriver.app).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
