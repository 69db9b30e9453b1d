package com.renmeno.neuroogle.utils.extension.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.View
import kotlin.math.exp
import kotlin.math.sin

fun View.wobble() {
    // The layout x, without the shift of a wobble still running.
    val startX = x - translationX
    // Peak of the decaying wave, e.g. input 0.25 gives about 0.61, shifting roughly -30px.
    val offsetX = -50f
    // Sine wave with frequency 3 that decays with factor 2
    val decayingSineWave: TimeInterpolator = TimeInterpolator { input ->
        (sin((3 * input * 2).toDouble() * Math.PI) * exp((-input * 2).toDouble())).toFloat()
    }
    val animator = animate().xBy(offsetX).setInterpolator(decayingSineWave).setDuration(400)
    val view = this
    animator.setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // If the wave ends off the start, a short second run eases it before snapping back to
            // this view's start x.
            if (x != startX) {
                val animator2 = animate()
                        .setInterpolator(decayingSineWave)
                        .setDuration(100)
                animator2.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.x = startX
                    }
                })
                animator2.start()
            }
        }
    })
    animator.start()
}
