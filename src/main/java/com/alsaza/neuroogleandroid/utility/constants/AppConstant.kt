/*
 * Groups app constants in the companion of a runtime-retained annotation, and works out whether
 * the device is 64-bit; the two later functions only turn that answer into a label or a number.
 */
package com.alsaza.neuroogleandroid.utility.constants

import android.os.Build

@Retention(AnnotationRetention.RUNTIME)
internal annotation class AppConstant {

    companion object {

        const val NEUROOGLE_LAN_BROADCAST_PORT = 13000

        const val MAX_DELAY_DAYS_FOR_LICENSE_CHECK_ERROR = 3

        fun is64bit(): Boolean {
            // SDK_INT is checked first and short-circuits, so SUPPORTED_64_BIT_ABIS, which needs
            // API 21, is never read on older releases.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
        }

        fun getBitVersionName(): String {
            return if (is64bit()) "64-bit" else "32-bit"
        }

        fun getBitVersion(): Int {
            return if (is64bit()) 64 else 32
        }
    }
}
