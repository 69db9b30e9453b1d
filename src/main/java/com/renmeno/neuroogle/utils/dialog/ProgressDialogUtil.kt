/*
 * Builds indeterminate ProgressDialogs whose spinner is tinted with colorPrimary. The resource
 * overload resolves its strings and forwards them to the String overload. That overload chooses a
 * plain dialog or one that blocks the back key, depending on cancelable, then configures it and
 * returns it without showing it.
 */
package com.renmeno.neuroogle.utils.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.graphics.PorterDuff
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.renmeno.neuroogle.utils.R
import org.jetbrains.annotations.NotNull

object ProgressDialogUtil {

    @JvmStatic
    fun progress(@NotNull activity: Activity,
                 title: Int,
                 message: Int,
                 cancelable: Boolean = false
    ): ProgressDialog
    {
        val mTitle   = activity.getString(title)
        val mMessage = activity.getString(message)
        return progress(activity, mTitle, mMessage, cancelable)
    }


    /**
     * cancelable defaults to false, so unless the caller passes true the user cannot close the
     * returned dialog.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun progress(@NotNull activity: Activity,
                 title: String,
                 message: String,
                 cancelable: Boolean = false
    ): ProgressDialog
    {
        // A non-cancelable dialog only shows a hint on back press
        val dialog = when {
            cancelable -> ProgressDialog(activity)
            else       -> object : ProgressDialog(activity)
            {
                // super.onBackPressed() is not called, so back only raises a short toast and never
                // cancels the dialog.
                override fun onBackPressed() {
                    val msg = R.string.please_wait_operation_to_complete
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        with(dialog) {
            setOwnerActivity(activity)
            setCancelable(cancelable)
            setTitle(title)
            setMessage(message)
            isIndeterminate = true
            // A temporary ProgressBar supplies the theme's default spinner drawable; mutate()
            // gives it its own state so the colour filter does not tint other spinners that share
            // it.
            val mutableDrawable = ProgressBar(activity).indeterminateDrawable.mutate()
            mutableDrawable.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            setIndeterminateDrawable(mutableDrawable)
        }
        return dialog
    }

}
