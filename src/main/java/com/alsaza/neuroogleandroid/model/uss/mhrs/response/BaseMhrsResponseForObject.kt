/*
 * Response base whose payload is one nullable object, checked through hasData.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

abstract class BaseMhrsResponseForObject<T> : BaseMhrsResponse() {

    @JvmField
    var data: T? = null

    fun hasData(): Boolean {
        return data != null
    }
}
