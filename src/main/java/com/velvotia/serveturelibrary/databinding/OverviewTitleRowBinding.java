/*
 * Binds the overview_title_row layout, which has a single title TextView under a RelativeLayout
 * root. bind needs only one lookup, so it throws directly instead of using a labeled block.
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

public final class OverviewTitleRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView overviewRowTitle;

  /**
   * This holds the same object as rootView, taken from the cast root.
   */
  @NonNull
  public final RelativeLayout relativeLayout5;

  private OverviewTitleRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView overviewRowTitle, @NonNull RelativeLayout relativeLayout5) {
    this.rootView = rootView;
    this.overviewRowTitle = overviewRowTitle;
    this.relativeLayout5 = relativeLayout5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding to it happens below when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.overview_title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewTitleRowBinding bind(@NonNull View rootView) {
    // If the title is absent, the exception message carries the resource name of
    // overview_row_title.
    int id = R.id.overview_row_title;
    TextView overviewRowTitle = ViewBindings.findChildViewById(rootView, id);
    if (overviewRowTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires a RelativeLayout root, or a ClassCastException is thrown.
    RelativeLayout relativeLayout5 = (RelativeLayout) rootView;

    return new OverviewTitleRowBinding((RelativeLayout) rootView, overviewRowTitle,
        relativeLayout5);
  }
}
