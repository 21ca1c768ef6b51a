/* Stand-in for the Qonversion SDK's launch modes: not the real library; the one the app uses. */
package com.qonversion.android.sdk.dto

enum class QLaunchMode { Analytics }
