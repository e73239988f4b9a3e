package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;
import paystub.com.serveture.paystublibrary.ui.widget.YearSelectorSpinner;

/**
 * A view binding for a year selector item.
 *
 * <p>This class represents a view that contains a year selector spinner. The class provides
 * methods for creating, binding and accessing the view in the layout.</p>
 *
 * <p>Usage:</p>
 * <pre>
 * ListItemYearSelectorBinding yearSelectorItem = ListItemYearSelectorBinding.inflate(LayoutInflater.from(context));
 * // Access the spinner view via yearSelectorItem.spinner
 * </pre>
 */
public final class ListItemYearSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YearSelectorSpinner spinner;

  private ListItemYearSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull YearSelectorSpinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemYearSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemYearSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment is separate so the returned root is the
    // inflated view itself.
    View root = inflater.inflate(R.layout.list_item_year_selector, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemYearSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only the spinner is required; if findChildViewById returns null the id is reported below.
    missingId: {
      id = R.id.spinner;
      YearSelectorSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout; the spinner must be a
      // YearSelectorSpinner by declared type.
      return new ListItemYearSelectorBinding((FrameLayout) rootView, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The binding never returns with a missing view; it throws a NullPointerException with the
    // resource name instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
