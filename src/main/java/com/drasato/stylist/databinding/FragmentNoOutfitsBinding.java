/*
 * Binds R.layout.fragment_no_outfits: a title, a subtitle, a close image, and the camera and
 * gallery buttons of a source menu. inflate builds the view tree and hands its root to bind, which
 * resolves all six children by id and either returns a binding with every field set or throws.
 * getRoot returns the ConstraintLayout root. The fields are final and set once, so a binding never
 * changes after it is created.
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

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.drasato.stylist.R;

public final class FragmentNoOutfitsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton actionCamera;

  @NonNull
  public final FloatingActionButton actionGallery;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final FloatingActionsMenu selectSourceMenu;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Takes views that are already resolved and does no lookup, so a caller building it directly
   * must pass the non-null views itself.
   */
  public FragmentNoOutfitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionCamera, @NonNull FloatingActionButton actionGallery,
      @NonNull ImageView buttonClose, @NonNull FloatingActionsMenu selectSourceMenu,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionCamera = actionCamera;
    this.actionGallery = actionGallery;
    this.buttonClose = buttonClose;
    this.selectSourceMenu = selectSourceMenu;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; when
    // attachToParent is set, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_no_outfits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoOutfitsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so when a lookup fails and the block is left, the
    // code after it knows which view was missing.
    missingId: {
      id = R.id.action_camera;
      FloatingActionButton actionCamera = ViewBindings.findChildViewById(rootView, id);
      if (actionCamera == null) {
        break missingId;
      }

      id = R.id.action_gallery;
      FloatingActionButton actionGallery = ViewBindings.findChildViewById(rootView, id);
      if (actionGallery == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.select_source_menu;
      FloatingActionsMenu selectSourceMenu = ViewBindings.findChildViewById(rootView, id);
      if (selectSourceMenu == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new FragmentNoOutfitsBinding((ConstraintLayout) rootView, actionCamera, actionGallery,
          buttonClose, selectSourceMenu, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
