/*
 * Applies four fixed color resources to a SwipeRefreshLayout's progress spinner.
 */
package com.renmeno.neuroogle.utils.helper

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renmeno.neuroogle.utils.R

object SwipeRefreshLayoutUtil {
    fun colorizeSwipe(swipe: SwipeRefreshLayout) {
        swipe.setColorSchemeResources(R.color.swipe0, R.color.swipe1, R.color.swipe2, R.color.swipe3)
    }
}
