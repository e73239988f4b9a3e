/*
 * Binds the item_job_report layout, whose root is a CardView rather than a RelativeLayout, to a
 * PieChart and five TextViews. bind resolves six IDs in a fixed order, from chart to
 * tvJobStartDate. The private constructor receives them only when every lookup succeeds; otherwise
 * a NullPointerException names the first ID not found. getRoot returns the CardView type, and the
 * inflate overloads end in the same bind call.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.velvotia.serveturelibrary.R;

public final class ItemJobReportBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot can return that type without a cast at the caller.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvAllWorkers;

  @NonNull
  public final TextView tvCurrentWorkers;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvJobStartDate;

  private ItemJobReportBinding(@NonNull CardView rootView, @NonNull PieChart chart,
      @NonNull TextView status, @NonNull TextView tvAllWorkers,
      @NonNull TextView tvCurrentWorkers, @NonNull TextView tvJobName,
      @NonNull TextView tvJobStartDate) {
    this.rootView = rootView;
    this.chart = chart;
    this.status = status;
    this.tvAllWorkers = tvAllWorkers;
    this.tvCurrentWorkers = tvCurrentWorkers;
    this.tvJobName = tvJobName;
    this.tvJobStartDate = tvJobStartDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_job_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The PieChart from MPAndroidChart is found like any other view and gets no setup here.
      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // These IDs are camelCase in the layout, unlike the snake_case IDs of the other items, and
      // the R.id names follow them as written.
      id = R.id.tvAllWorkers;
      TextView tvAllWorkers = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWorkers == null) {
        break missingId;
      }

      id = R.id.tvCurrentWorkers;
      TextView tvCurrentWorkers = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWorkers == null) {
        break missingId;
      }

      id = R.id.tvJobName;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tvJobStartDate;
      TextView tvJobStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJobStartDate == null) {
        break missingId;
      }

      // The cast to CardView means bind throws ClassCastException if handed a tree from a layout
      // with a different root type.
      return new ItemJobReportBinding((CardView) rootView, chart, status, tvAllWorkers,
          tvCurrentWorkers, tvJobName, tvJobStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
