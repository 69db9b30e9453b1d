/*
 * Sets up process-wide behaviour before any screen appears. The saved theme is applied while the
 * base context is attached. onCreate then probes TLS support, logs the security providers and
 * default protocols, and registers a lifecycle listener that sets every new activity's
 * orientation. attachBaseContext runs before onCreate, so the theme lookup happens ahead of the
 * TLS checks. The probe tries TLSv1.3 first and falls back to TLSv1.2 only when that fails;
 * neither result is used beyond logging.
 */
package com.alsaza.neuroogleandroid

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.Theme
import com.alsaza.neuroogleandroid.utility.ThemeUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.google.android.gms.security.ProviderInstaller
import java.security.Provider
import java.security.Security
import javax.net.ssl.SSLContext

class MyApplication: MultiDexApplication() {

    /**
     * The companion init runs once when the class is loaded, so vector drawables from resources
     * are enabled before any activity inflates a layout.
     */
    companion object {
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // tlsV12 runs only when the TLSv1.3 probe returns false, and its own result is discarded.
        if (!tlsV13()) tlsV12()

        sslProviders()

        // Only the created callback does any work: each activity created from now on gets its
        // requested orientation from setOrientationPortrait.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(p0: Activity, p1: Bundle?) {
                setOrientationPortrait(p0)
            }

            override fun onActivityStarted(p0: Activity) {
            }

            override fun onActivityResumed(p0: Activity) {
            }

            override fun onActivityPaused(p0: Activity) {
            }

            override fun onActivityStopped(p0: Activity) {
            }

            override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
            }

            override fun onActivityDestroyed(p0: Activity) {
            }

        })

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // set theme
        val value = PrefsUtil.instance(this).get(PrefsKey.AppTheme) as String?
        Log.d(TAG, "attachBaseContext: value: $value")
        // A null or empty stored value keeps the default theme. Otherwise each Theme whose value
        // equals the stored string is applied, so a string matching no Theme applies nothing.
        if (!value.isNullOrEmpty()) {
            for (t in Theme.values()) {
                if (t.value == value) ThemeUtil.apply(t)
            }
        }
        MultiDex.install(this)
    }

    //region Ssl
    /** Tls 1.2 v. **/
    private fun tlsV12(): Boolean {
        return tls("TLSv1.2")
    }

    /** Tls 1.3 v. **/
    private fun tlsV13(): Boolean {
        return tls("TLSv1.3")
    }

    /** Tls v. **/
    private fun tls(tls: String): Boolean {
        try {
            // Any exception, including one from ProviderInstaller, is caught below and makes the
            // probe return false.
            this.let { ProviderInstaller.installIfNeeded(it.applicationContext) }
            // Getting the context, initialising it with default key managers, trust managers and
            // randomness, and creating an engine must all succeed to return true; for example, an
            // unknown protocol name throws NoSuchAlgorithmException and yields false.
            val sslContext = SSLContext.getInstance(tls)
            sslContext.init(null, null, null)
            sslContext.createSSLEngine()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "onCreate: exception: ", e)
            return false
        }
    }

    private fun sslProviders() {
        // This is purely diagnostic. The two lookups sit in separate try blocks so that a failure
        // while listing providers still lets the default protocols be logged.
        try {
            val providers: Array<Provider> = Security.getProviders()
            for (provider in providers) Log.d(TAG, "sslProviders: provider: " + provider.name)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "sslProviders: exception: ", e)
        }
        try {
            val supportedProtocols: Array<String> = SSLContext.getDefault().defaultSSLParameters.protocols
            for (protocol in supportedProtocols) Log.d(TAG, "sslProviders: protocol: $protocol")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "sslProviders: exception: ", e)
        }
    }
    //endregion

    //region Orientation
    private fun setOrientationPortrait(activity: Activity) {
        // Activities are set to portrait except on API level 26 (O) exactly, where the orientation
        // is left unspecified; for example, SDK 27 gets portrait.
        activity.requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    //endregion
}
