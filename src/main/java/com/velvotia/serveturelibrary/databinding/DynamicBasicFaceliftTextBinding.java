/*
 * Inflates or binds the dynamic_basic_facelift_text layout and keeps its LinearLayout root plus a
 * name and a value TextView. Both inflate overloads go through bind, which finds
 * dynamic_field_name and then dynamic_field_value and throws NullPointerException naming the first
 * id it cannot find.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicBasicFaceliftTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynamicFieldName;

  @NonNull
  public final TextView dynamicFieldValue;

  private DynamicBasicFaceliftTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicFieldName, @NonNull TextView dynamicFieldValue) {
    this.rootView = rootView;
    this.dynamicFieldName = dynamicFieldName;
    this.dynamicFieldValue = dynamicFieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBasicFaceliftTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBasicFaceliftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers the addView below; with true, parent has to be non-null.
    View root = inflater.inflate(R.layout.dynamic_basic_facelift_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicBasicFaceliftTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first null lookup, and the code after it uses id to report
    // which view was missing.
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

      // The same two child ids appear in DynamicBarrelTextBinding, but here the root must be a
      // LinearLayout; a CardView root would fail this cast with ClassCastException.
      return new DynamicBasicFaceliftTextBinding((LinearLayout) rootView, dynamicFieldName,
          dynamicFieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
