// Stand-in for the Google Play Billing client (com.android.billingclient:billing and its Kotlin
// extensions): not the real library. The real client only talks to the Play Store app, which
// doesn't exist here. Written from the app's calls. It answers as an unpaid user would get:
// it connects, gives the details of the products asked for from the store's Catalog (Catalog.java),
// reports no purchases and no history, and every purchase flow ends without payment
// (USER_CANCELED). Only a test's own call (addPurchaseForTest) adds a purchase to the account.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

  public static final class BillingResponseCode {
    public static final int FEATURE_NOT_SUPPORTED = -2;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;
    public static final int NETWORK_ERROR = 12;

    private BillingResponseCode() {}
  }

  public static final class ConnectionState {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;

    private ConnectionState() {}
  }

  public static final class ProductType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private ProductType() {}
  }

  /** The store account's purchases, shared by every client of the process. */
  private static final List<Purchase> ACCOUNT = new ArrayList<>();

  private final PurchasesUpdatedListener listener;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile int connectionState = ConnectionState.DISCONNECTED;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  @NonNull
  public static Builder newBuilder(@NonNull Context context) {
    return new Builder(context);
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    private Builder(Context context) {
    }

    @NonNull
    public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    @NonNull
    public Builder enablePendingPurchases() {
      // A no-op here; the real builder records it, and its build() refuses to run without it.
      return this;
    }

    @NonNull
    public BillingClient build() {
      // Builds even with no listener here; the real build() throws when the listener is missing.
      return new BillingClient(listener);
    }
  }

  public boolean isReady() {
    return connectionState == ConnectionState.CONNECTED;
  }

  public int getConnectionState() {
    return connectionState;
  }

  /** Connects on the main thread's next turn; a closed client can't connect again. */
  public void startConnection(@NonNull BillingClientStateListener stateListener) {
    if (connectionState == ConnectionState.CONNECTED) {
      mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
      return;
    }
    if (connectionState == ConnectionState.CLOSED) {
      mainHandler.post(() -> stateListener.onBillingSetupFinished(
          result(BillingResponseCode.DEVELOPER_ERROR, "Client is already closed")));
      return;
    }
    connectionState = ConnectionState.CONNECTING;
    // Only onBillingSetupFinished is ever called here; the real client also calls
    // onBillingServiceDisconnected when its link to the Play Store drops.
    mainHandler.post(() -> {
      if (connectionState != ConnectionState.CONNECTING) return;
      connectionState = ConnectionState.CONNECTED;
      stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    });
  }

  public void endConnection() {
    connectionState = ConnectionState.CLOSED;
  }

  /** Starts the store's purchase screen; it ends unpaid, reported to the PurchasesUpdatedListener. */
  @NonNull
  public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
    // No screen opens and activity is unused here; the real client shows Play's purchase sheet
    // over it and reports the outcome later.
    if (!isReady()) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
      ProductDetails details = item.productDetails;
      if (findOwned(details.getProductId()) != null) {
        return result(BillingResponseCode.ITEM_ALREADY_OWNED, details.getProductId());
      }
    }
    mainHandler.post(() -> listener.onPurchasesUpdated(
        result(BillingResponseCode.USER_CANCELED, "The stand-in store takes no payment"), null));
    return result(BillingResponseCode.OK, "");
  }

  public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
      @NonNull AcknowledgePurchaseResponseListener responseListener) {
    BillingResult answer;
    if (!isReady()) {
      answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    } else {
      answer = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
      synchronized (ACCOUNT) {
        for (int i = 0; i < ACCOUNT.size(); i++) {
          Purchase purchase = ACCOUNT.get(i);
          if (!purchase.getPurchaseToken().equals(params.purchaseToken)) continue;
          try {
            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
            ACCOUNT.set(i, new Purchase(json.toString(), purchase.getSignature()));
            answer = result(BillingResponseCode.OK, "");
          } catch (JSONException e) {
            answer = result(BillingResponseCode.ERROR, e.toString());
          }
          break;
        }
      }
    }
    BillingResult finalAnswer = answer;
    mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(finalAnswer));
  }

  // ---- used by the Kotlin extensions (BillingClientKotlin.kt) ----

  @NonNull
  static BillingResult result(int responseCode, @NonNull String debugMessage) {
    return new BillingResult(responseCode, debugMessage);
  }

  /** The account's purchases of that product type. */
  @NonNull
  static List<Purchase> accountPurchases(@NonNull String productType) {
    List<Purchase> list = new ArrayList<>();
    synchronized (ACCOUNT) {
      for (Purchase purchase : ACCOUNT) {
        for (String productId : purchase.getProducts()) {
          if (Catalog.find(productId, productType) != null) {
            list.add(purchase);
            break;
          }
        }
      }
    }
    return list;
  }

  @Nullable
  private static Purchase findOwned(String productId) {
    synchronized (ACCOUNT) {
      for (Purchase purchase : ACCOUNT) {
        if (purchase.getProducts().contains(productId)
            && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
          return purchase;
        }
      }
    }
    return null;
  }

  // ---- for tests only ----

  /**
   * For tests only: adds a purchase to the store account, as if bought elsewhere, with the given
   * signature (the stand-in holds no signing key) and returns it. Nothing else adds purchases.
   */
  @NonNull
  public static Purchase addPurchaseForTest(@NonNull String productId, long purchaseTime,
      boolean autoRenewing, @NonNull String signature) {
    try {
      synchronized (ACCOUNT) {
        String json = new JSONObject()
            .put("orderId", "GPA.TEST-" + (ACCOUNT.size() + 1))
            .put("productIds", new JSONArray().put(productId))
            .put("purchaseTime", purchaseTime)
            .put("purchaseState", Purchase.PurchaseState.PURCHASED)
            .put("purchaseToken", "token-" + productId + "-" + purchaseTime)
            .put("autoRenewing", autoRenewing)
            .put("acknowledged", false)
            .toString();
        Purchase purchase = new Purchase(json, signature);
        ACCOUNT.add(purchase);
        return purchase;
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** For tests only: empties the store account. */
  public static void clearPurchasesForTest() {
    synchronized (ACCOUNT) {
      ACCOUNT.clear();
    }
  }
}
