/*
 * Moves a floating action button to the bottom start or bottom end of its anchor by rewriting its
 * CoordinatorLayout anchor gravity. Java callers reach it through the class FabBottomGravityKt.
 */
@file:JvmName("FabBottomGravityKt")

package com.renmeno.neuroogle.utils.view.button

import android.view.Gravity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.setBottomGravity(gravity: FabBottomGravity) {
  val horizontalGravity = when (gravity) {
    FabBottomGravity.Right -> Gravity.END
    FabBottomGravity.Left -> Gravity.START
  }
  val finalGravity = Gravity.BOTTOM or horizontalGravity
  
  // This cast throws ClassCastException unless the button's parent is a CoordinatorLayout.
  val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
  layoutParams.anchorGravity = finalGravity
  // Setting the params again makes the view request a new layout, so the new gravity takes effect.
  setLayoutParams(layoutParams)
}
