package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.util.Log

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.alsaza.neuroogleandroid.R

/**
 * Opens pages in a Custom Tab, the in-app browser, tinted with the app's primary color. Without a
 * browser that supports Custom Tabs the page opens in any browser that can view it.
 */
class SimpleCustomChromeTabsHelper(private val activity: Activity) {

    /**
     * Uri.parse does not validate the string, so a malformed url only fails, if at all, when the
     * tab is launched.
     */
    fun openUrl(url: String) {
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            .build()
        // setShowTitle puts the page title in the toolbar above the address.
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setDefaultColorSchemeParams(colorSchemeParams)
            .build()
        try {
            // Starts the tab from this Activity, so it opens inside the app's own task.
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            // No app on the device can show the page at all; nothing opens.
            e.printStackTrace()
            Log.e(TAG, "openUrl: exception: ", e)
        }
    }

    companion object {
        private const val TAG = "SimpleCustomChromeTabsHelper"
    }
}
