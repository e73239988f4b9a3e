/*
 * Wraps the dynamic_edit_currency layout, whose LinearLayout root holds a title TextView, a value
 * EditText and an error TextView. inflate creates the view tree without attaching it, optionally
 * adds it to the parent, and then calls bind. bind resolves all three children by id in a fixed
 * order, and the constructor runs only once every lookup has returned a view.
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

public final class DynamicEditCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynamicCurrencyTitle;

  @NonNull
  public final EditText dynamicCurrencyValue;

  @NonNull
  public final TextView tvCurrencyError;

  private DynamicEditCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicCurrencyTitle, @NonNull EditText dynamicCurrencyValue,
      @NonNull TextView tvCurrencyError) {
    this.rootView = rootView;
    this.dynamicCurrencyTitle = dynamicCurrencyTitle;
    this.dynamicCurrencyValue = dynamicCurrencyValue;
    this.tvCurrencyError = tvCurrencyError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicEditCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicEditCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that the explicit addView below decides attachment. A
    // null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_edit_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicEditCurrencyBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // If dynamic_currency_title is found but dynamic_currency_value is not, the break leaves that
    // second id in id, and tv_currency_error is never looked up.
    missingId: {
      id = R.id.dynamic_currency_title;
      TextView dynamicCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_currency_value;
      EditText dynamicCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tv_currency_error;
      TextView tvCurrencyError = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyError == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new DynamicEditCurrencyBinding((LinearLayout) rootView, dynamicCurrencyTitle,
          dynamicCurrencyValue, tvCurrencyError);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the readable id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
