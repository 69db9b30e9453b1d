/*
 * Converts a schedule status into an Int code/text pair by parsing its string code, so Temp
 * becomes -1.
 */
@file:JvmName("EnMhrsScheduleStatusKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeInt

fun EnMhrsScheduleStatus.toMhrsDataTypeInt(): MhrsDataTypeInt {
    return MhrsDataTypeInt().also { mdti ->
        mdti.text = this.text
        mdti.value = this.value.toInt()
    }
}
