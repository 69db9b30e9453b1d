/*
 * Applies the fall-down layout animation to a RecyclerView's items. One variant only installs it
 * for the next layout pass; the other also replays it immediately.
 */
package com.alsaza.neuroogleandroid.utility.extensions.view

import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.alsaza.neuroogleandroid.R

fun RecyclerView.setAnimationItemFallDown() {
  layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
}

/**
 * Rebinding the items first and then scheduling makes the animation play now instead of waiting
 * for the next layout.
 */
fun RecyclerView.animateItemFallDown() {
  layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
  adapter?.notifyDataSetChanged()
  scheduleLayoutAnimation()
}
