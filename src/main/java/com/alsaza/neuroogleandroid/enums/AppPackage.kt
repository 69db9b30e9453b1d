/*
 * Maps each constant to an Android application package name string, read through value.
 */
package com.alsaza.neuroogleandroid.enums

enum class AppPackage(val value: String) {
    Default(""),
    WhatsApp("com.whatsapp"),
    Telegram("org.telegram.messenger"),
    Signal("org.thoughtcrime.securesms"),
    BiP("com.turkcell.bip")
}
