package com.renmeno.neuroogle.utils.enums

/**
 * Duration of [android.transition.Transition]
 *
 * @property duration
 */
enum class AnimationDuration(val duration: kotlin.Long) {

    /**
     * Short duration, total duration is `250`
     */
    Short(250L),

    /**
     * Medium duration, total duration is `400`
     */
    Medium(400L),

    /**
     * Long duration, total duration is `500`
     */
    Long(500L)
}
