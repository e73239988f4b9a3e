/*
 * Binds the dynamic_edit_decimal layout, which has a LinearLayout root containing an EditText for
 * the value, a title TextView and an error TextView. Callers reach an instance through inflate or
 * bind. Both paths end in bind, which fills every field or throws, so a returned binding has no
 * null fields. The value field comes first in this class, so it is looked up and passed to the
 * constructor before the title.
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

public final class DynamicEditDecimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dynamicDecimalCountValue;

  @NonNull
  public final TextView dynamicDecimalTitle;

  @NonNull
  public final TextView tvDecimalError;

  private DynamicEditDecimalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dynamicDecimalCountValue, @NonNull TextView dynamicDecimalTitle,
      @NonNull TextView tvDecimalError) {
    this.rootView = rootView;
    this.dynamicDecimalCountValue = dynamicDecimalCountValue;
    this.dynamicDecimalTitle = dynamicDecimalTitle;
    this.tvDecimalError = tvDecimalError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicEditDecimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicEditDecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached by the inflater; attachment happens only through addView
    // when attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_edit_decimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicEditDecimalBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // The value EditText is looked up first here. If both it and the title are absent, the error
    // names dynamic_decimal_count_value, because the first missing id stops the search.
    missingId: {
      id = R.id.dynamic_decimal_count_value;
      EditText dynamicDecimalCountValue = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDecimalCountValue == null) {
        break missingId;
      }

      id = R.id.dynamic_decimal_title;
      TextView dynamicDecimalTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDecimalTitle == null) {
        break missingId;
      }

      id = R.id.tv_decimal_error;
      TextView tvDecimalError = ViewBindings.findChildViewById(rootView, id);
      if (tvDecimalError == null) {
        break missingId;
      }

      // The constructor's argument order is value, title, error, which matches the field order
      // rather than the order the views appear in the layout.
      return new DynamicEditDecimalBinding((LinearLayout) rootView, dynamicDecimalCountValue,
          dynamicDecimalTitle, tvDecimalError);
    }
    // This point is reached only through a break, so id always holds the id of a view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
