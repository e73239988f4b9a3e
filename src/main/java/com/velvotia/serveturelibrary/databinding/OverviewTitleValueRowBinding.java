/*
 * Binds the overview_title_value_row layout: a title TextView and a value TextView under a
 * RelativeLayout root. Both inflate overloads end in bind. bind requires both children and throws
 * with the name of the first missing one.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class OverviewTitleValueRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView overviewRowTitle;

  @NonNull
  public final TextView overviewRowValue;

  /**
   * This is the root view itself, stored a second time from the cast in bind.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private OverviewTitleValueRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView overviewRowTitle, @NonNull TextView overviewRowValue,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.overviewRowTitle = overviewRowTitle;
    this.overviewRowValue = overviewRowValue;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewTitleValueRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewTitleValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params. The root is added to
    // parent only when attachToParent is true, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.overview_title_value_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewTitleValueRowBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up before the value. If only the value is missing, id ends as
    // R.id.overview_row_value and the message names it.
    missingId: {
      id = R.id.overview_row_title;
      TextView overviewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowTitle == null) {
        break missingId;
      }

      id = R.id.overview_row_value;
      TextView overviewRowValue = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowValue == null) {
        break missingId;
      }

      // The cast fails unless the root is a RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new OverviewTitleValueRowBinding((RelativeLayout) rootView, overviewRowTitle,
          overviewRowValue, relativeLayout);
    }
    // Only reached after a break, with id set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
