/*
 * Adds a typed payload; hasResult, which subclasses may override, reports whether that payload is
 * non-null.
 */
package com.alsaza.neuroogleandroid.model.uss.sina

abstract class BaseSinaRestResponseForObject<T> : BaseSinaRestResponse() {
    @JvmField var data: T? = null

    open fun hasResult(): Boolean {
        return data != null
    }
}
