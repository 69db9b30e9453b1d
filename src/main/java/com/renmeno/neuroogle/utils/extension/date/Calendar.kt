package com.renmeno.neuroogle.utils.extension.date

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Only the weekday is compared, so any two Mondays count as the same day regardless of date.
 */
fun Calendar.sameDay(calendar: Calendar):Boolean{
    return this[Calendar.DAY_OF_WEEK] == calendar[Calendar.DAY_OF_WEEK]

}

fun Date.toCalendar():Calendar{
    val cal= Calendar.getInstance()
    cal.time=this
    return cal
}
val Calendar.timeInMillisLocale:Long
    get() {
        // Adds the DST saving only when it is in effect at this calendar's instant.
        val offset: Int = TimeZone.getDefault().getOffset(this.timeInMillis)    // get deviation from UTC
        return  this.timeInMillis + offset
    }
