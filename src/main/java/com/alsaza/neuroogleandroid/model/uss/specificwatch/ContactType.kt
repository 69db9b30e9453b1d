/*
 * Serializable holder of two public fields whose toString joins tip and adi as "tip - adi", falls
 * back to the one non-empty value, and otherwise returns an empty string.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

import java.io.Serializable

class ContactType : Serializable {
    @JvmField
    var adi: String? = null
    @JvmField
    var tip: String? = null
    override fun toString(): String {
        return if (!tip.isNullOrEmpty() && !adi.isNullOrEmpty()) {
            "$tip - $adi"
        } else if (!tip.isNullOrEmpty()) {
            tip!!
        } else if (!adi.isNullOrEmpty()) {
            adi!!
        } else {
            ""
        }
    }
}
