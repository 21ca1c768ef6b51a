/*
 * Stand-in for the Amplitude Android SDK: not the real library (the real one uploads its events
 * to Amplitude's servers, which this project must not contact). Tracked events are written to the
 * Android log. Only the members the app calls.
 */
package com.amplitude.android

import android.util.Log

/**
 * The configuration is ignored here; the real SDK sends with its key.
 */
open class Amplitude(configuration: Configuration) {
    private var userId: String? = null

    @Synchronized
    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }

    @Synchronized
    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude {
        Log.d("Amplitude", "track $eventType user=$userId props=$eventProperties (no upload)")
        return this
    }
}
