/*
 * Binds the item_profile_location layout: a LinearLayout root holding a delete image, a distance
 * SeekBar, a Google Maps MapView and three text views. inflate builds the tree, and bind looks up
 * the six children in a fixed order, returning a binding only when all are present. The binding
 * stores the views and nothing else; it sets no listeners and forwards no lifecycle events.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velvotia.serveturelibrary.R;

public final class ItemProfileLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView distanceTitle;

  /**
   * Only the SeekBar view is stored here; this class sets neither its range nor its progress.
   */
  @NonNull
  public final SeekBar locationDistanceSeekbar;

  /**
   * A MapView draws only once lifecycle methods such as onCreate and onResume are forwarded to it.
   * This binding makes none of those calls, so whoever holds the binding has to.
   */
  @NonNull
  public final MapView locationItemMapView;

  @NonNull
  public final TextView tvDistanceRadius;

  @NonNull
  public final TextView tvLocationCity;

  private ItemProfileLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull TextView distanceTitle, @NonNull SeekBar locationDistanceSeekbar,
      @NonNull MapView locationItemMapView, @NonNull TextView tvDistanceRadius,
      @NonNull TextView tvLocationCity) {
    this.rootView = rootView;
    this.delete = delete;
    this.distanceTitle = distanceTitle;
    this.locationDistanceSeekbar = locationDistanceSeekbar;
    this.locationItemMapView = locationItemMapView;
    this.tvDistanceRadius = tvDistanceRadius;
    this.tvLocationCity = tvLocationCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the LinearLayout root as the returned view; a given parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_profile_location, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The order of lookups decides which id is reported. If both distance_title and tvLocationCity
    // are missing, the message names distance_title, because the first null breaks out before
    // later ids are tried.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.distance_title;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.locationDistanceSeekbar;
      SeekBar locationDistanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (locationDistanceSeekbar == null) {
        break missingId;
      }

      id = R.id.locationItemMapView;
      MapView locationItemMapView = ViewBindings.findChildViewById(rootView, id);
      if (locationItemMapView == null) {
        break missingId;
      }

      id = R.id.tvDistanceRadius;
      TextView tvDistanceRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceRadius == null) {
        break missingId;
      }

      id = R.id.tvLocationCity;
      TextView tvLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCity == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after all six
      // children were found.
      return new ItemProfileLocationBinding((LinearLayout) rootView, delete, distanceTitle,
          locationDistanceSeekbar, locationItemMapView, tvDistanceRadius, tvLocationCity);
    }
    // id still holds the id whose lookup returned null, and its resource name, such as one ending
    // in id/locationItemMapView, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
