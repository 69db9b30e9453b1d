/*
 * Lets a SwipeRefreshLayout call SwipeRefreshLayoutUtil.colorizeSwipe on itself, with no logic of
 * its own.
 */
package com.renmeno.neuroogle.utils.extension.swiperefreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.renmeno.neuroogle.utils.helper.SwipeRefreshLayoutUtil

fun SwipeRefreshLayout.colorize() {
    SwipeRefreshLayoutUtil.colorizeSwipe(this)
}
