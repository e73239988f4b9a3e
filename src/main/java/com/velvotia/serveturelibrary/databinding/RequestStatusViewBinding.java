/*
 * Binds the request_status_view layout, whose root is a LinearLayout, to a button, an icon and two
 * text views. inflate inflates the layout and passes it to bind. bind resolves the four ids in
 * field order beneath the root and returns the holder only when all of them are found, otherwise
 * it throws with the missing id's resource name.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class RequestStatusViewBinding implements ViewBinding {
   @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button statusViewButton;

  @NonNull
  public final ImageView statusViewIcon;

  @NonNull
  public final TextView statusViewJobType;

  @NonNull
  public final TextView statusViewStatus;

  /**
   * Private, so every instance comes from bind after all four views have been located.
   */
  private RequestStatusViewBinding(@NonNull LinearLayout rootView, @NonNull Button statusViewButton,
      @NonNull ImageView statusViewIcon, @NonNull TextView statusViewJobType,
      @NonNull TextView statusViewStatus) {
    this.rootView = rootView;
    this.statusViewButton = statusViewButton;
    this.statusViewIcon = statusViewIcon;
    this.statusViewJobType = statusViewJobType;
    this.statusViewStatus = statusViewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done explicitly, so a null parent is valid
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.request_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestStatusViewBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first and the status text last; a layout missing both status_view_icon
    // and status_view_status reports status_view_icon.
    missingId: {
      id = R.id.status_view_button;
      Button statusViewButton = ViewBindings.findChildViewById(rootView, id);
      if (statusViewButton == null) {
        break missingId;
      }

      id = R.id.status_view_icon;
      ImageView statusViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusViewIcon == null) {
        break missingId;
      }

      id = R.id.status_view_job_type;
      TextView statusViewJobType = ViewBindings.findChildViewById(rootView, id);
      if (statusViewJobType == null) {
        break missingId;
      }

      id = R.id.status_view_status;
      TextView statusViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (statusViewStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root class throws
      // ClassCastException here.
      return new RequestStatusViewBinding((LinearLayout) rootView, statusViewButton, statusViewIcon,
          statusViewJobType, statusViewStatus);
    }
    // Converts the failed id into its resource name so the exception identifies the view that is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
