// Stand-in for the Google Play Billing client: not the real library; see BillingClient.
// The catalog of the stand-in store: what a Play Console would list for this app.
package com.android.billingclient.api;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

final class Catalog {
  /**
   * One product a line: id, type (BillingClient.ProductType), then the pricing phases of its one
   * offer, in order, each as billingPeriod(ISO 8601):priceMicros:currency. A free first phase is a
   * trial. The ids are the ones the app's bundled remote config defaults name.
   */
  static final String[] ENTRIES = {
    "com.utilities.stylelab.1week3dtrial subs P3D:0:USD P1W:4990000:USD",
    "com.utilities.stylelab.1week subs P1W:4990000:USD",
    "com.utilities.stylelab.1year subs P1Y:29990000:USD",
  };

  private Catalog() {}

  /** The details of productId of that type, or null when the store doesn't sell it. */
  @Nullable
  static ProductDetails find(String productId, String productType) {
    for (String entry : ENTRIES) {
      String[] fields = entry.trim().split("\\s+");
      if (!fields[0].equals(productId) || !fields[1].equals(productType)) continue;
      List<ProductDetails.PricingPhase> phases = new ArrayList<>();
      for (int i = 2; i < fields.length; i++) {
        String[] phase = fields[i].split(":");
        phases.add(new ProductDetails.PricingPhase(phase[0], Long.parseLong(phase[1]), phase[2]));
      }
      return new ProductDetails(productId, productType, phases);
    }
    return null;
  }
}
