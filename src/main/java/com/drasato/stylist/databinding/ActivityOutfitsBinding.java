/*
 * Inflates activity_outfits and wraps the root, which is the FragmentContainerView itself.
 * rootView and fragmentContainer are therefore one object, and getRoot returns it.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.drasato.stylist.R;

public final class ActivityOutfitsBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public ActivityOutfitsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here keeps the returned view as the inflated root, since attachToParent
    // handles adding it to parent.
    View root = inflater.inflate(R.layout.activity_outfits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutfitsBinding bind(@NonNull View rootView) {
    // An explicit null check, since the root is used without any child lookup; the cast below
    // throws ClassCastException if the root has another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityOutfitsBinding((FragmentContainerView) rootView,
         (FragmentContainerView) rootView);
  }
}
