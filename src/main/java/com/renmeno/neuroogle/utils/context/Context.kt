/*
 * Extension helpers for launching activities with animations, posting delayed work to the main
 * thread and checking running services. startActivityWithTransition tries the activity's
 * transitionAnimationBundle, then falls back to startActivityWithSlideInFrom and finally to a
 * plain startActivity, logging each failure.
 */
package com.renmeno.neuroogle.utils.context

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import com.renmeno.neuroogle.utils.R
import com.renmeno.neuroogle.utils.constant.LibConstant.DELAY_FOR_UI_POST_DELAY
import com.renmeno.neuroogle.utils.extension.activity.transitionAnimationBundle
import com.renmeno.neuroogle.utils.extension.any.TAG

import kotlin.reflect.KClass

fun Context.startActivityWithTransition(intent: Intent) {
    try {
        ActivityCompat.startActivity(
            this,
            intent, if (this is Activity) {
                // Only an Activity receiver supplies transition options; other contexts launch
                // with a null bundle.
                transitionAnimationBundle
            } else null
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
        Log.e(TAG, "startActivityWithTransition: exception: ", exception)
        try {
            startActivityWithSlideInFrom(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e(TAG, "startActivityWithTransition: exception: ", exception)
            // This last resort has no options and no try, so its exception reaches the caller.
            startActivity(intent)
        }
    }
}

fun Context.startActivityWithSlideInFrom(
    intent: Intent,
    slideInType: SlideInType = SlideInType.Right
) {
    // Each direction pairs its slide-in resource for the new screen with the matching slide-out
    // for the old one; the default, Right, slides in from the right.
    ActivityCompat.startActivity(
        this,
        intent,
        when (slideInType) {
            SlideInType.Top -> ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.slide_in_from_top,
                R.anim.slide_out_to_top
            ).toBundle()
            SlideInType.Bottom -> ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom
            ).toBundle()
            SlideInType.Left -> ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_left
            ).toBundle()
            SlideInType.Right -> ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_right
            ).toBundle()
        }
    )
}

fun <T : Activity> Context.startActivity(activity: KClass<T>) {
    startActivity(Intent(this, activity.java))
}

fun <T : Activity> Activity.startActivity(activity: KClass<T>) {
    startActivity(Intent(this, activity.java))
}

fun <T : Activity> Activity.startActivityForResult(
    activity: KClass<T>,
    resultCode: Int
) {
    // resultCode is passed as the request code that onActivityResult reports back.
    startActivityForResult(Intent(this, activity.java), resultCode)
}

fun Activity.postDelayedDefault(runnable: Runnable, delay: Long = DELAY_FOR_UI_POST_DELAY) {
    // A main-looper handler runs the runnable on the UI thread after delay milliseconds (400 by
    // default), whatever thread calls it.
    Handler(Looper.getMainLooper()).postDelayed(runnable, delay)
}

fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Int.MAX_VALUE asks for no cap on the list; a match compares fully qualified class names.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}
