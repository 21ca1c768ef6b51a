/*
 * Holds direct references to the eleven named children of the drawer_menu layout under its
 * ConstraintLayout root: nine TextViews and two plain View dividers. Callers get an instance from
 * inflate or bind. bind resolves every child by id in a fixed order and throws
 * NullPointerException on the first absent one, so an instance built that way has every field set.
 * All fields are public and final, so callers read them directly.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasato.stylist.R;

public final class DrawerMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancelSubscription;

  @NonNull
  public final TextView buttonPlans;

  @NonNull
  public final TextView buttonPrivacy;

  @NonNull
  public final TextView buttonRate;

  @NonNull
  public final TextView buttonShareApp;

  @NonNull
  public final TextView buttonSupport;

  @NonNull
  public final TextView buttonTerms;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tileMenu;

  @NonNull
  public final TextView version;

  public DrawerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancelSubscription, @NonNull TextView buttonPlans,
      @NonNull TextView buttonPrivacy, @NonNull TextView buttonRate, @NonNull TextView buttonShareApp,
      @NonNull TextView buttonSupport, @NonNull TextView buttonTerms, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView tileMenu, @NonNull TextView version) {
    this.rootView = rootView;
    this.buttonCancelSubscription = buttonCancelSubscription;
    this.buttonPlans = buttonPlans;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonRate = buttonRate;
    this.buttonShareApp = buttonShareApp;
    this.buttonSupport = buttonSupport;
    this.buttonTerms = buttonTerms;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tileMenu = tileMenu;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added to parent below only when asked.
    // attachToParent set to true therefore needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if button_cancel_subscription is found but button_plans is not, id equals
      // R.id.button_plans and the message names that id; any later missing ids go unreported.
      id = R.id.button_cancel_subscription;
      TextView buttonCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelSubscription == null) {
        break missingId;
      }

      id = R.id.button_plans;
      TextView buttonPlans = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlans == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      TextView buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.button_rate;
      TextView buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.button_share_app;
      TextView buttonShareApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareApp == null) {
        break missingId;
      }

      id = R.id.button_support;
      TextView buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.button_terms;
      TextView buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // The dividers are typed as plain View, so any view class with this id is accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tile_menu;
      TextView tileMenu = ViewBindings.findChildViewById(rootView, id);
      if (tileMenu == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Calling bind on any other view
      // type fails here with ClassCastException, and only after every child lookup has succeeded.
      return new DrawerMenuBinding((ConstraintLayout) rootView, buttonCancelSubscription,
          buttonPlans, buttonPrivacy, buttonRate, buttonShareApp, buttonSupport, buttonTerms,
          divider1, divider2, tileMenu, version);
    }
    // getResourceName returns a full name of the form package:id/entry, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
