/*
 * Binds the activity_decline_reason layout, whose root is a ConstraintLayout, to typed references:
 * an AppBarLayout, a Toolbar, a done Button, a RecyclerView for decline reasons, and a
 * ProviderJobDetailsBottomButton together with its FrameLayout container. Both inflate overloads
 * build the view tree without attaching it, optionally call addView on the parent, and finish in
 * bind. bind resolves all six children in a fixed order and builds the binding only if none is
 * missing. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent view.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.ProviderJobDetailsBottomButton;

/**
 * Because the constructor is private, inflate and bind are the only ways to obtain an instance.
 * Each field is final and NonNull.
 */
public final class ActivityDeclineReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnBottomDone;

  @NonNull
  public final RecyclerView listDeclineReason;

  /**
   * This field is typed as the library's own view class, so the layout must declare that class for
   * this id.
   */
  @NonNull
  public final ProviderJobDetailsBottomButton providerJobDetailsBottomButton;

  /**
   * The container and the bottom button are bound separately, so each can be reached without
   * walking the view tree.
   */
  @NonNull
  public final FrameLayout providerJobDetailsBottomButtonContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDeclineReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnBottomDone,
      @NonNull RecyclerView listDeclineReason,
      @NonNull ProviderJobDetailsBottomButton providerJobDetailsBottomButton,
      @NonNull FrameLayout providerJobDetailsBottomButtonContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBottomDone = btnBottomDone;
    this.listDeclineReason = listDeclineReason;
    this.providerJobDetailsBottomButton = providerJobDetailsBottomButton;
    this.providerJobDetailsBottomButtonContainer = providerJobDetailsBottomButtonContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeclineReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeclineReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_decline_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeclineReasonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and each one overwrites id first. The value left in id after
    // a break identifies the missing view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_bottom_done;
      Button btnBottomDone = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomDone == null) {
        break missingId;
      }

      id = R.id.list_decline_reason;
      RecyclerView listDeclineReason = ViewBindings.findChildViewById(rootView, id);
      if (listDeclineReason == null) {
        break missingId;
      }

      id = R.id.provider_job_details_bottom_button;
      // The generic lookup casts to ProviderJobDetailsBottomButton on assignment. A view of
      // another class under this id causes a ClassCastException, not the null path.
      ProviderJobDetailsBottomButton providerJobDetailsBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsBottomButton == null) {
        break missingId;
      }

      id = R.id.provider_job_details_bottom_button_container;
      FrameLayout providerJobDetailsBottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsBottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The root cast requires a
      // ConstraintLayout root.
      return new ActivityDeclineReasonBinding((ConstraintLayout) rootView, appBar, btnBottomDone,
          listDeclineReason, providerJobDetailsBottomButton,
          providerJobDetailsBottomButtonContainer, toolbar);
    }
    // Turns the numeric id into its package:type/entry name, so the exception message says which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
