/*
 * Binds the item_search layout: a RelativeLayout root with a nested RelativeLayout container and
 * five TextViews for date, distance, location, name and time. bind walks the six ids in the order
 * declared and either builds the binding or throws for the first absent one.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a layout, not as an image view, so whatever sits inside this container has no field
   * of its own here.
   */
  @NonNull
  public final RelativeLayout containerImage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerImage, @NonNull TextView tvDate,
      @NonNull TextView tvDistance, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.containerImage = containerImage;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind gets this layout's root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // For example, if tv_distance is missing, id is set to tv_distance before its lookup returns
    // null. The break then skips tv_location, tv_name and tv_time, and the message names
    // tv_distance.
    missingId: {
      id = R.id.container_image;
      RelativeLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after every child is found, so a wrong root type
      // surfaces as ClassCastException.
      return new ItemSearchBinding((RelativeLayout) rootView, containerImage, tvDate, tvDistance,
          tvLocation, tvName, tvTime);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a name, such as one
    // ending in id/tv_time, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
