/*
 * Binds the tab_verify layout, a RelativeLayout holding tab_verify_icon and tab_verify_text.
 * inflate creates the tree and hands it to bind, which collects both children in order or throws.
 * The binding keeps a reference to those views only, with no listeners or state of its own.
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

public final class TabVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabVerifyIcon;

  @NonNull
  public final TextView tabVerifyText;

  private TabVerifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabVerifyIcon,
      @NonNull TextView tabVerifyText) {
    this.rootView = rootView;
    this.tabVerifyIcon = tabVerifyIcon;
    this.tabVerifyText = tabVerifyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the root is added with addView
   * after inflation, so parent must not be null in that case.
   */
  @NonNull
  public static TabVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // Example: if tab_verify_icon is found but tab_verify_text is not, id ends as
      // R.id.tab_verify_text, and the exception names that id.
      id = R.id.tab_verify_icon;
      ImageView tabVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabVerifyIcon == null) {
        break missingId;
      }

      id = R.id.tab_verify_text;
      TextView tabVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (tabVerifyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a RelativeLayout.
      return new TabVerifyBinding((RelativeLayout) rootView, tabVerifyIcon, tabVerifyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
