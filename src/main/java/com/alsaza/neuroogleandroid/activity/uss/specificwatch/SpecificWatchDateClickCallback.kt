/*
 * Formats a chosen date with the full specific-watch date-time pattern and writes it into the
 * general layout's date text.
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import java.util.Date

internal class SpecificWatchDateClickCallback(
        private val activity: SpecificWatchActivity,
        private val binding: LayoutSpecificWatchGeneralBinding
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        val dateTimeString = DateUtil.date(date, DateFormat.SpecificWatchDateTimeFull)
        // Views must be touched on the main thread, so the text is set through runOnUiThread
        // whichever thread calls invoke.
        activity.runOnUiThread {
            binding.textSpecificWatchGeneralDate.text = dateTimeString
        }
    }
}
