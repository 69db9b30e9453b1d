package com.renmeno.neuroogle.utils.helper

import kotlin.jvm.JvmStatic

/**
 * Classifies HTTP status codes by their class: 2xx success, 4xx client error, 5xx server error.
 */
object HttpURLConnectionUtil {

    @JvmStatic
    fun isSuccessful(responseCode: Int): Boolean = responseCode in 200..299

    @JvmStatic
    fun isClientError(responseCode: Int): Boolean = responseCode in 400..499

    @JvmStatic
    fun isServerError(responseCode: Int): Boolean = responseCode in 500..599

    /**
     * 1xx and 3xx codes are neither successful nor errors.
     */
    @JvmStatic
    fun isError(responseCode: Int): Boolean = isClientError(responseCode) || isServerError(responseCode)
}
