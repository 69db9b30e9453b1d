/*
 * DELETE task that sends the token as a bearer Authorization header and keeps the token readable
 * on the instance.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs.base

abstract class BaseMhrsRestDeleteTokenizedTask<T> : BaseMhrsRestDeleteTask<T> {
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
