/*
 * POST task that sends the token as a bearer Authorization header and keeps the token for
 * subclasses to read.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs.base

abstract class BaseMhrsRestPostTokenizedTask<T> : BaseMhrsRestPostTask<T> {
    val token: String

    constructor(token: String, body: String? = null) : super(
        body,
        mapOf(
            "Authorization" to "Bearer $token"
        )
    ) {
        this.token = token
    }
}
