/*
 * Holds typed references to the views of the dynamic_edit_count layout: a name TextView, a value
 * EditText and an error TextView under a LinearLayout root. Both inflate overloads build the
 * layout and pass its root to bind, which can also be called on a view that already exists. bind
 * finds every child before it creates the object, so a returned binding never holds a null field,
 * and a layout missing any of the three ids makes bind throw instead.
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

public final class DynamicEditCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynamicEditCountName;

  @NonNull
  public final EditText dynamicEditCountValue;

  @NonNull
  public final TextView tvError;

  private DynamicEditCountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicEditCountName, @NonNull EditText dynamicEditCountValue,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.dynamicEditCountName = dynamicEditCountName;
    this.dynamicEditCountValue = dynamicEditCountValue;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicEditCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicEditCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching
    // happens in the next step. With attachToParent true and a null parent, the addView call
    // fails.
    View root = inflater.inflate(R.layout.dynamic_edit_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicEditCountBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // The lookups run in field order and stop at the first view that is missing. For example, if
    // only dynamic_edit_count_value is absent, the name lookup succeeds, the break leaves id set
    // to the value's id, and the message names that id.
    missingId: {
      id = R.id.dynamic_edit_count_name;
      TextView dynamicEditCountName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEditCountName == null) {
        break missingId;
      }

      id = R.id.dynamic_edit_count_value;
      EditText dynamicEditCountValue = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEditCountValue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DynamicEditCountBinding((LinearLayout) rootView, dynamicEditCountName,
          dynamicEditCountValue, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
