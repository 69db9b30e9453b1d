/*
 * Default delay, in milliseconds, that postDelayedDefault waits before running.
 */
package com.renmeno.neuroogle.utils.constant

object LibConstant {
    const val DELAY_FOR_UI_POST_DELAY: Long = 400
}
