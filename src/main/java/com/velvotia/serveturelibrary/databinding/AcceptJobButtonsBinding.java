/*
 * Binds the accept_job_buttons layout, whose root is a LinearLayout, to typed references: two
 * FrameLayout containers for accepting and declining, two ImageViews and two TextViews. inflate
 * always inflates the layout detached, adds it to the parent only on request, and then hands the
 * root to bind. bind looks up all six children by id in a fixed order and builds the binding only
 * when every one is found. The first missing id stops the lookup and is reported in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * inflate or bind.
 */
public final class AcceptJobButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout acceptJobButtonsAccept;

  @NonNull
  public final FrameLayout acceptJobButtonsDecline;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView tvAcceptJob;

  @NonNull
  public final TextView tvDeclineJob;

  private AcceptJobButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout acceptJobButtonsAccept, @NonNull FrameLayout acceptJobButtonsDecline,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull TextView tvAcceptJob, @NonNull TextView tvDeclineJob) {
    this.rootView = rootView;
    this.acceptJobButtonsAccept = acceptJobButtonsAccept;
    this.acceptJobButtonsDecline = acceptJobButtonsDecline;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.tvAcceptJob = tvAcceptJob;
    this.tvDeclineJob = tvDeclineJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptJobButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout params from a parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptJobButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing the parent still lets it build layout
    // params, and the view is added by addView only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.accept_job_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptJobButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a lookup returns null, the break leaves id
    // holding the view that was not found.
    missingId: {
      id = R.id.accept_job_buttons_accept;
      FrameLayout acceptJobButtonsAccept = ViewBindings.findChildViewById(rootView, id);
      if (acceptJobButtonsAccept == null) {
        break missingId;
      }

      id = R.id.accept_job_buttons_decline;
      FrameLayout acceptJobButtonsDecline = ViewBindings.findChildViewById(rootView, id);
      if (acceptJobButtonsDecline == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.tvAcceptJob;
      TextView tvAcceptJob = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptJob == null) {
        break missingId;
      }

      id = R.id.tvDeclineJob;
      TextView tvDeclineJob = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclineJob == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type fails here
      // with a ClassCastException.
      return new AcceptJobButtonsBinding((LinearLayout) rootView, acceptJobButtonsAccept,
          acceptJobButtonsDecline, imageView12, imageView13, tvAcceptJob, tvDeclineJob);
    }
    // getResourceName gives the full package:type/entry name, so the message names exactly which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
