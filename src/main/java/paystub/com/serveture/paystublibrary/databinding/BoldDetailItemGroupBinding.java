/*
 * Wraps the bold_detail_item_group layout: a RelativeLayout root holding an arrow ImageView, two
 * TextViews and a nested RelativeLayout, each kept in a final field so callers skip repeated
 * lookups. Both inflate methods lead into bind, which looks up every child in a fixed order. It
 * then either builds the instance or throws, naming the first id it could not find.
 */
package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

public final class BoldDetailItemGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView boldSum;

  @NonNull
  public final TextView boldTitle;

  @NonNull
  public final RelativeLayout dateLayout;

  private BoldDetailItemGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView boldSum, @NonNull TextView boldTitle,
      @NonNull RelativeLayout dateLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.boldSum = boldSum;
    this.boldTitle = boldTitle;
    this.dateLayout = dateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type itself rather than View, so callers can use layout methods
    // on the root without a cast.
    return rootView;
  }

  @NonNull
  public static BoldDetailItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoldDetailItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view. The view is added by hand below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bold_detail_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoldDetailItemGroupBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // Lookups run in field order. If both boldSum and bold_title were absent, only boldSum is
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Uses the camelCase ids arrowIcon and boldSum beside the snake_case bold_title, so the
      // layout must keep exactly these spellings.
      id = R.id.boldSum;
      TextView boldSum = ViewBindings.findChildViewById(rootView, id);
      if (boldSum == null) {
        break missingId;
      }

      id = R.id.bold_title;
      TextView boldTitle = ViewBindings.findChildViewById(rootView, id);
      if (boldTitle == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // rather than the missing-view error.
      return new BoldDetailItemGroupBinding((RelativeLayout) rootView, arrowIcon, boldSum,
          boldTitle, dateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
