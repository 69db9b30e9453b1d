/*
 * Compares instants. The between check is strict at both ends, and same needs identical
 * millisecond times. The Date overloads wrap their arguments in Calendars and hand them to the
 * Calendar versions.
 */
package com.renmeno.neuroogle.utils.extension.date

import java.util.Calendar
import java.util.Date

fun Date.between(dateBegin : Date, dateEnd : Date) : Boolean {
    val gcDate = Calendar.getInstance()
    gcDate.time = this

    val gcDateBegin = Calendar.getInstance()
    gcDateBegin.time = dateBegin

    val gcDateEnd = Calendar.getInstance()
    gcDateEnd.time = dateEnd

    return gcDate.between(gcDateBegin, gcDateEnd)
}
fun Date.same(date: Date) : Boolean {
    val gcThis =Calendar.getInstance()
    gcThis.time = this
    val gcEvent = Calendar.getInstance()
    gcEvent.time = date
    return gcThis.same(gcEvent)
}
/**
 * Returns false when this equals either endpoint, and it is always false if begin is not before
 * end.
 */
fun Calendar.between(calendarBegin : Calendar, calendarEnd : Calendar) : Boolean {
    return (this.after(calendarBegin) && this.before(calendarEnd))
}
fun Calendar.between(dateBegin : Date, dateEnd : Date) : Boolean {
    val gcDateBegin = Calendar.getInstance()
    gcDateBegin.time = dateBegin

    val gcDateEnd = Calendar.getInstance()
    gcDateEnd.time = dateEnd

    return this.between(gcDateBegin, gcDateEnd)
}
/**
 * Only the millisecond instants are compared, so time zones play no part.
 */
fun Calendar.same(calendar : Calendar) : Boolean {
    return this.compareTo(calendar)==0
}
