/*
 * Inflates or binds the dynamic_checkbox layout and keeps its LinearLayout root, a CheckBox, an
 * error TextView and a FrameLayout container. inflate passes the new root to bind, which looks up
 * acceptCheckbox, checkBoxErrorText and checkboxContainer in that order and throws
 * NullPointerException for the first one missing. Fields are final and set only by the private
 * constructor.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox acceptCheckbox;

  @NonNull
  public final TextView checkBoxErrorText;

  @NonNull
  public final FrameLayout checkboxContainer;

  private DynamicCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox acceptCheckbox,
      @NonNull TextView checkBoxErrorText, @NonNull FrameLayout checkboxContainer) {
    this.rootView = rootView;
    this.acceptCheckbox = acceptCheckbox;
    this.checkBoxErrorText = checkBoxErrorText;
    this.checkboxContainer = checkboxContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dynamic_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout has acceptCheckbox but neither of the other two, the break happens
    // with id at R.id.checkBoxErrorText, and the message names that id.
    missingId: {
      id = R.id.acceptCheckbox;
      CheckBox acceptCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acceptCheckbox == null) {
        break missingId;
      }

      id = R.id.checkBoxErrorText;
      TextView checkBoxErrorText = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxErrorText == null) {
        break missingId;
      }

      // The container is looked up by its own id like the other children, not taken from the root.
      id = R.id.checkboxContainer;
      FrameLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException.
      return new DynamicCheckboxBinding((LinearLayout) rootView, acceptCheckbox, checkBoxErrorText,
          checkboxContainer);
    }
    // Runs only after a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
