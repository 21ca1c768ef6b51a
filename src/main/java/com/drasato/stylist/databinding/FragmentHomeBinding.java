/*
 * Gives typed access to the views of R.layout.fragment_home. inflate creates the layout and passes
 * its root to bind, which finds the two action buttons and the menu by id and builds the binding,
 * and getRoot hands that root back to the caller. No state is shared beyond the final fields,
 * which the constructor sets once.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.drasato.stylist.R;

/**
 * Binds the home layout: the camera and gallery actions of the source menu.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton actionCamera;

  @NonNull
  public final FloatingActionButton actionGallery;

  @NonNull
  public final FloatingActionsMenu selectSourceMenu;

  /**
   * Stores the views as given, with no lookup or null check; bind is the path that verifies them.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionCamera, @NonNull FloatingActionButton actionGallery,
      @NonNull FloatingActionsMenu selectSourceMenu) {
    this.rootView = rootView;
    this.actionCamera = actionCamera;
    this.actionGallery = actionGallery;
    this.selectSourceMenu = selectSourceMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout parameters, and the tree is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, so bind always
    // receives the ConstraintLayout; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_camera;
      // Lookups run in field order, so if both buttons are missing the error names action_camera.
      FloatingActionButton actionCamera = ViewBindings.findChildViewById(rootView, id);
      if (actionCamera == null) {
        break missingId;
      }

      id = R.id.action_gallery;
      FloatingActionButton actionGallery = ViewBindings.findChildViewById(rootView, id);
      if (actionGallery == null) {
        break missingId;
      }

      id = R.id.select_source_menu;
      FloatingActionsMenu selectSourceMenu = ViewBindings.findChildViewById(rootView, id);
      if (selectSourceMenu == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, actionCamera, actionGallery,
          selectSourceMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
