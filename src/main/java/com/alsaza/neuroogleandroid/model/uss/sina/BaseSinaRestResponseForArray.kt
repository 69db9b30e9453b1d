/*
 * hasResult only checks that the array exists; notEmptyArray also needs at least one element.
 */
package com.alsaza.neuroogleandroid.model.uss.sina

abstract class BaseSinaRestResponseForArray<T> : BaseSinaRestResponse() {
    var data: Array<T>? = null

    fun hasResult(): Boolean {
        return data != null
    }

    fun notEmptyArray(): Boolean {
        return hasResult() && data!!.isNotEmpty()
    }
}
