/*
 * Binds the layout_tab_item_badged layout, whose root is a BadgeLayout from this library's view
 * package holding one TextView. With a single child, bind uses no labelled block and checks
 * tvTitle directly.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.BadgeLayout;

public final class LayoutTabItemBadgedBinding implements ViewBinding {
  @NonNull
  private final BadgeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private LayoutTabItemBadgedBinding(@NonNull BadgeLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BadgeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabItemBadgedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabItemBadgedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_tab_item_badged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabItemBadgedBinding bind(@NonNull View rootView) {
    // The id is kept in a local so the failure branch can turn it into a resource name for the
    // message.
    int id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to BadgeLayout only after the TextView is found. A root of another type
    // throws ClassCastException here.
    return new LayoutTabItemBadgedBinding((BadgeLayout) rootView, tvTitle);
  }
}
