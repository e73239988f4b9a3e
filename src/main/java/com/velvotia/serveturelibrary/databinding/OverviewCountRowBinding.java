/*
 * Binds the overview_count_row layout, a RelativeLayout holding a CountView and a title text view.
 * inflate passes the inflated root to bind. bind looks up overview_count_row_count_view and then
 * overview_row_title, throwing with the name of the first absent id, so an instance always carries
 * both views.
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
import com.velvotia.serveturelibrary.view.CountView;

public final class OverviewCountRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountView overviewCountRowCountView;

  @NonNull
  public final TextView overviewRowTitle;

  private OverviewCountRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CountView overviewCountRowCountView, @NonNull TextView overviewRowTitle) {
    this.rootView = rootView;
    this.overviewCountRowCountView = overviewCountRowCountView;
    this.overviewRowTitle = overviewRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewCountRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from XML are not resolved and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewCountRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.overview_count_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewCountRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.overview_count_row_count_view;
      CountView overviewCountRowCountView = ViewBindings.findChildViewById(rootView, id);
      if (overviewCountRowCountView == null) {
        break missingId;
      }

      id = R.id.overview_row_title;
      TextView overviewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowTitle == null) {
        break missingId;
      }

      // Reached only when both children were found; the RelativeLayout cast throws
      // ClassCastException for a root of another type.
      return new OverviewCountRowBinding((RelativeLayout) rootView, overviewCountRowCountView,
          overviewRowTitle);
    }
    // If the row lacks overview_row_title, the CountView lookup passes first and id holds
    // overview_row_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
