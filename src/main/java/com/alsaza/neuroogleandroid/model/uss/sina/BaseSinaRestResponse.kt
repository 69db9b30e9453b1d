/*
 * Base for replies whose durum flag marks success; only an explicit true passes, so null fails.
 * message prefers mesaj and falls back to rawResponse, whose transient marker makes Gson's
 * defaults skip it.
 */
package com.alsaza.neuroogleandroid.model.uss.sina

import android.text.TextUtils

abstract class BaseSinaRestResponse {
    @JvmField var durum: Boolean? = null
    @JvmField var mesaj: String? = null
    fun message(): String? {
        return if (!TextUtils.isEmpty(mesaj)) mesaj else rawResponse
    }

    @JvmField var toplam: Int? = null
    @JvmField var detay: Any? = null
    @JvmField var pairs: Any? = null

    @Transient
    @JvmField var rawResponse: String? = null

    open fun success(): Boolean {
        return durum == true
    }
}
