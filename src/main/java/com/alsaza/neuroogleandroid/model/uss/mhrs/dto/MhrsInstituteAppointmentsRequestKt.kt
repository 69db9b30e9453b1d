/*
 * Exposes the request's time strings as Date values and converts both ways with
 * DateFormat.MHRSDateTime.
 */
@file:JvmName("MhrsInstituteAppointmentsRequestKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import java.util.Date

/**
 * Throws NullPointerException if strBaslangicZamani is null or its parse returns null, so set it
 * before reading it.
 */
var MhrsInstituteAppointmentsRequest.baslangicZamani: Date
    get() = DateUtil.date(this.strBaslangicZamani!!, DateFormat.MHRSDateTime)!!
    set(value) {
        this.strBaslangicZamani = DateUtil.date(value, DateFormat.MHRSDateTime)
    }


/**
 * Follows the same rules as baslangicZamani, applied to strBitisZamani.
 */
var MhrsInstituteAppointmentsRequest.bitisZamani: Date
    get() = DateUtil.date(this.strBitisZamani!!, DateFormat.MHRSDateTime)!!
    set(value) {
        this.strBitisZamani = DateUtil.date(value, DateFormat.MHRSDateTime)
    }
