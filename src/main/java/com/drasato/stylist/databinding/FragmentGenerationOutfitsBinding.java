/*
 * Gives typed access to twelve named children of the fragment_generation_outfits layout under its
 * ConstraintLayout root. These include image buttons, a MaterialButton, a RegenerateButtonView, a
 * CardView image area, a RecyclerView and a ViewPager2. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind checks each id in turn and builds
 * the immutable binding, or throws NullPointerException naming the first absent id.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.drasato.stylist.R;
import com.drasato.stylist.ui.generation.RegenerateButtonView;

public final class FragmentGenerationOutfitsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonDownload;

  @NonNull
  public final RegenerateButtonView buttonProcessing;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final TextView generationWaitText;

  @NonNull
  public final CardView imageArea;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the given views without validating them. Only bind ensures none are null, so direct
   * callers carry that duty themselves.
   */
  public FragmentGenerationOutfitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageView buttonDownload,
      @NonNull RegenerateButtonView buttonProcessing, @NonNull MaterialButton buttonSearch,
      @NonNull TextView generationWaitText, @NonNull CardView imageArea,
      @NonNull ImageView imageView, @NonNull ImageView progressView,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull ConstraintLayout topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonDownload = buttonDownload;
    this.buttonProcessing = buttonProcessing;
    this.buttonSearch = buttonSearch;
    this.generationWaitText = generationWaitText;
    this.imageArea = imageArea;
    this.imageView = imageView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerationOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params derived from a ViewGroup
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerationOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching happens next only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_generation_outfits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerationOutfitsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order matches the constructor parameters, and id is refreshed before each
      // lookup. After a break it therefore names the first absent child; for example, a missing
      // button_close is reported even if view_pager is missing as well.
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_download;
      ImageView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_processing;
      // The view found must be a RegenerateButtonView or a subclass of it. Otherwise the
      // assignment throws ClassCastException, because the generic lookup only casts at this point.
      RegenerateButtonView buttonProcessing = ViewBindings.findChildViewById(rootView, id);
      if (buttonProcessing == null) {
        break missingId;
      }

      id = R.id.button_search;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.generation_wait_text;
      TextView generationWaitText = ViewBindings.findChildViewById(rootView, id);
      if (generationWaitText == null) {
        break missingId;
      }

      id = R.id.image_area;
      // Here image_area must be a CardView, whereas fragment_create_outfit binds the same id name
      // as a ConstraintLayout. The search is limited to this root, so each binding checks against
      // its own layout.
      CardView imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ImageView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // After all twelve children are found, the root is cast. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentGenerationOutfitsBinding((ConstraintLayout) rootView, buttonClose,
          buttonDownload, buttonProcessing, buttonSearch, generationWaitText, imageArea, imageView,
          progressView, recyclerView, title, topBar, viewPager);
    }
    // id still holds the id that triggered the break. getResourceName expands it to a
    // package:id/entry name, for example one ending in id/top_bar, and that name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
