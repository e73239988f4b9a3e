/*
 * Holds typed references to the views of the provider_job_details layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each required child
 * by its resource id and stops at the first one it cannot find. If all are found, bind passes them
 * to the private constructor. The resulting object keeps those references in final fields, and
 * getRoot exposes the RelativeLayout root. All lookups happen once, inside bind, so a later layout
 * change that removes one of these ids, or gives it another view class, shows up as an exception
 * at bind time rather than later.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.ProviderJobDetailsBottomButton;
import com.velvotia.serveturelibrary.provider.view.ProviderJobGeneralDataView;
import com.velvotia.serveturelibrary.provider.view.ProviderJobStatusView;
import com.velvotia.serveturelibrary.view.CountView;

public final class ProviderJobDetailsBinding implements ViewBinding {
  /**
   * Root of the bound layout, reachable only through getRoot and typed as RelativeLayout because
   * bind casts the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final CircleProgressView circleProgressView;

  /**
   * Declared as Button, so the view under R.id.iv_directions must be a Button or a subclass;
   * otherwise bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final Button ivDirections;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ProviderJobDetailsBottomButton providerJobDetailsBottomButton;

  @NonNull
  public final RelativeLayout providerJobDetailsBottomButtonContainer;

  @NonNull
  public final RelativeLayout providerJobDetailsContent;

  @NonNull
  public final CountView providerJobDetailsEtaCount;

  @NonNull
  public final FrameLayout providerJobDetailsEtaHolder;

  @NonNull
  public final FrameLayout providerJobDetailsProgress;

  @NonNull
  public final TextView providerJobDetailsResponseTime;

  @NonNull
  public final ScrollView providerJobDetailsScrollView;

  @NonNull
  public final ProviderJobStatusView providerJobDetailsStatus;

  @NonNull
  public final FrameLayout providerJobDetailsTimeWorkedContainer;

  @NonNull
  public final FrameLayout providerJobDetailsTimesContainer;

  @NonNull
  public final ProviderJobGeneralDataView providerJobGeneralDataView;

  @NonNull
  public final TextView providerTimeWorked;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExpiresLabel;

  /**
   * Holds the AppBarLayout found under R.id.view; the declared type means any other view class
   * under that id makes bind fail.
   */
  @NonNull
  public final AppBarLayout view;

  /**
   * Reached only from bind, which has already checked every argument for null, so the constructor
   * just stores the references and checks nothing itself.
   */
  private ProviderJobDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPause,
      @NonNull CircleProgressView circleProgressView, @NonNull Button ivDirections,
      @NonNull LinearLayout linearLayout6, @NonNull RelativeLayout mapContainer,
      @NonNull ProviderJobDetailsBottomButton providerJobDetailsBottomButton,
      @NonNull RelativeLayout providerJobDetailsBottomButtonContainer,
      @NonNull RelativeLayout providerJobDetailsContent,
      @NonNull CountView providerJobDetailsEtaCount,
      @NonNull FrameLayout providerJobDetailsEtaHolder,
      @NonNull FrameLayout providerJobDetailsProgress,
      @NonNull TextView providerJobDetailsResponseTime,
      @NonNull ScrollView providerJobDetailsScrollView,
      @NonNull ProviderJobStatusView providerJobDetailsStatus,
      @NonNull FrameLayout providerJobDetailsTimeWorkedContainer,
      @NonNull FrameLayout providerJobDetailsTimesContainer,
      @NonNull ProviderJobGeneralDataView providerJobGeneralDataView,
      @NonNull TextView providerTimeWorked, @NonNull TextView textView29,
      @NonNull TextView textView31, @NonNull Toolbar toolbar, @NonNull TextView tvExpiresLabel,
      @NonNull AppBarLayout view) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.circleProgressView = circleProgressView;
    this.ivDirections = ivDirections;
    this.linearLayout6 = linearLayout6;
    this.mapContainer = mapContainer;
    this.providerJobDetailsBottomButton = providerJobDetailsBottomButton;
    this.providerJobDetailsBottomButtonContainer = providerJobDetailsBottomButtonContainer;
    this.providerJobDetailsContent = providerJobDetailsContent;
    this.providerJobDetailsEtaCount = providerJobDetailsEtaCount;
    this.providerJobDetailsEtaHolder = providerJobDetailsEtaHolder;
    this.providerJobDetailsProgress = providerJobDetailsProgress;
    this.providerJobDetailsResponseTime = providerJobDetailsResponseTime;
    this.providerJobDetailsScrollView = providerJobDetailsScrollView;
    this.providerJobDetailsStatus = providerJobDetailsStatus;
    this.providerJobDetailsTimeWorkedContainer = providerJobDetailsTimeWorkedContainer;
    this.providerJobDetailsTimesContainer = providerJobDetailsTimesContainer;
    this.providerJobGeneralDataView = providerJobGeneralDataView;
    this.providerTimeWorked = providerTimeWorked;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.toolbar = toolbar;
    this.tvExpiresLabel = tvExpiresLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view given to bind, already narrowed to RelativeLayout, so callers get the
    // top-level container without a cast of their own.
    return rootView;
  }

  @NonNull
  public static ProviderJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while still returning the inflated root; passing true would return parent instead, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.provider_job_details, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // root, not parent, goes to bind, so the binding's fields and getRoot all refer to the
    // inflated layout.
    return bind(root);
  }

  @NonNull
  public static ProviderJobDetailsBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so when a break leaves the block it names the
    // view that was not found.
    int id;
    // Any break leaves this labeled block, skips the return, and falls through to the exception
    // below; reaching the end of the block means all 23 child views were found.
    missingId: {
      id = R.id.btn_pause;
      // findChildViewById searches below rootView. The generic result is cast to the declared type
      // on assignment, so a view of another class under this id throws ClassCastException instead
      // of breaking out.
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.circleProgressView;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.iv_directions;
      Button ivDirections = ViewBindings.findChildViewById(rootView, id);
      if (ivDirections == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.provider_job_details_bottom_button;
      ProviderJobDetailsBottomButton providerJobDetailsBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsBottomButton == null) {
        break missingId;
      }

      id = R.id.provider_job_details_bottom_button_container;
      RelativeLayout providerJobDetailsBottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsBottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.provider_job_details_content;
      RelativeLayout providerJobDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsContent == null) {
        break missingId;
      }

      id = R.id.provider_job_details_eta_count;
      CountView providerJobDetailsEtaCount = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsEtaCount == null) {
        break missingId;
      }

      id = R.id.provider_job_details_eta_holder;
      FrameLayout providerJobDetailsEtaHolder = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsEtaHolder == null) {
        break missingId;
      }

      // Each lookup is independent of the others; the only thing carried between steps is id,
      // which the next assignment overwrites.
      id = R.id.provider_job_details_progress;
      FrameLayout providerJobDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsProgress == null) {
        break missingId;
      }

      id = R.id.provider_job_details_response_time;
      TextView providerJobDetailsResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsResponseTime == null) {
        break missingId;
      }

      id = R.id.provider_job_details_scroll_view;
      ScrollView providerJobDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.provider_job_details_status;
      ProviderJobStatusView providerJobDetailsStatus = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsStatus == null) {
        break missingId;
      }

      id = R.id.provider_job_details_time_worked_container;
      FrameLayout providerJobDetailsTimeWorkedContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsTimeWorkedContainer == null) {
        break missingId;
      }

      id = R.id.provider_job_details_times_container;
      FrameLayout providerJobDetailsTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsTimesContainer == null) {
        break missingId;
      }

      id = R.id.provider_job_general_data_view;
      ProviderJobGeneralDataView providerJobGeneralDataView = ViewBindings.findChildViewById(rootView, id);
      if (providerJobGeneralDataView == null) {
        break missingId;
      }

      id = R.id.provider_time_worked;
      TextView providerTimeWorked = ViewBindings.findChildViewById(rootView, id);
      if (providerTimeWorked == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If both R.id.toolbar and
      // R.id.view were absent, the block would exit here and report only toolbar, because later
      // lookups never run.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvExpiresLabel;
      TextView tvExpiresLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiresLabel == null) {
        break missingId;
      }

      id = R.id.view;
      AppBarLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast only after every lookup has succeeded, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-id error.
      return new ProviderJobDetailsBinding((RelativeLayout) rootView, btnPause, circleProgressView,
          ivDirections, linearLayout6, mapContainer, providerJobDetailsBottomButton,
          providerJobDetailsBottomButtonContainer, providerJobDetailsContent,
          providerJobDetailsEtaCount, providerJobDetailsEtaHolder, providerJobDetailsProgress,
          providerJobDetailsResponseTime, providerJobDetailsScrollView, providerJobDetailsStatus,
          providerJobDetailsTimeWorkedContainer, providerJobDetailsTimesContainer,
          providerJobGeneralDataView, providerTimeWorked, textView29, textView31, toolbar,
          tvExpiresLabel, view);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads as, for example, a name ending in id/map_container instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means a caller never receives a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
