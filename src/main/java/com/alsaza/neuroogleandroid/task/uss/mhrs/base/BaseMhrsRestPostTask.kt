/*
 * Fixes the write method to POST and keeps the body readable on the instance.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs.base

abstract class BaseMhrsRestPostTask<T> : BaseMhrsRestWriteTask<T> {
    val body: String?

    constructor(body: String? = null, headers: Map<String, String>? = null) : super(
        "POST",
        body,
        headers
    ) {
        this.body = body
    }
}
