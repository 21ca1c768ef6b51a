// Stand-in for the Google Play Billing client (com.android.billingclient:billing): not the real
// library, which only talks to the Play Store app. Written from the app's calls; see BillingClient.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/** The answer code of a billing call with a text for the log. */
public final class BillingResult {
  private final int responseCode;
  private final String debugMessage;

  /**
   * The library builds these through newBuilder(); here only this package can build them.
   */
  BillingResult(int responseCode, @NonNull String debugMessage) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }

  public int getResponseCode() {
    return responseCode;
  }

  @NonNull
  public String getDebugMessage() {
    return debugMessage;
  }
}
