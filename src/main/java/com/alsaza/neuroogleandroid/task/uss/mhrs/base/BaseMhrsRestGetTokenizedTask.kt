/*
 * Adds a bearer Authorization header built from `token` to every GET.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs.base

abstract class BaseMhrsRestGetTokenizedTask<T>(val token: String) :
    BaseMhrsRestGetTask<T>(
        headers = mapOf(
            "Authorization" to "Bearer $token"
        )
    )
