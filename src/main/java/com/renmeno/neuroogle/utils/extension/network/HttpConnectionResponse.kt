/*
 * Classifies a connection's response by its responseCode through HttpURLConnectionUtil, and picks
 * which stream holds the response body.
 */
package com.renmeno.neuroogle.utils.extension.network

import com.renmeno.neuroogle.utils.helper.HttpURLConnectionUtil
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.HttpURLConnection

val HttpURLConnection.inputOrErrorStream: InputStream
    get() {
        return if (isSuccessful) {
            inputStream
        } else {
            // Returns an empty stream when no error body exists, so callers can read without a
            // null check.
            errorStream ?: ByteArrayInputStream(ByteArray(0))
        }
    }

val HttpURLConnection.isSuccessful: Boolean
    get() = HttpURLConnectionUtil.isSuccessful(responseCode)

val HttpURLConnection.isClientError: Boolean
    get() = HttpURLConnectionUtil.isClientError(responseCode)

val HttpURLConnection.isServerError: Boolean
    get() = HttpURLConnectionUtil.isServerError(responseCode)

val HttpURLConnection.isError: Boolean
    get() = HttpURLConnectionUtil.isError(responseCode)
