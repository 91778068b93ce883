/*
 * Tracks whether a network with internet capability is available and announces each change on the
 * event bus. start() must be called to register the callback with ConnectivityManager; until then,
 * and until onAvailable first fires, isNetworkAvailable reads false. Each onAvailable or onLost
 * sets the flag first and then emits NetworkStateChanged from a main-thread coroutine.
 */
package com.bridelor.technicians.data.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.bridelor.technicians.data.eventbus.EventBus
import com.bridelor.technicians.data.eventbus.events.Event

import javax.inject.Inject

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NetworkStateManager @Inject constructor(
    private val appContext: Context,
    internal val eventBus: EventBus
) {
    /**
     * Written from the ConnectivityManager callback thread; internal so code in the module can set
     * it directly.
     */
    internal var _isNetworkAvailable = false
    val isNetworkAvailable: Boolean
        get() = _isNetworkAvailable

    private val coroutineScope by lazy {
        MainScope()
    }

    fun start() {
        registerNetworkCallback()
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            _isNetworkAvailable = true
            coroutineScope.launch {
                eventBus.emit(Event.NetworkStateChanged(true))
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            _isNetworkAvailable = false
            coroutineScope.launch {
                eventBus.emit(Event.NetworkStateChanged(false))
            }
        }
    }

    private fun registerNetworkCallback() {
        // Matches a network with internet capability over cellular or Wi-Fi transport.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        val connectivityManager =
            appContext.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // requestNetwork asks the system to provide a matching network and reports it through
        // networkCallback, rather than only listening for networks.
        connectivityManager.requestNetwork(request, networkCallback)
    }
}
