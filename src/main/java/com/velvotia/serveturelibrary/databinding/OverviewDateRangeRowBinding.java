/*
 * Binds the views of the overview_date_range_row layout to typed fields. The row has a header with
 * a title, from-date and to-date labels and a separator, and a calendar inside a container.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which checks every required child and then builds
 * the instance. All fields are final and set once in the private constructor, so a binding always
 * refers to the views under the single root it was created from.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;
import com.velvotia.serveturelibrary.R;

public final class OverviewDateRangeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView overviewCalendar;

  @NonNull
  public final LinearLayout overviewCalendarContainer;

  @NonNull
  public final TextView overviewRowFromDate;

  @NonNull
  public final RelativeLayout overviewRowHeaderContent;

  @NonNull
  public final TextView overviewRowSeparator;

  @NonNull
  public final TextView overviewRowTitle;

  @NonNull
  public final TextView overviewRowToDate;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by looking up an
   * id.
   */
  @NonNull
  public final RelativeLayout relativeLayout3;

  private OverviewDateRangeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView overviewCalendar, @NonNull LinearLayout overviewCalendarContainer,
      @NonNull TextView overviewRowFromDate, @NonNull RelativeLayout overviewRowHeaderContent,
      @NonNull TextView overviewRowSeparator, @NonNull TextView overviewRowTitle,
      @NonNull TextView overviewRowToDate, @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.overviewCalendar = overviewCalendar;
    this.overviewCalendarContainer = overviewCalendarContainer;
    this.overviewRowFromDate = overviewRowFromDate;
    this.overviewRowHeaderContent = overviewRowHeaderContent;
    this.overviewRowSeparator = overviewRowSeparator;
    this.overviewRowTitle = overviewRowTitle;
    this.overviewRowToDate = overviewRowToDate;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewDateRangeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewDateRangeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root receives layout params that match it, while
    // attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.overview_date_range_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewDateRangeRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id holding the first
    // view that was not found. For example, if the calendar is present but the container is
    // missing, id equals R.id.overview_calendar_container and no later ids are looked up.
    missingId: {
      id = R.id.overview_calendar;
      CalendarView overviewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (overviewCalendar == null) {
        break missingId;
      }

      id = R.id.overview_calendar_container;
      LinearLayout overviewCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewCalendarContainer == null) {
        break missingId;
      }

      id = R.id.overview_row_from_date;
      TextView overviewRowFromDate = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowFromDate == null) {
        break missingId;
      }

      id = R.id.overview_row_header_content;
      RelativeLayout overviewRowHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowHeaderContent == null) {
        break missingId;
      }

      id = R.id.overview_row_separator;
      TextView overviewRowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowSeparator == null) {
        break missingId;
      }

      id = R.id.overview_row_title;
      TextView overviewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowTitle == null) {
        break missingId;
      }

      id = R.id.overview_row_to_date;
      TextView overviewRowToDate = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowToDate == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails with a
      // ClassCastException here and in the constructor call.
      RelativeLayout relativeLayout3 = (RelativeLayout) rootView;

      return new OverviewDateRangeRowBinding((RelativeLayout) rootView, overviewCalendar,
          overviewCalendarContainer, overviewRowFromDate, overviewRowHeaderContent,
          overviewRowSeparator, overviewRowTitle, overviewRowToDate, relativeLayout3);
    }
    // Reached only when a required child is absent. getResourceName turns the failing id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
