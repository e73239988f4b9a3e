/*
 * Binds the requester pick-list layout, whose root is a RelativeLayout, and exposes its eleven
 * child views as fields. These cover the app bar, toolbar, pool spinner, requester list, progress
 * bar, dim overlay, no-data text, and a selection area with count, deselect-all and select button.
 * inflate creates the layout and passes its root to bind. bind resolves every field by id and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding never
 * has a missing view.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;

public final class ActivityRequesterPickListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarPickList;

  @NonNull
  public final Button btnSelectUsers;

  @NonNull
  public final View dimView;

  @NonNull
  public final LinearLayout llDeselectAll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlSelectContainer;

  @NonNull
  public final RecyclerView rvRequesterList;

  @NonNull
  public final Spinner spinnerPools;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSelectedCount;

  private ActivityRequesterPickListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarPickList, @NonNull Button btnSelectUsers, @NonNull View dimView,
      @NonNull LinearLayout llDeselectAll, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlSelectContainer, @NonNull RecyclerView rvRequesterList,
      @NonNull Spinner spinnerPools, @NonNull Toolbar toolbar, @NonNull TextView tvNoData,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.appBarPickList = appBarPickList;
    this.btnSelectUsers = btnSelectUsers;
    this.dimView = dimView;
    this.llDeselectAll = llDeselectAll;
    this.progressBar = progressBar;
    this.rlSelectContainer = rlSelectContainer;
    this.rvRequesterList = rvRequesterList;
    this.spinnerPools = spinnerPools;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the view to pass to setContentView
    // or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityRequesterPickListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequesterPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout params while attaching stays
    // optional. When attachToParent is true, parent must be non-null, since addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.activity_requester_pick_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequesterPickListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The eleven lookups run in field order, and each one sets id before searching. The first null
    // therefore exits the block with id on that view. For example, if rv_requester_list is absent,
    // the exception names it and spinner_pools, toolbar and both text views are never searched.
    missingId: {
      id = R.id.app_bar_pick_list;
      AppBarLayout appBarPickList = ViewBindings.findChildViewById(rootView, id);
      if (appBarPickList == null) {
        break missingId;
      }

      id = R.id.btn_select_users;
      Button btnSelectUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectUsers == null) {
        break missingId;
      }

      id = R.id.dim_view;
      // Typed as a plain View, so any view kind with this id satisfies the lookup.
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.ll_deselect_all;
      LinearLayout llDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (llDeselectAll == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_select_container;
      RelativeLayout rlSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectContainer == null) {
        break missingId;
      }

      id = R.id.rv_requester_list;
      RecyclerView rvRequesterList = ViewBindings.findChildViewById(rootView, id);
      if (rvRequesterList == null) {
        break missingId;
      }

      id = R.id.spinner_pools;
      Spinner spinnerPools = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPools == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRequesterPickListBinding((RelativeLayout) rootView, appBarPickList,
          btnSelectUsers, dimView, llDeselectAll, progressBar, rlSelectContainer, rvRequesterList,
          spinnerPools, toolbar, tvNoData, tvSelectedCount);
    }
    // Runs only after a break, using the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
