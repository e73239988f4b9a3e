/*
 * Binds the children of the dynamic_supervisor_sign_off_edit_text layout to typed fields: an
 * EditText with a label TextView and an error TextView, all under a LinearLayout root. Both
 * inflate overloads create the view tree and pass it to bind. bind looks each child up by id and
 * either returns a fully populated binding or throws, naming the first view it could not find.
 * Fields are final and only bind calls the private constructor, so a binding never exists with a
 * missing view.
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

public final class DynamicSupervisorSignOffEditTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText supervisorInput;

  @NonNull
  public final TextView supervisorInputErrorText;

  @NonNull
  public final TextView supervisorInputLabelText;

  private DynamicSupervisorSignOffEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText supervisorInput, @NonNull TextView supervisorInputErrorText,
      @NonNull TextView supervisorInputLabelText) {
    this.rootView = rootView;
    this.supervisorInput = supervisorInput;
    this.supervisorInputErrorText = supervisorInputErrorText;
    this.supervisorInputLabelText = supervisorInputLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicSupervisorSignOffEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicSupervisorSignOffEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose so the inflater returns the inflated view itself rather than the
    // parent; parent is used only to build layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dynamic_supervisor_sign_off_edit_text, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the parent then owns the returned root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicSupervisorSignOffEditTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. For example, if
    // supervisorInputErrorText is absent, id still equals R.id.supervisorInputErrorText when
    // control leaves the block, and supervisorInputLabelText is never searched.
    missingId: {
      id = R.id.supervisorInput;
      EditText supervisorInput = ViewBindings.findChildViewById(rootView, id);
      if (supervisorInput == null) {
        break missingId;
      }

      id = R.id.supervisorInputErrorText;
      TextView supervisorInputErrorText = ViewBindings.findChildViewById(rootView, id);
      if (supervisorInputErrorText == null) {
        break missingId;
      }

      id = R.id.supervisorInputLabelText;
      TextView supervisorInputLabelText = ViewBindings.findChildViewById(rootView, id);
      if (supervisorInputLabelText == null) {
        break missingId;
      }

      return new DynamicSupervisorSignOffEditTextBinding((LinearLayout) rootView, supervisorInput,
          supervisorInputErrorText, supervisorInputLabelText);
    }
    // Turns the numeric id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
