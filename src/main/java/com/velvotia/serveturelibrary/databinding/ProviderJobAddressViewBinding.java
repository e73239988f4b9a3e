/*
 * Wraps the provider_job_address_view layout: a RelativeLayout root with two TextViews, a Button
 * and an ImageView found by id. inflate creates the tree from the layout, adds it to parent only
 * when asked, and passes it to bind; bind can also be called on a tree that already exists. bind
 * checks the four ids in a fixed order and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ProviderJobAddressViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView providerJobAddressAddress;

  @NonNull
  public final Button providerJobAddressContact;

  @NonNull
  public final ImageView providerJobAddressIcon;

  @NonNull
  public final TextView providerJobAddressName;

  /**
   * Private, so every instance comes from bind with all four views present; the two TextView
   * arguments must not be swapped in the call below, since the compiler could not catch it.
   */
  private ProviderJobAddressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView providerJobAddressAddress, @NonNull Button providerJobAddressContact,
      @NonNull ImageView providerJobAddressIcon, @NonNull TextView providerJobAddressName) {
    this.rootView = rootView;
    this.providerJobAddressAddress = providerJobAddressAddress;
    this.providerJobAddressContact = providerJobAddressContact;
    this.providerJobAddressIcon = providerJobAddressIcon;
    this.providerJobAddressName = providerJobAddressName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderJobAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderJobAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToRoot false, the root returned here
    // is the RelativeLayout itself, which bind then expects.
    View root = inflater.inflate(R.layout.provider_job_address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderJobAddressViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break out of the labeled block leaves id as
      // the first missing one and skips every later lookup.
      id = R.id.provider_job_address_address;
      TextView providerJobAddressAddress = ViewBindings.findChildViewById(rootView, id);
      if (providerJobAddressAddress == null) {
        break missingId;
      }

      id = R.id.provider_job_address_contact;
      Button providerJobAddressContact = ViewBindings.findChildViewById(rootView, id);
      if (providerJobAddressContact == null) {
        break missingId;
      }

      id = R.id.provider_job_address_icon;
      ImageView providerJobAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerJobAddressIcon == null) {
        break missingId;
      }

      id = R.id.provider_job_address_name;
      TextView providerJobAddressName = ViewBindings.findChildViewById(rootView, id);
      if (providerJobAddressName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new ProviderJobAddressViewBinding((RelativeLayout) rootView,
          providerJobAddressAddress, providerJobAddressContact, providerJobAddressIcon,
          providerJobAddressName);
    }
    // Example: if provider_job_address_address and provider_job_address_contact are found but
    // provider_job_address_icon is not, id is R.id.provider_job_address_icon, and its full
    // resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
