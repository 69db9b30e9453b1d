package com.renmeno.neuroogle.utils.enums

/**
 * Interpolator on how [android.transition.Transition] will work
 */
enum class AnimationInterpolator {

    /**
     * [AccelerateInterpolator]
     */
    Accelerate,

    /**
     * [DecelerateInterpolator]
     */
    Decelerate
}
