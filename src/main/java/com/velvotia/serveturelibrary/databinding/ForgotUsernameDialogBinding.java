/*
 * Binds the forgot_username_dialog layout: a LinearLayout root with an EditText, a Button and a
 * Spinner exposed as public final fields. inflate builds the tree detached, optionally adds it to
 * a parent, and calls bind. bind resolves each id in field order and throws a NullPointerException
 * naming the first absent view. A successful bind therefore yields all three views non-null.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ForgotUsernameDialogBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmailOrPhone;

  @NonNull
  public final Button sendEmail;

  /**
   * bind only checks that the Spinner exists; it sets no adapter or selection, so those are left
   * to the caller.
   */
  @NonNull
  public final Spinner spinnerMultimarketplace;

  private ForgotUsernameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmailOrPhone, @NonNull Button sendEmail,
      @NonNull Spinner spinnerMultimarketplace) {
    this.rootView = rootView;
    this.etEmailOrPhone = etEmailOrPhone;
    this.sendEmail = sendEmail;
    this.spinnerMultimarketplace = spinnerMultimarketplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotUsernameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotUsernameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated view itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.forgot_username_dialog, parent, false);
    if (attachToParent) {
      // Adding by hand requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotUsernameDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If both etEmailOrPhone and sendEmail are missing, only etEmailOrPhone is reported, because
    // its check runs first and ends the block.
    missingId: {
      id = R.id.etEmailOrPhone;
      EditText etEmailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (etEmailOrPhone == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      Button sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.spinnerMultimarketplace;
      Spinner spinnerMultimarketplace = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMultimarketplace == null) {
        break missingId;
      }

      return new ForgotUsernameDialogBinding((LinearLayout) rootView, etEmailOrPhone, sendEmail,
          spinnerMultimarketplace);
    }
    // The id resolved here is always the last one assigned before the break, i.e. the first lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
