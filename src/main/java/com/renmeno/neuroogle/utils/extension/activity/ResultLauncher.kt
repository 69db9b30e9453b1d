/*
 * Launches the intent through this result launcher with the activity's transitionAnimation as
 * launch options, so the result still returns through the launcher.
 */
package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * try to open another activity
 */
fun ActivityResultLauncher<Intent>.startActivityWithTransition(activity: Activity, intent: Intent) {
    launch(intent, activity.transitionAnimation)
}
