/*
 * Wraps the AndroidX biometric prompt for one activity. confirm builds a prompt whose callback
 * forwards error, failure and success to optional lambdas, then shows it only when canAuthenticate
 * reports success for strong or weak biometrics. The prompt's texts come from promptInfo, which
 * reads string resources through the same activity.
 */
package com.alsaza.neuroogleandroid.utility

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import android.util.Log

class BiometricUtil(val activity: AppCompatActivity) {


    fun confirm(
        onError: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null
    ) {
        // The main executor makes every callback below run on the UI thread, so the lambdas may
        // touch views directly.
        val executor = ContextCompat.getMainExecutor(activity)

        val biometricPrompt = BiometricPrompt(activity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Log.d(TAG, "$errorCode :: $errString")
                    // BiometricPrompt reports cancellation and unrecoverable errors here,
                    // including a tap on the negative button, and the prompt has already closed.
                    onError?.invoke()
                }

                // Called for a rejected attempt while the prompt stays open, so onFail may run
                // several times before a success or an error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Log.d(TAG, "Authentication failed for an unknown reason")
                    onFail?.invoke()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Log.d(TAG, "Authentication was successful")
                    onSuccess?.invoke()
                }
            })

        // When this is false, no prompt appears and none of the three callbacks is invoked.
        if (canAuthenticate()) {
            val promptInfo = promptInfo()
            biometricPrompt.authenticate(promptInfo)
        }
    }

    fun canAuthenticate(): Boolean {
        val manager: BiometricManager = BiometricManager.from(activity)

        // Device credentials are not in this set, which is why the prompt must set a negative
        // button text.
        val authenticators =
            BIOMETRIC_STRONG or BIOMETRIC_WEAK

        return manager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
    }

    private fun promptInfo(): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()

        builder.setTitle(activity.getString(R.string.app_name))
            .setSubtitle(activity.getString(R.string.user_authentication))
            .setDescription(activity.getString(R.string.confirm_authentication_to_continue))
            .setConfirmationRequired(false)
            .setNegativeButtonText(activity.getString(R.string.cancel))

        return builder.build()
    }

}
