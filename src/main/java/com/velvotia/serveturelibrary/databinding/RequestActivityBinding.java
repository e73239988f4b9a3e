/*
 * Binds the request_activity layout, whose root is a LinearLayout, to its toolbar, progress bar,
 * RequestStatusView, two content containers and a text view. inflate builds the tree and calls
 * bind. bind resolves six children by id in field order and throws on the first one that is
 * absent, so a binding it returns has every field non-null. Each lookup also relies on the view
 * with that id being of the declared class.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.request.RequestStatusView;

public final class RequestActivityBinding implements ViewBinding {
   @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout requestActivityContent;

  @NonNull
  public final FrameLayout requestActivityContentFrame;

  @NonNull
  public final ProgressBar requestActivityProgress;

  /**
   * Typed as the app's own RequestStatusView; a layout element with this id but of another class
   * fails the assignment with a ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final RequestStatusView requestActivityStatusView;

  /**
   * This is the androidx appcompat Toolbar, not the platform widget, and the layout element must
   * be of that class for the lookup to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as a TextView whatever its name suggests, so the element with this id must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView workerLocationStatusLayout;

  private RequestActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout requestActivityContent,
      @NonNull FrameLayout requestActivityContentFrame,
      @NonNull ProgressBar requestActivityProgress,
      @NonNull RequestStatusView requestActivityStatusView, @NonNull Toolbar toolbar,
      @NonNull TextView workerLocationStatusLayout) {
    this.rootView = rootView;
    this.requestActivityContent = requestActivityContent;
    this.requestActivityContentFrame = requestActivityContentFrame;
    this.requestActivityProgress = requestActivityProgress;
    this.requestActivityStatusView = requestActivityStatusView;
    this.toolbar = toolbar;
    this.workerLocationStatusLayout = workerLocationStatusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false and attaching is done by hand below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.request_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestActivityBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the failure path can name it.
    int id;
    // The first null lookup breaks out of this block; for example, if request_activity_progress is
    // absent, the two content lookups have already succeeded and the error names
    // request_activity_progress.
    missingId: {
      id = R.id.request_activity_content;
      LinearLayout requestActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (requestActivityContent == null) {
        break missingId;
      }

      id = R.id.request_activity_content_frame;
      FrameLayout requestActivityContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (requestActivityContentFrame == null) {
        break missingId;
      }

      id = R.id.request_activity_progress;
      ProgressBar requestActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (requestActivityProgress == null) {
        break missingId;
      }

      id = R.id.request_activity_status_view;
      RequestStatusView requestActivityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (requestActivityStatusView == null) {
        break missingId;
      }

      // toolbar is a generic id that other layouts may reuse; the search covers only views under
      // this rootView, so a toolbar elsewhere in the window is not picked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.worker_location_status_layout;
      TextView workerLocationStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (workerLocationStatusLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root class throws
      // ClassCastException here.
      return new RequestActivityBinding((LinearLayout) rootView, requestActivityContent,
          requestActivityContentFrame, requestActivityProgress, requestActivityStatusView, toolbar,
          workerLocationStatusLayout);
    }
    // getResourceName converts the stored id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
