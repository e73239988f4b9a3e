/*
 * Binds the item_footer_search layout, a RelativeLayout root with one TextView, tv_footer_title.
 * bind performs the single lookup and either builds the binding or throws a NullPointerException
 * carrying the resource name of the missing ID. Both inflate overloads create the tree and hand it
 * straight to bind.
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

public final class ItemFooterSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFooterTitle;

  private ItemFooterSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFooterTitle) {
    this.rootView = rootView;
    this.tvFooterTitle = tvFooterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets its layout params apply. Attaching happens only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_footer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_footer_title;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      return new ItemFooterSearchBinding((RelativeLayout) rootView, tvFooterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
