/*
 * Adds a single nullable sonuc of type T; the open hasResult checks only that it is non-null.
 */
package com.alsaza.neuroogleandroid.model.uss.baseresponse

abstract class BaseUssRestResponseForObject<T> : BaseUssRestResponse() {
    @JvmField
    var sonuc: T? = null
    open fun hasResult(): Boolean {
        return sonuc != null
    }


}
