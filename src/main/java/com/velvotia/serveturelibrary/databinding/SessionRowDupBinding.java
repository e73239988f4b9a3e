/*
 * Gives typed access to the sixteen views of the session_row_dup layout, whose root is a CardView.
 * Fifteen are looked up by ID under that root; the field named parent is the root itself. Both
 * inflate overloads end in bind. bind walks the IDs in a fixed order and throws, naming the first
 * missing one; otherwise it builds a binding in which every field is set. Several ID constants,
 * such as session_date, session_time and iv_not_reviewed, are shared with SessionRowBinding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class SessionRowDupBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView; the public parent field refers to this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final ImageView ivNotReviewed;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llTimeContainer;

  /**
   * Not a child view: bind assigns the root CardView here, so parent and getRoot() return the same
   * instance.
   */
  @NonNull
  public final CardView parent;

  @NonNull
  public final RelativeLayout rlItemContainer;

  @NonNull
  public final RelativeLayout rlTextContainer;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionLanguage;

  @NonNull
  public final TextView sessionLocation;

  @NonNull
  public final LinearLayout sessionLocationHolder;

  @NonNull
  public final ImageView sessionStatusIcon;

  @NonNull
  public final TextView sessionTime;

  @NonNull
  public final FrameLayout sessionsStatusIconFrame;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  /**
   * Invoked only from bind after all fifteen lookups have succeeded. parent arrives as the same
   * object as rootView.
   */
  private SessionRowDupBinding(@NonNull CardView rootView, @NonNull LinearLayout dateContainer,
      @NonNull ImageView ivNotReviewed, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout llTimeContainer, @NonNull CardView parent,
      @NonNull RelativeLayout rlItemContainer, @NonNull RelativeLayout rlTextContainer,
      @NonNull TextView sessionDate, @NonNull TextView sessionLanguage,
      @NonNull TextView sessionLocation, @NonNull LinearLayout sessionLocationHolder,
      @NonNull ImageView sessionStatusIcon, @NonNull TextView sessionTime,
      @NonNull FrameLayout sessionsStatusIconFrame, @NonNull TextView tvDate,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.ivNotReviewed = ivNotReviewed;
    this.linearLayout5 = linearLayout5;
    this.llTimeContainer = llTimeContainer;
    this.parent = parent;
    this.rlItemContainer = rlItemContainer;
    this.rlTextContainer = rlTextContainer;
    this.sessionDate = sessionDate;
    this.sessionLanguage = sessionLanguage;
    this.sessionLocation = sessionLocation;
    this.sessionLocationHolder = sessionLocationHolder;
    this.sessionStatusIcon = sessionStatusIcon;
    this.sessionTime = sessionTime;
    this.sessionsStatusIconFrame = sessionsStatusIconFrame;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionRowDupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionRowDupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the CardView root rather than parent.
    // Passing parent only lets the root get matching layout params.
    View root = inflater.inflate(R.layout.session_row_dup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionRowDupBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The generic lookup result is cast on assignment. A view with this ID that is not a
      // LinearLayout throws ClassCastException rather than taking the missing-view path.
      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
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

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so this step cannot take the
      // missing-view path, and id keeps R.id.ll_time_container. This local shadows nothing in
      // inflate, whose ViewGroup parameter of the same name is a separate variable.
      CardView parent = (CardView) rootView;

      // Lookups resume after the root cast; a missing rl_item_container is reported under its own
      // ID, because id is reassigned first.
      id = R.id.rl_item_container;
      RelativeLayout rlItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlItemContainer == null) {
        break missingId;
      }

      id = R.id.rl_text_container;
      RelativeLayout rlTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTextContainer == null) {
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

      id = R.id.sessions_status_icon_frame;
      FrameLayout sessionsStatusIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (sessionsStatusIconFrame == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Last of the fifteen lookups; if only tv_status is absent, the error still names it, and
      // the views found before it are discarded.
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to CardView a second time; parent and the first argument are the same
      // object, and a non-CardView root would already have thrown at the earlier cast.
      return new SessionRowDupBinding((CardView) rootView, dateContainer, ivNotReviewed,
          linearLayout5, llTimeContainer, parent, rlItemContainer, rlTextContainer, sessionDate,
          sessionLanguage, sessionLocation, sessionLocationHolder, sessionStatusIcon, sessionTime,
          sessionsStatusIconFrame, tvDate, tvStatus);
    }
    // getResourceName turns the ID left by the failed step into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
