/*
 * A source-retained int annotation that marks which ints are billing connection states, with the
 * state codes declared on it and mirrored in Companion for access through COMPANION. The codes are
 * not in declaration order: OK_READY is 1 and PREPARING is 2. Compare states by constant, not by
 * numeric ranking.
 */
package com.drasato.stylist.billing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * States of the billing client connection.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface BillingState {
  int STATE_NOT_INITIALISED = -1;
  int STATE_DISCONNECTED = 0;
  int STATE_PREPARING = 2;
  int STATE_OK_READY = 1;
  int STATE_ERROR = 3;
  int STATE_ERROR_OFFLINE = 4;

  @NotNull BillingState.Companion COMPANION = Companion.INSTANCE;

 final class Companion {
    public static final int STATE_NOT_INITIALISED = -1;
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_OK_READY = 1;
    public static final int STATE_ERROR = 3;
    public static final int STATE_ERROR_OFFLINE = 4;
    public static final BillingState.Companion INSTANCE = new BillingState.Companion();

    public Companion() {
    }
  }
}
