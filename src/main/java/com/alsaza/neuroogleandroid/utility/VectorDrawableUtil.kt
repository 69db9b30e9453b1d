package com.alsaza.neuroogleandroid.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object VectorDrawableUtil {

    private const val TAG = "VectorDrawableUtil"

    /**
     * This method to convert the [Drawable] to [Bitmap] and to change its size(scale).
     *
     * @param drawable The vector drawable.
     * @param xScale   The scaling value of the width of the drawable.
     * @param yScale   The scaling value of the height of the drawable.
     */
    fun bitmapFromVector(drawable: Drawable, xScale: Float, yScale: Float): Bitmap {

        // Scales outside 0 to 1 become 1, so the bitmap is never bigger than the drawable's own
        // size; 0.5 on a 48 px wide drawable gives 24 px.
        val wWS = if (xScale > 1f || xScale < 0f) 1f else xScale
        val wHS = if (yScale > 1f || yScale < 0f) 1f else yScale

        // createBitmap throws on a zero width or height, as from a 0 scale or a drawable with no
        // intrinsic size (-1).
        val bitmap = Bitmap.createBitmap(
                (drawable.intrinsicWidth * wWS).toInt(),
                (drawable.intrinsicHeight * wHS).toInt(),
                Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // Bounds are set to the canvas, so the drawable is drawn scaled to fit the bitmap, not
        // cropped.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * This method to convert vector.xml to drawable and to change its tint color.
     *
     * @param drawable Vector.xml file.
     * @param color The drawable color.
     */
    fun vectorWithTintColor(drawable: Int, @ColorRes color: Int, context: Context): Drawable? {

        val wrapDrawable = AppCompatResources.getDrawable(context, drawable)
        // The tint changes the drawable from getDrawable, which may share state with other users
        // of that resource unless it is mutated.
        wrapDrawable?.let { DrawableCompat.setTint(it, ContextCompat.getColor(context, color)) }

        return wrapDrawable
    }

    /**
     * This method to convert your image to BitmapDrawable which is supported by map marker layout.
     */
    fun vectorToBitmap(context: Context, drawable: Drawable): BitmapDrawable {
        // Full size, scale 1 on both sides.
        return BitmapDrawable(context.resources, bitmapFromVector(drawable, 1f, 1f))
    }

    /**
     * This method is composed of [vectorWithTintColor] and [vectorToBitmap] methods.
     *
     * @param drawable Vector.xml file.
     * @param color The drawable color.
     * @return It is returned the draw option with wrapping and with given color.
     */
    fun vectorWithTint(drawable: Int, @ColorRes color: Int, context: Context): Drawable {

        val vectorDrawable = vectorWithTintColor(drawable, color, context)
        // Throws if the resource cannot be loaded, since vectorWithTintColor then returns null.
        val bitmapDrawable = vectorToBitmap(context, vectorDrawable!!)

        // The color state list is laid again over the bitmap, since the bitmap only holds the
        // color already drawn into its pixels.
        val colorStateList = ContextCompat.getColorStateList(context, color)
        val wrapDrawable = DrawableCompat.wrap(bitmapDrawable)
        DrawableCompat.setTintList(wrapDrawable, colorStateList)

        return wrapDrawable
    }
}
