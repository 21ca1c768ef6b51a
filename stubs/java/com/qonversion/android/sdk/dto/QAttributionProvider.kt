/* Stand-in for the Qonversion SDK's attribution providers: not the real library; the one the app uses. */
package com.qonversion.android.sdk.dto

enum class QAttributionProvider { AppsFlyer }
