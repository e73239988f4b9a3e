/*
 * Binds the fingerprint_dialog_content layout, whose RelativeLayout root also serves as the
 * fingerprintContainer field, plus an icon ImageView and two TextViews. inflate creates the tree
 * detached, optionally adds it to a parent, and then calls bind. bind takes the container straight
 * from the root, finds the other three views by id in order, and throws on the first one missing.
 * fingerprintContainer and getRoot therefore return the same object.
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

public final class FingerprintDialogContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; bind takes it from the root rather than searching for it,
   * so it can never be named in a missing-view error.
   */
  @NonNull
  public final RelativeLayout fingerprintContainer;

  @NonNull
  public final TextView fingerprintDescription;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView fingerprintStatus;

  private FingerprintDialogContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fingerprintContainer, @NonNull TextView fingerprintDescription,
      @NonNull ImageView fingerprintIcon, @NonNull TextView fingerprintStatus) {
    this.rootView = rootView;
    this.fingerprintContainer = fingerprintContainer;
    this.fingerprintDescription = fingerprintDescription;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintStatus = fingerprintStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root; parent only influences its
    // layout params.
    View root = inflater.inflate(R.layout.fingerprint_dialog_content, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A missing description stops the search at once, so fingerprint_icon and fingerprint_status
    // are not checked in that case.
    missingId: {
      // The root itself is the container, cast before any id lookup, so a non-RelativeLayout root
      // throws ClassCastException here instead of the missing-view exception.
      RelativeLayout fingerprintContainer = (RelativeLayout) rootView;

      id = R.id.fingerprint_description;
      TextView fingerprintDescription = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDescription == null) {
        break missingId;
      }

      id = R.id.fingerprint_icon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      TextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both fields end up referring to one
      // view.
      return new FingerprintDialogContentBinding((RelativeLayout) rootView,
          fingerprintContainer, fingerprintDescription, fingerprintIcon, fingerprintStatus);
    }
    // Only three ids can reach this line, because the container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
