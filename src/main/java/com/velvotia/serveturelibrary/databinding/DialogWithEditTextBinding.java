/*
 * Binds the dialog_with_edit_text layout: a FrameLayout root holding one EditText found by the ID
 * inputField. inflate builds the tree and bind resolves that single child. bind returns a binding
 * only when the child exists and otherwise throws a NullPointerException with the ID's resource
 * name.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DialogWithEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputField;

  private DialogWithEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull EditText inputField) {
    this.rootView = rootView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_edit_text, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithEditTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new DialogWithEditTextBinding((FrameLayout) rootView, inputField);
    }
    // Only the inputField lookup can lead here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
