/*
 * Date arithmetic and field-assignment helpers. Each one loads the receiver into a Calendar in the
 * default time zone and locale, changes the Calendar, and returns a new Date. The named-argument
 * add chains the single-unit helpers in a fixed order, and each unit helper goes through
 * add(field, amount). The set and clearTime helpers go through the Calendar.set extension, which
 * skips null arguments.
 */
package com.renmeno.neuroogle.utils.extension.date

import java.util.Calendar
import java.util.Date

fun Date.add(field: Int, amount: Int):Date{
    val gc=Calendar.getInstance()
    gc.time=this
    gc.add(field, amount )
    return gc.time
}
/**
 * Units apply from largest to smallest, so month lengths affect the result: 31 Jan with month=1
 * and day=1 first becomes 28 Feb in a non-leap year, then 1 Mar.
 */
fun Date.add(year:Int? =null, month:Int? =null
             , week:Int?=null, day:Int? =null
             , hour:Int? =null, minute:Int? =null
             , second:Int? =null, millisecond:Int? =null):Date{

    var date=if(year==null) this else addYear(  year)
    date=if(month==null) date else date.addMonth(  month)
    date=if(week==null) date else date.addWeek(  week)
    date=if(day==null) date else date.addDay(  day)
    date=if(hour==null) date else date.addHour(  hour)
    date=if(minute==null) date else date.addMinute(  minute)
    date=if(second==null) date else date.addSecond(  second)
    date=if(millisecond==null) date else date.addMillisecond(  millisecond)

    return date

}
fun Date.addYear(year:Int):Date{
    return add(Calendar.YEAR, year)
}
fun Date.addMonth(month:Int):Date{
    return add(Calendar.MONTH, month)
}
fun Date.addWeek(week:Int):Date{
    return addDay(  week* 7)
}
fun Date.addDay(day:Int):Date{
    return add(Calendar.DAY_OF_YEAR, day)
}
fun Date.addHour(hour:Int):Date{
    return add(Calendar.HOUR_OF_DAY, hour)
}
fun Date.addMinute(minute:Int):Date{
    return add(Calendar.MINUTE, minute)
}
fun Date.addSecond(second:Int):Date{
    return add(Calendar.SECOND, second)
}
fun Date.addMillisecond(millisecond:Int):Date{
    return add(Calendar.MILLISECOND, millisecond)
}

/**
 * A null argument leaves that field unchanged, and month is zero-based as in Calendar.MONTH.
 */
fun Date.set(year:Int? =null, month:Int? =null
             , dayInYear:Int?=null, dayInMonth:Int? =null, dayInWeek:Int? =null
             , hour:Int? =null, minute:Int? =null
             , second:Int? =null, millisecond:Int? =null):Date{
    val gc=Calendar.getInstance()
    gc.time=this
    gc.set(year, month, dayInYear, dayInMonth, dayInWeek, hour, minute, second,millisecond)
    return gc.time
}
fun Date.clearTime():Date{
    return this.set(hour=0, minute=0, second=0, millisecond=0)
}
/**
 * Fields are set in the order listed, so when several day fields are given, Calendar resolves the
 * date from the ones set last.
 */
fun Calendar.set(year:Int? =null, month:Int? =null
                 , dayInYear:Int? =null, dayInMonth:Int? =null, dayInWeek:Int? =null
                 , hour:Int? =null, minute:Int? =null
                 , second:Int? =null, millisecond:Int? =null){
    year?.let { set(Calendar.YEAR, it) }
    month?.let { set(Calendar.MONTH, it) }
    dayInYear?.let { set(Calendar.DAY_OF_YEAR, it) }
    dayInMonth?.let { set(Calendar.DAY_OF_MONTH, it) }
    dayInWeek?.let { set(Calendar.DAY_OF_WEEK, it) }
    hour?.let { set(Calendar.HOUR_OF_DAY, it) }
    minute?.let { set(Calendar.MINUTE, it) }
    second?.let { set(Calendar.SECOND, it) }
    millisecond?.let { set(Calendar.MILLISECOND, it) }
}
