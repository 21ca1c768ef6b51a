/*
 * Binds R.layout.fragment_outfits, a list screen with a RecyclerView, a close image and a bottom
 * bar with three MaterialButtons. Control runs from inflate to bind, which requires all six child
 * ids to be present and builds a binding that does not change. getRoot gives the root
 * ConstraintLayout to the caller. Each id is searched through the whole tree below the root, so a
 * lookup does not depend on how the views are nested.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drasato.stylist.R;

public final class FragmentOutfitsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomControlBar;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonDel;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonSd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns the seven views directly; nothing here checks that they belong to the same layout.
   */
  public FragmentOutfitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomControlBar, @NonNull ImageView buttonClose,
      @NonNull MaterialButton buttonDel, @NonNull MaterialButton buttonSave,
      @NonNull MaterialButton buttonSd, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomControlBar = bottomControlBar;
    this.buttonClose = buttonClose;
    this.buttonDel = buttonDel;
    this.buttonSave = buttonSave;
    this.buttonSd = buttonSd;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the return value the inflated root,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_outfits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutfitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first id not found ends the block with id set to it; for example, without button_del
      // the three lookups after it never run.
      id = R.id.bottom_control_bar;
      ConstraintLayout bottomControlBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlBar == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_del;
      MaterialButton buttonDel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDel == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_sd;
      MaterialButton buttonSd = ViewBindings.findChildViewById(rootView, id);
      if (buttonSd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentOutfitsBinding((ConstraintLayout) rootView, bottomControlBar, buttonClose,
          buttonDel, buttonSave, buttonSd, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure with the id's resource name rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
