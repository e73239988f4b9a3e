/*
 * Wraps the item_preferences_availability_header layout, which binds no child views by id. The
 * binding therefore holds only the root LinearLayout, and bind cannot fail on a missing view.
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

public final class ItemPreferencesAvailabilityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPreferencesAvailabilityHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferencesAvailabilityHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferencesAvailabilityHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preferences_availability_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferencesAvailabilityHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a LinearLayout throws ClassCastException.
    return new ItemPreferencesAvailabilityHeaderBinding((LinearLayout) rootView);
  }
}
