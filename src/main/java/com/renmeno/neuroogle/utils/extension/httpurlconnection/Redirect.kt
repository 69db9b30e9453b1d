/*
 * Opens a new connection to each Location header while responses stay 301 or 302, stopping at a
 * non-redirect response or a redirect without Location.
 */
package com.renmeno.neuroogle.utils.extension.httpurlconnection

import com.renmeno.neuroogle.utils.helper.NetworkUtil
import java.net.HttpURLConnection

private const val location = "Location"
private val REDIRECT_CODES = listOf(301, 302)

/**
 * Follows a chain of 301/302 responses, opening each hop through NetworkUtil.defaultConnection
 * with the same withHttps flag, and returns the last connection opened.
 */
fun HttpURLConnection.handleRedirect(responseCode: Int, withHttps: Boolean): HttpURLConnection {
    // The responseCode argument only decides whether to start following; later hops read
    // responseCode from each new connection.
    if (responseCode !in REDIRECT_CODES)
        return this
    var connection = this
    do {
        // Reading responseCode on a freshly opened connection sends its request.
        val shouldRedirect = connection.responseCode in REDIRECT_CODES
        if (shouldRedirect) {
            val headerFields = connection.headerFields
            if (headerFields.containsKey(location)) {
                val redirectUrl =
                    connection.getHeaderField(location)
                connection = NetworkUtil.defaultConnection(
                    redirectUrl,
                    withHttps,
                )
            } else {
                break
            }
        }
    } while (shouldRedirect)
    return connection
}
