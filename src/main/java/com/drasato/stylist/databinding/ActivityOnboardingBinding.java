/*
 * Binds the activity_onboarding layout. inflate creates the ConstraintLayout root and optionally
 * adds it to a parent. bind then finds five required children by id in a fixed order: the close
 * button, the next button (an SsWtButton), the guideline, the dummy view and the view pager. It
 * passes them with the root to the constructor. A missing child stops binding with
 * NullPointerException, and a child of the wrong type fails the implicit cast with
 * ClassCastException.
 */
package com.drasato.stylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drasato.stylist.R;
import com.drasato.stylist.ui.onboarding.SsWtButton;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final SsWtButton buttonNext;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View nbDummyView;

  @NonNull
  public final ViewPager viewPager;

  public ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull SsWtButton buttonNext, @NonNull Guideline guideline,
      @NonNull View nbDummyView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonNext = buttonNext;
    this.guideline = guideline;
    this.nbDummyView = nbDummyView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent works only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step overwrites id before searching, so a break carries the first missing id out. For
    // example, with button_close and button_next present but no guideline, the block exits with id
    // equal to R.id.guideline, and the later children are not searched.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_next;
      SsWtButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.nb_dummy_view;
      View nbDummyView = ViewBindings.findChildViewById(rootView, id);
      if (nbDummyView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, buttonClose, buttonNext,
          guideline, nbDummyView, viewPager);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message; it
    // throws Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
