/*
 * Gives MhrsScheduleSearchRequest Date views of its two time strings. Reading throws a
 * NullPointerException when the string is null or DateUtil returns null. Writing always stores
 * formatted MHRSDateTime text, which jsonRequest then quotes.
 */
@file:JvmName("MhrsScheduleSearchRequestKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil

import java.util.Date

var MhrsScheduleSearchRequest.baslangicZamani: Date
    get() = strBaslangicZamani?.let { DateUtil.date(it, DateFormat.MHRSDateTime) }!!
    set(value) {
        strBaslangicZamani = DateUtil.date(value, DateFormat.MHRSDateTime)
    }
var MhrsScheduleSearchRequest.bitisZamani: Date
    get() = strBitisZamani?.let { DateUtil.date(it, DateFormat.MHRSDateTime) }!!
    set(value) {
        strBitisZamani = DateUtil.date(value, DateFormat.MHRSDateTime)
    }
