/*
 * Shorthands that each return LocaleUtil.localeTR; the receiver is ignored.
 */
package com.renmeno.neuroogle.utils.extension.locale

import com.renmeno.neuroogle.utils.helper.LocaleUtil
import java.util.Locale
import kotlin.reflect.KClass

val KClass<Locale>.TURKIYE: Locale get() = LocaleUtil.localeTR
val Locale.TURKIYE: Locale get() = LocaleUtil.localeTR
fun Locale.TURK(): Locale {
    return LocaleUtil.localeTR
}
