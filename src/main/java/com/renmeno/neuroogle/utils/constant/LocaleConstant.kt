/*
 * Language and country codes identifying the Turkish locale.
 */
package com.renmeno.neuroogle.utils.constant

object LocaleConstant {
    const val LANGUAGE_TR = "tr"
    const val COUNTRY_TR = "TR"
}
