/*
 * Extension functions start slide and fade animations on any View by taking a prebuilt animation
 * from AnimationUtil and setting it up before it runs. The slide functions pick the animation by
 * two keys: whether to fade as well, and the direction. The fade functions always use one fixed
 * AlphaAnimation. Each function then writes the chosen duration and interpolator onto that
 * animation, installs a listener that passes start and end to the optional callbacks, and only
 * after that calls startAnimation on the receiver.
 */
package com.renmeno.neuroogle.utils.view

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

import com.renmeno.neuroogle.utils.enums.AnimationDirection
import com.renmeno.neuroogle.utils.enums.AnimationDuration
import com.renmeno.neuroogle.utils.enums.AnimationInterpolator
import com.renmeno.neuroogle.utils.helper.AnimationUtil

/**
 * View.startAnimation(animation) animation list:
 * - Bottom slide animation
 *      - AnimationUtil.animationSlideInFromBottom
 *      - AnimationUtil.animationFadeInSlideInFromBottom
 *      - AnimationUtil.animationSlideOutToBottom
 *      - AnimationUtil.animationFadeOutSlideOutToBottom
 * - Top slide animation
 *      - AnimationUtil.animationSlideInFromTop
 *      - AnimationUtil.animationFadeInSlideInFromTop
 *      - AnimationUtil.animationSlideOutToTop
 *      - AnimationUtil.animationFadeOutSlideOutToTop
 * - Left slide animation
 *      - AnimationUtil.animationSlideInFromLeft
 *      - AnimationUtil.animationFadeInSlideInFromLeft
 *      - AnimationUtil.animationSlideOutToLeft
 *      - AnimationUtil.animationFadeOutSlideOutToLeft
 * - Right slide animation
 *      - AnimationUtil.animationSlideInFromRight
 *      - AnimationUtil.animationFadeInSlideInFromRight
 *      - AnimationUtil.animationFadeOutSlideOutToRight
 *      - AnimationUtil.animationSlideOutToRight
 * - fade in / out animation
 * */

fun View.animateSlideInFrom(direction: AnimationDirection,
                      fadeIn: Boolean = true,
                      duration: AnimationDuration = AnimationDuration.Medium,
                      interpolator: AnimationInterpolator = AnimationInterpolator.Accelerate,
                      callbackStart: ((Animation?) -> Unit)? = null,
                      callbackEnd: ((Animation?) -> Unit)? = null) {
    // The outer when on fadeIn and the inner when on direction together select one of eight
    // AnimationUtil animations; for example, fadeIn = false with Left yields
    // animationSlideInFromLeft. The inner when expressions have no else, so a new
    // AnimationDirection value must get a branch in both halves before this compiles.
    val animation: Animation = when (fadeIn) {
        // Requirement fadeIn or not
        true -> {
            when (direction) {
                AnimationDirection.Bottom -> {
                    AnimationUtil.animationFadeInSlideInFromBottom
                }
                AnimationDirection.Top -> {
                   AnimationUtil.animationFadeInSlideInFromTop
                }
                AnimationDirection.Left -> {
                    AnimationUtil.animationFadeInSlideInFromLeft
                }
                AnimationDirection.Right -> {
                    AnimationUtil.animationFadeInSlideInFromRight
                }
            }
        }
        false -> {
            when (direction) {
                AnimationDirection.Bottom -> {
                    AnimationUtil.animationSlideInFromBottom
                }
                AnimationDirection.Top -> {
                   AnimationUtil.animationSlideInFromTop
                }
                AnimationDirection.Left -> {
                    AnimationUtil.animationSlideInFromLeft
                }
                AnimationDirection.Right -> {
                    AnimationUtil.animationSlideInFromRight
                }
            }
        }
    }

    // Settings are written onto the selected animation object itself before it starts. Animation
    // holds a single listener, so setAnimationListener replaces any listener set earlier on that
    // object.
    animation.apply {
        // Animation Duration
        this.duration = duration.duration
        // Animation Interpolator
        this.interpolator = when (interpolator) {
            AnimationInterpolator.Accelerate -> {
                AccelerateInterpolator()
            }
            else -> {
                DecelerateInterpolator()
            }
        }
        // Add callback
        this.setAnimationListener(object : Animation.AnimationListener {
            // The framework passes the running animation as p0. When callbackStart is null,
            // nothing is called.
            override fun onAnimationStart(p0: Animation?) {
                callbackStart?.invoke(p0)
            }

            // Repeats are not passed to either callback.
            override fun onAnimationRepeat(p0: Animation?) {

            }

            // callbackEnd runs when the framework reports the end. The view's visibility is not
            // changed here, so hiding or removing the view after the animation is left to the
            // caller.
            override fun onAnimationEnd(p0: Animation?) {
                callbackEnd?.invoke(p0)
            }

        })
    }

    // Start Animation
    this.startAnimation(animation)
}

/**
 * This mirrors animateSlideInFrom for leaving: fadeOut and direction pick one of eight exit
 * animations, for example fadeOut = true with Top gives animationFadeOutSlideOutToTop. Duration,
 * interpolator and callbacks are then applied the same way.
 */
fun View.animateSlideOutTo(direction: AnimationDirection,
                          fadeOut: Boolean = true,
                          duration: AnimationDuration = AnimationDuration.Medium,
                          interpolator: AnimationInterpolator = AnimationInterpolator.Accelerate,
                          callbackStart: ((Animation?) -> Unit)? = null,
                          callbackEnd: ((Animation?) -> Unit)? = null) {
    val animation: Animation = when (fadeOut) {
        // Requirement fadeOut or not
        true -> {
            when (direction) {
                AnimationDirection.Bottom -> {
                    AnimationUtil.animationFadeOutSlideOutToBottom
                }
                AnimationDirection.Top -> {
                    AnimationUtil.animationFadeOutSlideOutToTop
                }
                AnimationDirection.Left -> {
                    AnimationUtil.animationFadeOutSlideOutToLeft
                }
                AnimationDirection.Right -> {
                    AnimationUtil.animationFadeOutSlideOutToRight
                }
            }
        }
        false -> {
            when (direction) {
                AnimationDirection.Bottom -> {
                    AnimationUtil.animationSlideOutToBottom
                }
                AnimationDirection.Top -> {
                    AnimationUtil.animationSlideOutToTop
                }
                AnimationDirection.Left -> {
                    AnimationUtil.animationSlideOutToLeft
                }
                AnimationDirection.Right -> {
                    AnimationUtil.animationSlideOutToRight
                }
            }
        }
    }

    // The setup matches the slide-in path: the duration comes from the AnimationDuration entry,
    // the interpolator from the enum, and a new listener replaces any earlier one on this
    // animation.
    animation.apply {
        // Animation Duration
        this.duration = duration.duration
        // Animation Interpolator
        this.interpolator = when (interpolator) {
            AnimationInterpolator.Accelerate -> {
                AccelerateInterpolator()
            }
            else -> {
                DecelerateInterpolator()
            }
        }

        // Add callback
        this.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                callbackStart?.invoke(p0)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

            // Nothing here resets the view's visibility or position after the exit, so callbackEnd
            // is the place to do that.
            override fun onAnimationEnd(p0: Animation?) {
                callbackEnd?.invoke(p0)
            }

        })
    }

    // Start Animation
    this.startAnimation(animation)
}

/**
 * Fades the receiver in using AnimationUtil.animationFadeIn. There is no direction choice, only
 * duration, interpolator and callbacks.
 */
fun View.animateFadeIn(duration: AnimationDuration = AnimationDuration.Medium,
                       interpolator: AnimationInterpolator = AnimationInterpolator.Accelerate,
                       callbackStart: ((Animation?) -> Unit)? = null,
                       callbackEnd: ((Animation?) -> Unit)? = null) {
    // apply returns the same AlphaAnimation after setting it up, so the object started below is
    // the one obtained from AnimationUtil, not a copy.
    val animation: AlphaAnimation = AnimationUtil.animationFadeIn.apply {
        // Animation Duration
        this.duration = duration.duration
        // Animation Interpolator
        this.interpolator = when (interpolator) {
            AnimationInterpolator.Accelerate -> {
                AccelerateInterpolator()
            }
            else -> {
                DecelerateInterpolator()
            }
        }

        // Add callback
        this.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                callbackStart?.invoke(p0)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                callbackEnd?.invoke(p0)
            }

        })
    }

    // Start Animation
    this.startAnimation(animation)
}

/**
 * This is the counterpart of animateFadeIn and uses AnimationUtil.animationFadeOut, with the same
 * defaults of Medium duration and the Accelerate interpolator.
 */
fun View.animateFadeOut(duration: AnimationDuration = AnimationDuration.Medium,
                        interpolator: AnimationInterpolator = AnimationInterpolator.Accelerate,
                       callbackStart: ((Animation?) -> Unit)? = null,
                       callbackEnd: ((Animation?) -> Unit)? = null) {
    val animation: AlphaAnimation = AnimationUtil.animationFadeOut.apply {
        // Animation Duration
        this.duration = duration.duration
        // Animation Interpolator
        this.interpolator = when (interpolator) {
            AnimationInterpolator.Accelerate -> {
                AccelerateInterpolator()
            }
            else -> {
                DecelerateInterpolator()
            }
        }

        // Add callback
        this.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                callbackStart?.invoke(p0)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                callbackEnd?.invoke(p0)
            }

        })
    }

    // Start Animation
    this.startAnimation(animation)
}
