/*
 * Holds typed references to the views of the job acceptance list item layout, so callers reach
 * each child through a final field instead of repeated id lookups. Both inflate overloads load the
 * layout and pass the new root to bind, and bind can also be used on a root inflated elsewhere.
 * bind finds each required child by id and builds the holder in one step. If any lookup comes back
 * empty, bind throws instead of returning a partly filled holder, so every field is set once
 * construction succeeds.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class JobAcceptanceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final CheckBox cbIsSelected;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvDateAndTime;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvKeyAttribute;

  @NonNull
  public final TextView tvLocation;

  private JobAcceptanceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView badgeCount, @NonNull CheckBox cbIsSelected,
      @NonNull RelativeLayout itemContainer, @NonNull TextView tvApprove,
      @NonNull TextView tvDateAndTime, @NonNull TextView tvDay, @NonNull TextView tvKeyAttribute,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
    this.cbIsSelected = cbIsSelected;
    this.itemContainer = itemContainer;
    this.tvApprove = tvApprove;
    this.tvDateAndTime = tvDateAndTime;
    this.tvDay = tvDay;
    this.tvKeyAttribute = tvKeyAttribute;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAcceptanceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a container and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAcceptanceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs; parent is passed only for layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.job_acceptance_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAcceptanceListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.badgeCount;
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.cbIsSelected;
      CheckBox cbIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbIsSelected == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.tv_approve;
      TextView tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tvDateAndTime;
      TextView tvDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_key_attribute;
      TextView tvKeyAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyAttribute == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new JobAcceptanceListItemBinding((RelativeLayout) rootView, badgeCount, cbIsSelected,
          itemContainer, tvApprove, tvDateAndTime, tvDay, tvKeyAttribute, tvLocation);
    }
    // Reached only through a break, so id still holds the first lookup that failed in the order
    // above: if both tv_day and tv_location are absent, tv_day is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
