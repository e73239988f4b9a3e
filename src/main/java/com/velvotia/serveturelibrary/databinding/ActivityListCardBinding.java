/*
 * Binds the list-card layout by finding nine required children of the root, an AppBarLayout, three
 * Buttons, a FrameLayout, a Guideline, a ProgressBar, a Toolbar and a TextView, and storing them
 * in final fields. Both inflate overloads inflate the layout unattached and pass its root to bind,
 * which checks the IDs in a fixed order and throws a NullPointerException naming the first absent
 * one, so a returned binding never has a null field.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;

public final class ActivityListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonCheckIfTokenized;

  @NonNull
  public final Button buttonPaymentMethod;

  @NonNull
  public final Button buttonTokenList;

  @NonNull
  public final FrameLayout fragmentHolder;

  /**
   * A Guideline is a ConstraintLayout helper other views are positioned against; it is looked up
   * like any other view and must be present too.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvUserInfo;

  private ActivityListCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonCheckIfTokenized, @NonNull Button buttonPaymentMethod,
      @NonNull Button buttonTokenList, @NonNull FrameLayout fragmentHolder,
      @NonNull Guideline horizontalGuideline, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonCheckIfTokenized = buttonCheckIfTokenized;
    this.buttonPaymentMethod = buttonPaymentMethod;
    this.buttonTokenList = buttonTokenList;
    this.fragmentHolder = fragmentHolder;
    this.horizontalGuideline = horizontalGuideline;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the layout is inflated unattached and
   * added afterwards so bind always receives the layout's own root.
   */
  @NonNull
  public static ActivityListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListCardBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; after a break it names the missing view.
    int id;
    // Lookups run top to bottom; the first null breaks out of this block and skips every later
    // lookup and the return.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonCheckIfTokenized;
      // The found view is cast to Button by assignment, so a view with this ID of an unrelated
      // type throws ClassCastException instead of being reported as missing.
      Button buttonCheckIfTokenized = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckIfTokenized == null) {
        break missingId;
      }

      id = R.id.buttonPaymentMethod;
      Button buttonPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentMethod == null) {
        break missingId;
      }

      id = R.id.buttonTokenList;
      Button buttonTokenList = ViewBindings.findChildViewById(rootView, id);
      if (buttonTokenList == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Example: if fragmentHolder is absent, the four earlier lookups succeed, id is left at
      // R.id.fragmentHolder and this return is never reached; the cast of rootView requires the
      // layout root to be a ConstraintLayout.
      return new ActivityListCardBinding((ConstraintLayout) rootView, appBar,
          buttonCheckIfTokenized, buttonPaymentMethod, buttonTokenList, fragmentHolder,
          horizontalGuideline, progressBar, toolbar, tvUserInfo);
    }
    // Turns the numeric id into its resource name for the message, so a missing toolbar reports
    // the name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
