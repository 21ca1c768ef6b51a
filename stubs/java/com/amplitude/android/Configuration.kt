/*
 * Stand-in for the Amplitude Android SDK's configuration: not the real library. Only the members
 * the app calls.
 */
package com.amplitude.android

import android.content.Context

/**
 * Stores neither argument, unlike the SDK.
 */
class Configuration(
    apiKey: String,
    context: Context,
)
