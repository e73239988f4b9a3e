/*
 * Gives typed access to the views of the activity_job_report_details layout, whose LinearLayout
 * root holds a toolbar, a committed-workers button, a RequestStatusView and nine TextViews for job
 * and request details. Both inflate overloads lead into bind, which finds every child by ID once
 * and builds an immutable holder through the private constructor. Callers then populate the text
 * views and status view directly through the public fields.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.request.RequestStatusView;

public final class ActivityJobReportDetailsBinding implements ViewBinding {
  /**
   * Only exposed through getRoot; this is the view callers place on screen, for example as an
   * activity's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommittedWorkers;

  @NonNull
  public final RequestStatusView jobDetailsRequestStatusView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommittedCount;

  @NonNull
  public final TextView tvJobDate;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvJobOrderId;

  @NonNull
  public final TextView tvJobTime;

  @NonNull
  public final TextView tvNextShift;

  @NonNull
  public final TextView tvRequestedCount;

  @NonNull
  public final TextView tvRequesterName;

  @NonNull
  public final TextView tvSubmitDate;

  /**
   * Called only by bind after all twelve children were found, so no field is ever null.
   */
  private ActivityJobReportDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommittedWorkers, @NonNull RequestStatusView jobDetailsRequestStatusView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCommittedCount, @NonNull TextView tvJobDate,
      @NonNull TextView tvJobName, @NonNull TextView tvJobOrderId, @NonNull TextView tvJobTime,
      @NonNull TextView tvNextShift, @NonNull TextView tvRequestedCount,
      @NonNull TextView tvRequesterName, @NonNull TextView tvSubmitDate) {
    this.rootView = rootView;
    this.btnCommittedWorkers = btnCommittedWorkers;
    this.jobDetailsRequestStatusView = jobDetailsRequestStatusView;
    this.toolbar = toolbar;
    this.tvCommittedCount = tvCommittedCount;
    this.tvJobDate = tvJobDate;
    this.tvJobName = tvJobName;
    this.tvJobOrderId = tvJobOrderId;
    this.tvJobTime = tvJobTime;
    this.tvNextShift = tvNextShift;
    this.tvRequestedCount = tvRequestedCount;
    this.tvRequesterName = tvRequesterName;
    this.tvSubmitDate = tvSubmitDate;
  }

  /**
   * Returns the root narrowed to LinearLayout, matching the cast performed in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment; the returned root has no layout
   * params from a container.
   */
  @NonNull
  public static ActivityJobReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws, since parent is used without a check.
   */
  @NonNull
  public static ActivityJobReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflater returns the layout root itself, which bind
    // requires. The optional attach is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_job_report_details, parent, false);
    // Adding after inflation still gives the root the layout params generated from parent during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobReportDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // On any failed lookup, control breaks out of this block to the code that reports the missing
    // ID.
    missingId: {
      // IDs are checked in a fixed order; when several are missing, only the first in this
      // sequence, such as btnCommittedWorkers before toolbar, appears in the error.
      id = R.id.btnCommittedWorkers;
      Button btnCommittedWorkers = ViewBindings.findChildViewById(rootView, id);
      if (btnCommittedWorkers == null) {
        break missingId;
      }

      id = R.id.job_details_request_status_view;
      RequestStatusView jobDetailsRequestStatusView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsRequestStatusView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCommittedCount;
      TextView tvCommittedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommittedCount == null) {
        break missingId;
      }

      id = R.id.tvJobDate;
      TextView tvJobDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDate == null) {
        break missingId;
      }

      id = R.id.tvJobName;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tvJobOrderId;
      TextView tvJobOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvJobOrderId == null) {
        break missingId;
      }

      id = R.id.tvJobTime;
      TextView tvJobTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTime == null) {
        break missingId;
      }

      id = R.id.tvNextShift;
      TextView tvNextShift = ViewBindings.findChildViewById(rootView, id);
      if (tvNextShift == null) {
        break missingId;
      }

      id = R.id.tvRequestedCount;
      TextView tvRequestedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestedCount == null) {
        break missingId;
      }

      id = R.id.tvRequesterName;
      TextView tvRequesterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRequesterName == null) {
        break missingId;
      }

      // Final required child; passing this check means every lookup succeeded.
      id = R.id.tvSubmitDate;
      TextView tvSubmitDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitDate == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException even though every
      // child was found.
      return new ActivityJobReportDetailsBinding((LinearLayout) rootView, btnCommittedWorkers,
          jobDetailsRequestStatusView, toolbar, tvCommittedCount, tvJobDate, tvJobName,
          tvJobOrderId, tvJobTime, tvNextShift, tvRequestedCount, tvRequesterName, tvSubmitDate);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
