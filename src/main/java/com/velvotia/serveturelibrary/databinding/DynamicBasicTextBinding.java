/*
 * Inflates or binds the dynamic_basic_text layout and keeps its LinearLayout root, a name
 * TextView, a value TextView, a WebView and an error TextView. Both inflate overloads end in bind,
 * which finds the four children in field order and throws NullPointerException naming the first id
 * it cannot find. The holder is built only once every lookup has returned a view.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicBasicTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynamicFieldName;

  @NonNull
  public final TextView dynamicFieldValue;

  /**
   * Required like the text fields: a layout variant without dynamic_field_value_webview cannot be
   * bound at all.
   */
  @NonNull
  public final WebView dynamicFieldValueWebview;

  @NonNull
  public final TextView tvError;

  private DynamicBasicTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicFieldName, @NonNull TextView dynamicFieldValue,
      @NonNull WebView dynamicFieldValueWebview, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.dynamicFieldName = dynamicFieldName;
    this.dynamicFieldValue = dynamicFieldValue;
    this.dynamicFieldValueWebview = dynamicFieldValueWebview;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBasicTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicBasicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done separately,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_basic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicBasicTextBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that the code after the block can name whichever view was
    // missing.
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

      // If the name and value views exist but the WebView does not, bind stops here and reports
      // dynamic_field_value_webview.
      id = R.id.dynamic_field_value_webview;
      WebView dynamicFieldValueWebview = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldValueWebview == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new DynamicBasicTextBinding((LinearLayout) rootView, dynamicFieldName,
          dynamicFieldValue, dynamicFieldValueWebview, tvError);
    }
    // getResourceName expands the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
