/*
 * Binds the login screen layout, whose root is a RelativeLayout, to typed references: authenticate
 * and logout AppCompatButtons, a LinearLayoutCompat header, and TextViews for the login label, the
 * welcome text and its description. inflate creates the view tree detached, optionally adds it to
 * a parent, and passes the root to bind. bind resolves the six children in a fixed order and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * with the missing resource name.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * The private constructor means callers obtain instances only through inflate or bind. All view
 * fields are fixed for the binding's lifetime.
 */
public final class ActivityAuth0LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAuthenticate;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final TextView textLoginLabel;

  @NonNull
  public final TextView textWelcome;

  @NonNull
  public final TextView textWelcomeDescription;

  private ActivityAuth0LoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAuthenticate, @NonNull AppCompatButton btnLogout,
      @NonNull LinearLayoutCompat header, @NonNull TextView textLoginLabel,
      @NonNull TextView textWelcome, @NonNull TextView textWelcomeDescription) {
    this.rootView = rootView;
    this.btnAuthenticate = btnAuthenticate;
    this.btnLogout = btnLogout;
    this.header = header;
    this.textLoginLabel = textLoginLabel;
    this.textWelcome = textWelcome;
    this.textWelcomeDescription = textWelcomeDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuth0LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the caller must attach the returned root itself,
    // for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuth0LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth0_login, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent fails, because only the null case
      // of the two-argument call is safe.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuth0LoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. Any null lookup breaks out to the error path with
    // id set to the id just searched.
    missingId: {
      id = R.id.btn_authenticate;
      AppCompatButton btnAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthenticate == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.header;
      // findChildViewById is generic and takes its type from the assignment. If the view with this
      // id is not a LinearLayoutCompat, the assignment throws a ClassCastException.
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.text_login_label;
      TextView textLoginLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLoginLabel == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      id = R.id.text_welcome_description;
      TextView textWelcomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeDescription == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeed, which is why every field can be
      // marked NonNull.
      return new ActivityAuth0LoginBinding((RelativeLayout) rootView, btnAuthenticate, btnLogout,
          header, textLoginLabel, textWelcome, textWelcomeDescription);
    }
    // The full resource name, not the raw integer, goes into the message, so the failing id can be
    // read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
