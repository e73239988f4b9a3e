/*
 * Binds the overview_flag_row layout: a title and a Switch under a RelativeLayout root. Inflating
 * and binding both end in bind, which requires both children to exist before it wraps them
 * together with the root.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class OverviewFlagRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch overviewRowFlagSwitch;

  @NonNull
  public final TextView overviewRowTitle;

  /**
   * This is an alias of the root; it is assigned from the cast root in bind and not found by id.
   */
  @NonNull
  public final RelativeLayout relativeLayout5;

  private OverviewFlagRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch overviewRowFlagSwitch, @NonNull TextView overviewRowTitle,
      @NonNull RelativeLayout relativeLayout5) {
    this.rootView = rootView;
    this.overviewRowFlagSwitch = overviewRowFlagSwitch;
    this.overviewRowTitle = overviewRowTitle;
    this.relativeLayout5 = relativeLayout5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewFlagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewFlagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it in the next step only when
    // attachToParent is set, in which case parent must not be null.
    View root = inflater.inflate(R.layout.overview_flag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewFlagRowBinding bind(@NonNull View rootView) {
    int id;
    // The switch is looked up before the title. If the switch is missing, the title is never
    // checked and the error names overview_row_flag_switch.
    missingId: {
      id = R.id.overview_row_flag_switch;
      Switch overviewRowFlagSwitch = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowFlagSwitch == null) {
        break missingId;
      }

      id = R.id.overview_row_title;
      TextView overviewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a RelativeLayout.
      RelativeLayout relativeLayout5 = (RelativeLayout) rootView;

      return new OverviewFlagRowBinding((RelativeLayout) rootView, overviewRowFlagSwitch,
          overviewRowTitle, relativeLayout5);
    }
    // id still holds the id whose lookup failed, so the message reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
