/*
 * Builds HTTP and HTTPS connections, checks Wi-Fi, LAN and internet reachability, and can make
 * HTTPS accept any certificate. Every address passes through remote(), which reads the
 * remoteBaseUrl provider on each call, so one setting redirects all traffic built here to a single
 * base. The two-argument defaultConnection delegates HTTPS to the one-argument overload and then
 * raises the timeouts. bypassTLSCertificates changes process-wide HttpsURLConnection defaults, so
 * it must run before the connections it should affect are created.
 */
package com.renmeno.neuroogle.utils.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.util.Log
import java.io.IOException
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteOrder
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic

object NetworkUtil {
    private const val TAG = "NetworkUtil"
    // timeout const is defined as 60 seconds
    const val DEFAULT_TIMEOUT = 60000

    /**
     * Gives the base (e.g. https://127.0.0.1:8443) that every remote address goes to instead; the
     * app sets it to read its RemoteBaseUrl setting. Null or empty: addresses stay as written.
     */
    @JvmStatic
    var remoteBaseUrl: () -> String? = { null }

    /** https://host/path becomes BASE/host/path while a base is set; otherwise url as is. */
    @JvmStatic
    fun remote(url: String): String {
        val base = remoteBaseUrl()?.trimEnd('/')
        // An address that already starts with the base plus "/" is returned unchanged, so calling
        // remote twice never adds the prefix twice.
        return if (base.isNullOrEmpty() || url.startsWith("$base/")) url else "$base/${url.substringAfter("://")}"
    }

    @JvmStatic
    @Throws(IOException::class)
    fun defaultConnection(url: String, https: Boolean): HttpURLConnection {
        // With https true, the rewritten address must use https, or the HttpsURLConnection cast
        // throws ClassCastException.
        val connection = if (https)
            defaultConnection(url)
        else
            URL(remote(url)).openConnection() as HttpURLConnection
        // Connect and read timeouts are each 5 × 60000 = 300000 ms, five times what
        // setDefaultTimeout sets.
        connection.connectTimeout = DEFAULT_TIMEOUT * 5
        connection.readTimeout = DEFAULT_TIMEOUT * 5
        return connection
    }

    /************************************************ Network Connection Utils ****************************************************/

    @JvmStatic
    @Throws(IOException::class)
    fun defaultConnection(url: String): HttpsURLConnection {
        // Only opens the connection object; no request is sent until connect, responseCode or a
        // stream is used.
        return URL(remote(url)).openConnection() as HttpsURLConnection
    }

    @JvmStatic
    fun setDefaultTimeout(connection: HttpURLConnection) {
        // Both timeouts are 60000 ms; internet(true) relies on this for its probe.
        connection.connectTimeout = DEFAULT_TIMEOUT
        connection.readTimeout = DEFAULT_TIMEOUT
    }

    @JvmStatic
    fun bypassTLSCertificates() {
        // Trusts every certificate and host name for all later HttpsURLConnections.
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // A null key manager array means no client certificate is offered.
            sslContext.init(null, arrayOf<TrustManager>(trustAll), java.security.SecureRandom())
            // These static defaults are only picked up by HttpsURLConnection instances created
            // after this call.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
            HttpsURLConnection.setDefaultHostnameVerifier { _, _ -> true }
        } catch (e: Exception) {
            // On failure the defaults stay as they were and nothing is thrown to the caller.
            Log.e(TAG, "bypassTLSCertificates: exception: ", e)
        }
    }

    /************************************************ Network Connection Utils ****************************************************/

    @JvmStatic
    fun wifi(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network counts as not on Wi-Fi.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
        // Both must hold: an active network that is connected but is mobile or Ethernet returns
        // false.
        val result = activeNetworkInfo.isConnected &&
                activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
        if (!result) Log.d(TAG, "wifi: not connected to wifi")
        return result
    }

    @JvmStatic
    fun network(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
        return activeNetworkInfo.isConnected
    }

    @JvmStatic
    fun lan(context: Context, host: String): Boolean {
        // This reads the Wi-Fi network's info directly, so it does not matter whether Wi-Fi is the
        // active network.
        val connection =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (connection == null) {
            Log.d(TAG, "lan: wifi network info is null")
            return false
        }
        if (!connection.isConnected) {
            Log.d(TAG, "lan: wifi network is not connected")
            return false
        }
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        val ipAsInt = connectionInfo.ipAddress
        val ipAddress = if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) Integer.reverseBytes(
            ipAsInt
        ) else ipAsInt
        // For 0xC0A80105 this yields the 4 bytes C0 A8 01 05; an address of 0 yields one byte, so
        // getByAddress throws and the method returns false.
        val ipByteArray = BigInteger.valueOf(ipAddress.toLong()).toByteArray()
        return try {
            val wifiIp = InetAddress.getByAddress(ipByteArray).hostAddress!!
            val wifiIpOctets = wifiIp.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // host is compared as text and never resolved, and it needs at least three
            // dot-separated parts, or the index below throws an exception that is not caught.
            val urlOctets = host.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

            // same /24 subnet when the first three octets match
            val result = wifiIpOctets[0] == urlOctets[0] &&
                    wifiIpOctets[1] == urlOctets[1] &&
                    wifiIpOctets[2] == urlOctets[2]
            if (!result) Log.d(TAG, "lan: ip octets not matched")
            result
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            Log.e(TAG, "lan: exception: ", e)
            false
        }
    }

    @JvmStatic
    fun internet(): Boolean {
        return try {
            // Only DNS resolution is checked; no connection is opened, and with a base set, the
            // base's host is resolved instead. A call with no arguments resolves to this overload
            // rather than internet(true).
            !TextUtils.isEmpty(InetAddress.getByName(URL(remote("https://google.com")).host).hostAddress)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "internet: exception: ", e)
            false
        }
    }

    @JvmStatic
    fun internet(generate204: Boolean = true): Boolean {
        // The address is rewritten too, so with a base set the probe goes to the base server.
        val address = remote(if (generate204) "https://clients3.google.com/generate_204" else "https://www.google.com")
        return try {
            val urlConnection =
                URL(address).openConnection() as HttpsURLConnection
            // This branch uses the default connect and read timeouts before failing.
            if (generate204) {
                setDefaultTimeout(urlConnection)
                // Reading responseCode performs the request; success needs exactly 204 with a
                // zero-length body.
                urlConnection.responseCode == HttpURLConnection.HTTP_NO_CONTENT &&
                        urlConnection.contentLength == 0
            } else {
                urlConnection.setRequestProperty("User-Agent", "Test")
                urlConnection.setRequestProperty("Connection", "close")
                // Only the connect timeout is shortened to 1500 ms; the read timeout is not set
                // here.
                urlConnection.connectTimeout = 1500
                urlConnection.connect()
                urlConnection.responseCode == HttpURLConnection.HTTP_OK
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "internet: exception: ", e)
            // Any failure, including a ClassCastException from a non-HTTPS address, is reported as
            // no internet.
            false
        }
    }
}
