/*
 * Binds the custom_job_card layout and exposes its CardView root and the two TextViews for a job's
 * ID and name. inflate creates the view tree and hands it to bind. bind checks tv_job_id and then
 * tv_job_name, so the error always names the first of the two that is absent.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class CustomJobCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvJobId;

  @NonNull
  public final TextView tvJobName;

  private CustomJobCardBinding(@NonNull CardView rootView, @NonNull TextView tvJobId,
      @NonNull TextView tvJobName) {
    this.rootView = rootView;
    this.tvJobId = tvJobId;
    this.tvJobName = tvJobName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomJobCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomJobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the card's layout params,
    // while attachToParent alone decides whether the card is attached.
    View root = inflater.inflate(R.layout.custom_job_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomJobCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.tv_job_id;
      TextView tvJobId = ViewBindings.findChildViewById(rootView, id);
      if (tvJobId == null) {
        break missingId;
      }

      id = R.id.tv_job_name;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView.
      return new CustomJobCardBinding((CardView) rootView, tvJobId, tvJobName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. For
    // example, if tv_job_id is present but tv_job_name is absent, the message ends in
    // id/tv_job_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
