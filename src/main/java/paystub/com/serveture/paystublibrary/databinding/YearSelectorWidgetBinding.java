package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

/**
 * A view binding for a year selector widget.
 *
 * <p>This class represents a view that contains a header and a recycler view. The class provides
 * methods for creating, binding and accessing the views in the layout.</p>
 *
 * <p>Usage:</p>
 * <pre>
 * YearSelectorWidgetBinding yearSelectorWidget = YearSelectorWidgetBinding.inflate(LayoutInflater.from(context));
 * // Access the views via yearSelectorWidget.yearSelectorHeader and yearSelectorWidget.yearSelectorRecyclerView
 * </pre>
 */
public final class YearSelectorWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YearSelectorHeaderBinding yearSelectorHeader;

  @NonNull
  public final RecyclerView yearSelectorRecyclerView;

  private YearSelectorWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull YearSelectorHeaderBinding yearSelectorHeader,
      @NonNull RecyclerView yearSelectorRecyclerView) {
    this.rootView = rootView;
    this.yearSelectorHeader = yearSelectorHeader;
    this.yearSelectorRecyclerView = yearSelectorRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearSelectorWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearSelectorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives layout params without attaching.
    View root = inflater.inflate(R.layout.year_selector_widget, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearSelectorWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The header is found and fully bound before the recycler view is looked up, so a failure
    // inside the nested header bindings is thrown first.
    missingId: {
      id = R.id.yearSelector_Header;
      View yearSelectorHeader = ViewBindings.findChildViewById(rootView, id);
      if (yearSelectorHeader == null) {
        break missingId;
      }
      // This nests two levels: header binding binds its include, which binds the display views;
      // any missing inner view throws from there.
      YearSelectorHeaderBinding binding_yearSelectorHeader = YearSelectorHeaderBinding.bind(yearSelectorHeader);

      id = R.id.yearSelector_RecyclerView;
      RecyclerView yearSelectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (yearSelectorRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new YearSelectorWidgetBinding((ConstraintLayout) rootView, binding_yearSelectorHeader,
          yearSelectorRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
