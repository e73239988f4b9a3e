/*
 * Binds the submission_tracker_step layout. bind checks for the shortDesc and stepNumber child
 * text views, then wraps them with the root. trackerStepBackground is not looked up; it is the
 * root itself, so trackerStepBackground and getRoot() return the same RelativeLayout.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class SubmissionTrackerStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shortDesc;

  @NonNull
  public final TextView stepNumber;

  /**
   * This is the same instance as rootView. bind sets it by casting the root, without a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout trackerStepBackground;

  private SubmissionTrackerStepBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shortDesc, @NonNull TextView stepNumber,
      @NonNull RelativeLayout trackerStepBackground) {
    this.rootView = rootView;
    this.shortDesc = shortDesc;
    this.stepNumber = stepNumber;
    this.trackerStepBackground = trackerStepBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionTrackerStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionTrackerStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submission_tracker_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmissionTrackerStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // shortDesc is checked first, so if both text views are missing the exception names only
      // shortDesc.
      id = R.id.shortDesc;
      TextView shortDesc = ViewBindings.findChildViewById(rootView, id);
      if (shortDesc == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      // There is no child lookup here. ViewBindings.findChildViewById searches only the views
      // below rootView, so a view whose id sits on the root is obtained by casting rootView
      // directly.
      RelativeLayout trackerStepBackground = (RelativeLayout) rootView;

      return new SubmissionTrackerStepBinding((RelativeLayout) rootView, shortDesc, stepNumber,
          trackerStepBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
