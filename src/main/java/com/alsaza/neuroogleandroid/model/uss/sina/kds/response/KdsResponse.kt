/*
 * Mutable result holder whose @JvmField members appear to Java as public fields.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.response

class KdsResponse {
    @JvmField
    var result = false

    @JvmField
    var serviceResponse: String? = null

    @JvmField
    var message: String? = null
}
