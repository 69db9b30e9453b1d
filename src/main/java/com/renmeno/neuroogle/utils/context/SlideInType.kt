/*
 * Direction a new activity slides in from, mapped to animation pairs in
 * startActivityWithSlideInFrom.
 */
package com.renmeno.neuroogle.utils.context

enum class SlideInType {
    Top,
    Bottom,
    Left,
    Right
}
