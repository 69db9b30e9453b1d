/*
 * Normalizes phone text to digits and "+", then tests mobile prefixes or adds a "+90" country
 * prefix.
 */
package com.renmeno.neuroogle.utils.helper

import android.text.TextUtils
import kotlin.jvm.JvmStatic
import kotlin.text.Regex

object StringUtil {
    @JvmStatic
    fun isGSM(phone: String): Boolean {
        val number = phone(phone)
        // Example: "0 (532) 111" becomes "0532111", which starts with "05", so the result is true.
        return !TextUtils.isEmpty(number) &&
                (number.startsWith("+905") || number.startsWith("05") || number.startsWith("5"))
    }

    @JvmStatic
    fun phoneTR(phone: String): String {
        var number = phone(phone)
        // Examples: "5321112233" and "05321112233" both become "+905321112233"; an empty string
        // becomes "+90".
        if (!number.startsWith("+90") && !number.startsWith("0"))
            number = "+90$number"
        else if (number.startsWith("0"))
            number = "+9$number"
        return number
    }

    fun phone(phone: String): String {
        // Every character except "+" and digits is removed.
        return if (!TextUtils.isEmpty(phone)) phone.replace("[^+0-9]".toRegex(), "") else ""
    }
}
