/*
 * Runs one authenticated GET against a fixed API base and turns the reply into a result through
 * the subclass's parse. A subclass sets the relative urlString in its init block. call then
 * prefixes the base, fetches with the HTTPS flag on, and fetches again with it off only if the
 * text came back empty. getJson does not throw: connection or read failures are logged, and their
 * message text is returned in place of a body, so parse must cope with both JSON and plain error
 * text.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.httpurlconnection.handleRedirect
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import java.net.HttpURLConnection
import java.util.concurrent.Callable

abstract class BaseUssServisGetTask<T>(
    appCode: String,
    username: String,
    password: String
): Callable<T> {
    private val appCode = appCode
    private val username = username
    private val password = password
    private val apiUrl = "https://ussservis.saglik.gov.tr/api/"
    /**
     * Relative path plus query, assigned in each subclass's init and read by call; a subclass that
     * never assigns it fails with UninitializedPropertyAccessException.
     */
    protected lateinit var urlString: String

    override fun call(): T {
        val urlString = apiUrl + urlString
        var json = getJson(urlString, true)
        // Retry without HTTPS when the first attempt returned nothing
        if (TextUtils.isEmpty(json)){
            json = getJson(urlString, false)
        }
        return parse(json)
    }

    private fun getJson(urlString: String, withHttps: Boolean): String {
        var json = ""
        try {
            val urlConnection: HttpURLConnection = NetworkUtil.defaultConnection(urlString, withHttps)
            urlConnection.doInput = true
            urlConnection.requestMethod = "GET"
            urlConnection.setRequestProperty("Host", "usskurumsal.saglik.gov.tr");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("UygulamaKodu", appCode);
            urlConnection.setRequestProperty("KullaniciAdi", username);
            urlConnection.setRequestProperty("Sifre", password);
            // Reading responseCode sends the request, so every header has to be set before this
            // line.
            urlConnection.handleRedirect(urlConnection.responseCode, withHttps)
            try {
                json = urlConnection.readTextOrErrorAndClose()
            }
            catch (e: Exception){
                e.printStackTrace()
                Log.e(this.TAG, "getJson: exception: ", e)
                json = e.message.toString()
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            Log.e(this.TAG, "call: exception: ", e)
            json = e.message.toString()
        }

        val logText = """
            url: $urlString
            json: $json
        """.trimIndent()

        Log.d(this.TAG, "getJson: $logText")
        return json
    }

    protected abstract fun parse(json: String): T
}
