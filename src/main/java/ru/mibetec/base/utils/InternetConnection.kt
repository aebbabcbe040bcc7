/*
 * Tracks whether the device has a connected network and tells listeners when that changes.
 * register must run first: it stores the application context used by the no-argument checks,
 * records the starting state and subscribes to default-network callbacks. Each callback posts a
 * re-check to the main thread, which notifies listeners only when the result differs from the last
 * one.
 */
package ru.mibetec.base.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

object InternetConnection {

    fun interface Listener {
        fun onConnectionChanged(isConnected: Boolean)
    }

    /**
     * These subtypes add nothing; any of them is accepted wherever a Listener is.
     */
    fun interface ConnectionListener : Listener

    fun interface ConnectionStatusListener : Listener

    fun interface UpdateListener : Listener

    private val listeners = CopyOnWriteArrayList<Listener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var appContext: Context? = null
    private var lastState: Boolean? = null

    @get:JvmName("isConnectedNow")
    val isConnected: Boolean
        get() = isConnected(appContext)

    @JvmStatic
    fun register(application: Application) {
        appContext = application.applicationContext
        lastState = isConnected(application)
        // Without a connectivity service no callback is registered, so listeners are never called.
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = notifyChanged()

            override fun onLost(network: Network) = notifyChanged()
        })
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        // A null context or missing service counts as disconnected, so before register every
        // no-argument check returns false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(): Boolean = isConnected(appContext)

    @JvmStatic
    fun isOnline(): Boolean = isConnected(appContext)

    @JvmStatic
    fun addListener(listener: Listener) {
        // addIfAbsent keeps a listener from being registered twice.
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun addConnectionListener(listener: Listener) = addListener(listener)

    @JvmStatic
    fun removeConnectionListener(listener: Listener) = removeListener(listener)

    private fun notifyChanged() {
        mainHandler.post {
            // The state is read again rather than taken from the callback, so losing one network
            // while another stays up notifies nobody.
            val connected = isConnected(appContext)
            if (lastState != connected) {
                lastState = connected
                listeners.forEach { it.onConnectionChanged(connected) }
            }
        }
    }
}
