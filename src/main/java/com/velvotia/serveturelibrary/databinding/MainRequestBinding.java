/*
 * Gives typed access to the new-request form's tab strip and pager, both required. The inflate
 * overloads inflate main_request and pass its root to bind. bind looks up tl_main_request, then
 * vp_main_request, and either builds the binding or throws naming the absent id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvotia.serveturelibrary.R;

/**
 * Binds main_request, the new-request form: one tab and one page per kind of request.
 */
public final class MainRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlMainRequest;

  @NonNull
  public final ViewPager vpMainRequest;

  /**
   * Reached only from bind once both views were found, so neither field is ever null.
   */
  private MainRequestBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlMainRequest,
      @NonNull ViewPager vpMainRequest) {
    this.rootView = rootView;
    this.tlMainRequest = tlMainRequest;
    this.vpMainRequest = vpMainRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done once by addView,
    // which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.main_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl_main_request;
      TabLayout tlMainRequest = ViewBindings.findChildViewById(rootView, id);
      if (tlMainRequest == null) {
        break missingId;
      }

      id = R.id.vp_main_request;
      ViewPager vpMainRequest = ViewBindings.findChildViewById(rootView, id);
      if (vpMainRequest == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of main_request is not a LinearLayout.
      return new MainRequestBinding((LinearLayout) rootView, tlMainRequest, vpMainRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both views absent, the message names tl_main_request, the first one checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
