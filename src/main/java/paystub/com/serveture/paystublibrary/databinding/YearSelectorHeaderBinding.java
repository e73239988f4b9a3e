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

/**
 * A view binding for a year selector header.
 *
 * <p>This class wraps an included year selector display layout. The class provides methods for
 * creating, binding and accessing the views in the layout.</p>
 *
 * <p>Usage:</p>
 * <pre>
 * YearSelectorHeaderBinding yearSelectorHeader = YearSelectorHeaderBinding.inflate(LayoutInflater.from(context));
 * // Access the views via yearSelectorHeader.include
 * </pre>
 */
public final class YearSelectorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YearSelectorDisplayBinding include;

  private YearSelectorHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull YearSelectorDisplayBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done afterwards on request.
    View root = inflater.inflate(R.layout.year_selector_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearSelectorHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The include id belongs to the included layout root, which is then bound as a whole by
      // YearSelectorDisplayBinding.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from the nested bind, naming that inner
      // id rather than the include.
      YearSelectorDisplayBinding binding_include = YearSelectorDisplayBinding.bind(include);

      // The root must be a ConstraintLayout or the cast throws.
      return new YearSelectorHeaderBinding((ConstraintLayout) rootView, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
