/*
 * Holds typed references to the views of the provider_review_activity layout, among them two
 * project view types that are bound like platform widgets. Callers obtain it through inflate,
 * which builds the tree and delegates to bind, or through bind on an existing tree. bind looks up
 * eleven children by id in a fixed order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent id. The object is immutable
 * afterwards, so a caller holding it always sees the views of that one tree.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.ProviderJobGeneralDataView;
import com.velvotia.serveturelibrary.view.OpenIssueView;

/**
 * Final class with final fields; the views it references never change after bind returns it.
 */
public final class ProviderReviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelCheckout;

  @NonNull
  public final ProviderJobGeneralDataView providerJobGeneralDataView;

  @NonNull
  public final ScrollView providerReviewActivityScrollView;

  @NonNull
  public final TextView providerReviewActivityTotalTimeTv;

  @NonNull
  public final Button providerReviewEndButton;

  @NonNull
  public final OpenIssueView providerReviewOpenIssue;

  @NonNull
  public final EditText providerReviewTotalTime;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout view;

  /**
   * Only bind calls this, and only with all eleven views resolved.
   */
  private ProviderReviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelCheckout,
      @NonNull ProviderJobGeneralDataView providerJobGeneralDataView,
      @NonNull ScrollView providerReviewActivityScrollView,
      @NonNull TextView providerReviewActivityTotalTimeTv,
      @NonNull Button providerReviewEndButton, @NonNull OpenIssueView providerReviewOpenIssue,
      @NonNull EditText providerReviewTotalTime, @NonNull TextView textView63,
      @NonNull TextView timeLeft, @NonNull Toolbar toolbar, @NonNull AppBarLayout view) {
    this.rootView = rootView;
    this.cancelCheckout = cancelCheckout;
    this.providerJobGeneralDataView = providerJobGeneralDataView;
    this.providerReviewActivityScrollView = providerReviewActivityScrollView;
    this.providerReviewActivityTotalTimeTv = providerReviewActivityTotalTimeTv;
    this.providerReviewEndButton = providerReviewEndButton;
    this.providerReviewOpenIssue = providerReviewOpenIssue;
    this.providerReviewTotalTime = providerReviewTotalTime;
    this.textView63 = textView63;
    this.timeLeft = timeLeft;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: with no parent, the root gets default layout parameters and stays
   * unattached until the caller places it.
   */
  @NonNull
  public static ProviderReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when parent is given,
    // which bind needs for its cast; attachment follows separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.provider_review_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ProviderReviewActivityBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // Order matters only for the error: with both cancel_checkout and toolbar absent, the message
    // names cancel_checkout.
    missingId: {
      id = R.id.cancel_checkout;
      Button cancelCheckout = ViewBindings.findChildViewById(rootView, id);
      if (cancelCheckout == null) {
        break missingId;
      }

      id = R.id.provider_job_general_data_view;
      // The result is cast to ProviderJobGeneralDataView at this assignment, so a different view
      // class under this id fails with ClassCastException rather than by breaking out.
      ProviderJobGeneralDataView providerJobGeneralDataView = ViewBindings.findChildViewById(rootView, id);
      if (providerJobGeneralDataView == null) {
        break missingId;
      }

      id = R.id.provider_review_activity_scroll_view;
      ScrollView providerReviewActivityScrollView = ViewBindings.findChildViewById(rootView, id);
      if (providerReviewActivityScrollView == null) {
        break missingId;
      }

      id = R.id.provider_review_activity_total_time_tv;
      TextView providerReviewActivityTotalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (providerReviewActivityTotalTimeTv == null) {
        break missingId;
      }

      id = R.id.provider_review_end_button;
      Button providerReviewEndButton = ViewBindings.findChildViewById(rootView, id);
      if (providerReviewEndButton == null) {
        break missingId;
      }

      id = R.id.provider_review_open_issue;
      OpenIssueView providerReviewOpenIssue = ViewBindings.findChildViewById(rootView, id);
      if (providerReviewOpenIssue == null) {
        break missingId;
      }

      id = R.id.provider_review_total_time;
      EditText providerReviewTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (providerReviewTotalTime == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // toolbar and view are ids also bound by other layouts; the lookup searches only under this
      // rootView, so other trees do not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      AppBarLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so all eleven fields are set together and none
      // is null.
      return new ProviderReviewActivityBinding((LinearLayout) rootView, cancelCheckout,
          providerJobGeneralDataView, providerReviewActivityScrollView,
          providerReviewActivityTotalTimeTv, providerReviewEndButton, providerReviewOpenIssue,
          providerReviewTotalTime, textView63, timeLeft, toolbar, view);
    }
    // getResourceName converts the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Also thrown from inflate, since inflate ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
