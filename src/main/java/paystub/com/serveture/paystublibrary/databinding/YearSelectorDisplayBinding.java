package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

/**
 * A view binding for the year selector display widget.
 *
 * <p>This class represents a view with an image and a text view for the selected year. The class
 * provides methods for creating, binding and accessing the views in the layout.</p>
 *
 * <p>Usage:</p>
 * <pre>
 * YearSelectorDisplayBinding yearSelectorDisplay = YearSelectorDisplayBinding.inflate(LayoutInflater.from(context));
 * // Access the views via yearSelectorDisplay.imageView and yearSelectorDisplay.yearSelectorSelectedYear
 * </pre>
 */
public final class YearSelectorDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView yearSelectorSelectedYear;

  private YearSelectorDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView yearSelectorSelectedYear) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.yearSelectorSelectedYear = yearSelectorSelectedYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearSelectorDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearSelectorDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent yields layout params without attaching; bind then runs on the unattached
    // root.
    View root = inflater.inflate(R.layout.year_selector_display, parent, false);
    if (attachToParent) {
      // Throws when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearSelectorDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // imageView is checked before the selected-year text, so if both are missing the imageView id
    // is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.yearSelector_SelectedYear;
      TextView yearSelectorSelectedYear = ViewBindings.findChildViewById(rootView, id);
      if (yearSelectorSelectedYear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new YearSelectorDisplayBinding((ConstraintLayout) rootView, imageView,
          yearSelectorSelectedYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required view is reported by its resource name instead of producing a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
