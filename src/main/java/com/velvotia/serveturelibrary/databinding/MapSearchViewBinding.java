/*
 * Holds typed references to the five children of the map_search_view layout: an image, a linear
 * container and three text views. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks each child up in declaration order, stops at the first absent one and throws
 * naming it. Construction happens only after all five are found, so the public fields are non-null
 * on any instance.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class MapSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView searchViewAddress;

  @NonNull
  public final TextView searchViewLocation;

  @NonNull
  public final TextView searchViewTitle;

  private MapSearchViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull TextView searchViewAddress,
      @NonNull TextView searchViewLocation, @NonNull TextView searchViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.searchViewAddress = searchViewAddress;
    this.searchViewLocation = searchViewLocation;
    this.searchViewTitle = searchViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; the parent,
    // when given, only shapes its layout parameters until addView below.
    View root = inflater.inflate(R.layout.map_search_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attaching was requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.search_view_address;
      TextView searchViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (searchViewAddress == null) {
        break missingId;
      }

      id = R.id.search_view_location;
      TextView searchViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchViewLocation == null) {
        break missingId;
      }

      id = R.id.search_view_title;
      TextView searchViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchViewTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a root of another type throws ClassCastException
      // even though every child was found.
      return new MapSearchViewBinding((RelativeLayout) rootView, imageView, linearLayout,
          searchViewAddress, searchViewLocation, searchViewTitle);
    }
    // If, say, search_view_location is absent, the lookups for imageView, linearLayout and
    // search_view_address pass first, and id holds search_view_location when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
