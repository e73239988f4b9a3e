/*
 * Gives typed access to the nine child views of the session_row layout under a RelativeLayout
 * root: four ImageViews, three TextViews, a LinearLayout and a FrameLayout. Both inflate overloads
 * delegate to bind. bind searches for each child by ID in a fixed order and either builds the
 * binding from all nine or throws, naming the first ID it could not find. Several of these ID
 * constants are also used by SessionRowDupBinding, so the same R.id value is looked up in both
 * layouts.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class SessionRowBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, not a LinearLayout as in most rows here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivNotReviewed;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionLanguage;

  @NonNull
  public final ImageView sessionStatusIcon;

  @NonNull
  public final TextView sessionTime;

  @NonNull
  public final FrameLayout sessionsStatusIconFrame;

  /**
   * Invoked only from bind after all nine lookups have succeeded. Three ImageView parameters sit
   * next to each other, so swapping arguments would still compile.
   */
  private SessionRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView4,
      @NonNull ImageView imageView6, @NonNull ImageView ivNotReviewed,
      @NonNull LinearLayout linearLayout5, @NonNull TextView sessionDate,
      @NonNull TextView sessionLanguage, @NonNull ImageView sessionStatusIcon,
      @NonNull TextView sessionTime, @NonNull FrameLayout sessionsStatusIconFrame) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.ivNotReviewed = ivNotReviewed;
    this.linearLayout5 = linearLayout5;
    this.sessionDate = sessionDate;
    this.sessionLanguage = sessionLanguage;
    this.sessionStatusIcon = sessionStatusIcon;
    this.sessionTime = sessionTime;
    this.sessionsStatusIconFrame = sessionsStatusIconFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the row's root, which bind needs, rather than
    // parent. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.session_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionRowBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Each assignment casts the generic result to the declared type. A view with this ID that is
      // not an ImageView throws ClassCastException rather than reaching the missing-view error.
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

      id = R.id.iv_not_reviewed;
      ImageView ivNotReviewed = ViewBindings.findChildViewById(rootView, id);
      if (ivNotReviewed == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.session_date;
      TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.session_language;
      TextView sessionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sessionLanguage == null) {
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

      // Final lookup; the field name spells "sessions" with an s, matching this ID.
      id = R.id.sessions_status_icon_frame;
      FrameLayout sessionsStatusIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (sessionsStatusIconFrame == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown here.
      return new SessionRowBinding((RelativeLayout) rootView, imageView4, imageView6, ivNotReviewed,
          linearLayout5, sessionDate, sessionLanguage, sessionStatusIcon, sessionTime,
          sessionsStatusIconFrame);
    }
    // id still holds the ID from the failed step. For example, a layout lacking session_time
    // reports R.id.session_time's resource name, even though the seven views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
