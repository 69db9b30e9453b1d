/*
 * Checks and requests runtime permissions for an activity. hasPermissions treats every permission
 * as granted below API 23 and otherwise needs each one granted. checkRequestPermission walks a
 * list of Permissions entries. Granted entries report true to the callback at once, entries that
 * need a rationale show a dialog first, and the rest are requested directly under the entry's own
 * request code. The callback is never called with the result of a system request, which reaches
 * the activity through the platform's permission-result callback.
 */
package com.renmeno.neuroogle.utils.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

import com.renmeno.neuroogle.utils.R
import com.renmeno.neuroogle.utils.context.requestPermissions
import com.renmeno.neuroogle.utils.extension.activity.alert

object PermissionUtil {
    /**
     * With no arguments the loop does nothing and the result is true.
     */
    fun Context.hasPermissions(vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    fun Activity.checkRequestPermission(
        permissions: Array<Permissions>,
        completion: (permission: String, isAuthorized: Boolean) -> Unit
    ) {
        // Each pass can show a dialog or start a request without waiting for the one before, so
        // one call can launch several.
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission.permissionName) != PackageManager.PERMISSION_GRANTED) {
                // In the dialog, the positive button requests the permission, and the negative
                // button closes the dialog and reports false to the callback.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.permissionName)) {
                    alert(
                        title = permission.title,
                        message = permission.info,
                        positiveTitle = getString(R.string.okay),
                        positiveListener = { _, _ ->
                            ActivityCompat.requestPermissions(
                                this@checkRequestPermission,
                                arrayOf(permission.permissionName),
                                permission.requestCode
                            )
                        },
                        negativeTitle = getString(R.string.cancel),
                        negativeListener = { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            completion(permission.permissionName, false)
                        }
                    ).show()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(permission.permissionName),
                        permission.requestCode
                    )
                }
            } else {
                completion(permission.permissionName, true)
            }
        }
    }

    fun Activity.requestPermissions(vararg permissions: String) {
        // Every string is requested under permissionRequestCode, which is also the code of
        // Permissions.Camera.
        ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
    }

    /**
     * Requests the same six permissions that the Permissions entries cover, in one call.
     */
    fun Activity.requestPermissions() {
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        )
    }

    /**
     * Each helper passes one entry's permission name to hasPermissions.
     */
    fun Activity.hasPermissionCamera(): Boolean {
        return hasPermissions(Permissions.Camera.permissionName)
    }

    fun Activity.hasPermissionCalendarRead(): Boolean {
        return hasPermissions(Permissions.CalendarRead.permissionName)
    }

    fun Activity.hasPermissionCalendarWrite(): Boolean {
        return hasPermissions(Permissions.CalendarWrite.permissionName)
    }

    fun Activity.hasPermissionExternalStorageRead(): Boolean {
        return hasPermissions(Permissions.ExternalStorageRead.permissionName)
    }

    fun Activity.hasPermissionExternalStorageWrite(): Boolean {
        return hasPermissions(Permissions.ExternalStorageWrite.permissionName)
    }

    fun Activity.hasPermissionLocationCoarse(): Boolean {
        return hasPermissions(Permissions.LocationCoarse.permissionName)
    }
}
