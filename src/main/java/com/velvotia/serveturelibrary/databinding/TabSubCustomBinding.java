/*
 * Binds the tab_sub_custom layout, whose RelativeLayout root must contain a TextView with id
 * tv_tab_text. bind returns a binding holding both, or throws NullPointerException naming the
 * missing id.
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

public final class TabSubCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTabText;

  private TabSubCustomBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSubCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used here only to build the root's layout params. Pass a non-null parent when
   * attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static TabSubCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_sub_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSubCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.tv_tab_text;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      // rootView is cast after the lookup, so a missing tv_tab_text is reported before a wrong
      // root type would be.
      return new TabSubCustomBinding((RelativeLayout) rootView, tvTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
