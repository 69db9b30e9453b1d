/*
 * Fixes the write method to DELETE, passing body and headers through unchanged.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs.base

abstract class BaseMhrsRestDeleteTask<T> : BaseMhrsRestWriteTask<T> {
    constructor(body: String? = null, headers: Map<String, String>? = null) : super(
        "DELETE",
        body,
        headers
    ) {
    }
}
