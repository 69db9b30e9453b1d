/*
 * Adds a plannedDate property that parses planlananTaramaTarihi with the DateFormat.USS pattern,
 * or gives null when the string is unset.
 */
@file:JvmName("BaseCancerScreeningKt")

package com.alsaza.neuroogleandroid.model.uss.cancerscreening

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil

import java.util.Date

val BaseCancerScreening.plannedDate: Date?
    get() = if (planlananTaramaTarihi == null) {
        null
    } else {
        DateUtil.date(planlananTaramaTarihi!!, DateFormat.USS)
    }
