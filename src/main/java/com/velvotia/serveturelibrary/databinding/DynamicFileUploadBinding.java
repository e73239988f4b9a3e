/*
 * Binds the dynamic_file_upload layout, a LinearLayout root whose six required children are a
 * field-name TextView, a RelativeLayout upload container, remove and upload ImageViews, an error
 * TextView and an upload-label TextView. inflate produces the tree and passes its root to bind.
 * bind searches for each child in the fixed order of the fields, and a missing view ends the
 * search and throws, so a returned binding holds all six views. The constructor receives the
 * children in that same order.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicFileUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynamicFieldName;

  /**
   * The RelativeLayout around the upload views; the remaining views are found through the root,
   * not through this container.
   */
  @NonNull
  public final RelativeLayout fileUploadContainer;

  @NonNull
  public final ImageView ivFileRemove;

  @NonNull
  public final ImageView ivFileUpload;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFileUpload;

  private DynamicFileUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicFieldName, @NonNull RelativeLayout fileUploadContainer,
      @NonNull ImageView ivFileRemove, @NonNull ImageView ivFileUpload, @NonNull TextView tvError,
      @NonNull TextView tvFileUpload) {
    this.rootView = rootView;
    this.dynamicFieldName = dynamicFieldName;
    this.fileUploadContainer = fileUploadContainer;
    this.ivFileRemove = ivFileRemove;
    this.ivFileUpload = ivFileUpload;
    this.tvError = tvError;
    this.tvFileUpload = tvFileUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds the tree and its layout params. When attachToParent is true, the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dynamic_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicFileUploadBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // The order is field name, container, remove icon, upload icon, error, upload label. For
    // example, if ivFileRemove exists but ivFileUpload does not, the break leaves id set to
    // ivFileUpload, and tv_error and tvFileUpload are skipped.
    missingId: {
      id = R.id.dynamic_field_name;
      TextView dynamicFieldName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldName == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase, as here, and snake_case, as in tv_error. The field names
      // follow each id as written.
      id = R.id.fileUploadContainer;
      RelativeLayout fileUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadContainer == null) {
        break missingId;
      }

      id = R.id.ivFileRemove;
      ImageView ivFileRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivFileRemove == null) {
        break missingId;
      }

      id = R.id.ivFileUpload;
      ImageView ivFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivFileUpload == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFileUpload;
      TextView tvFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUpload == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException once all
      // six children have been found.
      return new DynamicFileUploadBinding((LinearLayout) rootView, dynamicFieldName,
          fileUploadContainer, ivFileRemove, ivFileUpload, tvError, tvFileUpload);
    }
    // getResourceName gives the package:type/entry name of the missing id, and concat appends it
    // to the fixed message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
