/*
 * Logs device build information and the low-memory flag, and checks system features and
 * permissions through the Type enum.
 */
package com.renmeno.neuroogle.utils.helper

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.renmeno.neuroogle.utils.context.telephoneNumber
import com.renmeno.neuroogle.utils.context.hasPermissions
import kotlin.jvm.JvmStatic

object SystemUtil {
    private const val TAG = "SystemUtil"
    fun printBuild() {
        try {
            val fields = Build::class.java.fields
            for (field in fields) {
                // Build's public fields are static, so the class passed as receiver is ignored
                // when reading each value.
                Log.d(TAG, "printBuild: " + field.name + ": " + field[Build::class.java])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "printBuild: exception: ", e)
        }
    }

    @JvmStatic
    fun lowMemory(context: Context): Boolean {
        // TODO is there a need to handle the situation ( clear cache, warn the application?... )
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        // getMemoryInfo fills memInfo in place; its lowMemory flag is the system's own judgment.
        manager.getMemoryInfo(memInfo)
        if (memInfo.lowMemory) {
            Log.d(TAG, "lowMemory: system on low memory")
            return true
        }
        return false
    }

    fun phoneNumber(context: Context): String {
        return context.telephoneNumber
    }

    @JvmStatic
    fun hasFeature(context: Context, type: Type): Boolean {
        // Reads the feature string paired with type in the enum.
        return context.packageManager.hasSystemFeature(type.feature)
    }

    @JvmStatic
    fun hasPermission(context: Context, type: Type): Boolean {
        return context.hasPermissions(type.permission)
    }

    /**
     * Pairs each capability with the system feature and the permission that hasFeature and
     * hasPermission check.
     */
    enum class Type(val feature: String, val permission: String) {
        Camera(PackageManager.FEATURE_CAMERA, Manifest.permission.CAMERA),
        Telephony(PackageManager.FEATURE_TELEPHONY, Manifest.permission.READ_PHONE_STATE),
        WiFi(PackageManager.FEATURE_WIFI, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE);
    }
}
