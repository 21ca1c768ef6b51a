/*
 * Firebase messaging service that hands every newly issued push token to the AppsFlyer SDK as its
 * server uninstall token.
 */
package com.drasato.stylist.notifications

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService

class NotificationService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(
            applicationContext,
            token
        )
    }

}
