/*
 * Inflates or binds the dynamic_barrel_text layout, whose root must be a CardView, and keeps its
 * two TextViews. inflate hands the new root to bind, which checks dynamic_field_name and then
 * dynamic_field_value and throws if either is absent.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicBarrelTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dynamicFieldName;

  @NonNull
  public final TextView dynamicFieldValue;

  private DynamicBarrelTextBinding(@NonNull CardView rootView,
      @NonNull TextView dynamicFieldName, @NonNull TextView dynamicFieldValue) {
    this.rootView = rootView;
    this.dynamicFieldName = dynamicFieldName;
    this.dynamicFieldValue = dynamicFieldValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBarrelTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attachment: the caller receives a detached CardView and must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBarrelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dynamic_barrel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicBarrelTextBinding bind(@NonNull View rootView) {
    int id;
    // Example: if both children are missing, the first break leaves id at R.id.dynamic_field_name,
    // so the message names that id and not the second one.
    missingId: {
      id = R.id.dynamic_field_name;
      TextView dynamicFieldName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldName == null) {
        break missingId;
      }

      id = R.id.dynamic_field_value;
      TextView dynamicFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldValue == null) {
        break missingId;
      }

      // Even when both children are found, a root that is not a CardView throws ClassCastException
      // here.
      return new DynamicBarrelTextBinding((CardView) rootView, dynamicFieldName,
          dynamicFieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
