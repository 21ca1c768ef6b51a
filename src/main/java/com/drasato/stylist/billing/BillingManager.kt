/*
 * Keeps the app's subscription premium flag in step with Google Play Billing. init builds the
 * BillingClient and restores the cached premium flag and product id. loadProductsAndState then
 * connects, fetches subscription product details and active purchases, verifies them and passes
 * them to setPremium. Purchases made in the app arrive through onPurchasesUpdated, which verifies,
 * acknowledges, reports analytics and notifies billing listeners before recomputing premium state.
 * Network callbacks and billing service callbacks drive the connection state in stateCode, and
 * executeServiceRequest holds back any client call until the connection is set up. Every listener
 * notification is posted to the main looper, and init must run before any other call because
 * appContext and the license key are lateinit.
 */
package com.drasato.stylist.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.drasato.stylist.billing.BillingManagerKt.loadLastState
import com.drasato.stylist.billing.BillingManagerKt.loadPurchasedProductId
import com.drasato.stylist.billing.BillingManagerKt.saveState
import com.drasato.stylist.remote_config.RConfigManager
import com.drasato.stylist.utilities.NetworkStateManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A single process-wide instance that receives purchase results from the billing client and
 * connectivity changes from NetworkStateManager.
 */
object BillingManager : PurchasesUpdatedListener, NetworkStateManager.OnNetworkStateCallback {
    const val TAG = "_BillingManager_"

    /**
     * Assigned only in init; reading it earlier (from startServiceConnection or setPremium, for
     * example) throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
        private set
    private lateinit var appLicenseKey: String
    /**
     * Nullable because the disconnect callback drops it; startServiceConnection rebuilds it when
     * it is null or CLOSED.
     */
    private var billingClient: BillingClient? = null
    private var analyticListener: OnTrackingPurchaseListener? = null
    /**
     * Guards stateListeners and is held both while registering and while iterating in updateState.
     */
    private val lockState = Any()
    /**
     * Guards billingListeners in the add/remove methods and in the three billingNotify methods.
     */
    private val lockBilling = Any()
    private val lockPremiumState = Any()

    /**
     * Keyed by ProductFullDetails.id. It is filled by loadProductsAndState and read by
     * initiatePurchaseFlow, getProductDetails and setPremium, so it stays empty until the first
     * successful load.
     */
    val productDetailsMap = ConcurrentHashMap<String, ProductFullDetails>(7)
    /**
     * Keyed by the first product id of each purchase, so a later purchase of the same product
     * replaces the earlier record. Entries are only added or replaced here, so each load passes
     * every record seen since init to setPremium.
     */
    private val purchasesHistory = ConcurrentHashMap<String, InternalPurchaseRecord>()
    /**
     * Plain HashSets, so every access goes through lockBilling or lockState; duplicate
     * registrations collapse into one entry.
     */
    private val billingListeners = HashSet<BillingUpdatesListener>()
    private val stateListeners = HashSet<OnStateChangeListener>()
    /**
     * A concurrent key set, so add, remove and iteration need no explicit lock.
     */
    private val premiumStateListeners = ConcurrentHashMap.newKeySet<OnPremiumStateListener>()
    /**
     * Coroutines start on the main thread. SupervisorJob keeps a failure in one launched job from
     * cancelling the others or the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    var isPremium: Boolean = false
        /**
         * Listeners are notified only on a real change. Setting false while already false posts
         * nothing.
         */
        private set(value) {
            if (field == value) return
            field = value
            notifyPremiumStateChanged(PaymentType.MONEY, field)
        }

    /**
     * An empty string means no premium product; setPremium and loadProductsAndState are the only
     * writers after init.
     */
    private var purchasedProductId: String = ""
        private set
    fun getPurchasedProductId() = purchasedProductId

    /**
     * Volatile because billing callbacks write it, and posted runnables on the main looper read
     * it.
     */
    @Volatile
    private var stateCode = BillingState.STATE_NOT_INITIALISED


    /**
     * Must be called once before anything else. The client is built and the cached state restored
     * before the first network load, so UI can show the last known premium flag while offline.
     */
    fun init(
        app: Application,
        licenseKey: String,
        analyticListener: OnTrackingPurchaseListener?
    ) {
        appContext = app.applicationContext
        appLicenseKey = licenseKey
        this.analyticListener = analyticListener

        // Registers this object as the PurchasesUpdatedListener, so purchase flow results come
        // back to onPurchasesUpdated.
        billingClient = BillingClient
            .newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // load initial state from cache
        isPremium = loadLastState(appContext)
        // The cached flag goes through the isPremium setter, so a cached true already queues a
        // premium notification here.
        purchasedProductId = loadPurchasedProductId(appContext)

        // Registered before the first load, so a later reconnect can retry a load that failed
        // offline.
        NetworkStateManager.addCallback(this)
        loadProductsAndState()
    }

    override fun onNetworkConnected() {
        // A load is skipped while one is already running or the client is ready. This keeps a
        // connectivity flap during loading from starting a second query.
        if (stateCode !in arrayOf(BillingState.STATE_OK_READY, BillingState.STATE_PREPARING)) {
            loadProductsAndState()
        }
    }

    override fun onNetworkLost() {
        // Ending the connection moves the client to CLOSED, so the next startServiceConnection
        // builds a fresh one.
        billingClient?.endConnection()
        // offline
        setCurrentState(BillingState.STATE_ERROR_OFFLINE)
    }

    /**
     * Deduplicates state codes, so listeners hear about each distinct transition rather than each
     * repeated call.
     */
    private fun setCurrentState(currentState: Int) {
        if (stateCode == currentState) return
        stateCode = currentState
        updateState()
    }


    /**
     * Connects if needed, then loads details and purchases in a main-thread coroutine. The state
     * moves PREPARING, then OK_READY or ERROR. An offline device gets ERROR_OFFLINE straight away
     * and waits for onNetworkConnected.
     */
    fun loadProductsAndState() {
        Log.i(TAG, "loadProductsAndState")

        // make the network connection only if it is allowed
        if (!NetworkStateManager.isOnline) {
            // offline
            setCurrentState(BillingState.STATE_ERROR_OFFLINE)
            Log.w(TAG, "initPurchases: OFFLINE")
            return
        }

        // If the client is not ready, the block runs only after a successful setup. A failed setup
        // sets STATE_ERROR and the block never runs.
        executeServiceRequest {
            // loading
            setCurrentState(BillingState.STATE_PREPARING)
            RConfigManager.reset()
            // Runs on the main dispatcher; queryProductDetails moves the network call to IO
            // itself.
            scope.launch {
                // Suspends until the product details arrive or an error occurs
                val productDetailsList: List<ProductDetails> = queryProductDetails(
                    RConfigManager.getPurchasesIDs().toTypedArray()
                )

                Log.d(TAG, "ProductDetails: $productDetailsList")

                // An empty list covers both a non-OK response and no matching products. Either way
                // the state becomes ERROR and purchases are not queried.
                if (productDetailsList.isEmpty()) {
                    // error is occurred
                    setCurrentState(BillingState.STATE_ERROR)
                    return@launch
                }
                // Existing entries with the same id are overwritten; ids missing from this
                // response keep their old entry.
                for (details in productDetailsList) {
                    ProductFullDetails(details).also { fullDetail ->
                        productDetailsMap[fullDetail.id] = fullDetail
                    }
                }

                // A non-OK response or a missing client gives an empty list, which is treated as
                // no purchases, so loading still ends in OK_READY.
                val purchasesList = queryPurchases()

                Log.d(TAG, "Purchases: $purchasesList")

                for (purchase in purchasesList) {
                    // Pending and other non-purchased states are skipped before the signature
                    // check, so they never reach purchasesHistory.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        continue
                    }
                    if (!verifyPurchase(appLicenseKey, purchase.originalJson, purchase.signature)) {
                        Log.w(TAG, "loadProductsAndState() verification failed for ${purchase.products[0]}")
                        continue
                    }
                    // Only the first product id of each purchase is used. After the loop this
                    // holds the last verified purchase in list order, until setPremium replaces
                    // it.
                    purchasedProductId = purchase.products[0]
                    purchasesHistory[purchase.products[0]] = InternalPurchaseRecord(purchase)
                }

                // ready
                setCurrentState(BillingState.STATE_OK_READY)

                // A snapshot copy, so setPremium iterates a stable list rather than the live map.
                setPremium(ArrayList(purchasesHistory.values))
            }
        }
    }


    /**
     * Handling purchases in onPurchasesUpdated() callback
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Delivered by the billing client after launchBillingFlow. OK carries the purchases,
        // USER_CANCELED becomes a cancel, and every other code becomes an error carrying the raw
        // response code.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // An OK result with a null list is only logged; no listener is notified.
                if (purchases == null) {
                    Log.w(TAG, "onPurchasesUpdated() responseCode: OK but purchases is empty")
                    return
                }
                val internalPurchasesHistory = ArrayList<InternalPurchaseRecord>(purchases.size)
                for (purchase in purchases) {
                    // Here the signature is checked before the purchase state, the reverse of the
                    // order in loadProductsAndState. A purchase failing either check is dropped
                    // without notifying listeners.
                    val res = verifyPurchase(appLicenseKey, purchase.originalJson, purchase.signature)
                    if (!res) {
                        Log.w(TAG, "onPurchasesUpdated() verification failed for ${purchase.products[0]}")
                        continue
                    }
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        Log.w(TAG, "onPurchasesUpdated() purchase ${purchase.products[0]} is not in PURCHASED state")
                        continue
                    }
                    // Acknowledgement is asynchronous. A failure is reported as a billing error,
                    // but the purchase is still recorded, tracked and announced as a success
                    // below.
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase.purchaseToken,
                            AcknowledgePurchaseResponseListener {
                                if (it.responseCode != BillingResponseCode.OK) {
                                    Log.e(TAG, "Error onAcknowledgePurchaseResponse: ${it.decodeResponseCode()}")
                                    billingNotifyError(it.responseCode)
                                }
                            }
                        )
                    }
                    InternalPurchaseRecord(purchase).also {
                        val product_id = purchase.products[0]
                        purchasesHistory[product_id] = it
                        internalPurchasesHistory.add(it)
                        // The product details can be null
                        val productDetails = getProductDetails(product_id)
                        if (productDetails != null) {
                            analyticListener?.onTrackPurchase(
                                product_id,
                                purchase.orderId ?: "",
                                productDetails.amount_micros,
                                productDetails.currency_code
                            )
                        }
                        // A missing order id is passed on as an empty string.
                        billingNotifySuccess(product_id, purchase.orderId ?: "")
                    }
                }
                // Only the purchases accepted in this callback are considered, not the whole
                // purchasesHistory.
                setPremium(internalPurchasesHistory)
            }
            BillingResponseCode.USER_CANCELED -> {
                Log.w(TAG, "onPurchasesUpdated() ${billingResult.decodeResponseCode()}")
                billingNotifyCancel()
            }
            else -> {
                Log.e(TAG, "onPurchasesUpdated() ${billingResult.decodeResponseCode()}")
                billingNotifyError(billingResult.responseCode)
            }
        }
    }


    /**
     * Rebuilds the client when it was dropped on disconnect or closed by endConnection, then
     * starts setup. The request block runs only on an OK setup result.
     */
    private fun startServiceConnection(function: () -> Unit) {
        if (billingClient == null || billingClient?.connectionState == BillingClient.ConnectionState.CLOSED) {
            Log.d(TAG, "Creating Billing client.")
            // Create a new billingClient since the previous one was cleared or closed
            billingClient = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }

        Log.w(TAG, "startServiceConnection")
        billingClient?.startConnection(object : BillingClientStateListener {
            // Dropping the client makes the next executeServiceRequest rebuild and reconnect.
            // Nothing reconnects until some request or a network change triggers one.
            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "Service DISCONNECTED")
                // Try to restart the connection on the next request to Google Play by calling the startServiceConnection() method.
                billingClient = null
                // disconnected
                setCurrentState(BillingState.STATE_DISCONNECTED)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                // A non-OK setup drops the pending request and reports STATE_ERROR, which lets
                // onNetworkConnected start a new load.
                if (responseCode ==  BillingResponseCode.OK) {
                    // The BillingClient is ready
                    Log.d(TAG, "ServiceConnection finished SUCCESSFUL")
                    function()
                } else {
                    Log.e(TAG, "ServiceConnection Error: ${billingResult.decodeResponseCode()}")
                    // error
                    setCurrentState(BillingState.STATE_ERROR)
                }
            }
        })
    }

    /**
     * Every client call goes through here, so callers never have to check readiness. The isReady
     * check treats a null client as not ready.
     */
    private fun executeServiceRequest(function: () -> Unit) {
        if (billingClient?.isReady == true) {
            function()
        } else {
            // Create a new billingClient if it is disconnected
            startServiceConnection(function)
        }
    }


    /**
     * Coroutine is _suspended_ until inner function finished
     */
    @Suppress("DEPRECATION")
    private suspend fun queryHistoryPurchases(): List<PurchaseHistoryRecord> {
        billingClient?.apply {
            val params: QueryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            /* Note: Use BillingClient#queryPurchaseHistory to retrieve a user's purchase history and grant promotions,
            * check for parity and missed purchase events, and update cache. Calling these methods doesn't cause any
            * user-facing changes. The method can return a cached list of a user’s recent purchases,
             * such as purchases made in the last 24 hours.*/
            val res: PurchaseHistoryResult? = queryPurchaseHistory(params)
            res?.let {
                if (res.billingResult.responseCode != BillingResponseCode.OK) {
                    Log.e(TAG, "queryHistoryPurchases response: ${res.billingResult.decodeResponseCode()}")
                    return arrayListOf()
                }
            }
            res?.purchaseHistoryRecordList?.let { return if (it.isEmpty()) arrayListOf() else it }
        }
        return arrayListOf()
    }


    /**
     *  Suspend coroutine until we get the product details (background thread) or error
     */
    private suspend fun queryProductDetails(keys: Array<String>): List<ProductDetails> {
        // query products
        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(
            keys.map { key ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(key)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
        )
        // Note: Use BillingClient#queryProductDetails to retrieve the user's product details without waiting for a callback
        // This is a network call to Google Play, but must be done on a background thread.
        val productDetailsResult: ProductDetailsResult? = withContext(Dispatchers.IO) {
            // The library call runs on the IO dispatcher. A null client yields a null result,
            // which ends up as an empty list below.
            billingClient?.queryProductDetails(queryParams.build())
        }
        // A non-OK response returns an empty list, so callers cannot tell a failure from an empty
        // catalogue.
        productDetailsResult?.apply {
            if (billingResult.responseCode != BillingResponseCode.OK) {
                Log.e(TAG, "queryProductDetails response: ${billingResult.decodeResponseCode()}")
                return listOf()
            }
        }
        // Every product id is queried as a SUBS product, and a null or empty list is normalised to
        // an empty ArrayList.
        return productDetailsResult?.productDetailsList?.let { res ->
                if (res.isEmpty()) arrayListOf() else res
            } ?: arrayListOf()
    }

    /**
     * Coroutine is _suspended_ until inner function finished
     */
    private suspend fun queryPurchases(): List<Purchase> {
        // Only SUBS purchases are queried. A null client, null result or non-OK code all produce
        // an empty list.
        billingClient?.apply {
            /* Note: Use BillingClient#queryPurchasesAsync to retrieve all a user’s active purchases
            * when your app starts. The method queries a user’s active purchases from Google Play
            * and prevents users from having to wait for a callback. This is useful for restoring
            * a user’s premium version that they purchased before they uninstalled your app, for example */
            val queryPurchases: QueryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            val res: PurchasesResult? = queryPurchasesAsync(queryPurchases)
            res?.apply {
                if (billingResult.responseCode != BillingResponseCode.OK) {
                    Log.e(TAG, "queryPurchases response: ${billingResult.decodeResponseCode()}")
                    return arrayListOf()
                }
            }
            res?.purchasesList?.let { return it }
        }
        return arrayListOf()
    }


    /**
     * May reconnect before acknowledging. The listener is called only if the connection setup
     * succeeds.
     */
    fun acknowledgePurchase(purchaseToken: String, listener: AcknowledgePurchaseResponseListener) {
        executeServiceRequest {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams, listener)
        }
    }

    /**
     *  Launches the billing flow for the given product and offer
     * @param activity
     * @param productId
     * @param subscriptionOfferToken
     */
    fun initiatePurchaseFlow(activity: Activity, productId: String, subscriptionOfferToken: String) {
        // Runs on the main thread. Nothing happens if the product details have not been loaded
        // yet, and no listener is told.
        scope.launch {
            val productFullDetail: ProductFullDetails? = productDetailsMap[productId]
            if (productFullDetail == null) {
                return@launch
            }

            val paramsList: MutableList<BillingFlowParams.ProductDetailsParams> = mutableListOf()
            // Builds a single-item list pairing the cached details with the offer token the caller
            // chose.
            paramsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productFullDetail.originalDetails)
                    .setOfferToken(subscriptionOfferToken)
                    .build()
            )

            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(paramsList)
                .build()

            // Launch the billing flow
            val billingResult: BillingResult? = billingClient?.launchBillingFlow(activity, params)
            // A null client gives a null result, which is neither logged nor reported.
            if (billingResult != null && billingResult.responseCode != BillingResponseCode.OK) {
                Log.e(TAG,"Error purchase flow response: " + billingResult.decodeResponseCode() + "}")
                billingNotifyError(billingResult.responseCode)
            }
        }
    }


    /**
     * A null listener is ignored; removing one that was never added has no effect.
     */
    fun removeBillingListener(listener: BillingUpdatesListener?) {
        if (listener == null) return
        synchronized(lockBilling) {
            billingListeners.remove(listener)
        }
    }

    fun addBillingListener(listener: BillingUpdatesListener?) {
        if (listener == null) return
        synchronized(lockBilling) {
            billingListeners.add(listener)
        }
    }

    /**
     * A set, so registering the same listener twice still yields one notification per change.
     */
    fun addStateListener(listener: OnStateChangeListener?) {
        if (listener == null) return
        synchronized(lockState) {
            stateListeners.add(listener)
        }
    }

    fun removeStateListener(listener: OnStateChangeListener?) {
        if (listener == null) return
        synchronized(lockState) {
            stateListeners.remove(listener)
        }
    }

    /**
     * No lock is needed because premiumStateListeners is a concurrent set.
     */
    fun addPremiumStateListener(listener: OnPremiumStateListener?) {
        if (listener == null) return
        premiumStateListeners.add(listener)
    }

    fun removePremiumStateListener(listener: OnPremiumStateListener?) {
        if (listener == null) return
        premiumStateListeners.remove(listener)
    }

    /**
     * The value is captured when posting, so each change delivers its own flag even if several are
     * queued.
     */
    private fun notifyPremiumStateChanged(type: PaymentType, hasPremium: Boolean) {
        Handler(Looper.getMainLooper()).post {
            for (listener in premiumStateListeners) {
                listener.onPremiumStateChanged(type, hasPremium)
            }
        }
    }

    /**
     * Posted to the main looper, so listeners run on the UI thread whichever thread completed the
     * billing call.
     */
    private fun billingNotifySuccess(product_id: String, orderNumber: String) {
        Handler(Looper.getMainLooper()).post {
            synchronized(lockBilling) {
                for (listener in billingListeners) {
                    listener.onBillingSuccess(product_id, orderNumber)
                }
            }
        }
    }

    private fun billingNotifyError(statusCode: Int) {
        Handler(Looper.getMainLooper()).post {
            synchronized(lockBilling) {
                for (listener in billingListeners) {
                    listener.onBillingError(statusCode)
                }
            }
        }
    }

    private fun billingNotifyCancel() {
        Handler(Looper.getMainLooper()).post {
            synchronized(lockBilling) {
                for (listener in billingListeners) {
                    listener.onBillingCancel()
                }
            }
        }
    }

    /**
     * stateCode is read when the runnable runs, not when it is posted. After a quick ERROR then
     * PREPARING, both queued runnables may therefore deliver PREPARING.
     */
    fun updateState() {
        Handler(Looper.getMainLooper()).post {
            synchronized(lockState) {
                for (listener in stateListeners) {
                    listener.onBillingStateChanged(stateCode)
                }
            }
        }
    }

    /** Get product details to get price in App UI */
    fun getProductDetails(product_id: String): ProductFullDetails? {
        // Returns null until loadProductsAndState has stored details for that id.
        return productDetailsMap[product_id];
    }



    /** Updates the current premium state if its changed. */
    private fun setPremium(history_list: List<InternalPurchaseRecord>) {
        // The newest auto-renewing record by purchaseTime wins over any one-time record, whatever
        // their times. For example, auto-renewing at t=100 beats one-time at t=500.
        var purchase_auto_renew: InternalPurchaseRecord? = null
        var purchase_one_time: InternalPurchaseRecord? = null

        for (item in history_list) {
            try {
                if (item.isAutoRenewing) {
                    if (purchase_auto_renew == null || purchase_auto_renew.purchaseTime < item.purchaseTime)
                        purchase_auto_renew = item
                } else {
                    if (purchase_one_time == null || purchase_one_time.purchaseTime < item.purchaseTime)
                        purchase_one_time = item
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        val purchase = purchase_auto_renew ?: purchase_one_time

        // No usable record clears premium, the product id and the saved state.
        if (purchase == null) {
            // non premium state
            isPremium = false
            purchasedProductId = ""
            saveState(appContext, null, 0)
            return
        }

        // An active subscription is premium. The saved expiry is purchaseTime plus the trial
        // length, or plain purchaseTime when details are unknown.
        if (purchase.isAutoRenewing) {
            // actual subscription
            isPremium = true
            purchasedProductId = purchase.product_id

            val productFullDetails = productDetailsMap[purchase.product_id]

            val expTime = purchase.purchaseTime + (productFullDetails?.trialPeriodMillis ?: 0L)
            saveState(appContext, purchase.product_id, expTime)
            return
        }

        // Non-renewing purchases need product details to work out trial and billing periods.
        val currentTime = System.currentTimeMillis()
        val productFullDetails = productDetailsMap[purchase.product_id]
        if (productFullDetails != null) {
            // The branch is taken after the trial has ended or when purchaseTime lies in the
            // future; otherwise the purchase is still in its trial.
            if (currentTime > purchase.purchaseTime + productFullDetails.trialPeriodMillis
                || purchase.purchaseTime > currentTime
            ) {
                val trialEnd = purchase.purchaseTime + productFullDetails.trialPeriodMillis
                var periodsCount = 1L
                // A zero period keeps the count at 1, which avoids division by zero; expTime then
                // equals trialEnd.
                if (productFullDetails.periodMillis > 0L) {
                    // Counts whole periods since the trial ended, plus one. With purchaseTime 0, a
                    // 7-day trial, 30-day periods and now at day 40: trialEnd=7, count=1+33/30=2,
                    // expTime=7+60=day 67. Integer division truncates toward zero, so a future
                    // purchaseTime gives count 1.
                    periodsCount = 1L + (currentTime - trialEnd) / productFullDetails.periodMillis
                }
                val expTime = trialEnd + productFullDetails.periodMillis * periodsCount
                isPremium = true
                purchasedProductId = purchase.product_id
                saveState(appContext, purchase.product_id, expTime)
            } else {
                // trial period
                isPremium = true
                purchasedProductId = purchase.product_id
                saveState(
                    appContext,
                    purchase.product_id,
                    purchase.purchaseTime + productFullDetails.trialPeriodMillis
                )
            }
        } else {
            // try to find the product by id in cache
            val product_id = appContext.getSharedPreferences("app_preferences", MODE_PRIVATE)
                .getString("pit", null)
            if (purchase.product_id == product_id) {
                isPremium = true
                purchasedProductId = product_id ?: ""
            } else {
                isPremium = false
                purchasedProductId = ""
                saveState(appContext, null, 0)
            }
        }
    }

}
