/*
 * Gives typed access to the three views of the select_address_row layout: two TextViews and an
 * ImageView under a LinearLayout root. Both inflate overloads delegate to bind. bind looks each
 * view up by ID in turn and returns a binding only if all three are present; otherwise it throws,
 * naming the first missing ID.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class SelectAddressRowBinding implements ViewBinding {
  /**
   * Returned from getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectAddressRowAddress;

  @NonNull
  public final ImageView selectAddressRowIcon;

  @NonNull
  public final TextView selectAddressRowName;

  /**
   * Called only from bind once all three lookups have returned non-null views.
   */
  private SelectAddressRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectAddressRowAddress, @NonNull ImageView selectAddressRowIcon,
      @NonNull TextView selectAddressRowName) {
    this.rootView = rootView;
    this.selectAddressRowAddress = selectAddressRowAddress;
    this.selectAddressRowIcon = selectAddressRowIcon;
    this.selectAddressRowName = selectAddressRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the row's own root instead of parent. parent
    // only supplies layout params for the root.
    View root = inflater.inflate(R.layout.select_address_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressRowBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order; if both the address and name views were missing, only the
      // address ID would be reported.
      id = R.id.select_address_row_address;
      TextView selectAddressRowAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressRowAddress == null) {
        break missingId;
      }

      id = R.id.select_address_row_icon;
      ImageView selectAddressRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressRowIcon == null) {
        break missingId;
      }

      id = R.id.select_address_row_name;
      TextView selectAddressRowName = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressRowName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SelectAddressRowBinding((LinearLayout) rootView, selectAddressRowAddress,
          selectAddressRowIcon, selectAddressRowName);
    }
    // id holds the value from the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
