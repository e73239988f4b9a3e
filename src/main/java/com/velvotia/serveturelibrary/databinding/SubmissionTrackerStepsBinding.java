/*
 * Binds the submission_tracker_steps layout, whose RelativeLayout root holds two TextViews and a
 * RecyclerView. bind looks up description, submission_tracker_recycler and textView in that order
 * and fails on the first one that is absent. The binding only stores references: no adapter or
 * layout manager is set on the recycler here.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class SubmissionTrackerStepsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * This field is typed exactly as RecyclerView. If a view with this id has another type, the
   * assignment in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RecyclerView submissionTrackerRecycler;

  @NonNull
  public final TextView textView;

  private SubmissionTrackerStepsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull RecyclerView submissionTrackerRecycler,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.description = description;
    this.submissionTrackerRecycler = submissionTrackerRecycler;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionTrackerStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionTrackerStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout params. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.submission_tracker_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmissionTrackerStepsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // findChildViewById returns a generic View subtype. The assignment casts it, so a wrong type
      // fails here, while a missing view falls through to the break.
      id = R.id.submission_tracker_recycler;
      RecyclerView submissionTrackerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (submissionTrackerRecycler == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SubmissionTrackerStepsBinding((RelativeLayout) rootView, description,
          submissionTrackerRecycler, textView);
    }
    // The message carries the resource name of whichever of the three ids was being searched when
    // the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
