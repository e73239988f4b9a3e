/*
 * Collects one shift's timesheet views into typed fields, and treats each included detail cell as
 * a nested CustomVerifyDetailCellBinding rather than a plain view. inflate creates the tree
 * without attaching it and hands it to bind. bind checks the ids in alphabetical order and binds
 * each cell as soon as it is found. It returns a binding only when every view and every cell
 * binding exists, and callers reach a cell's parts through its nested binding.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds activity_verify_details, one shift's timesheet: the worker, the date and schedule, the
 * rating, seven detail cells (each an include of custom_verify_detail_cell) and the two buttons.
 */
public final class ActivityVerifyDetailsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which the cast in bind enforces.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnVerify;

  /**
   * The seven container fields hold bindings for the included cells, so a cell's inner views are
   * reached through the nested binding without looking up ids again.
   */
  @NonNull
  public final CustomVerifyDetailCellBinding containerBreak;

  @NonNull
  public final CustomVerifyDetailCellBinding containerCheckIn;

  @NonNull
  public final CustomVerifyDetailCellBinding containerCheckOut;

  @NonNull
  public final CustomVerifyDetailCellBinding containerShiftId;

  @NonNull
  public final CustomVerifyDetailCellBinding containerSkills;

  @NonNull
  public final CustomVerifyDetailCellBinding containerStatus;

  @NonNull
  public final CustomVerifyDetailCellBinding containerTimeWorked;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final RatingBar ratingVerify;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after every lookup and every nested bind has succeeded.
   */
  private ActivityVerifyDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnVerify, @NonNull CustomVerifyDetailCellBinding containerBreak,
      @NonNull CustomVerifyDetailCellBinding containerCheckIn,
      @NonNull CustomVerifyDetailCellBinding containerCheckOut,
      @NonNull CustomVerifyDetailCellBinding containerShiftId,
      @NonNull CustomVerifyDetailCellBinding containerSkills,
      @NonNull CustomVerifyDetailCellBinding containerStatus,
      @NonNull CustomVerifyDetailCellBinding containerTimeWorked,
      @NonNull CircleImageView ivProfile, @NonNull RatingBar ratingVerify,
      @NonNull TextView tvSchedule, @NonNull TextView tvStartDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnVerify = btnVerify;
    this.containerBreak = containerBreak;
    this.containerCheckIn = containerCheckIn;
    this.containerCheckOut = containerCheckOut;
    this.containerShiftId = containerShiftId;
    this.containerSkills = containerSkills;
    this.containerStatus = containerStatus;
    this.containerTimeWorked = containerTimeWorked;
    this.ivProfile = ivProfile;
    this.ratingVerify = ratingVerify;
    this.tvSchedule = tvSchedule;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the inflater builds no LayoutParams from the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the root is added at most once; a non-null parent
    // still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_verify_details, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The block ends at the first absent view, and id keeps that view's id for the message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // Each include carries its own id, which replaces the id of the included root, so the
      // cells are found by the include ids and bound as custom_verify_detail_cell.
      id = R.id.container_break;
      // Found as a plain View and handed to the cell's bind, which receives the include's root.
      View containerBreak = ViewBindings.findChildViewById(rootView, id);
      if (containerBreak == null) {
        break missingId;
      }
      // If the nested bind throws, that exception comes from the cell's binding, before any later
      // lookup here runs.
      CustomVerifyDetailCellBinding binding_containerBreak = CustomVerifyDetailCellBinding.bind(containerBreak);

      id = R.id.container_check_in;
      View containerCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckIn == null) {
        break missingId;
      }
      CustomVerifyDetailCellBinding binding_containerCheckIn = CustomVerifyDetailCellBinding.bind(containerCheckIn);

      id = R.id.container_check_out;
      View containerCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckOut == null) {
        break missingId;
      }
      CustomVerifyDetailCellBinding binding_containerCheckOut = CustomVerifyDetailCellBinding.bind(containerCheckOut);

      id = R.id.container_shift_id;
      View containerShiftId = ViewBindings.findChildViewById(rootView, id);
      if (containerShiftId == null) {
        break missingId;
      }
      CustomVerifyDetailCellBinding binding_containerShiftId = CustomVerifyDetailCellBinding.bind(containerShiftId);

      // The cells are checked in alphabetical order of their include ids; if container_skills and
      // container_status are both absent, the message names container_skills.
      id = R.id.container_skills;
      View containerSkills = ViewBindings.findChildViewById(rootView, id);
      if (containerSkills == null) {
        break missingId;
      }
      CustomVerifyDetailCellBinding binding_containerSkills = CustomVerifyDetailCellBinding.bind(containerSkills);

      id = R.id.container_status;
      View containerStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerStatus == null) {
        break missingId;
      }
      CustomVerifyDetailCellBinding binding_containerStatus = CustomVerifyDetailCellBinding.bind(containerStatus);

      id = R.id.container_time_worked;
      View containerTimeWorked = ViewBindings.findChildViewById(rootView, id);
      if (containerTimeWorked == null) {
        break missingId;
      }
      CustomVerifyDetailCellBinding binding_containerTimeWorked = CustomVerifyDetailCellBinding.bind(containerTimeWorked);

      id = R.id.iv_profile;
      // CircleImageView extends ImageView, so a plain ImageView with this id would fail the
      // unchecked lookup with ClassCastException.
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rating_verify;
      RatingBar ratingVerify = ViewBindings.findChildViewById(rootView, id);
      if (ratingVerify == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout; the cells are
      // passed as their bindings, not as their views.
      return new ActivityVerifyDetailsBinding((LinearLayout) rootView, btnCancel, btnVerify,
          binding_containerBreak, binding_containerCheckIn, binding_containerCheckOut,
          binding_containerShiftId, binding_containerSkills, binding_containerStatus,
          binding_containerTimeWorked, ivProfile, ratingVerify, tvSchedule, tvStartDate, tvTitle);
    }
    // Reached only through break; getResourceName gives package:id/entry, ending for example in
    // id/container_break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
