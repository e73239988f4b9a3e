/*
 * Binds item_row_pay_check_detail_bold, a CardView holding an arrow ImageView, title and sum
 * TextViews, a LinearLayout called container and a RelativeLayout called containerHeader. The two
 * inflate overloads build the card and route it to bind. bind finds the five children by id in
 * order and stops at the first missing id, throwing with that id's name.
 */
package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

public final class ItemRowPayCheckDetailBoldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView boldSum;

  @NonNull
  public final TextView boldTitle;

  /**
   * container is declared as LinearLayout, so the layout's element with this id must be a
   * LinearLayout. Assigning a view of another type here throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout containerHeader;

  private ItemRowPayCheckDetailBoldBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView boldSum, @NonNull TextView boldTitle,
      @NonNull LinearLayout container, @NonNull RelativeLayout containerHeader) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.boldSum = boldSum;
    this.boldTitle = boldTitle;
    this.container = container;
    this.containerHeader = containerHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView type, so card-specific setters are reachable without a cast.
    return rootView;
  }

  @NonNull
  public static ItemRowPayCheckDetailBoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowPayCheckDetailBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. Adding happens below when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_row_pay_check_detail_bold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPayCheckDetailBoldBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Uses the same three ids as BoldDetailItemGroupBinding: camelCase arrowIcon and boldSum,
      // but snake_case bold_title. Both layouts must keep these spellings.
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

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

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_header;
      RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The root must be a CardView for this cast.
      return new ItemRowPayCheckDetailBoldBinding((CardView) rootView, arrowIcon, boldSum,
          boldTitle, container, containerHeader);
    }
    // Example: if container_header is absent, the block exits after the fifth lookup and the
    // message ends with id/container_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
