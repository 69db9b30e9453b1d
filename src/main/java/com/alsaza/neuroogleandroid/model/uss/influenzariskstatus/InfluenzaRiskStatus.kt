/*
 * Wraps a risk-status record whose update and creation dates arrive as strings in the USS format.
 * The Date methods parse those strings, and the Rep methods re-render them as day, abbreviated
 * month, year, hour and minute.
 */
package com.alsaza.neuroogleandroid.model.uss.influenzariskstatus

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil

import java.util.Date

class InfluenzaRiskStatus {
    @JvmField var seviye: String? = null
    @JvmField var aciklama: String? = null
    @JvmField var asiDurumu: String? = null
    @JvmField var guncellemeTarihi: String? = null
    @JvmField var olusturmaTarihi: String? = null

    /**
     * Throws if the string is null; the Rep methods return an empty string only when parsing
     * yields null.
     */
    fun updateDate(): Date? = DateUtil.date(guncellemeTarihi!!, DateFormat.USS)
    fun createDate(): Date? = DateUtil.date(olusturmaTarihi!!, DateFormat.USS)

    fun updateDateRep(): String = updateDate()?.let { DateUtil.date(it, DateFormat.DayMonthAbbrYearHourMinute) }
        .orEmpty()

    fun createDateRep(): String = createDate()?.let { DateUtil.date(it, DateFormat.DayMonthAbbrYearHourMinute) }
        .orEmpty()
}
