package com.renmeno.neuroogle.utils.enums

/**
 * Direction or slide from any point on the screen
 */
enum class AnimationDirection {

    /**
     * Slide from Top
     */
    Top,

    /**
     * Slide from Left
     */
    Left,

    /**
     * Slide from Right
     */
    Right,

    /**
     * Slide from Bottom
     */
    Bottom
}
