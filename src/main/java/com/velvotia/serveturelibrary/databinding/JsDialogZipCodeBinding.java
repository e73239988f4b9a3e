/*
 * Gives typed access to the views of the js_dialog_zip_code layout, a LinearLayout root holding an
 * EditText and a TextView. Both inflate overloads end in bind, which looks up each child by id and
 * throws when one is absent, so any returned binding has every field set.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class JsDialogZipCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final TextView tvZipCodeMessage;

  private JsDialogZipCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etZipCode,
      @NonNull TextView tvZipCodeMessage) {
    this.rootView = rootView;
    this.etZipCode = etZipCode;
    this.tvZipCodeMessage = tvZipCodeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JsDialogZipCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsDialogZipCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params suited to it.
    // Attaching by hand keeps the returned view the inflated root. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.js_dialog_zip_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsDialogZipCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_zip_code;
      EditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.tv_zip_code_message;
      TextView tvZipCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvZipCodeMessage == null) {
        break missingId;
      }

      return new JsDialogZipCodeBinding((LinearLayout) rootView, etZipCode, tvZipCodeMessage);
    }
    // This line is reached only by a break, so id names the first missing view in lookup order.
    // With et_zip_code present and tv_zip_code_message absent, the message names
    // tv_zip_code_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
