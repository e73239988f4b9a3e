/*
 * Gives typed access to the views of the requester_more_menu layout: a LinearLayout root holding
 * three Switch widgets, a nested LinearLayout and two TextViews. Both inflate overloads end in
 * bind. bind looks up each child by resource ID under the root and then either builds the binding
 * or throws, naming the first ID it could not find. The constructor is private and every field is
 * final, so a binding only comes from inflate or bind, and it is fully populated.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class RequesterMoreMenuBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch fingerprintSwitch;

  @NonNull
  public final LinearLayout providerMoreNavigationHolder;

  @NonNull
  public final Switch switchShowCancelled;

  @NonNull
  public final Switch switchShowVerifiedJobOrders;

  @NonNull
  public final TextView tvCommunications;

  @NonNull
  public final TextView tvSignOut;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private RequesterMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Switch fingerprintSwitch, @NonNull LinearLayout providerMoreNavigationHolder,
      @NonNull Switch switchShowCancelled, @NonNull Switch switchShowVerifiedJobOrders,
      @NonNull TextView tvCommunications, @NonNull TextView tvSignOut) {
    this.rootView = rootView;
    this.fingerprintSwitch = fingerprintSwitch;
    this.providerMoreNavigationHolder = providerMoreNavigationHolder;
    this.switchShowCancelled = switchShowCancelled;
    this.switchShowVerifiedJobOrders = switchShowVerifiedJobOrders;
    this.tvCommunications = tvCommunications;
    this.tvSignOut = tvSignOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequesterMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequesterMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent rather than the inflated view, and bind needs the layout's own root. Passing parent
    // still lets the root take layout params suited to it.
    View root = inflater.inflate(R.layout.requester_more_menu, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequesterMoreMenuBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.fingerprint_switch;
      Switch fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.provider_more_navigation_holder;
      LinearLayout providerMoreNavigationHolder = ViewBindings.findChildViewById(rootView, id);
      if (providerMoreNavigationHolder == null) {
        break missingId;
      }

      id = R.id.switch_show_cancelled;
      Switch switchShowCancelled = ViewBindings.findChildViewById(rootView, id);
      if (switchShowCancelled == null) {
        break missingId;
      }

      id = R.id.switch_show_verified_job_orders;
      Switch switchShowVerifiedJobOrders = ViewBindings.findChildViewById(rootView, id);
      if (switchShowVerifiedJobOrders == null) {
        break missingId;
      }

      id = R.id.tv_communications;
      TextView tvCommunications = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunications == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new RequesterMoreMenuBinding((LinearLayout) rootView, fingerprintSwitch,
          providerMoreNavigationHolder, switchShowCancelled, switchShowVerifiedJobOrders,
          tvCommunications, tvSignOut);
    }
    // id still holds the value set just before the failed lookup. For example, a layout lacking
    // tv_sign_out reports the resource name of R.id.tv_sign_out, even though the five earlier
    // views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
