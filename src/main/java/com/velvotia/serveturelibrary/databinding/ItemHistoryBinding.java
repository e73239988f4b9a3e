/*
 * Wraps the item_history layout, a RelativeLayout root with a nested RelativeLayout, two TextViews
 * and a plain View, in typed final fields. bind checks four IDs in order (container_image,
 * tv_date, tv_name, v_separator) and constructs the binding only when all of them resolve. The
 * inflate overloads create the tree and finish in bind.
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

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerImage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Typed only as View, so callers get no subtype methods without a cast.
   */
  @NonNull
  public final View vSeparator;

  private ItemHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerImage, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.containerImage = containerImage;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_separator;
      // Any View matches here, so this lookup fails only when the ID is absent, never because of
      // the view's type.
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      return new ItemHistoryBinding((RelativeLayout) rootView, containerImage, tvDate, tvName,
          vSeparator);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
