/*
 * Weekday tests for a Date, each reading DAY_OF_WEEK from a Calendar in the default time zone; the
 * weekday and weekend checks combine the single-day tests.
 */
package com.renmeno.neuroogle.utils.extension.date

import java.util.Calendar
import java.util.Date

fun Date.isMonday():Boolean{
    return this.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.MONDAY
}
fun Date.isTuesday():Boolean{
    return this.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY
}
fun Date.isWednesday():Boolean{
    return this.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.WEDNESDAY
}
fun Date.isThursday():Boolean{
    return this.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.THURSDAY
}
fun Date.isFriday():Boolean{
    return this.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY
}
fun Date.isSaturday():Boolean{
    return this.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY
}
fun Date.isSunday():Boolean{
    return this.toCalendar()[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
}
/**
 * Builds a new Calendar for each test until one matches.
 */
fun Date.isWeekDay():Boolean{
    return isMonday() ||  isTuesday()||  isWednesday() || isThursday() ||  isFriday()

}
fun Date.isWeekend():Boolean{
    return    isSaturday()||  isSunday()

}
/**
 * Only the day of week is compared, so any two Mondays return true, even a month apart.
 */
fun Date.sameDay(date: Date):Boolean{
    val gcThis =Calendar.getInstance()
    gcThis.time = this
    val gcEvent = Calendar.getInstance()
    gcEvent.time = date
    return gcThis.sameDay(gcEvent)

}
