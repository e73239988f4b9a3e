/*
 * Wraps the dynamic_image_row layout, whose root is a SwipeLayout holding a bottom LinearLayout
 * wrapper, an image, a remove-image icon, a title TextView and add and delete TextViews. inflate
 * creates the row and passes its root to bind. bind looks up each child by id in order and throws
 * on the first missing one. The swipe layout itself is not looked up: bind takes it from the root
 * view, so swipeLayoutParent and getRoot return the same object.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.velvotia.serveturelibrary.R;

public final class DynamicImageRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRemoveImage;

  @NonNull
  public final TextView overviewRowTitle;

  /**
   * This is the root view under a second name, not a separate child in the tree.
   */
  @NonNull
  public final SwipeLayout swipeLayoutParent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDelete;

  private DynamicImageRowBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull ImageView ivImage,
      @NonNull ImageView ivRemoveImage, @NonNull TextView overviewRowTitle,
      @NonNull SwipeLayout swipeLayoutParent, @NonNull TextView tvAdd, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.ivImage = ivImage;
    this.ivRemoveImage = ivRemoveImage;
    this.overviewRowTitle = overviewRowTitle;
    this.swipeLayoutParent = swipeLayoutParent;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dynamic_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageRowBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // The first missing view ends the search. For example, if iv_image exists but iv_remove_image
    // does not, the message names iv_remove_image, and the SwipeLayout cast below never runs.
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_remove_image;
      ImageView ivRemoveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveImage == null) {
        break missingId;
      }

      id = R.id.overview_row_title;
      TextView overviewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowTitle == null) {
        break missingId;
      }

      // There is no id lookup here: the root is cast directly. A non-SwipeLayout root therefore
      // throws ClassCastException at this point, before tv_add and tv_delete are searched, but
      // only if the four earlier lookups succeeded.
      SwipeLayout swipeLayoutParent = (SwipeLayout) rootView;

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // rootView is cast to SwipeLayout a second time for the root field. After the earlier cast
      // succeeds, this cast cannot fail.
      return new DynamicImageRowBinding((SwipeLayout) rootView, bottomWrapper, ivImage,
          ivRemoveImage, overviewRowTitle, swipeLayoutParent, tvAdd, tvDelete);
    }
    // id holds whichever of the six looked-up ids was missing. The swipe parent can never be the
    // one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
