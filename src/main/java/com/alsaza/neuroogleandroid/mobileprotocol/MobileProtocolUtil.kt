/*
 * Builds mobile protocol number strings in which every segment except ckys and the date is a fixed
 * literal; the date is rendered by DateUtil in the MobileProtocol format and defaults to the
 * current time.
 */
package com.alsaza.neuroogleandroid.mobileprotocol

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import java.util.Date
import kotlin.jvm.JvmStatic

object MobileProtocolUtil {

    // Builds a protocol number of the form A-<ckys>-2-001-A-<date>
    @JvmStatic
    fun protocol(
        ckys: String,
        date: Date = Date()
    ): String{
        return StringBuilder()
            .append("A").append("-")
            .append(ckys).append("-")
            .append("2").append("-")
            .append("001").append("-")
            .append("A").append("-")
            .append(DateUtil.date(date, DateFormat.MobileProtocol))
        .toString()
    }
}
