/*
 * Binds R.layout.fragment_outfits_show, where a ViewPager2 sits under a title with close, save and
 * search controls. inflate builds the layout and passes its root to bind. bind finds the five
 * children in a fixed order and either constructs the binding or throws for the first one that is
 * absent. getRoot returns the root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.drasato.stylist.R;

public final class FragmentOutfitsShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores references: the fields are the same view objects as the inflated tree, so changes
   * made through a field apply to those views.
   */
  public FragmentOutfitsShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull MaterialButton buttonSave,
      @NonNull MaterialButton buttonSearch, @NonNull TextView title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSave = buttonSave;
    this.buttonSearch = buttonSearch;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutfitsShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with neither parent nor attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutfitsShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that bind gets the inflated root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_outfits_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutfitsShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // button_search is checked after button_save, so a layout missing both reports button_save.
      id = R.id.button_search;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new FragmentOutfitsShowBinding((ConstraintLayout) rootView, buttonClose, buttonSave,
          buttonSearch, title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException naming the id's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
