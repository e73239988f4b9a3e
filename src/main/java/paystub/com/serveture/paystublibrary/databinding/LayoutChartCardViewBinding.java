/*
 * Wraps an inflated pay check card so its pie chart, arrow, date, info, hours and amount texts are
 * reached through typed fields. inflate creates the tree and passes it to bind, which looks up the
 * nine required children in a fixed order and throws with the resource name of the first one
 * missing. Once a binding exists every field is non-null, so code that fills the card needs no
 * null checks.
 */
package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import paystub.com.serveture.paystublibrary.R;

/**
 * A view binding for the pay check card with its chart, its amounts and its description
 * (layout_chart_card_view.xml).
 */
public final class LayoutChartCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView totalHours;

  @NonNull
  public final TextView tvGrossValue;

  @NonNull
  public final TextView tvOtherValue;

  @NonNull
  public final TextView tvTakeHomeValue;

  @NonNull
  public final TextView tvTaxesValue;

  private LayoutChartCardViewBinding(@NonNull CardView rootView,
      @NonNull ImageView arrow,
      @NonNull TextView cardInfo,
      @NonNull PieChart chart,
      @NonNull TextView date,
      @NonNull TextView totalHours,
      @NonNull TextView tvGrossValue,
      @NonNull TextView tvOtherValue,
      @NonNull TextView tvTakeHomeValue,
      @NonNull TextView tvTaxesValue) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardInfo = cardInfo;
    this.chart = chart;
    this.date = date;
    this.totalHours = totalHours;
    this.tvGrossValue = tvGrossValue;
    this.tvOtherValue = tvOtherValue;
    this.tvTakeHomeValue = tvTakeHomeValue;
    this.tvTaxesValue = tvTaxesValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the card gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind receives the CardView root and not the parent; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_chart_card_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartCardViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so after a break it names the missing view.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so when several views are missing the message names only the
      // first, beginning with the arrow.
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card_info;
      TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.chart;
      // The generic lookup is cast at this assignment, so a view with this id of another class
      // throws ClassCastException here instead of breaking out.
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.total_hours;
      TextView totalHours = ViewBindings.findChildViewById(rootView, id);
      if (totalHours == null) {
        break missingId;
      }

      id = R.id.tv_gross_value;
      TextView tvGrossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossValue == null) {
        break missingId;
      }

      id = R.id.tv_other_value;
      TextView tvOtherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherValue == null) {
        break missingId;
      }

      id = R.id.tv_take_home_value;
      TextView tvTakeHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeHomeValue == null) {
        break missingId;
      }

      id = R.id.tv_taxes_value;
      TextView tvTaxesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxesValue == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new LayoutChartCardViewBinding((CardView) rootView, arrow, cardInfo, chart, date, totalHours, tvGrossValue, tvOtherValue, tvTakeHomeValue, tvTaxesValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name looked up from id, naming the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
