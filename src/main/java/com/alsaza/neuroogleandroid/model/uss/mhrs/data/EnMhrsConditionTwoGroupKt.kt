/*
 * Copies an EnMhrsConditionTwoGroup constant's code and label into a newly created MhrsDataTypeInt
 * or MhrsDataTypeString transfer object.
 */
@file:JvmName("EnMhrsConditionTwoGroupKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeInt
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeString

fun EnMhrsConditionTwoGroup.toMhrsDataTypeIntDTO(): MhrsDataTypeInt {
    val mdti = MhrsDataTypeInt()
    // Parses the code string as an integer, so Hastane, whose code is "2", yields 2.
    mdti.value = this.value.toInt()
    mdti.text = this.text
    return mdti
}

fun EnMhrsConditionTwoGroup.toMhrsDataTypeStringDTO(): MhrsDataTypeString {
    val mdtstr = MhrsDataTypeString()
    mdtstr.value = this.value
    mdtstr.text = this.text
    return mdtstr
}
