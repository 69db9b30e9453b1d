/*
 * Shows or hides the soft keyboard for an activity, with the work deferred instead of done at
 * once. toggleSoftInput posts its toggle to the main looper after delayMillis. hideSoftInput posts
 * a hide for the focused view's window through postDelayedDefault. Both return silently if the
 * input method service cannot be obtained.
 */
package com.renmeno.neuroogle.utils.softinput

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.renmeno.neuroogle.utils.enums.SoftInputMode
import com.renmeno.neuroogle.utils.extension.view.postDelayedDefault

/**
 * Delay in milliseconds used only by toggleSoftInput.
 */
private const val delayMillis = 400L

object SoftInputUtil {
    fun toggleSoftInput(
            activity: Activity, mode: SoftInputMode, force: Boolean = false
    ) {
        val manager = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager? ?: return

        android.os.Handler(
                Looper.getMainLooper()
        )
        .postDelayed(
                {
                    // A hide is toggled only while an editor accepts text, so a Hide request with
                    // no active input connection does nothing.
                    val enableHide = manager.isAcceptingText && mode == SoftInputMode.Hide
                    if (enableHide) {
                        manager.toggleSoftInput(
                                InputMethodManager.HIDE_IMPLICIT_ONLY, 0
                        )
                    } else if (mode != SoftInputMode.Hide) {
                        // With force true, SHOW_FORCED is used instead of SHOW_IMPLICIT.
                        val showFlag = if (force) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT
                        manager.toggleSoftInput(
                                showFlag, 0
                        )
                    }
                }, delayMillis
        )
    }
    fun hideSoftInput(activity: Activity) {
        val manager = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager? ?: return
        // If nothing has focus, a new View built from the activity is used.
        val view = activity.currentFocus ?: View(activity)
        view.postDelayedDefault {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
