/*
 * Gives typed access to the icon and label of one tab view. inflate produces main_tab_layout and
 * passes its root to bind. bind requires tab_layout_icon and tab_layout_text, and throws naming
 * the first absent one if either is missing. Each call yields a new binding over its own views.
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

/**
 * Binds the jobs tab view of the requester's hub: an icon and its label.
 */
public final class MainTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabLayoutIcon;

  @NonNull
  public final TextView tabLayoutText;

  /**
   * Private; bind is its only caller, and only after both lookups have succeeded.
   */
  private MainTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabLayoutIcon,
      @NonNull TextView tabLayoutText) {
    this.rootView = rootView;
    this.tabLayoutIcon = tabLayoutIcon;
    this.tabLayoutText = tabLayoutText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout_icon;
      // The lookup's generic result is cast to ImageView on assignment, so a view of another type
      // under this id throws ClassCastException.
      ImageView tabLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout_text;
      TextView tabLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new MainTabLayoutBinding((RelativeLayout) rootView, tabLayoutIcon, tabLayoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
