/*
 * Calendar event model whose toString returns the object's JSON from Util.toJson followed by
 * startDate and endDate, which are epoch milliseconds formatted through DateUtil with the General
 * pattern.
 */
package com.alsaza.neuroogleandroid.model

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.utility.Util
import java.util.Date
import java.util.TimeZone

class Event {
    /**
     * Set to the default zone ID when the object is built.
     */
    val timezone: String = TimeZone.getDefault().id
    var description: String? = null
    private var location: String? = null
    var startDate: Long = 0
    var endDate: Long = 0
    var title: String? = null
    var hasAlarm: Boolean = false
    private var calendarId:Int = 0

    override fun toString(): String {
        val sdt = DateUtil.date( Date(startDate), DateFormat.General)
        val edt = DateUtil.date( Date(endDate), DateFormat.General)

        return Util.toJson(this) + "{ startDate: %s, endDate: %s".format(sdt, edt)
    }
}
