/*
 * Gives typed access to the title, code field and resend button of the phone number validation
 * layout. The inflate overloads inflate fragment_phone_number_validation and hand its root to
 * bind. bind checks resendCodeButton, titleText and validationCodeInput in that order, then either
 * builds the binding or throws naming the first one absent. Nothing is held beyond these view
 * references.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Binds the phone number validation layout, whose root is a LinearLayout, to its title, code
 * field and resend button.
 */
public final class FragmentPhoneNumberValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button resendCodeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText validationCodeInput;

  private FragmentPhoneNumberValidationBinding(@NonNull LinearLayout rootView,
      @NonNull Button resendCodeButton, @NonNull TextView titleText,
      @NonNull EditText validationCodeInput) {
    this.rootView = rootView;
    this.resendCodeButton = resendCodeButton;
    this.titleText = titleText;
    this.validationCodeInput = validationCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params taken from a parent, so its layout_*
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens at most once, through addView. That
    // call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_number_validation, parent, false);
    // addView applies the layout params that the inflater already built from this parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberValidationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.resendCodeButton;
      // The generic lookup is cast to Button on assignment, so a view of another class under this
      // id throws ClassCastException rather than being treated as missing.
      Button resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.validationCodeInput;
      EditText validationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (validationCodeInput == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new FragmentPhoneNumberValidationBinding((LinearLayout) rootView, resendCodeButton,
          titleText, validationCodeInput);
    }
    // Resolves the id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with titleText and validationCodeInput both absent, the block stops at titleText,
    // and only that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
