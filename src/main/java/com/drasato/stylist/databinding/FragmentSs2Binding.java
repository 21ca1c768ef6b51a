/*
 * Holds typed references to the views of the fragment_ss_2 layout so callers reach them without
 * repeated lookups. A binding comes either from inflate, which inflates the layout and hands its
 * root to bind, or from bind on a view that is already inflated. bind looks the six children up by
 * id in a fixed order and builds the object only when every one is found. Otherwise it throws with
 * the resource name of the first id it could not find. The fields are final, so a binding stays
 * tied to one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.drasato.stylist.R;

/**
 * Binds the shop's plan-list layout (fragment_ss_2). All views are required, and the root must be
 * a ConstraintLayout.
 */
public final class FragmentSs2Binding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the given view to ConstraintLayout, so a
   * view of another type throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subscriptionsText;

  @NonNull
  public final TextView termsOfUse;

  public FragmentSs2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose,
      @NonNull MaterialButton buttonContinue,
      @NonNull TextView privacyPolicy,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView subscriptionsText,
      @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonContinue = buttonContinue;
    this.privacyPolicy = privacyPolicy;
    this.recyclerView = recyclerView;
    this.subscriptionsText = subscriptionsText;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSs2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are made for that container.
    // Attaching is done in the next step, so inflate returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_ss_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSs2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the view that was
    // not found. For example, if privacy_policy is absent, the block exits after button_close and
    // button_continue were found, with id set to privacy_policy.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscriptions_text;
      TextView subscriptionsText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsText == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new FragmentSs2Binding((ConstraintLayout) rootView, buttonClose, buttonContinue,
          privacyPolicy, recyclerView, subscriptionsText, termsOfUse);
    }
    // The numeric id is turned into its full resource name, so the log shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
