/*
 * Response base whose payload is a nullable list; notEmpty is false both when that list is null
 * and when it is empty.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

open class BaseMhrsResponseForArray<T> : BaseMhrsResponse() {

    @JvmField
    var data: ArrayList<T>? = null

    fun hasData(): Boolean {
        return data != null
    }

    fun notEmpty(): Boolean {
        return if (hasData()) {
            data?.isNotEmpty()!!

        } else false

    }
}
