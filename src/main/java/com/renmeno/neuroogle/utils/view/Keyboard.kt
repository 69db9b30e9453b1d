/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, running the work inside
 * the lambda given to postDelayedDefault.
 */
package com.renmeno.neuroogle.utils.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.renmeno.neuroogle.utils.extension.view.postDelayedDefault

fun View.showSoftKeyboard(withFocus: Boolean = true) {
    postDelayedDefault {
        // With withFocus, the keyboard is requested only if requestFocus succeeds. Passing false
        // skips focusing and always asks for the keyboard.
        val isFocused = if (withFocus) {
            this.requestFocus()
        } else {
            true
        }

        if (isFocused) {
            (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
                showSoftInput(this@showSoftKeyboard, 1)
            }
        }
    }
}

fun View.hideSoftKeyboard() {
    postDelayedDefault {
        // Focus is cleared first, and then the keyboard tied to this view's window token is
        // hidden.
        this.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
            hideSoftInputFromWindow(this@hideSoftKeyboard.windowToken, 0)
        }
    }
}
