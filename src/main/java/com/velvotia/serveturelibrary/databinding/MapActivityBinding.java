/*
 * Wraps the app bar, toolbar and address text of the map_activity layout in typed fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks the three children up
 * in that order and throws, naming the first one it cannot find.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;

public final class MapActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddressDetails;

  private MapActivityBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarMain,
      @NonNull Toolbar toolbar, @NonNull TextView tvAddressDetails) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.toolbar = toolbar;
    this.tvAddressDetails = tvAddressDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_main;
      AppBarLayout appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address_details;
      TextView tvAddressDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetails == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new MapActivityBinding((RelativeLayout) rootView, appBarMain, toolbar,
          tvAddressDetails);
    }
    // The id left from the failed step names the culprit, so a layout lacking toolbar yields a
    // message ending in the toolbar entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
