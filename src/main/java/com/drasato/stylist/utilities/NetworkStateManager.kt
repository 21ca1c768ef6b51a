package com.drasato.stylist.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.drasato.stylist.SApplication

/** This object is used to subscribe to network state change callbacks.
 *
 * Just one class in the app is needed to manage this, so this is a SINGLETON
 *
 * This object needs to be initialized in the Application class
 *
 * @property  isOnline indicates the last known connectivity state
 */
object NetworkStateManager : ConnectivityManager.NetworkCallback() {
    /**
     * All listener calls are posted here, so they always run on the main thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Written from the connectivity callback thread and read from others.
     */
    @Volatile
    var isOnline: Boolean = false

// ==========================================================================
//                         listeners management
// ==========================================================================

    private val lockObj = Object()
    /**
     * Guarded by lockObj. As a set, the same listener added twice is stored once.
     */
    private val listeners = HashSet<OnNetworkStateCallback>()
    interface OnNetworkStateCallback {
        fun onNetworkConnected()
        fun onNetworkLost()
    }

    /** Adds a network state callback listener */
    fun addCallback(callback: OnNetworkStateCallback?) {
        if (callback == null) return
        synchronized(lockObj) {
            listeners.add(callback)
        }
    }

    /** Removes a previously added callback */
    fun removeCallback(callback: OnNetworkStateCallback?) {
        if (callback == null) return
        synchronized(lockObj) {
            listeners.remove(callback)
        }
    }

    /** Calls the registered listeners with the last known state */
    fun updateState() {
        // isOnline is read when the post runs, not when updateState is called.
        uiHandler.post {
            synchronized(lockObj) {
                when (isOnline) {
                    true -> listeners.forEach { it.onNetworkConnected() }
                    false -> listeners.forEach { it.onNetworkLost() }
                }
            }
        }
    }

    // ========================================================================
//                             init
// ========================================================================
    /** Initializes the default network callback and gets the first known state.
     * This method must be called on Application class.
     * */
    fun init(application: SApplication) {
        val connMgr = application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Registered before the first read, so later changes arrive through the callbacks.
        connMgr.registerDefaultNetworkCallback(this)
        isOnline = application.applicationContext.isNetworkConnected()
    }

// ========================================================================
//                          network callback
// ========================================================================
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        // A network without INTERNET sets isOnline false silently. Listeners hear of the loss only
        // from onLost.
        isOnline = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        uiHandler.post {
            when (isOnline) {
                // Fires on every capability change that has INTERNET, so listeners may get
                // onNetworkConnected repeatedly.
                true -> synchronized(lockObj) { listeners.forEach { it.onNetworkConnected() } }
                false -> {} // this is the special case, only handled in onLost
            }
        }
    }
    override fun onLost(network: Network) {
        // the lost notification is only handled here
        isOnline = false
        uiHandler.post { synchronized(lockObj) { listeners.forEach { it.onNetworkLost() } } }
    }
}
