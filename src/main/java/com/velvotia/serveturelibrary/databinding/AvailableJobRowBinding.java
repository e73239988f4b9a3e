/*
 * Holds direct references to the views of the available_job_row layout, whose root is a CardView,
 * so callers read them as fields instead of searching the view tree each time. Both inflate
 * overloads build the hierarchy from that layout and hand its root to bind. bind looks up each
 * child by id in a fixed order and either returns a fully populated instance or throws, naming the
 * first id it could not find. All fields are final and set once in the private constructor, and
 * only bind calls it after every lookup has succeeded, so a returned instance never holds a null
 * view.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the row's root
 * through getRoot.
 */
public final class AvailableJobRowBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to CardView there, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public view field is filled from the child with the matching R.id constant in bind; none
   * can be null because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final TextView availablePositions;

  @NonNull
  public final LinearLayout containerSecondRow;

  /**
   * imageView17, imageView6, linearLayout5 and several session_* fields are read through the same
   * R.id constants that AvailableSessionRowBinding uses.
   */
  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivCalendarIcon;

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

  @NonNull
  public final ConstraintLayout sessionTitleContainer;

  @NonNull
  public final FrameLayout sessionsStatusIconFrame;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvItemType;

  @NonNull
  public final TextView tvNumberOfRequest;

  @NonNull
  public final TextView tvResponseTime;

  @NonNull
  public final TextView tvSessionEndDate;

  @NonNull
  public final TextView tvSessionStartDate;

  @NonNull
  public final TextView tvShifts;

  /**
   * Only bind calls this, after every lookup has succeeded; the parameter order must match the
   * argument order in bind's return statement, because views of the same type would otherwise be
   * swapped silently.
   */
  private AvailableJobRowBinding(@NonNull CardView rootView,
      @NonNull TextView availablePositions, @NonNull LinearLayout containerSecondRow,
      @NonNull ImageView imageView17, @NonNull ImageView imageView6,
      @NonNull ImageView ivCalendarIcon, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout llDateContainer, @NonNull LinearLayout llTimeContainer,
      @NonNull TextView sessionDate, @NonNull TextView sessionDuration,
      @NonNull TextView sessionLanguage, @NonNull TextView sessionLocation,
      @NonNull LinearLayout sessionLocationHolder, @NonNull TextView sessionResponseTime,
      @NonNull LinearLayout sessionResponseTimeLayout, @NonNull ImageView sessionStatusIcon,
      @NonNull TextView sessionTime, @NonNull ConstraintLayout sessionTitleContainer,
      @NonNull FrameLayout sessionsStatusIconFrame, @NonNull TextView tvDateTitle,
      @NonNull TextView tvItemType, @NonNull TextView tvNumberOfRequest,
      @NonNull TextView tvResponseTime, @NonNull TextView tvSessionEndDate,
      @NonNull TextView tvSessionStartDate, @NonNull TextView tvShifts) {
    this.rootView = rootView;
    this.availablePositions = availablePositions;
    this.containerSecondRow = containerSecondRow;
    this.imageView17 = imageView17;
    this.imageView6 = imageView6;
    this.ivCalendarIcon = ivCalendarIcon;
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
    this.sessionTitleContainer = sessionTitleContainer;
    this.sessionsStatusIconFrame = sessionsStatusIconFrame;
    this.tvDateTitle = tvDateTitle;
    this.tvItemType = tvItemType;
    this.tvNumberOfRequest = tvNumberOfRequest;
    this.tvResponseTime = tvResponseTime;
    this.tvSessionEndDate = tvSessionEndDate;
    this.tvSessionStartDate = tvSessionStartDate;
    this.tvShifts = tvShifts;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers can use card methods without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build LayoutParams, so the root's
   * own layout width and height attributes are not applied.
   */
  @NonNull
  public static AvailableJobRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout attributes become LayoutParams
   * of the parent's type; attaching is a separate addView step. When attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static AvailableJobRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives the layout
    // root that it casts to CardView.
    View root = inflater.inflate(R.layout.available_job_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the row has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's CardView root; a view without these child ids throws the
   * missing-view exception, and a non-CardView root that has them fails at the cast.
   */
  @NonNull
  public static AvailableJobRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before it searches, so id still holds the failing constant at the
    // break; code after the block runs only through a break, because the success path returns from
    // inside it.
    missingId: {
      id = R.id.available_positions;
      // findChildViewById searches only beneath rootView, so the root's own id is never matched,
      // and it returns null when rootView is not a ViewGroup, which ends binding at this first
      // lookup.
      TextView availablePositions = ViewBindings.findChildViewById(rootView, id);
      if (availablePositions == null) {
        break missingId;
      }

      // Because the checks run in this order, the exception names the earliest absent id. For
      // example, with both container_second_row and tvShifts missing, the break here leaves id at
      // R.id.container_second_row.
      id = R.id.container_second_row;
      LinearLayout containerSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (containerSecondRow == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ivCalendarIcon;
      ImageView ivCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarIcon == null) {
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

      id = R.id.session_title_container;
      ConstraintLayout sessionTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitleContainer == null) {
        break missingId;
      }

      id = R.id.sessions_status_icon_frame;
      FrameLayout sessionsStatusIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (sessionsStatusIconFrame == null) {
        break missingId;
      }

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

      id = R.id.tvNumberOfRequest;
      TextView tvNumberOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfRequest == null) {
        break missingId;
      }

      id = R.id.tvResponseTime;
      TextView tvResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseTime == null) {
        break missingId;
      }

      id = R.id.tvSessionEndDate;
      TextView tvSessionEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionEndDate == null) {
        break missingId;
      }

      id = R.id.tvSessionStartDate;
      TextView tvSessionStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionStartDate == null) {
        break missingId;
      }

      // tvShifts is the last lookup, so reaching the return means all 26 child views were found.
      id = R.id.tvShifts;
      TextView tvShifts = ViewBindings.findChildViewById(rootView, id);
      if (tvShifts == null) {
        break missingId;
      }

      // The cast is checked only here, after all lookups, so a root that is not a CardView but has
      // every id fails with ClassCastException instead of the missing-view message.
      return new AvailableJobRowBinding((CardView) rootView, availablePositions,
          containerSecondRow, imageView17, imageView6, ivCalendarIcon, linearLayout5,
          llDateContainer, llTimeContainer, sessionDate, sessionDuration, sessionLanguage,
          sessionLocation, sessionLocationHolder, sessionResponseTime, sessionResponseTimeLayout,
          sessionStatusIcon, sessionTime, sessionTitleContainer, sessionsStatusIconFrame,
          tvDateTitle, tvItemType, tvNumberOfRequest, tvResponseTime, tvSessionEndDate,
          tvSessionStartDate, tvShifts);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // shows a readable name such as one ending in id/tv_date_title; an id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partially bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
