/*
 * Binds the full_screen_loading_indicator_bottom layout, whose root is itself the only bound view,
 * so no child lookup by id is needed.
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

public final class FullScreenLoadingIndicatorBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout bottomProgressBar;

  private FullScreenLoadingIndicatorBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomProgressBar) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenLoadingIndicatorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenLoadingIndicatorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_screen_loading_indicator_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenLoadingIndicatorBottomBinding bind(@NonNull View rootView) {
    // An explicit check despite @NonNull, since the annotation is not enforced at run time; a null
    // root fails here instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast once for this field and again for rootView; a root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout bottomProgressBar = (ConstraintLayout) rootView;

    return new FullScreenLoadingIndicatorBottomBinding((ConstraintLayout) rootView,
        bottomProgressBar);
  }
}
