/*
 * Stand-in for the Amplitude Android SDK: not the real library (the real one uploads its events
 * to Amplitude's servers, which this project must not contact). Tracked events are kept in a
 * bounded in-memory queue and written to the Android log. Only the members the app calls.
 */
package com.amplitude.android

import android.util.Log

open class Amplitude(val configuration: Configuration) {
    private var userId: String? = null
    private val queue = ArrayDeque<Pair<String, Map<String, Any?>?>>()

    @Synchronized
    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }

    @Synchronized
    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude {
        if (queue.size >= MAX_QUEUE) queue.removeFirst()
        queue.addLast(eventType to eventProperties?.toMap())
        Log.d("Amplitude", "track $eventType user=$userId props=$eventProperties (no upload: ${queue.size} kept)")
        return this
    }

    private companion object {
        const val MAX_QUEUE = 1000
    }
}
