/*
 * Follows the same flow as the GET task but sends a POST: the constructor's bodyObject is
 * serialized to JSON and written as the request body before the reply is read. call prefixes the
 * fixed API base to the subclass's urlString and tries with the HTTPS flag on. It retries with the
 * flag off only when the returned text is empty. Failures are logged under this class's own TAG,
 * and their message text is handed to parse instead of a body, so subclasses receive either JSON
 * or plain error text.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.utility.Util
import java.net.HttpURLConnection
import java.util.concurrent.Callable

abstract class BaseUssServisPostTask<T>(
    appCode: String,
    username: String,
    password: String,
    bodyObject: Any
): Callable<T> {
    private val appCode = appCode
    private val username = username
    private val password = password
    private val apiUrl = "https://ussservis.saglik.gov.tr/api/"
    private val bodyObject = bodyObject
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
            // doOutput must be enabled before outputStream is requested, or getting the stream
            // fails.
            urlConnection.doOutput = true
            urlConnection.requestMethod = "POST"
            urlConnection.setRequestProperty("Host", "usskurumsal.saglik.gov.tr");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("UygulamaKodu", appCode);
            urlConnection.setRequestProperty("KullaniciAdi", username);
            urlConnection.setRequestProperty("Sifre", password);
            // The body is serialized again on each attempt, so the HTTPS request and the fallback
            // request send identical JSON.
            val bodyJson = Util.toJson(bodyObject)
            val bodyData = bodyJson.toByteArray()
            // Getting outputStream opens the connection, so all headers must be set above this
            // line; a failure here lands in the outer catch.
            val os = urlConnection.outputStream
            os.write(bodyData)
            os.flush()
            try {
                json = urlConnection.readTextOrErrorAndClose()
            }
            catch (e: Exception){
                e.printStackTrace()
                Log.e(TAG, "getJson: exception: ", e)
                json = e.message.toString()
            }
        }
        catch (e: Exception){
            e.printStackTrace()
            Log.e(TAG, "call: exception: ", e)
            json = e.message.toString()
        }

        val logText = """
            url: $urlString
            json: $json
        """.trimIndent()

        Log.d(TAG, "getJson: $logText")
        return json
    }

    protected abstract fun parse(json: String): T

    companion object{
        private const val TAG: String = "BaseUssTask"
    }
}
