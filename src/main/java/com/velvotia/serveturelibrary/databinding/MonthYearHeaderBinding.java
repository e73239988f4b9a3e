/*
 * Binds the month_year_header layout, which holds two image views and a text view under a
 * FrameLayout root, read by their calendar_month ids. inflate passes the inflated root to bind.
 * bind checks calendar_month_left, then calendar_month_right, then calendar_month_year, and throws
 * naming the first one absent, so only a root holding all three yields an instance.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class MonthYearHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView calendarMonthLeft;

  @NonNull
  public final ImageView calendarMonthRight;

  @NonNull
  public final TextView calendarMonthYear;

  private MonthYearHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView calendarMonthLeft, @NonNull ImageView calendarMonthRight,
      @NonNull TextView calendarMonthYear) {
    this.rootView = rootView;
    this.calendarMonthLeft = calendarMonthLeft;
    this.calendarMonthRight = calendarMonthRight;
    this.calendarMonthYear = calendarMonthYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets bind receive the layout's own root; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.month_year_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.calendar_month_left;
      ImageView calendarMonthLeft = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthLeft == null) {
        break missingId;
      }

      id = R.id.calendar_month_right;
      ImageView calendarMonthRight = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthRight == null) {
        break missingId;
      }

      id = R.id.calendar_month_year;
      TextView calendarMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthYear == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new MonthYearHeaderBinding((FrameLayout) rootView, calendarMonthLeft,
          calendarMonthRight, calendarMonthYear);
    }
    // If both calendar_month_right and calendar_month_year are absent, only calendar_month_right
    // is reported, because the block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
