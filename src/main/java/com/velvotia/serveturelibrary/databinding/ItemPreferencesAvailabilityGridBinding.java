/*
 * Binds the item_preferences_availability_grid layout: a FrameLayout root holding one ImageView
 * and one TextView. The same bind serves both a fresh inflate and child views already inside the
 * availability layout, so it accepts any View whose descendants carry these two ids and whose own
 * type is FrameLayout.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ItemPreferencesAvailabilityGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final TextView tvGrid;

  private ItemPreferencesAvailabilityGridBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGrid, @NonNull TextView tvGrid) {
    this.rootView = rootView;
    this.ivGrid = ivGrid;
    this.tvGrid = tvGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferencesAvailabilityGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferencesAvailabilityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the FrameLayout as the returned view, so bind gets the
    // root type it casts to.
    View root = inflater.inflate(R.layout.item_preferences_availability_grid, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferencesAvailabilityGridBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // iv_grid is checked before tv_grid, so a view lacking both is reported as missing iv_grid.
    missingId: {
      id = R.id.iv_grid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.tv_grid;
      TextView tvGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, including when a parent
      // layout passes in a child of another type that has these ids.
      return new ItemPreferencesAvailabilityGridBinding((FrameLayout) rootView, ivGrid, tvGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
