/*
 * Serializes a MhrsLoginRequest by passing the whole object to Util.toJson.
 */
@file:JvmName("MhrsLoginRequestKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.alsaza.neuroogleandroid.utility.Util

fun MhrsLoginRequest.toJson(): String = Util.toJson(this)
