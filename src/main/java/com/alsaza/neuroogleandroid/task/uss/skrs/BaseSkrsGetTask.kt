package com.alsaza.neuroogleandroid.task.uss.skrs

import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.extension.httpurlconnection.handleRedirect
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.Callable

/**
 * Base implementation of a task to get respond from National Data Warehouse(SKRS) REST Api request
 * using HttpURLConnection
 *
 * @param T The type of the parse result produced by this task.
 * @constructor Creates an object with the given credentials.
 *
 * @property appCode   application code for SKRS Service
 * @property username  user name for SKRS Service
 * @property password  password for SKRS Service
 */
abstract class BaseSkrsGetTask<T> (private val appCode: String, private val username: String, private val password: String): Callable<T> {
    /**
     * If true the test api url is used, otherwise the live one. Defaults to false.
     */
    private val test = false
    /**
     * Only apiUrl is used while test stays false.
     */
    private val apiUrl = "https://skrs.saglik.gov.tr/api/SkrsService/"
    private val apiUrlTest = "https://skrstest.saglik.gov.tr/api/SkrsService/"


    /**
     * The url to retrieve from.
     */
    lateinit protected var urlString: String

    /**
     * Executes the task
     *
     * @return           result of parse method of this instance
     */
    override fun call(): T {
        // Subclasses must assign urlString in their init blocks, or reading the lateinit property
        // here throws.
        val url = if(test) "$apiUrlTest$urlString" else "$apiUrl$urlString"
        Log.d(TAG, "call: url: $url")
        // Only an empty body triggers the plain-connection retry. A failed attempt returns the
        // exception message, which is not empty; a null message becomes "null".
        var json: String = getJson(url, true)
        if (TextUtils.isEmpty(json))
            json = getJson(url, false)
        return parse(json)
    }

    /**
     * Retrieves json from the given url
     *
     * @param urlString the url to retrieve json from
     * @param withHttps whether the connection is opened with https
     * @return the json retrieved, or the exception message on failure
     */
    private fun getJson(urlString: String, withHttps: Boolean): String {
        var httpURLConnection: HttpURLConnection? = null
        try {
            // Credentials travel as the UygulamaKodu, KullaniciAdi and Sifre headers, not in the
            // URL.
            httpURLConnection = NetworkUtil.defaultConnection(urlString, withHttps).apply {
                requestMethod = "GET"
                doInput = true
                doOutput = false
                instanceFollowRedirects = true
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Content-Length", "0")
                setRequestProperty("Connection", "close")
                setRequestProperty("KeepAlive", "close")
                setRequestProperty("UygulamaKodu", appCode)
                setRequestProperty("KullaniciAdi", username)
                setRequestProperty("Sifre", password)
            }
            // Reading responseCode sends the request, so all headers must be set before this line.
            httpURLConnection.handleRedirect(httpURLConnection.responseCode, withHttps)
            return httpURLConnection.readTextOrErrorAndClose()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "getJson: exception: ", e)
            // Failures are returned as text instead of thrown, so parse receives a non-JSON string
            // and builds its fallback response from it.
            return e.message.toString()
        } finally {
            try {
                // Runs after readTextOrErrorAndClose as well. Errors during disconnect are only
                // logged.
                httpURLConnection?.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getJson: exception: ", e)
            }
        }
    }

    /**
     * If the response code is 302/301 a new connection is opened to url in Location header.
     * The http connection will follow redirects automatically, but maybe it was disabled via
     * setFollowRedirects(boolean redirect). In that case the following redirect is needed.
     *
     * @param responseCode   response code
     * @param connection     connection of previous request
     * @param withHttps      whether the new connection is opened with https
     */
    @Throws(IOException::class)
    private fun handleRedirect(responseCode: Int, connection: HttpURLConnection, withHttps: Boolean) {
        var lConnection = connection
        var redirect: Boolean
        do {
            redirect = false
            if (responseCode ==  HttpURLConnection.HTTP_MOVED_TEMP
                || responseCode == HttpURLConnection.HTTP_MOVED_PERM
            ) {
                redirect = true
                // get redirect url from "location" header field
                if (lConnection.headerFields.containsKey("Location")) {
                    lConnection = NetworkUtil.defaultConnection(lConnection.getHeaderField("Location"), withHttps)
                }
            }
        } while (redirect)
    }

    /**
     * Parses json data into type specified.
     *
     * @param  json  The json data to parse
     * @return the built Base Api Response of type specified
     */
    protected abstract fun parse(json: String): T

    companion object {
        private const val TAG = "BaseUssTask"
    }

}
