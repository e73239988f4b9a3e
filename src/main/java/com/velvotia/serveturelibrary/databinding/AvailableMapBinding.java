/*
 * Binds the available_map layout, a RelativeLayout holding a MapView and two ImageButtons, to
 * typed fields. inflate builds the hierarchy and passes its root to bind. bind resolves the four
 * children by id in order and throws with the resource name of the first one that is missing.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velvotia.serveturelibrary.R;

public final class AvailableMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibAllPois;

  @NonNull
  public final ImageButton ibCurrentLocation;

  /**
   * bind only finds the MapView; nothing in this class forwards Activity or Fragment lifecycle
   * calls to it, so whoever holds this binding must do that.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Typed as plain View, so callers that need container-specific methods must cast it themselves.
   */
  @NonNull
  public final View rlShowAllContainer;

  private AvailableMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibAllPois,
      @NonNull ImageButton ibCurrentLocation, @NonNull MapView mapView,
      @NonNull View rlShowAllContainer) {
    this.rootView = rootView;
    this.ibAllPois = ibAllPois;
    this.ibCurrentLocation = ibCurrentLocation;
    this.mapView = mapView;
    this.rlShowAllContainer = rlShowAllContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root that bind casts; a
    // null parent combined with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.available_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ibAllPois;
      ImageButton ibAllPois = ViewBindings.findChildViewById(rootView, id);
      if (ibAllPois == null) {
        break missingId;
      }

      id = R.id.ibCurrentLocation;
      ImageButton ibCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (ibCurrentLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rlShowAllContainer;
      View rlShowAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlShowAllContainer == null) {
        break missingId;
      }

      // Lookups run ibAllPois, ibCurrentLocation, mapView and then rlShowAllContainer, so reaching
      // here means all four were found; a root that is not a RelativeLayout fails at this cast
      // with ClassCastException.
      return new AvailableMapBinding((RelativeLayout) rootView, ibAllPois, ibCurrentLocation,
          mapView, rlShowAllContainer);
    }
    // id holds the constant of the first failed lookup. For example, if mapView is absent, the
    // message ends with id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
