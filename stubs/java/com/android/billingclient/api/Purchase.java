// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the signed JSON (originalJson) and its signature; every
 * getter reads the JSON.
 */
public final class Purchase {
  private final String originalJson;
  private final String signature;
  private final JSONObject json;

  public Purchase(@NonNull String originalJson, @NonNull String signature) throws JSONException {
    this.originalJson = originalJson;
    this.signature = signature;
    this.json = new JSONObject(originalJson);
  }

  @NonNull
  public String getOriginalJson() {
    return originalJson;
  }

  @NonNull
  public String getSignature() {
    return signature;
  }

  @NonNull
  public List<String> getProducts() {
    List<String> products = new ArrayList<>();
    JSONArray ids = json.optJSONArray("productIds");
    if (ids != null) {
      for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
    }
    return products;
  }

  /** One of PurchaseState. */
  public int getPurchaseState() {
    return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
  }

  @NonNull
  public String getPurchaseToken() {
    return json.optString("purchaseToken");
  }

  @Nullable
  public String getOrderId() {
    String orderId = json.optString("orderId");
    return orderId.isEmpty() ? null : orderId;
  }

  public long getPurchaseTime() {
    return json.optLong("purchaseTime");
  }

  public boolean isAutoRenewing() {
    return json.optBoolean("autoRenewing");
  }

  public boolean isAcknowledged() {
    return json.optBoolean("acknowledged", false);
  }

  @NonNull
  @Override
  public String toString() {
    return "Purchase. Json: " + originalJson;
  }

  /**
   * Unlike the real library, which also defines PENDING (2), this stub has only these two states.
   */
  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;

    private PurchaseState() {}
  }
}
