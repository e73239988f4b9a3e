/*
 * Binds the bold_item_group layout, whose RelativeLayout root holds a calendar icon, an arrow
 * icon, a date TextView, a header title and a content LinearLayout. It also holds a date
 * RelativeLayout and gross, hours and take-home value TextViews. Callers either inflate a fresh
 * tree or bind an existing one; both paths end in bind. bind resolves nine children in
 * alphabetical field order and constructs the binding only once all exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

public final class BoldItemGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView boldDate;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView grossValue;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView hoursValue;

  @NonNull
  public final TextView takeHomeValue;

  private BoldItemGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView boldDate, @NonNull ImageView calendarIcon,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout dateLayout,
      @NonNull TextView grossValue, @NonNull TextView headerTitle, @NonNull TextView hoursValue,
      @NonNull TextView takeHomeValue) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.boldDate = boldDate;
    this.calendarIcon = calendarIcon;
    this.contentLayout = contentLayout;
    this.dateLayout = dateLayout;
    this.grossValue = grossValue;
    this.headerTitle = headerTitle;
    this.hoursValue = hoursValue;
    this.takeHomeValue = takeHomeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoldItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root view is returned
    // detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoldItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view explicitly keeps a single path into
    // bind, whether or not the caller attaches. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bold_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoldItemGroupBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // This layout uses the id arrow_icon, while the two other bindings in this package with an
      // arrowIcon field look up arrowIcon. Both feed a field with the same name, so each layout's
      // id must match the spelling used in its own bind.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bold_date;
      TextView boldDate = ViewBindings.findChildViewById(rootView, id);
      if (boldDate == null) {
        break missingId;
      }

      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      // contentLayout and dateLayout keep camelCase ids, unlike the snake_case ids around them.
      // Renaming them in the layout makes these lookups fail.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.gross_value;
      TextView grossValue = ViewBindings.findChildViewById(rootView, id);
      if (grossValue == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.hours_value;
      TextView hoursValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      id = R.id.take_home_value;
      TextView takeHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (takeHomeValue == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded. Throws ClassCastException if the root is not
      // a RelativeLayout.
      return new BoldItemGroupBinding((RelativeLayout) rootView, arrowIcon, boldDate, calendarIcon,
          contentLayout, dateLayout, grossValue, headerTitle, hoursValue, takeHomeValue);
    }
    // The resource name of the id left in id becomes part of the exception text. For example, it
    // ends in id/header_title when only the header is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
