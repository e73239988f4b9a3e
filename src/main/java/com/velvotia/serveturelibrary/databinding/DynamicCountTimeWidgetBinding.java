/*
 * Inflates or binds the dynamic_count_time_widget layout and keeps its FrameLayout root, an hours
 * Spinner, a minutes Spinner and three TextViews. Both inflate overloads hand the root to bind,
 * which looks up five children in field order. bind returns a holder only when all five are
 * present and otherwise throws NullPointerException naming the first missing id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicCountTimeWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner hoursSpinner;

  @NonNull
  public final Spinner minutesSpinner;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView tvError;

  private DynamicCountTimeWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner hoursSpinner, @NonNull Spinner minutesSpinner,
      @NonNull TextView textView30, @NonNull TextView textView75, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.hoursSpinner = hoursSpinner;
    this.minutesSpinner = minutesSpinner;
    this.textView30 = textView30;
    this.textView75 = textView75;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCountTimeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCountTimeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true triggers addView below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dynamic_count_time_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCountTimeWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so a break leaves id at the failing view. Example:
    // if minutes_spinner is absent, hours_spinner is found first, and the message then names
    // minutes_spinner.
    missingId: {
      id = R.id.hours_spinner;
      Spinner hoursSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hoursSpinner == null) {
        break missingId;
      }

      id = R.id.minutes_spinner;
      Spinner minutesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (minutesSpinner == null) {
        break missingId;
      }

      // textView30 and textView75 are required as well: the layout must define both ids or bind
      // fails at whichever comes first.
      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The casted root has to be a FrameLayout, or ClassCastException is thrown after all lookups
      // have passed.
      return new DynamicCountTimeWidgetBinding((FrameLayout) rootView, hoursSpinner, minutesSpinner,
          textView30, textView75, tvError);
    }
    // Converts the failing int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
