/*
 * Binds the landing layout: bind reuses the root itself as the activityLanding view, looks up
 * seven children in a fixed order, and wraps three of them in nested binding objects through their
 * own bind methods. Both inflate overloads end in bind, and the first missing ID stops binding
 * with a NullPointerException naming that resource.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout object as rootView, because bind assigns the root to this field
   * instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout activityLanding;

  /**
   * Nested binding made by LandingContentBinding.bind from the view with ID container_content, not
   * the view itself; containerSearch and tebBottomSheet are held the same way.
   */
  @NonNull
  public final LandingContentBinding containerContent;

  @NonNull
  public final RelativeLayout containerHistory;

  @NonNull
  public final FrameLayout containerJs;

  @NonNull
  public final JsCustomSearchBarLandingBinding containerSearch;

  @NonNull
  public final FrameLayout frameLayoutHistory;

  @NonNull
  public final ImageView intercomBtn;

  @NonNull
  public final TebBottomSheetBinding tebBottomSheet;

  private ActivityLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLanding, @NonNull LandingContentBinding containerContent,
      @NonNull RelativeLayout containerHistory, @NonNull FrameLayout containerJs,
      @NonNull JsCustomSearchBarLandingBinding containerSearch,
      @NonNull FrameLayout frameLayoutHistory, @NonNull ImageView intercomBtn,
      @NonNull TebBottomSheetBinding tebBottomSheet) {
    this.rootView = rootView;
    this.activityLanding = activityLanding;
    this.containerContent = containerContent;
    this.containerHistory = containerHistory;
    this.containerJs = containerJs;
    this.containerSearch = containerSearch;
    this.frameLayoutHistory = frameLayoutHistory;
    this.intercomBtn = intercomBtn;
    this.tebBottomSheet = tebBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view for bind; if
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as this field, so it gets no lookup or missing-ID check; a root that is
      // not a ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout activityLanding = (ConstraintLayout) rootView;

      id = R.id.container_content;
      View containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }
      // Built before the next lookups run, so anything this nested bind throws comes ahead of a
      // later missing-ID report.
      LandingContentBinding binding_containerContent = LandingContentBinding.bind(containerContent);

      id = R.id.container_history;
      RelativeLayout containerHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerHistory == null) {
        break missingId;
      }

      id = R.id.container_js;
      FrameLayout containerJs = ViewBindings.findChildViewById(rootView, id);
      if (containerJs == null) {
        break missingId;
      }

      id = R.id.container_search;
      View containerSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerSearch == null) {
        break missingId;
      }
      JsCustomSearchBarLandingBinding binding_containerSearch = JsCustomSearchBarLandingBinding.bind(containerSearch);

      id = R.id.frame_layout_history;
      FrameLayout frameLayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHistory == null) {
        break missingId;
      }

      id = R.id.intercomBtn;
      ImageView intercomBtn = ViewBindings.findChildViewById(rootView, id);
      if (intercomBtn == null) {
        break missingId;
      }

      id = R.id.tebBottomSheet;
      View tebBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tebBottomSheet == null) {
        break missingId;
      }
      TebBottomSheetBinding binding_tebBottomSheet = TebBottomSheetBinding.bind(tebBottomSheet);

      // Every argument is non-null by now; rootView is cast again here, so it and activityLanding
      // are the same object.
      return new ActivityLandingBinding((ConstraintLayout) rootView, activityLanding,
          binding_containerContent, containerHistory, containerJs, binding_containerSearch,
          frameLayoutHistory, intercomBtn, binding_tebBottomSheet);
    }
    // id still holds the ID whose lookup broke out, for example R.id.intercomBtn if only that view
    // is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
