/*
 * Persists a purchase token in the "app_preferences" SharedPreferences under the key PIT and reads
 * it back. saveState writes the token, loadLastState reports whether one is stored and
 * loadPurchasedProductId returns the stored string. Each access$ method forwards to the function
 * of the same name.
 */
package com.drasato.stylist.billing;

import android.content.SharedPreferences;

public final class BillingManagerKt {
  @org.jetbrains.annotations.NotNull public static final String PIT = "pit";

  public static final boolean access$loadLastState(android.content.Context $this$loadLastState) {
    return loadLastState($this$loadLastState);
  }

  public static final String access$loadPurchasedProductId(android.content.Context $this$loadPurchasedProductId) {
    return loadPurchasedProductId($this$loadPurchasedProductId);
  }

  public static final void access$saveState(android.content.Context $this$saveState, String purchaseToken, long purchaseTime) {
    saveState($this$saveState, purchaseToken, purchaseTime);
  }

  /**
   * Mode 0 is Context.MODE_PRIVATE; a null purchaseToken makes putString remove the key, after
   * which loadLastState returns false.
   */
  public static final void saveState(android.content.Context $this$saveState, String purchaseToken, long purchaseTime) {
    SharedPreferences.Editor editor = $this$saveState.getSharedPreferences("app_preferences", 0).edit();
    editor.putString(PIT, purchaseToken);
    editor.apply();
  }

  public static final boolean loadLastState(android.content.Context $this$loadLastState) {
    // True once a token has been saved; a missing key yields the null default and so false.
    return $this$loadLastState.getSharedPreferences("app_preferences", 0).getString(PIT, null) != null;
  }

  @org.jetbrains.annotations.NotNull
  public static final String loadPurchasedProductId(android.content.Context $this$loadPurchasedProductId) {
    // Reads the same PIT key that saveState writes, so the result is the saved token string, or ""
    // when nothing is stored.
    String productId = $this$loadPurchasedProductId.getSharedPreferences("app_preferences", 0).getString(PIT, "");
    return productId != null ? productId : "";
  }
}
