/*
 * Holds typed references to the views of the provider_register_select_marketplace layout,
 * including a nested binding for an included job card. inflate builds the tree and passes it to
 * bind, which resolves each child by id in order, wraps the job-card view in its own binding, and
 * throws on the first missing id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;

public final class ProviderRegisterSelectMarketplaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomJobCardBinding containerJobCard;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final RecyclerView marketplaceRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout view;

  private ProviderRegisterSelectMarketplaceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomJobCardBinding containerJobCard, @NonNull ProgressBar loadProgress,
      @NonNull RecyclerView marketplaceRecycler, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout view) {
    this.rootView = rootView;
    this.containerJobCard = containerJobCard;
    this.loadProgress = loadProgress;
    this.marketplaceRecycler = marketplaceRecycler;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderRegisterSelectMarketplaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderRegisterSelectMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching, if asked, is done by addView below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.provider_register_select_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderRegisterSelectMarketplaceBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.container_job_card;
      // Looked up as a plain View because it is handed to CustomJobCardBinding.bind rather than
      // stored directly.
      View containerJobCard = ViewBindings.findChildViewById(rootView, id);
      if (containerJobCard == null) {
        break missingId;
      }
      // The nested bind runs as soon as the card is found, before the remaining lookups of this
      // layout.
      CustomJobCardBinding binding_containerJobCard = CustomJobCardBinding.bind(containerJobCard);

      id = R.id.load_progress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.marketplace_recycler;
      RecyclerView marketplaceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      AppBarLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when the card and all four other views were found; rootView must be a
      // LinearLayout for the cast to succeed.
      return new ProviderRegisterSelectMarketplaceBinding((LinearLayout) rootView,
          binding_containerJobCard, loadProgress, marketplaceRecycler, toolbar, view);
    }
    // id still holds the last id tried, which is the missing one, and is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
