/*
 * Binds the js_custom_search_header layout, whose root is a CardView. bind finds a RelativeLayout,
 * an ImageView and two TextViews under that root, and the private constructor keeps them as public
 * final fields beside the private root returned by getRoot. The inflate overloads inflate the
 * layout, attach it to parent only on request, and then defer to bind. bind throws
 * NullPointerException with the resource name of the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class JsCustomSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout containerFilter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvJobFound;

  @NonNull
  public final TextView tvMiles;

  private JsCustomSearchHeaderBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout containerFilter, @NonNull ImageView ivFilter,
      @NonNull TextView tvJobFound, @NonNull TextView tvMiles) {
    this.rootView = rootView;
    this.containerFilter = containerFilter;
    this.ivFilter = ivFilter;
    this.tvJobFound = tvJobFound;
    this.tvMiles = tvMiles;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JsCustomSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsCustomSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent but does not attach. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.js_custom_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsCustomSearchHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Checked in the order container_filter, iv_filter, tv_job_found, tv_miles. For example, if
      // only tv_miles is absent, the first three succeed, id becomes R.id.tv_miles, and that name
      // is reported.
      id = R.id.container_filter;
      RelativeLayout containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_job_found;
      TextView tvJobFound = ViewBindings.findChildViewById(rootView, id);
      if (tvJobFound == null) {
        break missingId;
      }

      id = R.id.tv_miles;
      TextView tvMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvMiles == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four lookups succeed, so a root of another
      // type throws ClassCastException here, not during the lookups.
      return new JsCustomSearchHeaderBinding((CardView) rootView, containerFilter, ivFilter,
          tvJobFound, tvMiles);
    }
    // Reached only through a break, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
