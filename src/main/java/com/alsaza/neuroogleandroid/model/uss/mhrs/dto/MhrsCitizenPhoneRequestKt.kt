/*
 * Serializes a phone request to a JSON string through Util.toJson.
 */
@file:JvmName("MhrsCitizenPhoneRequestKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.alsaza.neuroogleandroid.utility.Util

fun MhrsCitizenPhoneRequest.toJson(): String{
    return Util.toJson(this)
}
