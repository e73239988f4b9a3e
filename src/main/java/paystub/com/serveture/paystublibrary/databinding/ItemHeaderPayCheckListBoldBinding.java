/*
 * Binds item_header_pay_check_list_bold, a CardView whose children use the same ids as
 * bold_item_group's date row (arrow and calendar icons, date TextView, date RelativeLayout). They
 * also use the same ids as bold_item_expanded's statistics block (summary and stats layouts plus
 * gross, hours, take-home, taxes and deductions rows). inflate produces the card and passes it to
 * bind, which checks all sixteen children in alphabetical field order. The instance is created
 * only after every lookup succeeds, so its public fields are never null. Otherwise a
 * NullPointerException names the first id that was not found.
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

public final class ItemHeaderPayCheckListBoldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView boldDate;

  @NonNull
  public final LinearLayout boldStatsLayout;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final LinearLayout deductionsLayout;

  @NonNull
  public final TextView deductionsValue;

  @NonNull
  public final LinearLayout grossLayout;

  @NonNull
  public final TextView grossValue;

  @NonNull
  public final LinearLayout hoursLayout;

  @NonNull
  public final TextView hoursValue;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout takeHomeLayout;

  @NonNull
  public final TextView takeHomeValue;

  @NonNull
  public final LinearLayout taxesLayout;

  @NonNull
  public final TextView taxesValue;

  /**
   * Private, so instances come only from bind, which has checked that each argument was found.
   */
  private ItemHeaderPayCheckListBoldBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView boldDate,
      @NonNull LinearLayout boldStatsLayout, @NonNull ImageView calendarIcon,
      @NonNull RelativeLayout dateLayout, @NonNull LinearLayout deductionsLayout,
      @NonNull TextView deductionsValue, @NonNull LinearLayout grossLayout,
      @NonNull TextView grossValue, @NonNull LinearLayout hoursLayout,
      @NonNull TextView hoursValue, @NonNull LinearLayout summaryLayout,
      @NonNull LinearLayout takeHomeLayout, @NonNull TextView takeHomeValue,
      @NonNull LinearLayout taxesLayout, @NonNull TextView taxesValue) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.boldDate = boldDate;
    this.boldStatsLayout = boldStatsLayout;
    this.calendarIcon = calendarIcon;
    this.dateLayout = dateLayout;
    this.deductionsLayout = deductionsLayout;
    this.deductionsValue = deductionsValue;
    this.grossLayout = grossLayout;
    this.grossValue = grossValue;
    this.hoursLayout = hoursLayout;
    this.hoursValue = hoursValue;
    this.summaryLayout = summaryLayout;
    this.takeHomeLayout = takeHomeLayout;
    this.takeHomeValue = takeHomeValue;
    this.taxesLayout = taxesLayout;
    this.taxesValue = taxesValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView itself, so card properties such as elevation or corner radius are
    // reachable without casting.
    return rootView;
  }

  @NonNull
  public static ItemHeaderPayCheckListBoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the card is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPayCheckListBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets one bind call serve both the attached
    // and unattached cases. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_header_pay_check_list_bold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPayCheckListBoldBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // Sixteen lookups in fixed order. Example: if a layout drops both taxes_layout and
    // taxes_value, the block exits at the fifteenth lookup with id equal to R.id.taxes_layout, and
    // only that name is reported.
    missingId: {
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

      id = R.id.bold_stats_layout;
      LinearLayout boldStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (boldStatsLayout == null) {
        break missingId;
      }

      id = R.id.calendar_icon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      // dateLayout is the one camelCase id among the snake_case ids here, matching the same id
      // looked up in BoldItemGroupBinding.
      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.deductions_layout;
      LinearLayout deductionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (deductionsLayout == null) {
        break missingId;
      }

      id = R.id.deductions_value;
      TextView deductionsValue = ViewBindings.findChildViewById(rootView, id);
      if (deductionsValue == null) {
        break missingId;
      }

      id = R.id.gross_layout;
      LinearLayout grossLayout = ViewBindings.findChildViewById(rootView, id);
      if (grossLayout == null) {
        break missingId;
      }

      id = R.id.gross_value;
      TextView grossValue = ViewBindings.findChildViewById(rootView, id);
      if (grossValue == null) {
        break missingId;
      }

      id = R.id.hours_layout;
      LinearLayout hoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (hoursLayout == null) {
        break missingId;
      }

      id = R.id.hours_value;
      TextView hoursValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.take_home_layout;
      LinearLayout takeHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeHomeLayout == null) {
        break missingId;
      }

      id = R.id.take_home_value;
      TextView takeHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (takeHomeValue == null) {
        break missingId;
      }

      id = R.id.taxes_layout;
      LinearLayout taxesLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxesLayout == null) {
        break missingId;
      }

      id = R.id.taxes_value;
      TextView taxesValue = ViewBindings.findChildViewById(rootView, id);
      if (taxesValue == null) {
        break missingId;
      }

      // All sixteen fields are set here in constructor order. The cast requires the layout root to
      // be a CardView.
      return new ItemHeaderPayCheckListBoldBinding((CardView) rootView, arrowIcon, boldDate,
          boldStatsLayout, calendarIcon, dateLayout, deductionsLayout, deductionsValue, grossLayout,
          grossValue, hoursLayout, hoursValue, summaryLayout, takeHomeLayout, takeHomeValue,
          taxesLayout, taxesValue);
    }
    // Converts the failing int id into its resource name for the message. An id unknown to these
    // resources would instead raise Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
