/*
 * Turns R.layout.fragment_ss_1 into typed fields. inflate builds the layout, bind resolves six
 * children by id, and the constructor stores them with the root for getRoot. The lookup order in
 * bind decides which id an error names, and the fields never change once built.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasato.stylist.R;

/**
 * Binds the shop's single-offer layout (fragment_ss_1). All views are required, and the root must be
 * a ConstraintLayout.
 */
public final class FragmentSs1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView ssDescription;

  @NonNull
  public final TextView tapText;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Parameter order matches field order, and bind passes the views in this same order.
   */
  public FragmentSs1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText,
      @NonNull ImageView buttonClose,
      @NonNull TextView privacyPolicy,
      @NonNull TextView ssDescription,
      @NonNull TextView tapText,
      @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.buttonClose = buttonClose;
    this.privacyPolicy = privacyPolicy;
    this.ssDescription = ssDescription;
    this.tapText = tapText;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSs1Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent, the root's layout_ attributes yield no layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSs1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the return is always the layout root that bind casts;
    // attachToParent then adds it to parent.
    View root = inflater.inflate(R.layout.fragment_ss_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSs1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if privacy_policy is absent, amount_text and button_close are found, the block is
      // left, and id holds privacy_policy's value.
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.ss_description;
      TextView ssDescription = ViewBindings.findChildViewById(rootView, id);
      if (ssDescription == null) {
        break missingId;
      }

      id = R.id.tap_text;
      TextView tapText = ViewBindings.findChildViewById(rootView, id);
      if (tapText == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // The cast to ConstraintLayout holds only if the layout's root is one; otherwise it throws
      // ClassCastException.
      return new FragmentSs1Binding((ConstraintLayout) rootView, amountText, buttonClose,
          privacyPolicy, ssDescription, tapText, termsOfUse);
    }
    // Converts the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
