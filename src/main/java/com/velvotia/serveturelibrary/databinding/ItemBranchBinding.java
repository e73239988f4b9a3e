/*
 * Gives typed access to the item_branch layout: a RelativeLayout root with a nested RelativeLayout
 * and three TextViews. bind checks four IDs in turn and builds the binding through its private
 * constructor only once all are present. The inflate overloads end in the same bind call, so both
 * routes share the same checks and the same error.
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

public final class ItemBranchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A second RelativeLayout, found by ID inside the root and distinct from rootView, which is
   * never looked up by ID.
   */
  @NonNull
  public final RelativeLayout containerImage;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private ItemBranchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerImage, @NonNull TextView tvDistance,
      @NonNull TextView tvLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.containerImage = containerImage;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranchBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error below reports the exact view that failed. For
    // example, it names container_image when the first lookup already returns null.
    int id;
    missingId: {
      id = R.id.container_image;
      RelativeLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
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

      return new ItemBranchBinding((RelativeLayout) rootView, containerImage, tvDistance,
          tvLocation, tvName);
    }
    // Resolving the name needs the root view's Resources; an ID those Resources don't know would
    // make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
