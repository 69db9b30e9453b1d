package com.renmeno.neuroogle.utils.extension.date

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Returns age as years, months and days in Turkish units, skipping zero parts; e.g. born 10 Mar
 * 2020, now 5 Jun 2023 gives day -5, so month 2 and day plus the previous month's length.
 */
fun Date.getAgeString():String{
    val dob = GregorianCalendar.getInstance()
    dob.time =this
    val now =GregorianCalendar.getInstance()


    var year = (now[Calendar.YEAR]
            - dob[Calendar.YEAR])
    var month = (now[Calendar.MONTH]
            - dob[Calendar.MONTH])
    var day = (now[Calendar.DAY_OF_MONTH]
            - dob[Calendar.DAY_OF_MONTH])

    // Borrows the number of days in the month before now.
    if (day < 0) {
        month--
        val prev = now.clone() as Calendar
        prev.add(Calendar.MONTH, -1)
        day += prev.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
    if (month < 0) {
        year--
        month += 12
    }

    // Today's birthdate with no elapsed time yields an empty string.
    return ((      ""+(if (year==0)"" else "$year yıl")
                    +(if (month==0)"" else "${(if (year==0)"" else " ")}$month ay")
                    +(if (day==0)"" else "${( if (month==0 && year==0)"" else " ")}$day gün"  )
            ))
}
fun Date.getAge():String{
    return "${getAgeString()}\n${DateUtil.date(this, DateFormat.TRDate)}"
}
fun Date.getBirthDateAge():String{
    return "${DateUtil.date(this, DateFormat.TRDate)} (${getAgeString()})"
}
