/*
 * Binds the image_activity_fullscreen layout: a PhotoView and an ImageView beneath a
 * RelativeLayout root. inflate creates the tree and passes its root to bind. bind finds both
 * children by id and returns a binding holding them, or throws naming the first id it could not
 * find.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.velvotia.serveturelibrary.R;

public final class ImageActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as PhotoView, so the view with this id in the layout must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView ivFullscreenImage;

  @NonNull
  public final ImageView ivMore;

  private ImageActivityFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView ivFullscreenImage, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivFullscreenImage = ivFullscreenImage;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; attachToParent true then adds
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageActivityFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_fullscreen_image;
      PhotoView ivFullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      return new ImageActivityFullscreenBinding((RelativeLayout) rootView, ivFullscreenImage,
          ivMore);
    }
    // id is R.id.iv_fullscreen_image if the first lookup failed and R.id.iv_more otherwise, since
    // the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
