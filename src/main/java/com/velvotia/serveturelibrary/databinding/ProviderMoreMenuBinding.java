/*
 * Binds the views of the provider_more_menu layout, whose root is a LinearLayout, to typed final
 * fields so callers can reach each switch, text row and holder without their own id lookups.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up every
 * required child by id in a fixed order and calls the private constructor only when all of them
 * are found. A missing child stops construction with a NullPointerException naming its id, so an
 * instance never holds a null field.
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

public final class ProviderMoreMenuBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is the ViewBinding entry point for putting
   * this hierarchy on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch fingerprintSwitch;

  @NonNull
  public final TextView providerBranchSearch;

  @NonNull
  public final TextView providerInvites;

  @NonNull
  public final Switch providerMoreAcceptingSwitch;

  @NonNull
  public final TextView providerMoreCommunication;

  @NonNull
  public final LinearLayout providerMoreMenuSwitch;

  @NonNull
  public final LinearLayout providerMoreNavigationHolder;

  @NonNull
  public final TextView providerMorePaystub;

  @NonNull
  public final TextView providerMoreProfile;

  @NonNull
  public final TextView providerMoreSignOut;

  @NonNull
  public final TextView providerNotificationHistory;

  @NonNull
  public final TextView textView28;

  /**
   * Private, so bind is the only way to build an instance, and bind passes each view only after a
   * non-null check.
   */
  private ProviderMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Switch fingerprintSwitch, @NonNull TextView providerBranchSearch,
      @NonNull TextView providerInvites, @NonNull Switch providerMoreAcceptingSwitch,
      @NonNull TextView providerMoreCommunication, @NonNull LinearLayout providerMoreMenuSwitch,
      @NonNull LinearLayout providerMoreNavigationHolder, @NonNull TextView providerMorePaystub,
      @NonNull TextView providerMoreProfile, @NonNull TextView providerMoreSignOut,
      @NonNull TextView providerNotificationHistory, @NonNull TextView textView28) {
    this.rootView = rootView;
    this.fingerprintSwitch = fingerprintSwitch;
    this.providerBranchSearch = providerBranchSearch;
    this.providerInvites = providerInvites;
    this.providerMoreAcceptingSwitch = providerMoreAcceptingSwitch;
    this.providerMoreCommunication = providerMoreCommunication;
    this.providerMoreMenuSwitch = providerMoreMenuSwitch;
    this.providerMoreNavigationHolder = providerMoreNavigationHolder;
    this.providerMorePaystub = providerMorePaystub;
    this.providerMoreProfile = providerMoreProfile;
    this.providerMoreSignOut = providerMoreSignOut;
    this.providerNotificationHistory = providerNotificationHistory;
    this.textView28 = textView28;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static ProviderMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ProviderMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of the parent, and bind needs
    // that root. Parent still supplies the layout params, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.provider_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a missing view throws after
    // the root may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ProviderMoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block runs every lookup in order, and reaching its end means all of them
    // passed. Any break jumps past the return to the throw, with id still holding the failed
    // lookup.
    missingId: {
      // Only the first missing view is reported: if both fingerprint_switch and textView28 were
      // absent, the break here fires and textView28 is never checked.
      id = R.id.fingerprint_switch;
      Switch fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.provider_branch_search;
      TextView providerBranchSearch = ViewBindings.findChildViewById(rootView, id);
      if (providerBranchSearch == null) {
        break missingId;
      }

      id = R.id.provider_invites;
      TextView providerInvites = ViewBindings.findChildViewById(rootView, id);
      if (providerInvites == null) {
        break missingId;
      }

      id = R.id.provider_more_accepting_switch;
      Switch providerMoreAcceptingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (providerMoreAcceptingSwitch == null) {
        break missingId;
      }

      id = R.id.provider_more_communication;
      TextView providerMoreCommunication = ViewBindings.findChildViewById(rootView, id);
      if (providerMoreCommunication == null) {
        break missingId;
      }

      id = R.id.provider_more_menu_switch;
      LinearLayout providerMoreMenuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (providerMoreMenuSwitch == null) {
        break missingId;
      }

      id = R.id.provider_more_navigation_holder;
      LinearLayout providerMoreNavigationHolder = ViewBindings.findChildViewById(rootView, id);
      if (providerMoreNavigationHolder == null) {
        break missingId;
      }

      id = R.id.provider_more_paystub;
      TextView providerMorePaystub = ViewBindings.findChildViewById(rootView, id);
      if (providerMorePaystub == null) {
        break missingId;
      }

      id = R.id.provider_more_profile;
      TextView providerMoreProfile = ViewBindings.findChildViewById(rootView, id);
      if (providerMoreProfile == null) {
        break missingId;
      }

      id = R.id.provider_more_sign_out;
      TextView providerMoreSignOut = ViewBindings.findChildViewById(rootView, id);
      if (providerMoreSignOut == null) {
        break missingId;
      }

      id = R.id.provider_notification_history;
      TextView providerNotificationHistory = ViewBindings.findChildViewById(rootView, id);
      if (providerNotificationHistory == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      // The cast assumes rootView is a LinearLayout; any other root type throws ClassCastException
      // here even though every child was found.
      return new ProviderMoreMenuBinding((LinearLayout) rootView, fingerprintSwitch,
          providerBranchSearch, providerInvites, providerMoreAcceptingSwitch,
          providerMoreCommunication, providerMoreMenuSwitch, providerMoreNavigationHolder,
          providerMorePaystub, providerMoreProfile, providerMoreSignOut,
          providerNotificationHistory, textView28);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // provider_invites gives a message ending in id/provider_invites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
