/*
 * Turns a view tree into an object with a typed, final reference to each required child. inflate
 * builds the tree and passes it to bind. bind looks each view up once, in alphabetical order of
 * id, and either returns a fully populated binding or throws, so callers never get a partial one.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Binds the log in layout, whose root is a LinearLayout, to its user name and password fields,
 * remember-me box, log in and fingerprint buttons and the forgot and register links.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFingerprint;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvForgotUsername;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so bind is the only way to build one and every field it receives has been checked for
   * null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnFingerprint,
      @NonNull Button btnLogin, @NonNull CheckBox cbRememberMe, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvForgotUsername, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnFingerprint = btnFingerprint;
    this.btnLogin = btnLogin;
    this.cbRememberMe = cbRememberMe;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.tvForgotPassword = tvForgotPassword;
    this.tvForgotUsername = tvForgotUsername;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no LayoutParams from the root's layout_ attributes.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens at most once, through addView. That
    // call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the checking, so both inflate overloads return only complete bindings.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_fingerprint;
      // findChildViewById searches below rootView and does not match rootView itself.
      Button btnFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingerprint == null) {
        break missingId;
      }

      // Because the order is fixed, if btn_login and tv_register are both absent the message names
      // btn_login.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_remember_me;
      CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_username;
      TextView tvForgotUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotUsername == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnFingerprint, btnLogin,
          cbRememberMe, etPassword, etUsername, tvForgotPassword, tvForgotUsername, tvRegister);
    }
    // Resolves the id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in the form package:id/entry, ending for example
    // in id/btn_login.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
