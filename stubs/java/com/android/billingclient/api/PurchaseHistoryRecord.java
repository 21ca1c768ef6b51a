// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import java.util.List;
import org.json.JSONException;

/** A past purchase as the store reports it, read from the same signed JSON as a Purchase. */
public final class PurchaseHistoryRecord {
  private final Purchase purchase;

  public PurchaseHistoryRecord(@NonNull String originalJson, @NonNull String signature)
      throws JSONException {
    this.purchase = new Purchase(originalJson, signature);
  }

  @NonNull
  public List<String> getProducts() {
    return purchase.getProducts();
  }

  public long getPurchaseTime() {
    return purchase.getPurchaseTime();
  }
}
