/*
 * Gives typed access to the dynamic_edit_text layout: a LinearLayout root with an EditText, a
 * field-name TextView and an error TextView. inflate creates the tree without attaching it and
 * then calls bind. bind looks up the EditText, the name and the error view in that order, and
 * builds the binding only when all three exist.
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

public final class DynamicEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dynamicEditText;

  @NonNull
  public final TextView dynamicFieldName;

  @NonNull
  public final TextView tvError;

  private DynamicEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText dynamicEditText,
      @NonNull TextView dynamicFieldName, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.dynamicEditText = dynamicEditText;
    this.dynamicFieldName = dynamicFieldName;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is the next step's job, and that step
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dynamic_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicEditTextBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // The search stops at the first absent view. For example, a layout that has dynamic_edit_text
    // but lacks dynamic_field_name reports the field-name id, and tv_error is never searched.
    missingId: {
      id = R.id.dynamic_edit_text;
      EditText dynamicEditText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEditText == null) {
        break missingId;
      }

      id = R.id.dynamic_field_name;
      TextView dynamicFieldName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldName == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all the lookups
      // have already succeeded.
      return new DynamicEditTextBinding((LinearLayout) rootView, dynamicEditText, dynamicFieldName,
          tvError);
    }
    // The message carries the resource name from getResourceName, in package:type/entry form,
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
