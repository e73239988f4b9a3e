/*
 * Binds the custom_time_picker_spinner_dialog layout: a LinearLayout root holding a TimePicker and
 * an OK TextView. inflate creates the views, and bind checks break_time_picker before tv_ok. The
 * binding is built only when both exist; otherwise bind throws a NullPointerException naming the
 * missing ID.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class CustomTimePickerSpinnerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker breakTimePicker;

  @NonNull
  public final TextView tvOk;

  private CustomTimePickerSpinnerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker breakTimePicker, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.breakTimePicker = breakTimePicker;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimePickerSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimePickerSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps attachment in one place.
    // It also gives the root parent-derived layout params whenever parent is set.
    View root = inflater.inflate(R.layout.custom_time_picker_spinner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimePickerSpinnerDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.break_time_picker;
      TimePicker breakTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (breakTimePicker == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new CustomTimePickerSpinnerDialogBinding((LinearLayout) rootView, breakTimePicker,
          tvOk);
    }
    // If both views are absent, only break_time_picker is reported, because the block is left at
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
