/*
 * Names the six directions a slide panel can be set to.
 */
package com.alsaza.neuroogleandroid.utility.slidr.model

enum class SlidrPosition {
    Left, Right, Top, Bottom, Vertical, Horizontal
}
