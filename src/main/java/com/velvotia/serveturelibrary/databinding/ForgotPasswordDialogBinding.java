/*
 * Binds the forgot_password_dialog layout, a LinearLayout root containing a single EditText.
 * inflate creates the tree and passes it to bind. bind either returns the binding or throws,
 * naming the one missing view.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ForgotPasswordDialogBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a differently typed root fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText forgotPasswordEt;

  private ForgotPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText forgotPasswordEt) {
    this.rootView = rootView;
    this.forgotPasswordEt = forgotPasswordEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, comes back and can be bound.
    View root = inflater.inflate(R.layout.forgot_password_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // With a single lookup, the only id the error can name is forgot_password_et.
    missingId: {
      id = R.id.forgot_password_et;
      EditText forgotPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEt == null) {
        break missingId;
      }

      // The EditText is non-null here because a null result would have left the block above.
      return new ForgotPasswordDialogBinding((LinearLayout) rootView, forgotPasswordEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
