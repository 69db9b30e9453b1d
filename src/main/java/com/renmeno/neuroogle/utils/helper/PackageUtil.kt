/*
 * Reports whether a package is present on the device, either through a direct lookup or by
 * scanning the installed-application list. Each method returns false on any exception after
 * logging it.
 */
package com.renmeno.neuroogle.utils.helper

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import kotlin.jvm.JvmStatic

object PackageUtil {
    private const val TAG = "PackageUtil"

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        try {
            // An absent package makes getPackageInfo throw, which is how false is reached.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "isPackageInstalled: exception: ", e)
        }
        return false
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        try {
            val apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            // A linear scan of every installed application, comparing package names exactly.
            for (app in apps) {
                if (app.packageName == packageName) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "isAppInstalled: exception: ", e)
        }
        return false
    }
}
