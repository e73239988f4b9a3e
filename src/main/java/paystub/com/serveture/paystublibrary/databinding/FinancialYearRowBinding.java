/*
 * Wraps the financial_year_row layout, a ConstraintLayout root with one TextView,
 * yearSelector_YearItem, exposed as yearSelectorYearItem. inflate creates the row, and bind checks
 * that this single child exists before returning the binding.
 */
package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

public final class FinancialYearRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView yearSelectorYearItem;

  private FinancialYearRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView yearSelectorYearItem) {
    this.rootView = rootView;
    this.yearSelectorYearItem = yearSelectorYearItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type, so constraint-specific calls need no cast.
    return rootView;
  }

  @NonNull
  public static FinancialYearRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinancialYearRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The row is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.financial_year_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialYearRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // With only one lookup, the sole failure is a missing yearSelector_YearItem, and the message
    // then names that id.
    missingId: {
      id = R.id.yearSelector_YearItem;
      TextView yearSelectorYearItem = ViewBindings.findChildViewById(rootView, id);
      if (yearSelectorYearItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FinancialYearRowBinding((ConstraintLayout) rootView, yearSelectorYearItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
