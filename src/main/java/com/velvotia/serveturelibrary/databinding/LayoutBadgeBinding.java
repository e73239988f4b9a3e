/*
 * Gives typed access to the views of the layout_badge layout, whose FrameLayout root has a content
 * FrameLayout, a ConstraintLayout, an ImageView and a TextView beneath it. bind checks these
 * children in a fixed order and throws on the first one it cannot find, so a binding is only built
 * when all are present.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class LayoutBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imgBadgeBackground;

  @NonNull
  public final ConstraintLayout layoutBadge;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for a child
   * with the root id.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvBadge;

  private LayoutBadgeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull ImageView imgBadgeBackground, @NonNull ConstraintLayout layoutBadge,
      @NonNull FrameLayout root, @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.content = content;
    this.imgBadgeBackground = imgBadgeBackground;
    this.layoutBadge = layoutBadge;
    this.root = root;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation. The root is attached by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgBadgeBackground;
      ImageView imgBadgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeBackground == null) {
        break missingId;
      }

      id = R.id.layoutBadge;
      ConstraintLayout layoutBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadge == null) {
        break missingId;
      }

      // The root is cast here rather than found, so this step cannot hit the break. A root that is
      // not a FrameLayout throws ClassCastException instead of the missing-view exception.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field passed in is non-null.
      return new LayoutBadgeBinding((FrameLayout) rootView, content, imgBadgeBackground, layoutBadge, root,
          tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
