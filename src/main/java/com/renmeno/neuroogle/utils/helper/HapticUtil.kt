package com.renmeno.neuroogle.utils.helper

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import kotlin.jvm.JvmStatic

object HapticUtil {
    private const val TAG = "HapticUtil"

    /**
     * Length of the short tick, in milliseconds.
     */
    private const val SMALL_DURATION = 20L

    /**
     * A short vibration as touch feedback. Devices without a vibrator, or an app without the
     * VIBRATE permission, get nothing; the failure is only logged.
     */
    @JvmStatic
    fun small(context: Context) {
        try {
            @Suppress("DEPRECATION")
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (vibrator == null || !vibrator.hasVibrator()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(SMALL_DURATION, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(SMALL_DURATION)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "small: exception: ", e)
        }
    }
}
