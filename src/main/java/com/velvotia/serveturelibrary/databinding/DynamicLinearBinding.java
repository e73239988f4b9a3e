/*
 * Wraps the dynamic_linear layout, whose root is a LinearLayout that is also exposed as the
 * dynamicLinear field. bind checks for nothing inside the tree: it casts the root and stores it
 * twice, so any LinearLayout view binds, whatever its children.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvotia.serveturelibrary.R;

public final class DynamicLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the same object as rootView, so getRoot and dynamicLinear can be used
   * interchangeably.
   */
  @NonNull
  public final LinearLayout dynamicLinear;

  private DynamicLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dynamicLinear) {
    this.rootView = rootView;
    this.dynamicLinear = dynamicLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps control in the addView step below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicLinearBinding bind(@NonNull View rootView) {
    // This is the only failure path other than the cast. It names the parameter instead of a
    // resource id, because no child lookup takes place.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    LinearLayout dynamicLinear = (LinearLayout) rootView;

    return new DynamicLinearBinding((LinearLayout) rootView, dynamicLinear);
  }
}
