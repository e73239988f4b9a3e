/*
 * Binds the place_search layout, whose LinearLayout root holds a message TextView, a RecyclerView
 * and a Toolbar. Callers inflate through either overload or pass an inflated root to bind. bind
 * finds the three children by id in order and throws, naming the first one missing, before any
 * binding is built.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class PlaceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeSearchMessage;

  @NonNull
  public final RecyclerView placeSearchRecycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike the row bindings, this one keeps no second field for the root; it is reachable only
   * through getRoot.
   */
  private PlaceSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView placeSearchMessage,
      @NonNull RecyclerView placeSearchRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.placeSearchMessage = placeSearchMessage;
    this.placeSearchRecycler = placeSearchRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching follows when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.place_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order message, recycler, toolbar. For example, a layout without a toolbar
    // gets through the first two lookups and then fails with id equal to R.id.toolbar.
    missingId: {
      id = R.id.place_search_message;
      TextView placeSearchMessage = ViewBindings.findChildViewById(rootView, id);
      if (placeSearchMessage == null) {
        break missingId;
      }

      id = R.id.place_search_recycler;
      RecyclerView placeSearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (placeSearchRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new PlaceSearchBinding((LinearLayout) rootView, placeSearchMessage, placeSearchRecycler,
          toolbar);
    }
    // The resource name of the failing id makes the NullPointerException identify exactly which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
