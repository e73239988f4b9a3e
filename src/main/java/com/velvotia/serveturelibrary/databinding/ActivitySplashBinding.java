/*
 * Binds the splash layout: a RelativeLayout root with two ImageViews and a VideoView, exposed as
 * final fields. inflate reads R.layout.activity_splash and hands the root to bind. bind checks the
 * three ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animImage;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Bound as the platform VideoView; any other view class under splashVideoView makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final VideoView splashVideoView;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animImage,
      @NonNull ImageView backgroundImage, @NonNull VideoView splashVideoView) {
    this.rootView = rootView;
    this.animImage = animImage;
    this.backgroundImage = backgroundImage;
    this.splashVideoView = splashVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the result is the layout's own root. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.anim_image;
      ImageView animImage = ViewBindings.findChildViewById(rootView, id);
      if (animImage == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.splashVideoView;
      VideoView splashVideoView = ViewBindings.findChildViewById(rootView, id);
      if (splashVideoView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the RelativeLayout cast of the root is the
      // last step that can fail.
      return new ActivitySplashBinding((RelativeLayout) rootView, animImage, backgroundImage,
          splashVideoView);
    }
    // getResourceName gives the full package:type/name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
