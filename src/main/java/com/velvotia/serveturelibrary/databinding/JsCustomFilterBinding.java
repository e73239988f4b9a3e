/*
 * Binds the js_custom_filter layout to typed fields. bind looks up thirty-eight child views by id
 * under a ConstraintLayout root, in a fixed order, and hands them with the root to a private
 * constructor that stores each in a final field. The inflate overloads inflate the layout,
 * optionally add it to a parent, and then pass the inflated view to bind, so every instance goes
 * through bind's null checks. Callers then read the public fields directly, and getRoot returns
 * the root to place on screen. No field changes after construction.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * bind is the only caller of the private constructor, and it checks each lookup for null first, so
 * every public field holds a view inside the root once an instance exists.
 */
public final class JsCustomFilterBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, whose return type is narrowed from
   * View to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout containerCategory;

  @NonNull
  public final RelativeLayout containerCity;

  @NonNull
  public final RelativeLayout containerClosest;

  @NonNull
  public final RelativeLayout containerHeader;

  @NonNull
  public final RelativeLayout containerJobId;

  @NonNull
  public final RelativeLayout containerOnlyQualified;

  @NonNull
  public final RelativeLayout containerPay;

  @NonNull
  public final RelativeLayout containerRadius;

  @NonNull
  public final RelativeLayout containerRecruitId;

  @NonNull
  public final RelativeLayout containerRemote;

  @NonNull
  public final RelativeLayout containerSearchAddress;

  @NonNull
  public final EditText etJobId;

  @NonNull
  public final EditText etRecruitId;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowCategory;

  @NonNull
  public final RecyclerView listCategory;

  @NonNull
  public final RecyclerView listCountry;

  @NonNull
  public final NestedScrollView scollView;

  @NonNull
  public final SeekBar seekBarPay;

  @NonNull
  public final SeekBar seekBarRadius;

  @NonNull
  public final SwitchCompat switchClosest;

  @NonNull
  public final SwitchCompat switchOnlyQualified;

  @NonNull
  public final SwitchCompat switchRemote;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvTitleCategory;

  @NonNull
  public final TextView tvTitleCity;

  @NonNull
  public final TextView tvTitleClosest;

  @NonNull
  public final TextView tvTitleOnlyQualified;

  @NonNull
  public final TextView tvTitlePay;

  @NonNull
  public final TextView tvTitleRadius;

  @NonNull
  public final TextView tvTitleRemote;

  @NonNull
  public final TextView tvTitleSearchAddress;

  /**
   * Stores the views that bind found, one argument per field in the same order. It runs no checks
   * of its own and relies on bind having already rejected any null.
   */
  private JsCustomFilterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout containerCategory, @NonNull RelativeLayout containerCity,
      @NonNull RelativeLayout containerClosest, @NonNull RelativeLayout containerHeader,
      @NonNull RelativeLayout containerJobId, @NonNull RelativeLayout containerOnlyQualified,
      @NonNull RelativeLayout containerPay, @NonNull RelativeLayout containerRadius,
      @NonNull RelativeLayout containerRecruitId, @NonNull RelativeLayout containerRemote,
      @NonNull RelativeLayout containerSearchAddress, @NonNull EditText etJobId,
      @NonNull EditText etRecruitId, @NonNull RelativeLayout filterLayout,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowCategory,
      @NonNull RecyclerView listCategory, @NonNull RecyclerView listCountry,
      @NonNull NestedScrollView scollView, @NonNull SeekBar seekBarPay,
      @NonNull SeekBar seekBarRadius, @NonNull SwitchCompat switchClosest,
      @NonNull SwitchCompat switchOnlyQualified, @NonNull SwitchCompat switchRemote,
      @NonNull TextView tvClear, @NonNull TextView tvClose, @NonNull TextView tvFilter,
      @NonNull TextView tvPay, @NonNull TextView tvRadius, @NonNull TextView tvTitleCategory,
      @NonNull TextView tvTitleCity, @NonNull TextView tvTitleClosest,
      @NonNull TextView tvTitleOnlyQualified, @NonNull TextView tvTitlePay,
      @NonNull TextView tvTitleRadius, @NonNull TextView tvTitleRemote,
      @NonNull TextView tvTitleSearchAddress) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerCategory = containerCategory;
    this.containerCity = containerCity;
    this.containerClosest = containerClosest;
    this.containerHeader = containerHeader;
    this.containerJobId = containerJobId;
    this.containerOnlyQualified = containerOnlyQualified;
    this.containerPay = containerPay;
    this.containerRadius = containerRadius;
    this.containerRecruitId = containerRecruitId;
    this.containerRemote = containerRemote;
    this.containerSearchAddress = containerSearchAddress;
    this.etJobId = etJobId;
    this.etRecruitId = etRecruitId;
    this.filterLayout = filterLayout;
    this.ivArrow = ivArrow;
    this.ivArrowCategory = ivArrowCategory;
    this.listCategory = listCategory;
    this.listCountry = listCountry;
    this.scollView = scollView;
    this.seekBarPay = seekBarPay;
    this.seekBarRadius = seekBarRadius;
    this.switchClosest = switchClosest;
    this.switchOnlyQualified = switchOnlyQualified;
    this.switchRemote = switchRemote;
    this.tvClear = tvClear;
    this.tvClose = tvClose;
    this.tvFilter = tvFilter;
    this.tvPay = tvPay;
    this.tvRadius = tvRadius;
    this.tvTitleCategory = tvTitleCategory;
    this.tvTitleCity = tvTitleCity;
    this.tvTitleClosest = tvTitleClosest;
    this.tvTitleOnlyQualified = tvTitleOnlyQualified;
    this.tvTitlePay = tvTitlePay;
    this.tvTitleRadius = tvTitleRadius;
    this.tvTitleRemote = tvTitleRemote;
    this.tvTitleSearchAddress = tvTitleSearchAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore get no container to build
   * layout params for, and the view is not attached; the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static JsCustomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that the root's layout params are built for it.
   * attachToRoot is passed as false, and any attaching is done by the explicit addView below.
   */
  @NonNull
  public static JsCustomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.js_custom_filter, parent, false);
    // When attachToParent is true, parent must be non-null because it is used without a check.
    // addView appends the root as parent's last child, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and fails on the first one that is absent. bind
   * only checks that each view is present and of the declared type; it reads no text, progress or
   * checked state.
   */
  @NonNull
  public static JsCustomFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id holding the view that was
    // not found. For example, if card_view is found but container_category is not, the second
    // check breaks with id equal to R.id.container_category. When several views are absent, only
    // the first in this order is reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // These eleven container_ lookups are typed as RelativeLayout. A view of another class under
      // one of these ids fails the typed assignment with ClassCastException rather than being
      // reported as missing.
      id = R.id.container_category;
      RelativeLayout containerCategory = ViewBindings.findChildViewById(rootView, id);
      if (containerCategory == null) {
        break missingId;
      }

      id = R.id.container_city;
      RelativeLayout containerCity = ViewBindings.findChildViewById(rootView, id);
      if (containerCity == null) {
        break missingId;
      }

      id = R.id.container_closest;
      RelativeLayout containerClosest = ViewBindings.findChildViewById(rootView, id);
      if (containerClosest == null) {
        break missingId;
      }

      id = R.id.container_header;
      RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.container_job_id;
      RelativeLayout containerJobId = ViewBindings.findChildViewById(rootView, id);
      if (containerJobId == null) {
        break missingId;
      }

      id = R.id.container_only_qualified;
      RelativeLayout containerOnlyQualified = ViewBindings.findChildViewById(rootView, id);
      if (containerOnlyQualified == null) {
        break missingId;
      }

      id = R.id.container_pay;
      RelativeLayout containerPay = ViewBindings.findChildViewById(rootView, id);
      if (containerPay == null) {
        break missingId;
      }

      id = R.id.container_radius;
      RelativeLayout containerRadius = ViewBindings.findChildViewById(rootView, id);
      if (containerRadius == null) {
        break missingId;
      }

      id = R.id.container_recruit_id;
      RelativeLayout containerRecruitId = ViewBindings.findChildViewById(rootView, id);
      if (containerRecruitId == null) {
        break missingId;
      }

      id = R.id.container_remote;
      RelativeLayout containerRemote = ViewBindings.findChildViewById(rootView, id);
      if (containerRemote == null) {
        break missingId;
      }

      id = R.id.container_search_address;
      RelativeLayout containerSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchAddress == null) {
        break missingId;
      }

      // Both EditText views are only checked for presence. Their contents are left to callers.
      id = R.id.et_job_id;
      EditText etJobId = ViewBindings.findChildViewById(rootView, id);
      if (etJobId == null) {
        break missingId;
      }

      id = R.id.et_recruit_id;
      EditText etRecruitId = ViewBindings.findChildViewById(rootView, id);
      if (etRecruitId == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_category;
      ImageView ivArrowCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCategory == null) {
        break missingId;
      }

      // The two RecyclerViews are bound as inflated; this class sets no adapter on either, so any
      // items they show come from the caller.
      id = R.id.list_category;
      RecyclerView listCategory = ViewBindings.findChildViewById(rootView, id);
      if (listCategory == null) {
        break missingId;
      }

      id = R.id.list_country;
      RecyclerView listCountry = ViewBindings.findChildViewById(rootView, id);
      if (listCountry == null) {
        break missingId;
      }

      id = R.id.scoll_view;
      NestedScrollView scollView = ViewBindings.findChildViewById(rootView, id);
      if (scollView == null) {
        break missingId;
      }

      // The two SeekBars are stored as found, with no listener or progress set here.
      id = R.id.seek_bar_pay;
      SeekBar seekBarPay = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPay == null) {
        break missingId;
      }

      id = R.id.seek_bar_radius;
      SeekBar seekBarRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRadius == null) {
        break missingId;
      }

      // These three must inflate as AndroidX SwitchCompat or a subclass. A platform
      // android.widget.Switch under one of these ids is not a SwitchCompat and fails the
      // assignment.
      id = R.id.switch_closest;
      SwitchCompat switchClosest = ViewBindings.findChildViewById(rootView, id);
      if (switchClosest == null) {
        break missingId;
      }

      id = R.id.switch_only_qualified;
      SwitchCompat switchOnlyQualified = ViewBindings.findChildViewById(rootView, id);
      if (switchOnlyQualified == null) {
        break missingId;
      }

      id = R.id.switch_remote;
      SwitchCompat switchRemote = ViewBindings.findChildViewById(rootView, id);
      if (switchRemote == null) {
        break missingId;
      }

      // The last thirteen lookups are TextViews: five tv_ views followed by eight tv_title_ views,
      // in the same order as the constructor's arguments.
      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tv_title_category;
      TextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_city;
      TextView tvTitleCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCity == null) {
        break missingId;
      }

      id = R.id.tv_title_closest;
      TextView tvTitleClosest = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleClosest == null) {
        break missingId;
      }

      id = R.id.tv_title_only_qualified;
      TextView tvTitleOnlyQualified = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOnlyQualified == null) {
        break missingId;
      }

      id = R.id.tv_title_pay;
      TextView tvTitlePay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePay == null) {
        break missingId;
      }

      id = R.id.tv_title_radius;
      TextView tvTitleRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRadius == null) {
        break missingId;
      }

      id = R.id.tv_title_remote;
      TextView tvTitleRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRemote == null) {
        break missingId;
      }

      id = R.id.tv_title_search_address;
      TextView tvTitleSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSearchAddress == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups succeed. rootView is cast to ConstraintLayout
      // only here, so a root of another type throws ClassCastException only after every child was
      // found; a missing child is reported first.
      return new JsCustomFilterBinding((ConstraintLayout) rootView, cardView, containerCategory,
          containerCity, containerClosest, containerHeader, containerJobId,
          containerOnlyQualified, containerPay, containerRadius, containerRecruitId, containerRemote,
          containerSearchAddress, etJobId, etRecruitId, filterLayout, ivArrow, ivArrowCategory,
          listCategory, listCountry, scollView, seekBarPay, seekBarRadius, switchClosest,
          switchOnlyQualified, switchRemote, tvClear, tvClose, tvFilter, tvPay, tvRadius,
          tvTitleCategory, tvTitleCity, tvTitleClosest, tvTitleOnlyQualified, tvTitlePay,
          tvTitleRadius, tvTitleRemote, tvTitleSearchAddress);
    }
    // Reached only through a break, so id is always assigned. getResourceName turns the int into
    // its package:type/entry form, for example a name ending in id/card_view when the first check
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id fails here, at bind time, with the resource name appended,
    // instead of leaving a null field to fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
