/*
 * Builds a MhrsDataTypeInt or MhrsDataTypeString transfer object from an EnMhrsGender constant by
 * copying its code and label into a new instance.
 */
@file:JvmName("EnMhrsGenderKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeInt
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeString

fun EnMhrsGender.toMhrsDataTypeIntDTO(): MhrsDataTypeInt {
    val mdti = MhrsDataTypeInt()
    mdti.value = this.value.toInt()
    mdti.text = this.text
    return mdti
}

fun EnMhrsGender.toMhrsDataTypeStringDTO(): MhrsDataTypeString {
    val mdts = MhrsDataTypeString()
    // The letter code is copied unchanged, so Kadin gives K.
    mdts.value = this.value
    mdts.text = this.text
    return mdts
}
