/*
 * Converts an operation kind into a new DTO on each call. The int form parses the code, so
 * Istisna's "2" becomes 2; the string form copies the code unchanged.
 */
@file:JvmName("EnMhrsActionOperationTypeKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeInt
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeString

fun EnMhrsActionOperationType.toMhrsDataTypeIntDTO() : MhrsDataTypeInt {
    val mdti = MhrsDataTypeInt()
    // toInt throws NumberFormatException if a code is not a plain integer.
    mdti.value = this.value.toInt()
    mdti.text = this.text
    return mdti
}

fun EnMhrsActionOperationType.toMhrsDataTypeStringDTO() : MhrsDataTypeString {
    val string = MhrsDataTypeString()
    string.value = this.value
    string.text = this.text
    return string
}
