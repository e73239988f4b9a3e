/*
 * Binds the registration_error_view layout, whose root is a LinearLayout, to its image view and
 * its error text view. The inflate overloads create the tree and delegate to bind. bind looks up
 * both children by id, throws on the first one that is absent, and otherwise wraps them in a
 * holder with final fields.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class RegistrationErrorViewBinding implements ViewBinding {
   @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView registrationErrorText;

  private RegistrationErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView15, @NonNull TextView registrationErrorText) {
    this.rootView = rootView;
    this.imageView15 = imageView15;
    this.registrationErrorText = registrationErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.registration_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // imageView15 is checked before registration_error_text, so when both are missing the message
    // names imageView15.
    missingId: {
      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.registration_error_text;
      TextView registrationErrorText = ViewBindings.findChildViewById(rootView, id);
      if (registrationErrorText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new RegistrationErrorViewBinding((LinearLayout) rootView, imageView15,
          registrationErrorText);
    }
    // Only reached after a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
