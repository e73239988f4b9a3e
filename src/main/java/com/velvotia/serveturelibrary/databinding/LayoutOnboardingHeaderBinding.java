/*
 * Gives typed access to the layout_onboarding_header layout: a LinearLayout root holding a second
 * LinearLayout and an AppCompatTextView. Inflation ends in bind, which resolves
 * ll_onboarding_steps and then tv_onboarding_title. It throws naming whichever is missing first,
 * so the binding is built only when both exist.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class LayoutOnboardingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout distinct from the root. Its type is checked only when the generic result of
   * findChildViewById is assigned, so a view of another type under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llOnboardingSteps;

  @NonNull
  public final AppCompatTextView tvOnboardingTitle;

  private LayoutOnboardingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOnboardingSteps, @NonNull AppCompatTextView tvOnboardingTitle) {
    this.rootView = rootView;
    this.llOnboardingSteps = llOnboardingSteps;
    this.tvOnboardingTitle = tvOnboardingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true the root is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_onboarding_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_onboarding_steps;
      LinearLayout llOnboardingSteps = ViewBindings.findChildViewById(rootView, id);
      if (llOnboardingSteps == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_title;
      AppCompatTextView tvOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after both lookups, so a wrong root type
      // surfaces after the child checks rather than before them.
      return new LayoutOnboardingHeaderBinding((LinearLayout) rootView, llOnboardingSteps,
          tvOnboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
