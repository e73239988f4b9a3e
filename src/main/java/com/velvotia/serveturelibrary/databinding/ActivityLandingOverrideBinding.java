/*
 * Binds a layout whose only recorded view is its root: bind null-checks the root itself, casts it
 * to ConstraintLayout and stores that one object twice, as rootView and as activityLanding, with
 * no child lookups and so no missing-ID path.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvotia.serveturelibrary.R;

public final class ActivityLandingOverrideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityLanding;

  private ActivityLandingOverrideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLanding) {
    this.rootView = rootView;
    this.activityLanding = activityLanding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingOverrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingOverrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_landing_override, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingOverrideBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields would be
    // returned; instead it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout activityLanding = (ConstraintLayout) rootView;

    return new ActivityLandingOverrideBinding((ConstraintLayout) rootView, activityLanding);
  }
}
