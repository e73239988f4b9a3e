/*
 * Binds the activity_available_sessions_sort_filter layout, whose root is a LinearLayout, to its
 * RecyclerView and its Toolbar. inflate inflates the layout detached, adds it to the parent only
 * when requested, and delegates to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Instances come only from inflate or bind. The two child references and the root are fixed at
 * construction.
 */
public final class ActivityAvailableSessionsSortFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAvailableSessionsSortFilter;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAvailableSessionsSortFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAvailableSessionsSortFilter, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvAvailableSessionsSortFilter = rvAvailableSessionsSortFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvailableSessionsSortFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvailableSessionsSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_available_sessions_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvailableSessionsSortFilterBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is looked up before the toolbar, and that order decides which id the error
    // reports if both are missing.
    missingId: {
      id = R.id.rvAvailableSessionsSortFilter;
      RecyclerView rvAvailableSessionsSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailableSessionsSortFilter == null) {
        break missingId;
      }

      // R.id.toolbar is an id shared by other layouts, but the search covers only this root's
      // descendants.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type getRoot
      // returns.
      return new ActivityAvailableSessionsSortFilterBinding((LinearLayout) rootView,
          rvAvailableSessionsSortFilter, toolbar);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
