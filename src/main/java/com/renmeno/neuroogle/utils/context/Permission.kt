/*
 * Checks and requests runtime permissions through ActivityCompat.
 */
package com.renmeno.neuroogle.utils.context

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

fun Context.hasPermissions(vararg permissions: String): Boolean {
    // Below API 23 permissions are granted at install, so it returns true; an empty list also
    // returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
    }
    return true
}

fun Activity.requestPermissions(permissions: Array<String>) {
    // With the request code fixed at 0, callbacks cannot tell these requests apart by code.
    ActivityCompat.requestPermissions(this, permissions, 0)
}
