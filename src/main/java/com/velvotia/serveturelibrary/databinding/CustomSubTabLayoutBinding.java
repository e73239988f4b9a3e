/*
 * Binds the custom_sub_tab_layout: a ConstraintLayout tab holding a tab-name label and a badge
 * container with its number. bind resolves container_badge, tv_badge_number and tv_tab_name in
 * that order and throws a NullPointerException naming the first absent one. Both inflate overloads
 * return through bind, so a returned binding always has all three views set.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class CustomSubTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerBadge;

  @NonNull
  public final TextView tvBadgeNumber;

  @NonNull
  public final TextView tvTabName;

  private CustomSubTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerBadge, @NonNull TextView tvBadgeNumber,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.containerBadge = containerBadge;
    this.tvBadgeNumber = tvBadgeNumber;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSubTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSubTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed. attachToParent takes effect only through the addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_sub_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSubTabLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // container_badge and tv_badge_number are the same IDs used in custom_tab_layout, but each
    // lookup searches only under this rootView.
    missingId: {
      id = R.id.container_badge;
      RelativeLayout containerBadge = ViewBindings.findChildViewById(rootView, id);
      if (containerBadge == null) {
        break missingId;
      }

      id = R.id.tv_badge_number;
      TextView tvBadgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeNumber == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and otherwise throws
      // ClassCastException.
      return new CustomSubTabLayoutBinding((ConstraintLayout) rootView, containerBadge,
          tvBadgeNumber, tvTabName);
    }
    // Converts the failed integer ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
