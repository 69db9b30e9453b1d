/*
 * Read and write a connection's bodies as text through the stream extensions, closing the stream
 * after one use; the charset defaults to UTF-8.
 */
package com.renmeno.neuroogle.utils.extension.httpurlconnection

import com.renmeno.neuroogle.utils.extension.network.inputOrErrorStream
import com.renmeno.neuroogle.utils.extension.stream.readTextAndClose
import com.renmeno.neuroogle.utils.extension.stream.writeTextAndClose
import java.net.HttpURLConnection
import java.nio.charset.Charset

fun HttpURLConnection.readTextAndClose(charset: Charset = Charsets.UTF_8): String =
    inputStream.readTextAndClose(charset)

fun HttpURLConnection.writeTextAndClose(text: String, charset: Charset = Charsets.UTF_8) =
    outputStream.writeTextAndClose(text, charset)

/**
 * errorStream is null when there is no error body, and this then yields an empty string.
 */
fun HttpURLConnection.readErrorAndClose(charset: Charset = Charsets.UTF_8): String =
    errorStream?.readTextAndClose(charset) ?: ""

/**
 * Reads the body or the error body, chosen by isSuccessful on the response code.
 */
fun HttpURLConnection.readTextOrErrorAndClose(charset: Charset = Charsets.UTF_8): String =
    inputOrErrorStream.readTextAndClose(charset)
