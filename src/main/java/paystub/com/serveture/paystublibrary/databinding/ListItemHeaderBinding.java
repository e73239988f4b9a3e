package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;
import paystub.com.serveture.paystublibrary.ui.widget.ChartCardView;

/**
 * A view binding for a header list item with a chart.
 *
 * <p>This class represents a view that contains a chart. The class provides methods for creating,
 * binding and accessing the views in the layout.</p>
 *
 * <p>Usage:</p> <pre>
 * ListItemHeaderBinding headerItem = ListItemHeaderBinding.inflate(LayoutInflater.from(context));
 * // Access the chart view via headerItem.chartView
 * </pre>
 */
public final class ListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChartCardView chartView;

  private ListItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChartCardView chartView) {
    this.rootView = rootView;
    this.chartView = chartView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.list_item_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The only required view is the chart; if it is absent control falls through to the error
    // below.
    missingId: {
      id = R.id.chart_view;
      ChartCardView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ListItemHeaderBinding((ConstraintLayout) rootView, chartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the full resource name of the missing id, so a layout edit that
    // drops the view fails loudly at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
