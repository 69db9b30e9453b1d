/*
 * Sends a request with the HTTP method given at construction, an optional UTF-8 JSON body and
 * optional extra headers, then hands the reply text to a subclass parser. call joins apiUrl from
 * BaseMhrsTask with urlString, which a subclass must assign before call runs because it is
 * lateinit, fetches the text through getJson and returns what parse makes of it. getJson is open,
 * so a subclass can replace the transport and keep call and parse.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs.base

import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import java.net.HttpURLConnection
import java.util.concurrent.Callable

abstract class BaseMhrsRestWriteTask<T>
    (val httpMethod: String, private val body: String? = null, private val headers: Map<String, String>? = null) : BaseMhrsTask(), Callable<T> {

    /**
     * Failures inside getJson do not propagate here; parse receives whatever text getJson
     * returned, including an exception message.
     */
    override fun call(): T {
        val urlStr: String = apiUrl + urlString
        Log.d(TAG, "call: url: $urlStr")
        val json: String = getJson(urlStr, true)
        Log.d(TAG, "call: json: $json")
        return parse(json)
    }

    protected open fun getJson(urlStr: String, withHttps: Boolean): String {
        var con: HttpURLConnection? = null
        return try {
            // Encoded before the connection opens so its byte count can be sent as Content-Length
            // below.
            val body: ByteArray? = body?.toByteArray(Charsets.UTF_8)
            con = NetworkUtil.defaultConnection(urlStr, withHttps)
            con.doInput = true
            con.doOutput = true
            con.requestMethod = httpMethod
            con.instanceFollowRedirects = true
            con.setRequestProperty("Accept", "application/json")
            con.setRequestProperty("Content-Type", "application/json; charset=utf8")
            con.setRequestProperty("Connection", "Keep-Alive")
            // Applied after the defaults, so a caller header with the same name replaces Accept,
            // Content-Type or Connection.
            headers?.forEach { header ->
                con.setRequestProperty(header.key, header.value)
            }
            // With a null body no output stream is opened and no Content-Length is set.
            body?.let { bodyBytes ->
                con.setRequestProperty("Content-Length", bodyBytes.size.toString())
                con.outputStream.use { outputStream ->
                    outputStream.write(bodyBytes)
                    outputStream.flush()
                }
            }
            con.readTextOrErrorAndClose()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "getJson: exception: ", e)
            // The exception message takes the place of the reply body; a null message becomes the
            // text null.
            e.message.toString()
        } finally {
            // Runs on success and on failure; an error while disconnecting is only logged, so the
            // text already chosen is still returned.
            try {
                con?.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getJson: exception: ", e)
            }
        }
    }

    /**
     * Gets either the server text or an exception message, so implementations have to cope with
     * input that is not JSON.
     */
    protected abstract fun parse(json: String): T
}
