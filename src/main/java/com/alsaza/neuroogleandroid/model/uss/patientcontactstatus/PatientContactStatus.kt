/*
 * Holds a contact-risk status with start and end times kept as text in the USS date format, and
 * turns each time into a display string. The private parsers feed the two representation
 * functions, which return an empty string whenever parsing yields null.
 */
package com.alsaza.neuroogleandroid.model.uss.patientcontactstatus

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil

import java.util.Date

class PatientContactStatus {
    @JvmField var durum : String?= null
    @JvmField var temasRiskiBaslamaZamani : String?= null
    @JvmField var temasRiskiBitisZamani : String?= null

    /**
     * Requires temasRiskiBaslamaZamani to be set, because a null value throws here before parsing;
     * endDate has the same rule for its field.
     */
    private fun beginDate(): Date? = DateUtil.date(temasRiskiBaslamaZamani!!, DateFormat.USS)

    private fun endDate(): Date? = DateUtil.date(temasRiskiBitisZamani!!, DateFormat.USS)

    /***************************
     REPRESENTATION FUNCTIONS
     ***************************/

    fun beginDateRep(): String {
        val date = beginDate()
        return if (date != null) {
            DateUtil.date(date, DateFormat.DayMonthAbbrYearHourMinute)
        } else ""
    }

    fun endDateRep(): String {
        val date = endDate()
        return if (date != null) {
            DateUtil.date(date, DateFormat.DayMonthAbbrYearHourMinute)
        } else ""
    }
}
