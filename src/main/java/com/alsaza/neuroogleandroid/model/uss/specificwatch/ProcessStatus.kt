/*
 * Serializable holder of two public fields whose toString builds a "durum - adi" label from
 * whichever of them are non-empty.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

import java.io.Serializable

class ProcessStatus : Serializable {

    @JvmField
    var adi: String? = null
    @JvmField
    var durum: String? = null
    override fun toString(): String {
        val text = StringBuilder()
        if (!durum.isNullOrEmpty()) {
            text.append(durum)
        }
        if (!adi.isNullOrEmpty()) {
            // The separator is added only when durum is already in the text, so adi alone prints
            // without a leading dash.
            if (text.toString().isNotEmpty()) {
                text.append(" - ")
            }
            text.append(adi)
        }
        return text.toString()
    }
}
