/*
 * Gives typed access to the views of the js_fragment_search layout: two ImageButtons, a
 * CoordinatorLayout, a Guideline, a MapView and a nested filter layout, all under a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind checks the
 * children one by one and wraps the nested filter view in its own binding. It then either returns
 * a binding with every field set or throws, naming the first missing id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velvotia.serveturelibrary.R;

public final class JsFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityLanding;

  @NonNull
  public final ImageButton btnAllPois;

  @NonNull
  public final ImageButton btnMyLocation;

  @NonNull
  public final CoordinatorLayout containerBottom;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MapView map;

  /**
   * Binding for the included filter layout, made by JsCustomFilterBinding.bind from the view found
   * under popup_filter. Its inner views are read through this object.
   */
  @NonNull
  public final JsCustomFilterBinding popupFilter;

  private JsFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLanding, @NonNull ImageButton btnAllPois,
      @NonNull ImageButton btnMyLocation, @NonNull CoordinatorLayout containerBottom,
      @NonNull Guideline guideline, @NonNull MapView map,
      @NonNull JsCustomFilterBinding popupFilter) {
    this.rootView = rootView;
    this.activityLanding = activityLanding;
    this.btnAllPois = btnAllPois;
    this.btnMyLocation = btnMyLocation;
    this.containerBottom = containerBottom;
    this.guideline = guideline;
    this.map = map;
    this.popupFilter = popupFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JsFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root take layout params from it. Attaching separately
    // keeps the inflated root as the value passed to bind. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.js_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsFragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // activity_landing is the root itself, so it is cast rather than searched for. It ends up as
      // the same object as rootView, and this step can never break out of the block.
      ConstraintLayout activityLanding = (ConstraintLayout) rootView;

      id = R.id.btn_all_pois;
      ImageButton btnAllPois = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPois == null) {
        break missingId;
      }

      id = R.id.btn_my_location;
      ImageButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.container_bottom;
      CoordinatorLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.popup_filter;
      View popupFilter = ViewBindings.findChildViewById(rootView, id);
      if (popupFilter == null) {
        break missingId;
      }
      // Only a view confirmed non-null reaches the nested bind, and the resulting binding, not the
      // raw view, is what gets stored.
      JsCustomFilterBinding binding_popupFilter = JsCustomFilterBinding.bind(popupFilter);

      return new JsFragmentSearchBinding((ConstraintLayout) rootView, activityLanding, btnAllPois,
          btnMyLocation, containerBottom, guideline, map, binding_popupFilter);
    }
    // id still holds the value set just before the failing lookup. If map is absent, for instance,
    // popup_filter is never searched and the message names map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
