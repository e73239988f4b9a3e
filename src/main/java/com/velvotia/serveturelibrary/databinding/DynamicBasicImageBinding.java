/*
 * Inflates or binds the dynamic_basic_image layout, whose root is a SwipeLayout, and keeps its
 * bottom wrapper, two buttons, two image views, a RelativeLayout surface and a title TextView.
 * bind looks up seven children by id in field order and throws on the first one that is absent.
 * lyContainer is never looked up; it is the root itself, so lyContainer and getRoot() return the
 * same object.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.velvotia.serveturelibrary.R;

public final class DynamicBasicImageBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final Button btnDeleteImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivShowSwipeable;

  /**
   * Same instance as rootView, taken from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final SwipeLayout lyContainer;

  @NonNull
  public final RelativeLayout slSurfaceView;

  @NonNull
  public final TextView tvTitle;

  private DynamicBasicImageBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull Button btnAddImage,
      @NonNull Button btnDeleteImage, @NonNull ImageView ivImage, @NonNull ImageView ivShowSwipeable,
      @NonNull SwipeLayout lyContainer, @NonNull RelativeLayout slSurfaceView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.btnAddImage = btnAddImage;
    this.btnDeleteImage = btnDeleteImage;
    this.ivImage = ivImage;
    this.ivShowSwipeable = ivShowSwipeable;
    this.lyContainer = lyContainer;
    this.slSurfaceView = slSurfaceView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBasicImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBasicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dynamic_basic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicBasicImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error message. Example: if btn_add_image and tv_title are both
    // missing, the break happens at btn_add_image, so only that id is reported.
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.btn_add_image;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_delete_image;
      Button btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_show_swipeable;
      ImageView ivShowSwipeable = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSwipeable == null) {
        break missingId;
      }

      // There is no lookup or null check because the container is the root; the step cannot break,
      // but a root that is not a SwipeLayout throws ClassCastException here, after the five
      // earlier lookups have already succeeded.
      SwipeLayout lyContainer = (SwipeLayout) rootView;

      id = R.id.sl_surface_view;
      RelativeLayout slSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (slSurfaceView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already stored as lyContainer.
      return new DynamicBasicImageBinding((SwipeLayout) rootView, bottomWrapper, btnAddImage,
          btnDeleteImage, ivImage, ivShowSwipeable, lyContainer, slSurfaceView, tvTitle);
    }
    // id still holds the failing lookup, for example R.id.btn_delete_image, and its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
