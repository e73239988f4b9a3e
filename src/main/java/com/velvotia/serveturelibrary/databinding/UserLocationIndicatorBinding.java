/*
 * Binds the user_location_indicator layout. bind finds imageView5 and the view with id include,
 * then builds a nested MapRequestButtonBinding from that view. The included children are then
 * reached through the include field rather than directly on this binding.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class UserLocationIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView5;

  /**
   * This is a nested binding for the included subtree, not a View. Its views are reached through
   * that binding's own fields, and its root through its getRoot.
   */
  @NonNull
  public final MapRequestButtonBinding include;

  private UserLocationIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView5, @NonNull MapRequestButtonBinding include) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.include = include;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLocationIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLocationIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_location_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLocationIndicatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.include;
      // The included view is looked up as a plain View because only its presence is checked here.
      // MapRequestButtonBinding.bind then treats that view as its own root.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs only after include was found, so a missing include is reported by the block
      // below. Any exception from the nested bind comes from that method and bypasses the message
      // built here.
      MapRequestButtonBinding binding_include = MapRequestButtonBinding.bind(include);

      return new UserLocationIndicatorBinding((RelativeLayout) rootView, imageView5,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
