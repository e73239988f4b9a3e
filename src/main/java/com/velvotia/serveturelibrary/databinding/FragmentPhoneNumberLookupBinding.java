/*
 * Holds typed references to the views of the phone number lookup layout, so callers need no
 * findViewById or casts. Every instance comes from bind: both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the three required views and either builds the binding
 * or throws, naming the first id it could not find. The binding keeps no state besides the views
 * it receives at construction.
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
 * Binds the phone number lookup layout, whose root is a LinearLayout, to its question, phone
 * number field and continue button.
 */
public final class FragmentPhoneNumberLookupBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, which returns it already typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final TextView questionText;

  private FragmentPhoneNumberLookupBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueButton, @NonNull EditText phoneNumberInput,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.phoneNumberInput = phoneNumberInput;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_*
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens at most once, through addView. That
    // call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_number_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberLookupBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.continueButton;
      // findChildViewById searches below the root. Its generic result is cast to Button on
      // assignment, so a view with this id but of another class throws ClassCastException here
      // instead of being skipped.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new FragmentPhoneNumberLookupBinding((LinearLayout) rootView, continueButton,
          phoneNumberInput, questionText);
    }
    // Resolves the id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
