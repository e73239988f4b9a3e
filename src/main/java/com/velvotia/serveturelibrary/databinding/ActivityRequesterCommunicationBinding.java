/*
 * Binds the requester communication layout, whose root is a LinearLayout, and exposes its save
 * button, silence title, silence spinner and toolbar as fields. inflate creates the layout and
 * hands its root to bind. bind looks the four views up by id and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding always holds all of them.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ActivityRequesterCommunicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button communicationsSave;

  @NonNull
  public final TextView silenceNotificationsTitle;

  @NonNull
  public final Spinner silenceSpinner;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRequesterCommunicationBinding(@NonNull LinearLayout rootView,
      @NonNull Button communicationsSave, @NonNull TextView silenceNotificationsTitle,
      @NonNull Spinner silenceSpinner, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.communicationsSave = communicationsSave;
    this.silenceNotificationsTitle = silenceNotificationsTitle;
    this.silenceSpinner = silenceSpinner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequesterCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequesterCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets parent-based layout
    // params. It is added to parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_requester_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequesterCommunicationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order of the fields. Breaking out at the first null keeps id on the
    // missing view; for example, a layout without silence_spinner stops at that id before the
    // toolbar is searched.
    missingId: {
      id = R.id.communications_save;
      Button communicationsSave = ViewBindings.findChildViewById(rootView, id);
      if (communicationsSave == null) {
        break missingId;
      }

      id = R.id.silence_notifications_title;
      TextView silenceNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (silenceNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.silence_spinner;
      Spinner silenceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (silenceSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRequesterCommunicationBinding((LinearLayout) rootView, communicationsSave,
          silenceNotificationsTitle, silenceSpinner, toolbar);
    }
    // Converts the id that caused the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
