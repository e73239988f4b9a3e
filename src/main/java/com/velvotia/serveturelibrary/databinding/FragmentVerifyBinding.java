/*
 * Binds the fragment_verify layout, which holds fifteen required views under a RelativeLayout
 * root: an app bar, a search view, three buttons, two image views, a pie chart, a header
 * container, a RecyclerView, a progress bar and four text views. inflate builds the tree and
 * passes the root to bind. bind looks each child up by id in the order of the fields and only
 * builds the binding once every one is found. The resulting object keeps the root and each child
 * in final fields for the screen to use.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;

public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarSearch;

  @NonNull
  public final Button btnJobOrder;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final Button btnTimePeriod;

  @NonNull
  public final Button btnVerifyAll;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final RelativeLayout containerHeader;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final RecyclerView listShifts;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final TextView tvSelection;

  @NonNull
  public final TextView tvUnverified;

  @NonNull
  public final TextView tvVerified;

  /**
   * Takes the root and all fifteen children already resolved; only bind calls it, and only after
   * every lookup succeeded, so no field is null.
   */
  private FragmentVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarSearch, @NonNull Button btnJobOrder, @NonNull ImageView btnSearch,
      @NonNull Button btnTimePeriod, @NonNull Button btnVerifyAll, @NonNull PieChart chart,
      @NonNull RelativeLayout containerHeader, @NonNull ImageView ivCalendar,
      @NonNull RecyclerView listShifts, @NonNull ProgressBar progress,
      @NonNull SimpleSearchView searchView, @NonNull TextView tvEmptyList,
      @NonNull TextView tvSelection, @NonNull TextView tvUnverified,
      @NonNull TextView tvVerified) {
    this.rootView = rootView;
    this.appBarSearch = appBarSearch;
    this.btnJobOrder = btnJobOrder;
    this.btnSearch = btnSearch;
    this.btnTimePeriod = btnTimePeriod;
    this.btnVerifyAll = btnVerifyAll;
    this.chart = chart;
    this.containerHeader = containerHeader;
    this.ivCalendar = ivCalendar;
    this.listShifts = listShifts;
    this.progress = progress;
    this.searchView = searchView;
    this.tvEmptyList = tvEmptyList;
    this.tvSelection = tvSelection;
    this.tvUnverified = tvUnverified;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is neither given layout params from a
   * container nor attached.
   */
  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching happens below with addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With fifteen lookups, the first absent view ends the search: a layout lacking both chart and
    // tv_verified reports only R.id.chart, because chart is checked first and breaks out before
    // tv_verified is tried.
    missingId: {
      id = R.id.app_bar_search;
      AppBarLayout appBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (appBarSearch == null) {
        break missingId;
      }

      id = R.id.btn_job_order;
      Button btnJobOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnJobOrder == null) {
        break missingId;
      }

      id = R.id.btn_search;
      // btn_search is bound as an ImageView, not a Button; the generic result is cast to the
      // declared type on assignment, so a layout widget of an unrelated class fails with
      // ClassCastException here.
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_time_period;
      Button btnTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePeriod == null) {
        break missingId;
      }

      id = R.id.btn_verify_all;
      Button btnVerifyAll = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyAll == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.container_header;
      // container_header is a RelativeLayout found beneath the RelativeLayout root; only the root
      // is cast in the return below.
      RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.list_shifts;
      RecyclerView listShifts = ViewBindings.findChildViewById(rootView, id);
      if (listShifts == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.searchView;
      // searchView comes from a third-party library and is looked up like any other view; the view
      // with this id must be a SimpleSearchView.
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      id = R.id.tv_selection;
      TextView tvSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvSelection == null) {
        break missingId;
      }

      id = R.id.tv_unverified;
      TextView tvUnverified = ViewBindings.findChildViewById(rootView, id);
      if (tvUnverified == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      TextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout runs only after all children are found, so a wrong
      // root type shows up as ClassCastException rather than as the missing-id message.
      return new FragmentVerifyBinding((RelativeLayout) rootView, appBarSearch, btnJobOrder,
          btnSearch, btnTimePeriod, btnVerifyAll, chart, containerHeader, ivCalendar, listShifts,
          progress, searchView, tvEmptyList, tvSelection, tvUnverified, tvVerified);
    }
    // Only reached by break; id names the failing lookup, and getResourceName gives its full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
