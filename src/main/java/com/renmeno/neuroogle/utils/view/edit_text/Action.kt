/*
 * Runs a callback when the keyboard's Done action fires.
 */
package com.renmeno.neuroogle.utils.view.edit_text

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Add action handler to EditText
 */
fun EditText.doOnDone(action: () -> Unit) {
  // This replaces any editor action listener already set on this EditText.
  setOnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      action()
      // Returning true consumes Done; other actions return false so the system still handles them,
      // for example by moving focus.
      return@setOnEditorActionListener true
    }
    return@setOnEditorActionListener false
  }
}
