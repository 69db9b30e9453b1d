package com.renmeno.neuroogle.utils.enums

/**
 * Types of [android.transition.Transition]
 */
enum class AnimationDefault {

    /**
     * A [Transition] that moves views in or out of the scene from its edges.
     */
    Explode,

    /**
     * A [Transition] that moves Views in from one of the edges of the scene.
     * Visibility is determined by a change in [View.VISIBLE] parameters.
     * Slide may be configured to move Views through either a
     * [pseudo-linear motion path][View.TRANSLATION_X] or
     * [motion utilizing acceleration/deceleration curves][android.transition.AutoTransition],
     * depending on which Slide constructor values are used.
     */
    Slide,

    /**
     * A [Transition] that fades in newly added targets, or fades out targets being
     * removed.
     */
    Fade
}
