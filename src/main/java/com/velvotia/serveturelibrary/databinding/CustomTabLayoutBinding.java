/*
 * Binds the custom_tab_layout, whose ConstraintLayout root also serves as the tab button, along
 * with a badge container, a badge number and the tab label. bind takes btnTab from the root itself
 * without a lookup. It then resolves the three children by ID and throws a NullPointerException
 * naming the first one missing. inflate reaches the same code after building the tree.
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

public final class CustomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and btnTab are interchangeable.
   */
  @NonNull
  public final ConstraintLayout btnTab;

  @NonNull
  public final RelativeLayout containerBadge;

  @NonNull
  public final TextView tvBadgeNumber;

  @NonNull
  public final TextView tvTab;

  private CustomTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnTab, @NonNull RelativeLayout containerBadge,
      @NonNull TextView tvBadgeNumber, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.btnTab = btnTab;
    this.containerBadge = containerBadge;
    this.tvBadgeNumber = tvBadgeNumber;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.custom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      // The button needs no ID lookup because the root is cast directly. A root of another type
      // therefore fails here with ClassCastException before any child is checked.
      ConstraintLayout btnTab = (ConstraintLayout) rootView;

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

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as btnTab.
      return new CustomTabLayoutBinding((ConstraintLayout) rootView, btnTab, containerBadge,
          tvBadgeNumber, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
