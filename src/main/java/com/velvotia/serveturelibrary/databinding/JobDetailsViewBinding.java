/*
 * Holds typed references to the views of the job details view layout: four ImageViews, text views
 * for date, duration, language, location and time, and two LinearLayout containers. The layout
 * root is a RelativeLayout that bind receives and getRoot hands back. The inflate overloads load
 * the layout and pass its root to bind. bind looks up all eleven children by id in a fixed order
 * and either returns a filled holder or throws on the first one that is absent.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class JobDetailsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView jobDetailsDate;

  @NonNull
  public final TextView jobDetailsDuration;

  @NonNull
  public final TextView jobDetailsLanguage;

  @NonNull
  public final TextView jobDetailsLocation;

  @NonNull
  public final LinearLayout jobDetailsLocationContainer;

  @NonNull
  public final TextView jobDetailsTime;

  @NonNull
  public final LinearLayout jobDetailsTimeContainer;

  private JobDetailsViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView11,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull TextView jobDetailsDate, @NonNull TextView jobDetailsDuration,
      @NonNull TextView jobDetailsLanguage, @NonNull TextView jobDetailsLocation,
      @NonNull LinearLayout jobDetailsLocationContainer, @NonNull TextView jobDetailsTime,
      @NonNull LinearLayout jobDetailsTimeContainer) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.jobDetailsDate = jobDetailsDate;
    this.jobDetailsDuration = jobDetailsDuration;
    this.jobDetailsLanguage = jobDetailsLanguage;
    this.jobDetailsLocation = jobDetailsLocation;
    this.jobDetailsLocationContainer = jobDetailsLocationContainer;
    this.jobDetailsTime = jobDetailsTime;
    this.jobDetailsTimeContainer = jobDetailsTimeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.job_details_view, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; parent must be non-null when attachToParent is true, since
      // it is dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Any missing child breaks out to the exception after the block, so the return inside is
    // reached only with all eleven views found.
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.job_details_date;
      TextView jobDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsDate == null) {
        break missingId;
      }

      id = R.id.job_details_duration;
      TextView jobDetailsDuration = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsDuration == null) {
        break missingId;
      }

      id = R.id.job_details_language;
      TextView jobDetailsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsLanguage == null) {
        break missingId;
      }

      id = R.id.job_details_location;
      TextView jobDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsLocation == null) {
        break missingId;
      }

      id = R.id.job_details_location_container;
      LinearLayout jobDetailsLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsLocationContainer == null) {
        break missingId;
      }

      id = R.id.job_details_time;
      TextView jobDetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTime == null) {
        break missingId;
      }

      id = R.id.job_details_time_container;
      LinearLayout jobDetailsTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTimeContainer == null) {
        break missingId;
      }

      // The root cast comes last: a root that is not a RelativeLayout passes every lookup and then
      // throws ClassCastException here.
      return new JobDetailsViewBinding((RelativeLayout) rootView, imageView11, imageView7, imageView8,
          imageView9, jobDetailsDate, jobDetailsDuration, jobDetailsLanguage, jobDetailsLocation,
          jobDetailsLocationContainer, jobDetailsTime, jobDetailsTimeContainer);
    }
    // Example: if job_details_duration is the only missing id, the five lookups before it succeed
    // and id holds R.id.job_details_duration at the break. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
