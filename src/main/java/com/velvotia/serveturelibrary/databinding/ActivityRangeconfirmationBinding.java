/*
 * Binds the range confirmation layout, whose root is a LinearLayout, and exposes its cancel and
 * check-in buttons, header container, toolbar and location-warning text as fields. Callers either
 * inflate, which creates the layout and passes its root to bind, or call bind on a root they
 * already have. An instance exists only when all five views are found.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ActivityRangeconfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckin;

  @NonNull
  public final LinearLayout containterHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCheckinLocationWarning;

  private ActivityRangeconfirmationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCheckin, @NonNull LinearLayout containterHeader,
      @NonNull Toolbar toolbar, @NonNull TextView tvCheckinLocationWarning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCheckin = btnCheckin;
    this.containterHeader = containterHeader;
    this.toolbar = toolbar;
    this.tvCheckinLocationWarning = tvCheckinLocationWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRangeconfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRangeconfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the inflater use parent to build the root's layout
    // params, and leaves attaching to the step below. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_rangeconfirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRangeconfirmationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching, so the first null breaks out with id still
    // naming that view. For example, if btn_checkin is absent, id stays R.id.btn_checkin and the
    // remaining lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_checkin;
      Button btnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckin == null) {
        break missingId;
      }

      id = R.id.containter_header;
      LinearLayout containterHeader = ViewBindings.findChildViewById(rootView, id);
      if (containterHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_checkin_location_warning;
      TextView tvCheckinLocationWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinLocationWarning == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRangeconfirmationBinding((LinearLayout) rootView, btnCancel, btnCheckin,
          containterHeader, toolbar, tvCheckinLocationWarning);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
