/*
 * Performs a GET against the fixed API base address and passes the reply text to a subclass
 * parser. The credentials given at construction travel as the UygulamaKodu, KullaniciAdi and Sifre
 * request headers. call joins the base address with urlString, which subclasses must assign before
 * call, and getJson wraps the outcome in a JsonResponse. Only the json text reaches parse; the
 * success flag appears only in the debug log.
 */
package com.alsaza.neuroogleandroid.task.uss.sina

import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.httpurlconnection.handleRedirect
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import java.net.HttpURLConnection
import java.util.concurrent.Callable

abstract class BaseSinaGetTask<T> (private val appCode: String,
                                   private val username: String,
                                   private val password: String) : Callable<T> {

    private val apiUrl: String = "https://servissina.saglik.gov.tr/api/"
    protected lateinit var urlString: String


    override fun call(): T {
        val urlStr: String = apiUrl + urlString
        val response: JsonResponse = getJson(urlStr, true)
        val json = response.json
        return parse(json)
    }

    private fun getJson(urlStr: String, withHttps: Boolean): JsonResponse {
        val response = JsonResponse()
        try {
            val con: HttpURLConnection = NetworkUtil.defaultConnection(urlStr, withHttps)
            con.doInput = true
            con.requestMethod = "GET"
            con.setRequestProperty("Host", "servissina.saglik.gov.tr")
            con.setRequestProperty("Accept", "application/json")
            con.setRequestProperty("UygulamaKodu", appCode)
            con.setRequestProperty("KullaniciAdi", username)
            con.setRequestProperty("Sifre", password)

            // Reading responseCode sends the request; handleRedirect is then given that code
            // before the body is read.
            val responseCode = con.responseCode
            con.handleRedirect(responseCode, withHttps)

            // A failure while reading the body is caught here and its message becomes the json
            // text; the outer catch covers failures while opening or sending.
            val json: String = try {
                response.success = true
                con.readTextOrErrorAndClose()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getJson: exception: ", e)
                e.message.toString()
            }
            response.json = json
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "call: exception: ", e)
            // As in the inner catch, a null message becomes the text null.
            response.json = e.message.toString()
        }
        Log.d(TAG, "getJson: " + """
            url: $urlStr
            json: $response
        """.trimIndent()
        )
        return response
    }

    protected abstract fun parse(json: String): T

    /**
     * Mutable holder filled by getJson; its toString includes the object's hash code so log
     * entries from separate requests can be told apart.
     */
    inner class JsonResponse {
        var success: Boolean = false
        var json: String = ""
        override fun toString(): String {
            return """
                ${hashCode()}: {
                    success: $success,
                    json: $json
                }
            """.trimIndent()
        }
    }
}
