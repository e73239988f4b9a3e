/*
 * Binds the provider_register layout, which has a LinearLayout root, and exposes its app bar,
 * toolbar, loading views and an included job card as typed fields. inflate creates the hierarchy
 * and passes it to bind. bind resolves each child by id in order and either builds the binding or
 * throws naming the first missing id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;

public final class ProviderRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so the job card's own children are reached
   * through it.
   */
  @NonNull
  public final CustomJobCardBinding containerJobCard;

  @NonNull
  public final FrameLayout loadContent;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout view;

  private ProviderRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomJobCardBinding containerJobCard, @NonNull FrameLayout loadContent,
      @NonNull ProgressBar loadProgress, @NonNull Toolbar toolbar, @NonNull AppBarLayout view) {
    this.rootView = rootView;
    this.containerJobCard = containerJobCard;
    this.loadContent = loadContent;
    this.loadProgress = loadProgress;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the layout root that bind
    // casts. Parent, if given, only supplies layout params until addView; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.provider_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_job_card;
      // Fetched as a plain View and then wrapped by CustomJobCardBinding.bind, so only its
      // presence is checked here.
      View containerJobCard = ViewBindings.findChildViewById(rootView, id);
      if (containerJobCard == null) {
        break missingId;
      }
      // The nested bind runs before load_content and the later ids are checked, so any exception
      // it throws ends this bind before those lookups.
      CustomJobCardBinding binding_containerJobCard = CustomJobCardBinding.bind(containerJobCard);

      id = R.id.load_content;
      FrameLayout loadContent = ViewBindings.findChildViewById(rootView, id);
      if (loadContent == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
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

      // All five children were found non-null by this point, and the cast needs the root to be a
      // LinearLayout.
      return new ProviderRegisterBinding((LinearLayout) rootView, binding_containerJobCard,
          loadContent, loadProgress, toolbar, view);
    }
    // Reached only by a break, with id naming the failed lookup, so an absent toolbar gives a
    // message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
