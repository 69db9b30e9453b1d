/*
 * Performs a click on the button only when it is both enabled and clickable.
 */
package com.renmeno.neuroogle.utils.view.button

import android.widget.Button

fun Button.performCheckedClick() {
  if (isEnabled && isClickable) {
    performClick()
  }
}
