/*
 * Reports whether the device has a network, once through isOnline or repeatedly through a polling
 * flow.
 */
package com.renmeno.neuroogle.utils.context

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // From API 23, an active network with capabilities over Wi-Fi, cellular, Ethernet or
        // Bluetooth counts as online; no network or no capabilities means false.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    } else {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Older releases use the connected flag; no active network gives false.
        activeNetworkInfo?.isConnected ?: false
    }
}

fun Context.isOnlineFlow(delayMillis: Long): Flow<Boolean> {
    return flow {
        // Loops until the collector cancels: the first value comes at once, then one per
        // delayMillis, with repeats included.
        while (true) {
            emit(isOnline())
            delay(delayMillis)
        }
    }
}
