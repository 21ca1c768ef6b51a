/*
 * Stand-in for the Qonversion SDK's configuration: not the real library. Only the members the
 * app calls.
 */
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig private constructor(
    val launchMode: QLaunchMode,
) {
    class Builder(
        context: Context,
        projectKey: String,
        private val launchMode: QLaunchMode,
    ) {
        /**
         * Context and project key are dropped, unlike the SDK, which uses them.
         */
        fun build(): QonversionConfig = QonversionConfig(launchMode)
    }
}
