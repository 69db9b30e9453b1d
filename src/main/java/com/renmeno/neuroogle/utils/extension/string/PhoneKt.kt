/*
 * These String receivers only forward to StringUtil's GSM check and phone formatters, so callers
 * can write value.phone() instead.
 */
package com.renmeno.neuroogle.utils.extension.string

import com.renmeno.neuroogle.utils.helper.StringUtil

@Suppress("unused")
fun String.isGSM(): Boolean {
    return StringUtil.isGSM(this)
}

@Suppress("unused")
fun String.phoneTR(): String {
    return StringUtil.phoneTR(this)
}

@Suppress("unused")
fun String.phone(): String {
    return StringUtil.phone(this)
}
