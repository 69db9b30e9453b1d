package com.renmeno.neuroogle.utils.helper

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

/**
 * Shared animation instances for View.startAnimation. Each property is one object, created once;
 * callers set duration, interpolator and listener on it before starting, so the last caller's
 * settings are what it keeps. Slides move the view by its own width or height.
 */
object AnimationUtil {

    val animationFadeIn: AlphaAnimation = AlphaAnimation(0f, 1f)

    val animationFadeOut: AlphaAnimation = AlphaAnimation(1f, 0f)

    val animationSlideInFromBottom: Animation = slide(0f, 0f, 1f, 0f)
    val animationSlideInFromTop: Animation = slide(0f, 0f, -1f, 0f)
    val animationSlideInFromLeft: Animation = slide(-1f, 0f, 0f, 0f)
    val animationSlideInFromRight: Animation = slide(1f, 0f, 0f, 0f)

    val animationSlideOutToBottom: Animation = slide(0f, 0f, 0f, 1f)
    val animationSlideOutToTop: Animation = slide(0f, 0f, 0f, -1f)
    val animationSlideOutToLeft: Animation = slide(0f, -1f, 0f, 0f)
    val animationSlideOutToRight: Animation = slide(0f, 1f, 0f, 0f)

    val animationFadeInSlideInFromBottom: Animation = fadeSlide(true, 0f, 0f, 1f, 0f)
    val animationFadeInSlideInFromTop: Animation = fadeSlide(true, 0f, 0f, -1f, 0f)
    val animationFadeInSlideInFromLeft: Animation = fadeSlide(true, -1f, 0f, 0f, 0f)
    val animationFadeInSlideInFromRight: Animation = fadeSlide(true, 1f, 0f, 0f, 0f)

    val animationFadeOutSlideOutToBottom: Animation = fadeSlide(false, 0f, 0f, 0f, 1f)
    val animationFadeOutSlideOutToTop: Animation = fadeSlide(false, 0f, 0f, 0f, -1f)
    val animationFadeOutSlideOutToLeft: Animation = fadeSlide(false, 0f, -1f, 0f, 0f)
    val animationFadeOutSlideOutToRight: Animation = fadeSlide(false, 0f, 1f, 0f, 0f)

    // Values are fractions of the view's own size.
    private fun slide(fromX: Float, toX: Float, fromY: Float, toY: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        )

    // The set shares one interpolator, and a duration set on it reaches both children.
    private fun fadeSlide(fadeIn: Boolean, fromX: Float, toX: Float, fromY: Float, toY: Float): Animation =
        AnimationSet(true).apply {
            addAnimation(if (fadeIn) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f))
            addAnimation(slide(fromX, toX, fromY, toY))
        }
}
