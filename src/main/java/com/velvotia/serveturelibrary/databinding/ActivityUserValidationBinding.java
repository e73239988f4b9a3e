/*
 * Wraps the identity check layout in an object with one final field for each required view, filled
 * by a single pass of lookups. inflate creates the tree and passes it to bind. bind either returns
 * a binding with all five views or throws, naming the first absent view in alphabetical order of
 * id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Binds the identity check layout, whose root is a LinearLayout, to its question, answer field,
 * warning, confirm button and progress bar.
 */
public final class ActivityUserValidationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private, so every instance comes from bind with five non-null views.
   */
  private ActivityUserValidationBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull EditText etEmail, @NonNull ProgressBar progressBar, @NonNull TextView tvDescription,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etEmail = etEmail;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so nothing is attached and the inflater builds no LayoutParams from the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens at most once, through addView. That
    // call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserValidationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Example: if et_email and tv_warning are both missing, the exception names et_email, which
      // is looked up first.
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // A view with this id that is not a ProgressBar makes the unchecked lookup fail with
      // ClassCastException on the assignment.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new ActivityUserValidationBinding((LinearLayout) rootView, btnApply, etEmail,
          progressBar, tvDescription, tvWarning);
    }
    // Resolves the id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message has the form package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
