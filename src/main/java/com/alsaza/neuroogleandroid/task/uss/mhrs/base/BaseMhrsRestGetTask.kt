/*
 * Sends a GET to apiUrl followed by urlString and hands the response text to the subclass's
 * `parse`. call() tries first with HTTPS and, only if the text comes back empty, once more without
 * it. Headers given to the constructor are added to every request. getJson never throws: on
 * failure it returns the exception message as the text, so `parse` may receive non-JSON input.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs.base

import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.extension.httpurlconnection.handleRedirect
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import java.net.HttpURLConnection
import java.util.concurrent.Callable

abstract class BaseMhrsRestGetTask<T> : BaseMhrsTask, Callable<T> {
    private val headers: Map<String, String>?

    constructor(headers: Map<String, String>? = null) : super() {
        this.headers = headers
    }

    override fun call(): T {
        val url = apiUrl + urlString
        Log.d(TAG, "call: url: $url")
        var json = getJson(url, true)
        // Retry without HTTPS when the first attempt returned nothing
        if (TextUtils.isEmpty(json)) {
            json = getJson(url, false)
        }
        return parse(json)
    }

    /**
     * Open so subclasses can replace how the text is fetched while keeping the retry and parse
     * flow.
     */
    protected open fun getJson(urlString: String, withHttps: Boolean): String {
        val client: HttpURLConnection
        client = try {
            NetworkUtil.defaultConnection(urlString, withHttps).apply {
                doInput = true
                doOutput = false
                requestMethod = "GET"
                instanceFollowRedirects = true
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Content-Length", "0")
                setRequestProperty("Connection", "close")
                setRequestProperty("KeepAlive", "close")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "getJson: exception: ", ex)
            // A null message becomes the string "null". That text is not empty, so call() does not
            // retry without HTTPS.
            return ex.message.toString()
        }
        try {
            // Applied after the defaults, so a caller header with the same name, such as Accept,
            // replaces the default value.
            headers?.forEach { header ->
                client.setRequestProperty(header.key, header.value)
            }
            client.handleRedirect(client.responseCode, withHttps)
            return client.readTextOrErrorAndClose()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "getJson: exception: ", ex)
            return ex.message.toString()
        } finally {
            try {
                client.disconnect()
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "getJson: exception: ", ex)
            }
        }
    }

    protected abstract fun parse(json: String): T

    companion object {
        private const val TAG = "BaseMhrsGetTask"
    }
}
