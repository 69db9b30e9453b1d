package com.alsaza.neuroogleandroid.utility

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.PowerManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey

object ThemeUtil {

    private const val TAG = "ThemeUtil"

    /**
     * Current theme of the application.
     * @param context May be used for get system theme.
     * */
    fun dark(context: Context? = null): Boolean {

        // Only MODE_NIGHT_YES gives true on every version; every other mode and version falls
        // through to false.
        val nightMode = getDefaultNightMode()

        // General:
        if (nightMode == MODE_NIGHT_YES) return true

        // Android 10 above code:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // If context is not null and current app theme follows the system:
            if (context != null && nightMode == MODE_NIGHT_FOLLOW_SYSTEM) {
                // Only the night bits of uiMode are compared; UNDEFINED and any other value count
                // as light.
                return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> false
                    Configuration.UI_MODE_NIGHT_YES -> true
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                    else -> false
                }
            }

            // If current app theme follows the system but no context is given:
            if (nightMode == MODE_NIGHT_FOLLOW_SYSTEM) return true
        }

        // Android 5-9.9 code:
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // If context is not null and current app theme follows the battery saver:
            if (context != null && nightMode == MODE_NIGHT_AUTO_BATTERY) {
                // Android 5 to 9 reach here only when the mode is MODE_NIGHT_AUTO_BATTERY, which
                // apply() sets for the default theme below Android 10.
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

                // Dark when battery saver is on, or otherwise when isNightAtBDYHQ reports night
                // for SunriseSunset.
                return powerManager.isPowerSaveMode || SunriseSunset.isNightAtBDYHQ()
            }
        }

        // Below Android 5:
        else return false

        // Reached when no earlier branch decided, for example MODE_NIGHT_NO, or battery mode with
        // no context.
        return false
    }

    /**
     * Anything other than Light or Dark gets the system default name, so Theme.Default and any
     * later theme share it.
     */
    fun name(theme: Theme): String {
        return when (theme) {
            Theme.Light -> "Açık Tema"
            Theme.Dark -> "Koyu Tema"
            else -> "Sistem Varsayılanı"
        }
    }

    /**
     * Current name of the application theme.
     * */
    @JvmStatic
    fun name(context: Context): String {
        // The cast throws if the stored AppTheme value is not a String.
        val themePref = PrefsUtil.instance(context).get(PrefsKey.AppTheme) as String
        return name(getTheme(themePref))
    }

    /**
     * Applies the selected app theme to system.
     * */
    @JvmStatic
    fun apply(theme: Theme) {
        // The default theme maps to follow-system on Android 10 and above and to battery saver
        // below it; dark() reads these same modes back.
        Log.d(TAG, "apply: theme: $theme")

        when (theme) {
            Theme.Light -> setDefaultNightMode(MODE_NIGHT_NO)
            Theme.Dark -> setDefaultNightMode(MODE_NIGHT_YES)
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
            else setDefaultNightMode(MODE_NIGHT_AUTO_BATTERY)
        }
    }
}
