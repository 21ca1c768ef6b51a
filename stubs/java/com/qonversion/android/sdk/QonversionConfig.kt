/*
 * Stand-in for the Qonversion SDK's configuration: not the real library. Only the members the
 * app calls.
 */
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig private constructor(
    val context: Context,
    val projectKey: String,
    val launchMode: QLaunchMode,
) {
    class Builder(
        private val context: Context,
        private val projectKey: String,
        private val launchMode: QLaunchMode,
    ) {
        fun build(): QonversionConfig {
            require(projectKey.isNotBlank()) { "Qonversion project key is empty" }
            return QonversionConfig(context.applicationContext, projectKey, launchMode)
        }
    }
}
