/*
 * Posts runnable after delay milliseconds, 400 by default, through View.postDelayed.
 */
package com.renmeno.neuroogle.utils.extension.view

import android.view.View

@Suppress("unused")
fun View.postDelayedDefault(delay: Long = 400, runnable: Runnable) {
    postDelayed(runnable, delay)
}
