/*
 * Pairs an optional code and message and renders them as a single line.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

class MhrsMessage @JvmOverloads constructor(
    @JvmField var kodu: String? = null,
    @JvmField var mesaj: String? = null
) {
    /**
     * When both parts are non-empty, kodu "42" and mesaj "Hata" give "42 - Hata". Otherwise it
     * returns whichever part is non-empty, or an empty string if neither is.
     */
    override fun toString(): String {
        return if (!kodu.isNullOrEmpty() && !mesaj.isNullOrEmpty()) {
            "$kodu - $mesaj"
        } else if (!kodu.isNullOrEmpty()) {
            kodu!!
        } else if (!mesaj.isNullOrEmpty()) {
            mesaj!!
        } else {
            ""
        }
    }
}
