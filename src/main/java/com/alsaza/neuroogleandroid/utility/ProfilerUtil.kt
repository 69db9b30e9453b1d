/*
 * Times one code section at a time: measure records a label and a System.nanoTime start, and log
 * reports the time elapsed since then. Calling measure again before log replaces the first start,
 * so measurements cannot nest.
 */
package com.alsaza.neuroogleandroid.utility

import android.util.Log

object ProfilerUtil {
    private const val TAG = "ProfilerUtil"
    private var beginning: Long = 0
    private var label: String? = null

    @JvmStatic
    public fun measure(executionLabel: String) {
        label = executionLabel
        beginning = System.nanoTime()
    }

    @JvmStatic
    public fun log() {
        val end = System.nanoTime()
        val spentEpoch = end - beginning
        // For example, 2,500,000 ns gives 2.5 ms and 0.0025 s.
        val spentInMiliSeconds = spentEpoch.toDouble() / 1000000
        val spentInSeconds = spentInMiliSeconds / 1000
        val sb = StringBuilder()
        sb.append("$label execution time\n")
        sb.append("$spentEpoch nanoSeconds\n")
        sb.append("$spentInMiliSeconds miliSeconds\n")
        sb.append("$spentInSeconds seconds")
        Log.d(TAG, sb.toString())
    }
}
