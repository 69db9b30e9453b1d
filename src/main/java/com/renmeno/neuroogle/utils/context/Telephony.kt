package com.renmeno.neuroogle.utils.context

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log

private const val TAG = "Telephony"

/**
 * The device's own phone number as the SIM reports it, or an empty string when there is no
 * telephony, the permission to read it is not granted or the SIM does not store it.
 */
val Context.telephoneNumber: String
    @SuppressLint("MissingPermission", "HardwareIds")
    get() {
        // From API 26 READ_PHONE_NUMBERS is enough; READ_PHONE_STATE works on every level.
        val granted = hasPermissions(Manifest.permission.READ_PHONE_STATE) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        hasPermissions(Manifest.permission.READ_PHONE_NUMBERS))
        if (!granted) return ""
        return try {
            val manager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            @Suppress("DEPRECATION")
            manager?.line1Number ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "telephoneNumber: exception: ", e)
            ""
        }
    }
