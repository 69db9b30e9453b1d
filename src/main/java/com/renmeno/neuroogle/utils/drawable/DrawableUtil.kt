/*
 * Picks and tints the icons for message dialogs. drawable maps each MessageType to a drawable
 * resource and loads it through vectorDrawable, which falls back to AppCompatResources when
 * building a VectorDrawableCompat throws. The tint helpers resolve a color resource to a color and
 * then tint a mutated wrapper of the drawable.
 */
package com.renmeno.neuroogle.utils.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.renmeno.neuroogle.utils.R
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.MessageType.*

object DrawableUtil {

    private const val TAG = "DrawableUtil"

    @JvmStatic
    fun tintViaColorRes(context: Context, drawable: Drawable, @ColorRes colorRes: Int) =
        tintViaColor(drawable, ContextCompat.getColor(context, colorRes))

    @JvmStatic
    fun tintViaColor(drawable: Drawable, @ColorInt color: Int) =
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color)

    @JvmStatic
    fun drawable(context: Context, type: MessageType): Drawable? = vectorDrawable(
        context,
        when (type) {
            Info -> R.drawable.ic_baseline_info_24
            Question -> R.drawable.ic_baseline_help_24
            Success -> R.drawable.ic_baseline_done_24
            Fail -> R.drawable.ic_baseline_cancel_24
            Warning -> R.drawable.ic_baseline_warning_24
            ValidLicense, InvalidLicense -> R.drawable.ic_baseline_verified_user_24
            Neuroogle -> R.drawable.app_icon_new
        }
    )

    @JvmStatic
    fun vectorDrawable(context: Context, @DrawableRes res: Int): Drawable? {
        // Only a thrown exception reaches the fallback. A null result from create is returned as
        // it is.
        return try {
            VectorDrawableCompat.create(context.resources, res, null)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e(TAG, "vectorDrawable: exception: ", exception)
            AppCompatResources.getDrawable(context, res)
        }
    }
}
