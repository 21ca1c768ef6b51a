/* Stand-in for the Qonversion SDK's user property keys: not the real library; the ones the app sets. */
package com.qonversion.android.sdk.dto.properties

enum class QUserPropertyKey { CustomUserId, FirebaseAppInstanceId, AppsFlyerUserId, AppSetId }
