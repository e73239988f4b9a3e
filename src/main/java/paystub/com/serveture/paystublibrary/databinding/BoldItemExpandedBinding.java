/*
 * Holds direct references to the views of the bold_item_expanded layout: a RelativeLayout root
 * with seven LinearLayout sections and five value TextViews for deductions, gross, hours,
 * take-home and taxes. inflate builds the view tree and hands it to bind, which resolves all
 * twelve children by id before any object is created. A returned instance therefore has every
 * field set. A layout lacking any of these ids makes bind throw a NullPointerException carrying
 * that id's resource name.
 */
package paystub.com.serveture.paystublibrary.databinding;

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

import paystub.com.serveture.paystublibrary.R;

public final class BoldItemExpandedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boldStatsLayout;

  @NonNull
  public final LinearLayout deductionsLayout;

  @NonNull
  public final TextView deductionsValue;

  @NonNull
  public final LinearLayout grossLayout;

  @NonNull
  public final TextView grossValue;

  @NonNull
  public final LinearLayout hoursLayout;

  @NonNull
  public final TextView hoursValue;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout takeHomeLayout;

  @NonNull
  public final TextView takeHomeValue;

  @NonNull
  public final LinearLayout taxesLayout;

  @NonNull
  public final TextView taxesValue;

  /**
   * Private, so instances come only from bind, after each argument has been found.
   */
  private BoldItemExpandedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boldStatsLayout, @NonNull LinearLayout deductionsLayout,
      @NonNull TextView deductionsValue, @NonNull LinearLayout grossLayout,
      @NonNull TextView grossValue, @NonNull LinearLayout hoursLayout, @NonNull TextView hoursValue,
      @NonNull LinearLayout summaryLayout, @NonNull LinearLayout takeHomeLayout,
      @NonNull TextView takeHomeValue, @NonNull LinearLayout taxesLayout,
      @NonNull TextView taxesValue) {
    this.rootView = rootView;
    this.boldStatsLayout = boldStatsLayout;
    this.deductionsLayout = deductionsLayout;
    this.deductionsValue = deductionsValue;
    this.grossLayout = grossLayout;
    this.grossValue = grossValue;
    this.hoursLayout = hoursLayout;
    this.hoursValue = hoursValue;
    this.summaryLayout = summaryLayout;
    this.takeHomeLayout = takeHomeLayout;
    this.takeHomeValue = takeHomeValue;
    this.taxesLayout = taxesLayout;
    this.taxesValue = taxesValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout itself rather than View, so callers can use its layout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static BoldItemExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container, and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoldItemExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Actual attachment happens on the next lines,
    // before bind runs, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bold_item_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoldItemExpandedBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // Twelve lookups, one per field; the first null exits to the throw below. Example: with
    // bold_stats_layout present but deductions_layout absent, the block ends after the second
    // lookup. The message then names deductions_layout, even if later ids are also missing.
    missingId: {
      id = R.id.bold_stats_layout;
      LinearLayout boldStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (boldStatsLayout == null) {
        break missingId;
      }

      id = R.id.deductions_layout;
      LinearLayout deductionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (deductionsLayout == null) {
        break missingId;
      }

      id = R.id.deductions_value;
      TextView deductionsValue = ViewBindings.findChildViewById(rootView, id);
      if (deductionsValue == null) {
        break missingId;
      }

      id = R.id.gross_layout;
      LinearLayout grossLayout = ViewBindings.findChildViewById(rootView, id);
      if (grossLayout == null) {
        break missingId;
      }

      id = R.id.gross_value;
      TextView grossValue = ViewBindings.findChildViewById(rootView, id);
      if (grossValue == null) {
        break missingId;
      }

      id = R.id.hours_layout;
      LinearLayout hoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (hoursLayout == null) {
        break missingId;
      }

      id = R.id.hours_value;
      TextView hoursValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.take_home_layout;
      LinearLayout takeHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeHomeLayout == null) {
        break missingId;
      }

      id = R.id.take_home_value;
      TextView takeHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (takeHomeValue == null) {
        break missingId;
      }

      id = R.id.taxes_layout;
      LinearLayout taxesLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxesLayout == null) {
        break missingId;
      }

      id = R.id.taxes_value;
      TextView taxesValue = ViewBindings.findChildViewById(rootView, id);
      if (taxesValue == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The root cast requires the layout's top
      // element to be a RelativeLayout.
      return new BoldItemExpandedBinding((RelativeLayout) rootView, boldStatsLayout,
          deductionsLayout, deductionsValue, grossLayout, grossValue, hoursLayout, hoursValue,
          summaryLayout, takeHomeLayout, takeHomeValue, taxesLayout, taxesValue);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
