/*
 * Inflates or binds the dynamic_distance_count layout and keeps its LinearLayout root, an
 * EditText, a name TextView and two further TextViews. Both inflate overloads end in bind, which
 * looks up four children in field order and either builds the holder or throws
 * NullPointerException naming the first missing id. Every field is final and set once in the
 * private constructor.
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

public final class DynamicDistanceCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dynamicDistanceCount;

  @NonNull
  public final TextView dynamicDistanceCountName;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView tvError;

  private DynamicDistanceCountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dynamicDistanceCount, @NonNull TextView dynamicDistanceCountName,
      @NonNull TextView textView76, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.dynamicDistanceCount = dynamicDistanceCount;
    this.dynamicDistanceCountName = dynamicDistanceCountName;
    this.textView76 = textView76;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDistanceCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDistanceCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens only through addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_distance_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDistanceCountBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so whichever lookup fails first decides the reported
    // id.
    missingId: {
      // The EditText is looked up first; if it is missing, no other child is checked before the
      // error.
      id = R.id.dynamic_distance_count;
      EditText dynamicDistanceCount = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDistanceCount == null) {
        break missingId;
      }

      id = R.id.dynamic_distance_count_name;
      TextView dynamicDistanceCountName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDistanceCountName == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) {
        break missingId;
      }

      // Example: if every view but tv_error is present, all three earlier lookups pass and the
      // break happens here, so the message names tv_error.
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new DynamicDistanceCountBinding((LinearLayout) rootView, dynamicDistanceCount,
          dynamicDistanceCountName, textView76, tvError);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
