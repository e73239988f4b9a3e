/*
 * Binds the views of the provider_job_details_manual_input layout to final typed fields: 22 child
 * views plus a RelativeLayout root. Both inflate overloads produce a root view and pass it to
 * bind. bind looks up each child in a fixed order and exits to a NullPointerException that names
 * the first id it cannot find. When every lookup succeeds, the private constructor stores the
 * references, and getRoot returns the root. No field is assigned after construction.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ProviderJobDetailsManualInputBinding implements ViewBinding {
  /**
   * Private root reference exposed through getRoot; bind casts the incoming view to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView rather than Button, so the element under R.id.addBreakButton only has to
   * be a TextView or a subclass.
   */
  @NonNull
  public final TextView addBreakButton;

  /**
   * Typed as a plain View, so any view class under R.id.bottomButtonDivider passes bind without a
   * cast failure.
   */
  @NonNull
  public final View bottomButtonDivider;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * bind sets no adapter on this list; anything it displays depends on what a caller attaches
   * after binding.
   */
  @NonNull
  public final RecyclerView breaksList;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RelativeLayout checkinLayout;

  @NonNull
  public final TextView checkinTitle;

  @NonNull
  public final TextView checkinValue;

  @NonNull
  public final RelativeLayout checkoutLayout;

  @NonNull
  public final TextView checkoutTitle;

  @NonNull
  public final TextView checkoutValue;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView manualTitle;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final LinearLayout supervisorApprovedContainer;

  @NonNull
  public final ImageView supervisorApprovedImage;

  @NonNull
  public final TextView supervisorApprovedText;

  /**
   * The one field here declared as Button; a TextView placed under R.id.supervisorSignOffButton
   * would fail the cast in bind.
   */
  @NonNull
  public final Button supervisorSignOffButton;

  @NonNull
  public final RelativeLayout totaltimeLayout;

  @NonNull
  public final TextView totaltimeTitle;

  @NonNull
  public final TextView totaltimeValue;

  /**
   * Called only from bind after all 22 lookups returned non-null views, so each assignment below
   * stores a checked reference.
   */
  private ProviderJobDetailsManualInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBreakButton, @NonNull View bottomButtonDivider,
      @NonNull LinearLayout bottomLayout, @NonNull RecyclerView breaksList,
      @NonNull TextView cancelButton, @NonNull RelativeLayout checkinLayout,
      @NonNull TextView checkinTitle, @NonNull TextView checkinValue,
      @NonNull RelativeLayout checkoutLayout, @NonNull TextView checkoutTitle,
      @NonNull TextView checkoutValue, @NonNull ImageView icon, @NonNull TextView manualTitle,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull TextView submitButton,
      @NonNull LinearLayout supervisorApprovedContainer,
      @NonNull ImageView supervisorApprovedImage, @NonNull TextView supervisorApprovedText,
      @NonNull Button supervisorSignOffButton, @NonNull RelativeLayout totaltimeLayout,
      @NonNull TextView totaltimeTitle, @NonNull TextView totaltimeValue) {
    this.rootView = rootView;
    this.addBreakButton = addBreakButton;
    this.bottomButtonDivider = bottomButtonDivider;
    this.bottomLayout = bottomLayout;
    this.breaksList = breaksList;
    this.cancelButton = cancelButton;
    this.checkinLayout = checkinLayout;
    this.checkinTitle = checkinTitle;
    this.checkinValue = checkinValue;
    this.checkoutLayout = checkoutLayout;
    this.checkoutTitle = checkoutTitle;
    this.checkoutValue = checkoutValue;
    this.icon = icon;
    this.manualTitle = manualTitle;
    this.rlHeaderContainer = rlHeaderContainer;
    this.submitButton = submitButton;
    this.supervisorApprovedContainer = supervisorApprovedContainer;
    this.supervisorApprovedImage = supervisorApprovedImage;
    this.supervisorApprovedText = supervisorApprovedText;
    this.supervisorSignOffButton = supervisorSignOffButton;
    this.totaltimeLayout = totaltimeLayout;
    this.totaltimeTitle = totaltimeTitle;
    this.totaltimeValue = totaltimeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ProviderJobDetailsManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for adding
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderJobDetailsManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToParent stays false, so the inflater returns the
    // inflated root and not parent.
    View root = inflater.inflate(R.layout.provider_job_details_manual_input, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attaching is done by this explicit addView call after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderJobDetailsManualInputBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so on a break it still holds the id of the view that was not
    // found.
    int id;
    // A break anywhere skips the return at the end of this block and falls through to the
    // exception after it.
    missingId: {
      id = R.id.addBreakButton;
      // The result is cast to TextView on assignment; a view of another class under this id throws
      // ClassCastException rather than taking the missing-id path.
      TextView addBreakButton = ViewBindings.findChildViewById(rootView, id);
      if (addBreakButton == null) {
        break missingId;
      }

      id = R.id.bottomButtonDivider;
      View bottomButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonDivider == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.breaksList;
      RecyclerView breaksList = ViewBindings.findChildViewById(rootView, id);
      if (breaksList == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkin_layout;
      RelativeLayout checkinLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkinLayout == null) {
        break missingId;
      }

      id = R.id.checkin_title;
      TextView checkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkinTitle == null) {
        break missingId;
      }

      id = R.id.checkinValue;
      TextView checkinValue = ViewBindings.findChildViewById(rootView, id);
      if (checkinValue == null) {
        break missingId;
      }

      id = R.id.checkout_layout;
      RelativeLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }

      id = R.id.checkout_title;
      TextView checkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitle == null) {
        break missingId;
      }

      id = R.id.checkoutValue;
      TextView checkoutValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutValue == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If both R.id.icon and R.id.submitButton are
      // absent, only icon is named, because the block exits before submitButton is searched.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.manual_title;
      TextView manualTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualTitle == null) {
        break missingId;
      }

      id = R.id.rl_header_container;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.supervisorApprovedContainer;
      LinearLayout supervisorApprovedContainer = ViewBindings.findChildViewById(rootView, id);
      if (supervisorApprovedContainer == null) {
        break missingId;
      }

      id = R.id.supervisorApprovedImage;
      ImageView supervisorApprovedImage = ViewBindings.findChildViewById(rootView, id);
      if (supervisorApprovedImage == null) {
        break missingId;
      }

      id = R.id.supervisorApprovedText;
      TextView supervisorApprovedText = ViewBindings.findChildViewById(rootView, id);
      if (supervisorApprovedText == null) {
        break missingId;
      }

      id = R.id.supervisorSignOffButton;
      Button supervisorSignOffButton = ViewBindings.findChildViewById(rootView, id);
      if (supervisorSignOffButton == null) {
        break missingId;
      }

      id = R.id.totaltime_layout;
      RelativeLayout totaltimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totaltimeLayout == null) {
        break missingId;
      }

      id = R.id.totaltime_title;
      TextView totaltimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (totaltimeTitle == null) {
        break missingId;
      }

      id = R.id.totaltimeValue;
      TextView totaltimeValue = ViewBindings.findChildViewById(rootView, id);
      if (totaltimeValue == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed, so a root of another class
      // fails here with ClassCastException.
      return new ProviderJobDetailsManualInputBinding((RelativeLayout) rootView, addBreakButton,
          bottomButtonDivider, bottomLayout, breaksList, cancelButton, checkinLayout, checkinTitle,
          checkinValue, checkoutLayout, checkoutTitle, checkoutValue, icon, manualTitle,
          rlHeaderContainer, submitButton, supervisorApprovedContainer, supervisorApprovedImage,
          supervisorApprovedText, supervisorSignOffButton, totaltimeLayout, totaltimeTitle,
          totaltimeValue);
    }
    // Converts the stored numeric id into its full resource name so the message identifies the
    // view by entry name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees callers never hold a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
