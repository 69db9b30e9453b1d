/*
 * Loads icon drawables and tints them. drawable maps each Type to a resource through
 * vectorDrawable, which tries VectorDrawableCompat first and falls back to AppCompatResources when
 * that throws. The tint helpers take either a colour resource or an already resolved colour and
 * apply it through DrawableCompat.
 */
package com.alsaza.neuroogleandroid.utility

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
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.utility.enums.Type
import kotlin.jvm.JvmStatic

object DrawableUtil {

    private const val TAG = "DrawableUtil"

    @JvmStatic
    fun tintViaColorRes(context: Context, drawable: Drawable, @ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        tintViaColor(drawable, color)
    }

    @JvmStatic
    fun tintViaColor(drawable: Drawable, @ColorInt color: Int) {
        val wrapped = DrawableCompat.wrap(drawable)
        // Mutating gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        val mutable = wrapped.mutate()
        DrawableCompat.setTint(mutable, color)
    }

    @JvmStatic
    fun drawable(context: Context, type: Type): Drawable? {
        // The when covers every Type constant, so a new constant fails to compile until it gets an
        // icon here.
        return when (type) {
            Type.Info -> vectorDrawable(context, R.drawable.ic_baseline_info_24)
            Type.Question -> vectorDrawable(context, R.drawable.ic_baseline_help_24)
            Type.Success -> vectorDrawable(context, R.drawable.ic_baseline_done_24)
            Type.Fail -> vectorDrawable(context, R.drawable.ic_baseline_cancel_24)
            Type.Warning -> vectorDrawable(context, R.drawable.ic_baseline_warning_24)
            Type.ValidLicense -> vectorDrawable(context, R.drawable.ic_baseline_verified_user_24)
            Type.InvalidLicense -> vectorDrawable(context, R.drawable.ic_baseline_verified_user_24)
            Type.Neuroogle -> vectorDrawable(context, R.drawable.app_icon_new)
        }
    }

    @JvmStatic
    fun vectorDrawable(context: Context, @DrawableRes res: Int): Drawable? {
        return try {
            VectorDrawableCompat.create(context.resources, res, null)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "vectorDrawable: exception: ", e)
            // On any exception the same id is loaded through AppCompatResources, which accepts any
            // drawable type; the result may still be null.
            AppCompatResources.getDrawable(context, res)
        }
    }
}
