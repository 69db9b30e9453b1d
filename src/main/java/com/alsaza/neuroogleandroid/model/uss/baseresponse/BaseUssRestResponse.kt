/*
 * Base for USS REST responses. success holds only when durum is exactly "1". message returns
 * mesaj, falling back to rawResponse when mesaj is null or empty.
 */
package com.alsaza.neuroogleandroid.model.uss.baseresponse

import android.text.TextUtils

abstract class BaseUssRestResponse {
    @JvmField
    var mesaj: String? = null

    @JvmField
    var durum: String? = null

    @Transient
    @JvmField
    var rawResponse : String? = null

    /**
     * This check is open so subclasses can redefine success; a null or empty durum counts as
     * failure.
     */
    open fun success() : Boolean{
        return !TextUtils.isEmpty(this.durum) && "1" == this.durum
    }

    fun message() : String? {
        return when {
            !TextUtils.isEmpty(this.mesaj) -> this.mesaj
            else -> this.rawResponse
        }
    }
}
