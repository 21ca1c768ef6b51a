/*
 * Sets up several analytics and attribution SDKs under one app-wide user id, then forwards named
 * events and completed purchases to them. init must run first. It stores the application context
 * and the uuid that the lazy Amplitude client, EventBuilder.send, sendEvent and onTrackPurchase
 * all read, and reading those lateinit properties earlier throws. During startup, async callbacks
 * link the services: the Firebase app-instance id, AppsFlyer conversion data and the AppSet id go
 * into Qonversion user properties, and the messaging token goes to AppsFlyer. Events reach
 * Firebase and Amplitude, while purchases reach Facebook, AppsFlyer and Qonversion.
 */
package com.drasato.stylist.analytic

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.drasato.stylist.billing.OnTrackingPurchaseListener
import com.drasato.stylist.utilities.Utilities
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap

object AnalyticManager : OnTrackingPurchaseListener {

    private lateinit var appContext: Context
    /**
     * Public to read but assigned only in init, from Utilities.uuid; every SDK below receives this
     * same value as its user id.
     */
    lateinit var uuid: String
        private set

    /**
     * Built on first use, which is the first sendEvent or send. It therefore needs init to have
     * set appContext and uuid before that call.
     */
    private val amplitude: Amplitude by lazy {
        // replace with your project's API Key
        val configuration = Configuration(
            apiKey = "YOUR_AMPLITUDE_API_KEY",
            context = appContext,
        )

        Amplitude(configuration).apply {
            setUserId(uuid)
        }
    }

    fun init(app : Application) {
        // Both fields are assigned before any callback is registered, because the callbacks below
        // read them after init returns.
        appContext = app.applicationContext

        uuid = Utilities.uuid(app.applicationContext)

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(app).apply {
            setUserId(uuid)
            setAnalyticsCollectionEnabled( true )
        }

        AppEventsLogger.activateApp(app, "YOUR_FACEBOOK_APP_ID")
        AppEventsLogger.setUserID(uuid)

        val qonversionConfig = QonversionConfig.Builder(app, "YOUR_QONVERSION_PROJECT_KEY", QLaunchMode.Analytics).build()
        Qonversion.initialize(qonversionConfig)
        Qonversion.shared.setUserProperty(QUserPropertyKey.CustomUserId, uuid)

        Qonversion.shared.syncHistoricalData()

        val appInstanceIdTask = FirebaseAnalytics.getInstance(app).appInstanceId
        // Runs asynchronously, so Qonversion may not have the Firebase id for some time after
        // init.
        appInstanceIdTask.addOnCompleteListener { task ->
            // A failed task has no result to read.
            if (task.isSuccessful) task.result?.let {
                Qonversion.shared.setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, it)
            }
        }

        val appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY"
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                // If AppsFlyer has no uid yet, the app uuid is stored in its place.
                Qonversion.shared.setUserProperty(QUserPropertyKey.AppsFlyerUserId, AppsFlyerLib.getInstance().getAppsFlyerUID(appContext) ?: uuid)
                Qonversion.shared.attribution(conversionData, QAttributionProvider.AppsFlyer)
            }

            override fun onConversionDataFail(errorMessage: String) {
            }

            override fun onAppOpenAttribution(conversionData: Map<String, String>) {

            }

            override fun onAttributionFailure(errorMessage: String) {
            }
        }
        // The listener is registered in init and the customer id is set before start, so the
        // launch that start reports already carries the uuid.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, conversionListener, app)
        AppsFlyerLib.getInstance().setCustomerUserId(uuid)
        AppsFlyerLib.getInstance().start(app)

        FirebaseMessaging.getInstance().token.addOnCompleteListener( OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }

            // Get new FCM registration token
            task.result?.let {
                AppsFlyerLib.getInstance().updateServerUninstallToken(appContext, it)
            }
        })

        // The comparison is strict, so API level 31 (S) itself is skipped and only newer levels
        // fetch the AppSet id. Only success is handled: on failure, neither Qonversion nor
        // AppsFlyer gets the id.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            AppSet.getClient(appContext)
                .appSetIdInfo
                .addOnSuccessListener { info ->
                    Qonversion.shared.setUserProperty(QUserPropertyKey.AppSetId, info.id)
                    AppsFlyerLib.getInstance().setAndroidIdData(info.id)
                }
        }
    }

    /**
     * Typical use is event("name").set("k", 1).send(); nothing is sent until send.
     */
    fun event(event : String) : EventBuilder {
        return EventBuilder(event)
    }

    fun sendEvent(event_name: String) {
        FirebaseAnalytics.getInstance(appContext).logEvent(event_name, null)
        amplitude.track(event_name)
    }

    class EventBuilder(val event_name: String) {
        /**
         * The Bundle feeds Firebase and the map feeds Amplitude. Every setter writes the same key
         * to both so the two services get matching properties.
         */
        private val propertiesBundle : Bundle = Bundle()
        private val propertiesMap : MutableMap<String, Any?> = HashMap()


        /**
         * A null string is stored as a null value under the key, not removed. Only the Boolean
         * overload removes keys.
         */
        fun set(property: String, value: String?): EventBuilder {
            propertiesBundle.putString(property, value)
            propertiesMap[property] = value
            return this
        }

        fun set(property: String, value: Int): EventBuilder {
            propertiesBundle.putInt(property, value)
            propertiesMap[property] = value
            return this
        }

        fun set(property: String, value: Long): EventBuilder {
            propertiesBundle.putLong(property, value)
            propertiesMap[property] = value
            return this
        }

        fun set(property: String, value: Float): EventBuilder {
            propertiesBundle.putFloat(property, value)
            propertiesMap[property] = value
            return this
        }

        /**
         * A Bundle cannot hold a null Boolean, so null clears any earlier value for the key from
         * both collections instead.
         */
        fun set(property: String, value: Boolean?): EventBuilder {
            if(value != null) {
                propertiesBundle.putBoolean(property, value)
                propertiesMap[property] = value
            } else {
                propertiesBundle.remove(property)
                propertiesMap.remove(property)
            }

            return this
        }

        fun set(property: String, value: Array<String>?): EventBuilder {
            propertiesBundle.putStringArray(property, value)
            propertiesMap[property] = value
            return this
        }

        fun set(property: String, value: java.util.ArrayList<String>?): EventBuilder {
            propertiesBundle.putStringArrayList(property, value)
            propertiesMap[property] = value
            return this
        }

        /**
         * Empty properties are passed as null. The builder keeps its state, so calling send again
         * logs the same event again.
         */
        fun send() {
            FirebaseAnalytics.getInstance(appContext).logEvent(event_name, if(propertiesBundle.isEmpty) null else propertiesBundle)
            amplitude.track(event_name, if(propertiesMap.isEmpty()) null else propertiesMap)
        }
    }

    override fun onTrackPurchase(product_id: String, order_id: String, price_micros: Long, currency_code: String) {
        val logger: AppEventsLogger = AppEventsLogger.newLogger(appContext)
        // Converts micro-units to currency units, e.g. 4990000 micros becomes 4.99.
        val price : Double = price_micros / 1000000.0
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise,
        // which stops the AppsFlyer and Qonversion calls below.
        logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency_code))

        AppsFlyerLib.getInstance().logEvent(appContext, "af_purchase", mapOf(
            AFInAppEventParameterName.CONTENT_ID to product_id,
            AFInAppEventParameterName.CONTENT_TYPE to "product",
            AFInAppEventParameterName.REVENUE to price,
            AFInAppEventParameterName.CURRENCY to currency_code,
            "transactionId" to order_id,
        ))

        // This second event repeats the order and product with the uuid attached, but reports
        // revenue as 0.
        AppsFlyerLib.getInstance().logEvent(appContext, "af_purchase_agg", mapOf(
            "user_ID" to uuid,
            "transactionId" to order_id,
            AFInAppEventParameterName.CONTENT_TYPE to "product",
            AFInAppEventParameterName.CONTENT_ID to product_id,
            AFInAppEventParameterName.REVENUE to 0,
            AFInAppEventParameterName.CURRENCY to currency_code,
        ))

        // Asks Qonversion to pick up the purchase from the device's billing history.
        Qonversion.shared.syncPurchases()
    }
}
