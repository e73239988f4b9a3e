/*
 * Binds the pay stub row layout to typed references: the root constraint layout plus ten child
 * views, which are two calendar views, a card, a date text, two relative layouts, and the gross
 * and take-home label and value texts. inflate builds the tree from list_item_normal, adds it to a
 * parent if asked, and passes it to bind. bind resolves every child in a fixed order and builds
 * the binding only when all ten are found. The fields are final, so a binding stays tied to the
 * views found at bind time.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

/**
 * A view binding for a pay stub list item.
 *
 * The list item contains:
 * - Calendar: A view containing date information.
 * - Gross: A view for displaying gross pay data.
 * - Take Home: A view for displaying take-home pay data.
 */
public final class ListItemNormalBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, and getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout calendarParent;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final TextView tvGross;

  @NonNull
  public final TextView tvGrossValue;

  @NonNull
  public final TextView tvTakeHome;

  @NonNull
  public final TextView tvTakeHomeValue;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ListItemNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout calendarParent, @NonNull CardView cardView, @NonNull TextView date,
      @NonNull ImageView ivCalendar, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout7, @NonNull TextView tvGross,
      @NonNull TextView tvGrossValue, @NonNull TextView tvTakeHome,
      @NonNull TextView tvTakeHomeValue) {
    this.rootView = rootView;
    this.calendarParent = calendarParent;
    this.cardView = cardView;
    this.date = date;
    this.ivCalendar = ivCalendar;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout7 = relativeLayout7;
    this.tvGross = tvGross;
    this.tvGrossValue = tvGrossValue;
    this.tvTakeHome = tvTakeHome;
    this.tvTakeHomeValue = tvTakeHomeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no source for layout params, so the root's layout width and
    // height attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand on the next line, so the
    // returned root is the row itself and not the parent. Setting attachToParent to true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view in this
    // order. For example, if both date and tv_gross are absent, checking stops at date and the
    // message names date.
    missingId: {
      id = R.id.calendar_parent;
      RelativeLayout calendarParent = ViewBindings.findChildViewById(rootView, id);
      if (calendarParent == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout7;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = R.id.tv_gross;
      TextView tvGross = ViewBindings.findChildViewById(rootView, id);
      if (tvGross == null) {
        break missingId;
      }

      id = R.id.tv_gross_value;
      TextView tvGrossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossValue == null) {
        break missingId;
      }

      id = R.id.tv_take_home;
      TextView tvTakeHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeHome == null) {
        break missingId;
      }

      id = R.id.tv_take_home_value;
      TextView tvTakeHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeHomeValue == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast throws ClassCastException if the view given to bind is
      // not a ConstraintLayout.
      return new ListItemNormalBinding((ConstraintLayout) rootView, calendarParent, cardView, date,
          ivCalendar, relativeLayout2, relativeLayout7, tvGross, tvGrossValue, tvTakeHome,
          tvTakeHomeValue);
    }
    // Turns the numeric id into its full resource name, so the exception message names the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
