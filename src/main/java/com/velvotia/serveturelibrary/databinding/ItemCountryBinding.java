/*
 * Binds the item_country layout, a RelativeLayout holding an ImageView and a TextView, to two
 * public final fields. The inflate overloads produce the tree and delegate to bind. bind checks
 * iv_check first and tv_name second, throwing on the first one missing. Instances come only from
 * bind, since the constructor is private.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  private ItemCountryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, the error names iv_check, because the block is left at the first
    // null before tv_name is tried.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The same tv_name ID is used by other item layouts, but the lookup is scoped to this
      // rootView, so only this item's view is found.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCountryBinding((RelativeLayout) rootView, ivCheck, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
