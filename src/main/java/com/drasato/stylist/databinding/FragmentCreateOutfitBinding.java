/*
 * Gives typed access to eighteen named children of the fragment_create_outfit layout beneath its
 * ConstraintLayout root. Among them are two floating action buttons and their menu, a text input
 * and its container, an image area with its image, a progress indicator, a scroll view and three
 * RecyclerViews. Both inflate overloads inflate the layout and hand the root to bind. bind looks
 * up each child by id and its declared type, then either builds the binding or throws
 * NullPointerException naming the first absent id. Every field is final and set once by the
 * constructor.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drasato.stylist.R;

public final class FragmentCreateOutfitBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout. getRoot hands it back
   * unchanged, and the other fields are views found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton actionCamera;

  @NonNull
  public final FloatingActionButton actionGallery;

  @NonNull
  public final TextView buttonChangePhoto;

  @NonNull
  public final TextView buttonGenerate;

  @NonNull
  public final TextInputEditText editTextView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final TextView helpText;

  /**
   * This is a nested ConstraintLayout found by id, separate from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout imageArea;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View lockView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FloatingActionsMenu selectSourceMenu;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final TextView styleTitle;

  @NonNull
  public final TextInputLayout textInputContainer;

  @NonNull
  public final RecyclerView typeTabsRecyclerView;

  @NonNull
  public final RecyclerView typesRecyclerView;

  public FragmentCreateOutfitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionCamera, @NonNull FloatingActionButton actionGallery,
      @NonNull TextView buttonChangePhoto, @NonNull TextView buttonGenerate,
      @NonNull TextInputEditText editTextView, @NonNull View gradientView,
      @NonNull TextView helpText, @NonNull ConstraintLayout imageArea,
      @NonNull ShapeableImageView imageView, @NonNull View lockView,
      @NonNull CircularProgressIndicator progressBar, @NonNull NestedScrollView scrollView,
      @NonNull FloatingActionsMenu selectSourceMenu, @NonNull RecyclerView styleRecyclerView,
      @NonNull TextView styleTitle, @NonNull TextInputLayout textInputContainer,
      @NonNull RecyclerView typeTabsRecyclerView, @NonNull RecyclerView typesRecyclerView) {
    this.rootView = rootView;
    this.actionCamera = actionCamera;
    this.actionGallery = actionGallery;
    this.buttonChangePhoto = buttonChangePhoto;
    this.buttonGenerate = buttonGenerate;
    this.editTextView = editTextView;
    this.gradientView = gradientView;
    this.helpText = helpText;
    this.imageArea = imageArea;
    this.imageView = imageView;
    this.lockView = lockView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.selectSourceMenu = selectSourceMenu;
    this.styleRecyclerView = styleRecyclerView;
    this.styleTitle = styleTitle;
    this.textInputContainer = textInputContainer;
    this.typeTabsRecyclerView = typeTabsRecyclerView;
    this.typesRecyclerView = typesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateOutfitBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflater cannot create layout params for the root, and the root's
    // layout_ attributes in the XML are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateOutfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that attaching is decided by the flag below. If
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_create_outfit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOutfitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and id is overwritten just
      // before each one. If both action_camera and action_gallery were absent, the break would
      // happen here while id is still R.id.action_camera, so only that id is reported.
      id = R.id.action_camera;
      // findChildViewById is generic, so the declared type is checked only at this assignment. A
      // view with this id but of an unrelated class throws ClassCastException instead of being
      // reported as missing.
      FloatingActionButton actionCamera = ViewBindings.findChildViewById(rootView, id);
      if (actionCamera == null) {
        break missingId;
      }

      id = R.id.action_gallery;
      FloatingActionButton actionGallery = ViewBindings.findChildViewById(rootView, id);
      if (actionGallery == null) {
        break missingId;
      }

      id = R.id.button_change_photo;
      TextView buttonChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePhoto == null) {
        break missingId;
      }

      id = R.id.button_generate;
      TextView buttonGenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerate == null) {
        break missingId;
      }

      id = R.id.edit_text_view;
      TextInputEditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.image_area;
      // A view with id image_area must be a ConstraintLayout here. The generation layout binds the
      // same id name as a CardView, which works because each lookup is confined to its own root.
      ConstraintLayout imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lock_view;
      View lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_source_menu;
      FloatingActionsMenu selectSourceMenu = ViewBindings.findChildViewById(rootView, id);
      if (selectSourceMenu == null) {
        break missingId;
      }

      id = R.id.style_recycler_view;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.style_title;
      TextView styleTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleTitle == null) {
        break missingId;
      }

      id = R.id.text_input_container;
      TextInputLayout textInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (textInputContainer == null) {
        break missingId;
      }

      id = R.id.type_tabs_recycler_view;
      RecyclerView typeTabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeTabsRecyclerView == null) {
        break missingId;
      }

      id = R.id.types_recycler_view;
      RecyclerView typesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typesRecyclerView == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new FragmentCreateOutfitBinding((ConstraintLayout) rootView, actionCamera,
          actionGallery, buttonChangePhoto, buttonGenerate, editTextView, gradientView, helpText,
          imageArea, imageView, lockView, progressBar, scrollView, selectSourceMenu,
          styleRecyclerView, styleTitle, textInputContainer, typeTabsRecyclerView,
          typesRecyclerView);
    }
    // Reached only through a break, when id holds the failed id. getResourceName turns it into a
    // package:id/entry string such as one ending in id/types_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
