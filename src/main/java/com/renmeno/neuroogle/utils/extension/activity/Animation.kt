/*
 * Activity extensions for window content transitions and for finish animations.
 * transitionAnimation builds scene-transition options for startActivity. animation,
 * slideTransitions and fadeTransitions set the window's enter and exit transitions. The finish
 * helpers close the activity and override its pending exit animation.
 */
package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.transition.Explode
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import com.renmeno.neuroogle.utils.R
import com.renmeno.neuroogle.utils.enums.AnimationDefault
import com.renmeno.neuroogle.utils.enums.AnimationDuration

/**
 * Only an animate argument equal to this value applies the override, so false and null both skip
 * it.
 */
private const val ANIMATE = true

/**
 * No shared elements are passed, so only the window enter and exit transitions take part.
 */
inline val Activity.transitionAnimation: ActivityOptionsCompat
    get() = ActivityOptionsCompat.makeSceneTransitionAnimation(this)

inline val Activity.transitionAnimationBundle: Bundle?
    get() = transitionAnimation.toBundle()

fun Activity.finishSlideToBottom(
    fadeOut: Boolean = true,
    animate: Boolean? = ANIMATE
) {
    // overridePendingTransition applies to the transition that finish just started. The 0 enter
    // animation leaves the revealed activity without an enter animation.
    finish()
    if (animate == ANIMATE) {
        overridePendingTransition(
            0,
            if (fadeOut)
                R.anim.fade_out_to_bottom
            else
                R.anim.slide_out_to_bottom
        )
    }
}

fun Activity.finishSlideToRight(
    fadeOut: Boolean = true,
    animate: Boolean? = ANIMATE
) {
    finish()
    if (animate == ANIMATE) {
        overridePendingTransition(
            0,
            if (fadeOut)
                R.anim.fade_out_to_right
            else
                R.anim.slide_out_to_right
        )
    }
}

inline fun Activity.animation(
    animation: AnimationDefault = AnimationDefault.Explode
) {
    if (SDK_INT >= VERSION_CODES.LOLLIPOP) {
        // requestFeature only works before setContentView, so this must run first in onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // One Transition instance serves as both the enter and the exit transition.
        val slide = when (animation) {
            AnimationDefault.Explode -> Explode()
            AnimationDefault.Slide -> Slide()
            AnimationDefault.Fade -> Fade()
        }
        window.enterTransition = slide
        window.exitTransition = slide
    }
}

@RequiresApi(api = VERSION_CODES.LOLLIPOP)
inline fun Activity.slideTransitions(
    duration: AnimationDuration = AnimationDuration.Medium
) {
    if (SDK_INT >= VERSION_CODES.LOLLIPOP) {
        // Both enter and exit use Slide with Gravity.RIGHT, so views move in and out through the
        // right edge. With Medium, each transition lasts 400 ms.
        val enterTransition = Slide(Gravity.RIGHT).apply {
            setDuration(duration.duration)
        }
        val exitTransition = Slide(Gravity.RIGHT).apply {
            setDuration(duration.duration)
        }
        window.enterTransition = enterTransition
        window.exitTransition = exitTransition
    }
}

@RequiresApi(api = VERSION_CODES.LOLLIPOP)
inline fun Activity.fadeTransitions(
    duration: AnimationDuration = AnimationDuration.Medium
) {
    if (SDK_INT >= VERSION_CODES.LOLLIPOP) {
        // Fade.IN handles views appearing on enter, and Fade.OUT handles views leaving on exit,
        // each for the chosen duration.
        val enterTransition = Fade(Fade.IN).apply {
            setDuration(duration.duration)
        }
        val exitTransition = Fade(Fade.OUT).apply {
            setDuration(duration.duration)
        }
        window.enterTransition = enterTransition
        window.exitTransition = exitTransition
    }
}
