/*
 * Binds the custom_verify_detail_cell layout: a RelativeLayout cell with an image, a title and a
 * value text. The root doubles as the cell container, so bind casts it for containerCell. It then
 * resolves iv_cell_image, tv_cell_title and tv_cell_value in order and throws a
 * NullPointerException naming the first missing ID. Both inflate overloads finish in bind.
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

public final class CustomVerifyDetailCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root rather than looking it up by ID.
   */
  @NonNull
  public final RelativeLayout containerCell;

  @NonNull
  public final ImageView ivCellImage;

  @NonNull
  public final TextView tvCellTitle;

  @NonNull
  public final TextView tvCellValue;

  private CustomVerifyDetailCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerCell, @NonNull ImageView ivCellImage,
      @NonNull TextView tvCellTitle, @NonNull TextView tvCellValue) {
    this.rootView = rootView;
    this.containerCell = containerCell;
    this.ivCellImage = ivCellImage;
    this.tvCellTitle = tvCellTitle;
    this.tvCellValue = tvCellValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVerifyDetailCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVerifyDetailCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_verify_detail_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVerifyDetailCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view error.
      RelativeLayout containerCell = (RelativeLayout) rootView;

      id = R.id.iv_cell_image;
      ImageView ivCellImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCellImage == null) {
        break missingId;
      }

      id = R.id.tv_cell_title;
      TextView tvCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCellTitle == null) {
        break missingId;
      }

      id = R.id.tv_cell_value;
      TextView tvCellValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCellValue == null) {
        break missingId;
      }

      // The root is passed as both rootView and containerCell.
      return new CustomVerifyDetailCellBinding((RelativeLayout) rootView, containerCell, ivCellImage,
          tvCellTitle, tvCellValue);
    }
    // For example, if iv_cell_image is found but tv_cell_title is missing, id was last set to
    // tv_cell_title, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
