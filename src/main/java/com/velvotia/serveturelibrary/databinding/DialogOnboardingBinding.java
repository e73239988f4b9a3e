/*
 * Binds the dialog_onboarding layout: a ConstraintLayout root with an OnBoardingHeaderLayout, a
 * ViewPager and a plain View under the ID v_drag. Both inflate overloads build the tree and call
 * bind. bind resolves onboarding, pager and v_drag in that order and throws a NullPointerException
 * naming the first absent ID.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.onboarding.OnBoardingHeaderLayout;

public final class DialogOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OnBoardingHeaderLayout onboarding;

  @NonNull
  public final ViewPager pager;

  /**
   * Typed as a plain View, so any widget with the ID v_drag in the layout satisfies the lookup.
   */
  @NonNull
  public final View vDrag;

  private DialogOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull OnBoardingHeaderLayout onboarding, @NonNull ViewPager pager, @NonNull View vDrag) {
    this.rootView = rootView;
    this.onboarding = onboarding;
    this.pager = pager;
    this.vDrag = vDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the parent only provides layout params. attachToParent then
    // decides the addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.onboarding;
      // If the view at this ID is not an OnBoardingHeaderLayout, the assignment fails with
      // ClassCastException rather than the missing-view error.
      OnBoardingHeaderLayout onboarding = ViewBindings.findChildViewById(rootView, id);
      if (onboarding == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.v_drag;
      View vDrag = ViewBindings.findChildViewById(rootView, id);
      if (vDrag == null) {
        break missingId;
      }

      // Reached only when all three views are found. The root must be a ConstraintLayout or the
      // cast throws.
      return new DialogOnboardingBinding((ConstraintLayout) rootView, onboarding, pager, vDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
