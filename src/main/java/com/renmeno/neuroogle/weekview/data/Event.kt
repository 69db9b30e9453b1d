package com.renmeno.neuroogle.weekview.data

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * An entry shown on the week view.
 */
sealed class Event {

    /**
     * A single entry on one day, from startTime to endTime, drawn with its own colours.
     */
    data class Single(
        val id: Long,
        val date: LocalDate,
        val startTime: LocalTime,
        val endTime: LocalTime,
        val subTitle: String? = null,
        val description: String? = null,
        val backgroundColor: Int,
        val textColor: Int
    ) : Event()
}
