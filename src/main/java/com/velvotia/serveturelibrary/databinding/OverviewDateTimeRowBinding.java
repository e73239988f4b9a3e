/*
 * Binds the overview_date_time_row layout to typed fields for a title, a date label, a time label
 * and the LinearLayout with id linearLayout4. Both inflate overloads funnel into bind. bind looks
 * up each child by id in a fixed order and either returns a filled binding or throws an exception
 * naming the first id it could not find.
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

import com.velvotia.serveturelibrary.R;

public final class OverviewDateTimeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView overviewRowDate;

  @NonNull
  public final TextView overviewRowTime;

  @NonNull
  public final TextView overviewRowTitle;

  /**
   * This refers to the root view itself rather than to a child found by id.
   */
  @NonNull
  public final RelativeLayout relativeLayout3;

  private OverviewDateTimeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout4, @NonNull TextView overviewRowDate,
      @NonNull TextView overviewRowTime, @NonNull TextView overviewRowTitle,
      @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.linearLayout4 = linearLayout4;
    this.overviewRowDate = overviewRowDate;
    this.overviewRowTime = overviewRowTime;
    this.overviewRowTitle = overviewRowTitle;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewDateTimeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewDateTimeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root the parent's layout params
    // without adding it. The next step attaches it only on request, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.overview_date_time_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewDateTimeRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, and the labeled break skips construction. If
    // overview_row_time is missing, id is left as R.id.overview_row_time, the message names that
    // id, and the title is never searched for.
    missingId: {
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.overview_row_date;
      TextView overviewRowDate = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowDate == null) {
        break missingId;
      }

      id = R.id.overview_row_time;
      TextView overviewRowTime = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowTime == null) {
        break missingId;
      }

      id = R.id.overview_row_title;
      TextView overviewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      RelativeLayout relativeLayout3 = (RelativeLayout) rootView;

      return new OverviewDateTimeRowBinding((RelativeLayout) rootView, linearLayout4,
          overviewRowDate, overviewRowTime, overviewRowTitle, relativeLayout3);
    }
    // The resource name of the id that failed becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
