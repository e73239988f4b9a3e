/*
 * Wraps the session_header layout, whose root is itself a TextView with no children. bind
 * therefore only checks and casts the root, and getRoot is the single access point.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvotia.serveturelibrary.R;

public final class SessionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Called only from bind, after the null check has passed.
   */
  private SessionHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the TextView itself and not parent.
    View root = inflater.inflate(R.layout.session_header, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionHeaderBinding bind(@NonNull View rootView) {
    // This check fails fast with the message "rootView" on a null argument, even though the
    // parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a TextView; any other view type throws ClassCastException here.
    return new SessionHeaderBinding((TextView) rootView);
  }
}
