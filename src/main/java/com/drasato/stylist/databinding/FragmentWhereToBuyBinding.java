/*
 * Gives typed access to the where-to-buy screen's root, its error container and text, its progress
 * container and its list. inflate inflates fragment_where_to_buy and passes the root to bind. bind
 * checks the four children in order and builds the binding only if all exist. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasato.stylist.R;

/**
 * Binding for R.layout.fragment_where_to_buy. All four children are required.
 */
public final class FragmentWhereToBuyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentWhereToBuyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorView,
      @NonNull FrameLayout progressBarContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorView = errorView;
    this.progressBarContainer = progressBarContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhereToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhereToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Adding to the parent is a separate
    // step, so the returned root is always the inflated layout's root.
    View root = inflater.inflate(R.layout.fragment_where_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhereToBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The id is written before each search, so after a break it still holds the id that failed.
    // For example, a missing progress_bar_container exits with that id even though error_container
    // and error_view were found.
    missingId: {
      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all four children were found.
      return new FragmentWhereToBuyBinding((LinearLayout) rootView, errorContainer, errorView,
          progressBarContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
