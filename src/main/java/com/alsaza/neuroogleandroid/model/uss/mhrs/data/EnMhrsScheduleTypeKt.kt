/*
 * Turns a schedule type into either the Int or the String code/text DTO; the Int form parses the
 * code with toInt, giving 1 or 2, while the String form copies it unchanged.
 */
@file:JvmName("EnMhrsScheduleTypeKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeInt
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeString

fun EnMhrsScheduleType.toMhrsDataTypeIntDTO(): MhrsDataTypeInt {
    return MhrsDataTypeInt().also { mdti ->
        mdti.value = this.value.toInt()
        mdti.text = this.text
    }
}

fun EnMhrsScheduleType.toMhrsDataTypeStringDTO(): MhrsDataTypeString {
    return MhrsDataTypeString().also { mdts ->
        mdts.value = this.value
        mdts.text = this.text
    }
}
