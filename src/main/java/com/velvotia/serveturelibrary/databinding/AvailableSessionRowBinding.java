/*
 * Binds the available_session_row layout, rooted at a CardView, to typed fields, including a
 * nested SubmissionTrackerStepsBinding for the tracker section. inflate builds the hierarchy and
 * passes its root to bind. bind resolves twenty child ids in a fixed order, binds the tracker view
 * through that binding's own bind, and constructs an instance only when every step succeeds. On
 * the first absent id it throws with that id's resource name, so the fields of a returned instance
 * are never null.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Implements ViewBinding so interface-only code can reach the card through getRoot.
 */
public final class AvailableSessionRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llDateContainer;

  @NonNull
  public final LinearLayout llTimeContainer;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionDuration;

  @NonNull
  public final TextView sessionLanguage;

  @NonNull
  public final TextView sessionLocation;

  @NonNull
  public final LinearLayout sessionLocationHolder;

  @NonNull
  public final TextView sessionResponseTime;

  @NonNull
  public final LinearLayout sessionResponseTimeLayout;

  @NonNull
  public final ImageView sessionStatusIcon;

  @NonNull
  public final TextView sessionTime;

  /**
   * Holds a binding object rather than a View, so the tracker's views are reached through this
   * object's fields.
   */
  @NonNull
  public final SubmissionTrackerStepsBinding submissionTrackerLayout;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvItemType;

  @NonNull
  public final TextView tvResponseTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Called only from bind, after all lookups and the nested bind have succeeded; argument order
   * must match bind's return statement, since several parameters share a type.
   */
  private AvailableSessionRowBinding(@NonNull CardView rootView, @NonNull ImageView imageView17,
      @NonNull ImageView imageView4, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout llDateContainer,
      @NonNull LinearLayout llTimeContainer, @NonNull TextView sessionDate,
      @NonNull TextView sessionDuration, @NonNull TextView sessionLanguage,
      @NonNull TextView sessionLocation, @NonNull LinearLayout sessionLocationHolder,
      @NonNull TextView sessionResponseTime, @NonNull LinearLayout sessionResponseTimeLayout,
      @NonNull ImageView sessionStatusIcon, @NonNull TextView sessionTime,
      @NonNull SubmissionTrackerStepsBinding submissionTrackerLayout,
      @NonNull TextView tvDateTitle, @NonNull TextView tvItemType,
      @NonNull TextView tvResponseTime, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.imageView17 = imageView17;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.linearLayout5 = linearLayout5;
    this.llDateContainer = llDateContainer;
    this.llTimeContainer = llTimeContainer;
    this.sessionDate = sessionDate;
    this.sessionDuration = sessionDuration;
    this.sessionLanguage = sessionLanguage;
    this.sessionLocation = sessionLocation;
    this.sessionLocationHolder = sessionLocationHolder;
    this.sessionResponseTime = sessionResponseTime;
    this.sessionResponseTimeLayout = sessionResponseTimeLayout;
    this.sessionStatusIcon = sessionStatusIcon;
    this.sessionTime = sessionTime;
    this.submissionTrackerLayout = submissionTrackerLayout;
    this.tvDateTitle = tvDateTitle;
    this.tvItemType = tvItemType;
    this.tvResponseTime = tvResponseTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  /**
   * Returns the CardView cast in bind, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableSessionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; when attachToParent is true it must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static AvailableSessionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs for
    // its CardView cast.
    View root = inflater.inflate(R.layout.available_session_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the row already attached to parent.
    return bind(root);
  }

  @NonNull
  public static AvailableSessionRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The success path returns inside the block, so code after it runs only after a break, with id
    // set to the constant that failed.
    missingId: {
      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      // imageView4 is the one image id this row looks up that AvailableJobRowBinding does not.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.ll_date_container;
      LinearLayout llDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      id = R.id.session_date;
      TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.session_duration;
      TextView sessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (sessionDuration == null) {
        break missingId;
      }

      id = R.id.session_language;
      TextView sessionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sessionLanguage == null) {
        break missingId;
      }

      id = R.id.session_location;
      TextView sessionLocation = ViewBindings.findChildViewById(rootView, id);
      if (sessionLocation == null) {
        break missingId;
      }

      id = R.id.session_location_holder;
      LinearLayout sessionLocationHolder = ViewBindings.findChildViewById(rootView, id);
      if (sessionLocationHolder == null) {
        break missingId;
      }

      id = R.id.session_response_time;
      TextView sessionResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionResponseTime == null) {
        break missingId;
      }

      id = R.id.session_response_time_layout;
      LinearLayout sessionResponseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionResponseTimeLayout == null) {
        break missingId;
      }

      id = R.id.session_status_icon;
      ImageView sessionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (sessionStatusIcon == null) {
        break missingId;
      }

      id = R.id.session_time;
      TextView sessionTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionTime == null) {
        break missingId;
      }

      id = R.id.submission_tracker_layout;
      // Found as a plain View because its concrete type belongs to the tracker layout; this null
      // check reports submission_tracker_layout itself as missing.
      View submissionTrackerLayout = ViewBindings.findChildViewById(rootView, id);
      if (submissionTrackerLayout == null) {
        break missingId;
      }
      // Delegates to the tracker binding's bind on the found view; any exception it throws is not
      // caught here and propagates unchanged instead of going through the missing-id message
      // below.
      SubmissionTrackerStepsBinding binding_submissionTrackerLayout = SubmissionTrackerStepsBinding.bind(submissionTrackerLayout);

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvItemType;
      TextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      id = R.id.tvResponseTime;
      TextView tvResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseTime == null) {
        break missingId;
      }

      // tv_time_title is the last lookup, so reaching the return means every required view was
      // found.
      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a non-CardView root that has every id fails with
      // ClassCastException rather than the missing-view message.
      return new AvailableSessionRowBinding((CardView) rootView, imageView17, imageView4, imageView6,
          linearLayout5, llDateContainer, llTimeContainer, sessionDate, sessionDuration,
          sessionLanguage, sessionLocation, sessionLocationHolder, sessionResponseTime,
          sessionResponseTimeLayout, sessionStatusIcon, sessionTime, binding_submissionTrackerLayout,
          tvDateTitle, tvItemType, tvResponseTime, tvTimeTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry name. For example, if
    // tv_date_title is absent, id still holds R.id.tv_date_title and the message ends with
    // id/tv_date_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets an instance with some views unbound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
