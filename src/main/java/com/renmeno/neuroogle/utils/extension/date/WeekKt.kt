/*
 * Week navigation built on weekStart and weekEnd. weekStart moves a date to Monday at midnight and
 * weekEnd moves it to Sunday 23:59:59, while the Week getters count days forward from start.
 * weekRep formats both bounds, and inThisWeek tests against the current week.
 */
@file:JvmName("WeekKt")

package com.renmeno.neuroogle.utils.extension.date

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil

import java.util.Calendar
import java.util.Date

/**
 * Index 0 is Monday and 6 is Sunday; other values are not rejected and give dates outside the
 * week.
 */
fun Week.day(index:Int):Date{
    return this.start.addDay(  index)
}
val Week.monday:Date
    get() {
        return this.day(  0)
    }
val Week.tuesday:Date
    get() {
        return this.day(  1)
    }
val Week.wednesday:Date
    get() {
        return this.day(  2)
    }
val Week.thursday:Date
    get() {
        return this.day(  3)
    }
val Week.friday:Date
    get() {
        return this.day(  4)
    }
val Week.saturday:Date
    get() {
        return this.day(5  )
    }
val Week.sunday:Date
    get() {
        return this.day(6  )
    }



val Date.weekStart:Date
    get() {
        return this.set(dayInWeek = Calendar.MONDAY).clearTime()
    }
val Date.weekEnd:Date
    get() {
        val cal = Calendar.getInstance()
        cal.time=this
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 0)
        var sonuc=cal.time
        // Sunday of the calendar week may precede Monday; move it to the following week
        if(sonuc <= this.weekStart)
            sonuc=sonuc.addWeek(1)
        return sonuc

    }
val Date.weekRep:String
    get() {
        val weekStart=this.weekStart
        val weekEnd=this.weekEnd
        return "${DateUtil.date(weekStart, DateFormat.TRDate)} - ${DateUtil.date(weekEnd, DateFormat.TRDate) }"

    }


/**
 * The test is strict, so exactly Monday 00:00:00.000 and any moment after Sunday 23:59:59.000 fall
 * outside the week.
 */
val Date.inThisWeek:Boolean
    get() {
        val week=Week(  Date())
        return this.between(week.start, week.end)
    }
