/*
 * Adds an array sonuc. hasResult only checks that sonuc is non-null, while notEmptyArray also
 * requires at least one element.
 */
package com.alsaza.neuroogleandroid.model.uss.baseresponse

abstract class BaseUssRestResponseForArray<T> : BaseUssRestResponse() {
    var sonuc: Array<T>? = null

    fun hasResult(): Boolean {
        return sonuc != null
    }

    fun notEmptyArray(): Boolean {
        return hasResult() && sonuc!!.isNotEmpty()
    }
}
