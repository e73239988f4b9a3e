/*
 * Wraps the inflated job-search details layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which looks up each
 * required child by resource ID in a fixed order and passes them all to the private constructor,
 * so a binding exists only when every view was found. The view with ID tebBottomSheet is not
 * stored as a plain view but wrapped in a TebBottomSheetBinding during bind. If a lookup fails,
 * bind stops at that view and throws with its resource name, so a partly filled binding is never
 * returned.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.ProviderJobAddressView;
import com.velvotia.serveturelibrary.provider.view.ProviderJobDetailsBottomButton;

/**
 * Every field is final and set once in the constructor, so a binding reflects the view tree as it
 * stood when bind ran; views added or replaced afterwards are not picked up.
 */
public final class ActivityJobSearchDeatilsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * passed root to RelativeLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final ImageView clearAppliedJobIcon;

  @NonNull
  public final ImageButton ivDirections;

  @NonNull
  public final ImageView ivMarketplaceLogo;

  @NonNull
  public final LinearLayout lyDetailsContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProviderJobAddressView providerJobDetailsAddress;

  @NonNull
  public final ProviderJobDetailsBottomButton providerJobDetailsBottomButton;

  @NonNull
  public final FrameLayout providerJobDetailsBottomButtonContainer;

  @NonNull
  public final RelativeLayout rlMarketplaceData;

  @NonNull
  public final RelativeLayout rlPayRateContainer;

  @NonNull
  public final RelativeLayout rlShowAllContainer;

  @NonNull
  public final RecyclerView rvRequestList;

  /**
   * Holds the binding object that TebBottomSheetBinding.bind built from the view with this ID, not
   * that view itself.
   */
  @NonNull
  public final TebBottomSheetBinding tebBottomSheet;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDayRange;

  @NonNull
  public final TextView tvDeclineJob;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvJobId;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvMarketplaceName;

  @NonNull
  public final TextView tvNumberOfRequest;

  @NonNull
  public final TextView tvPayRate;

  @NonNull
  public final TextView tvSelectShifts;

  @NonNull
  public final TextView tvShowAllButton;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvToolbar;

  /**
   * Despite its generic name this field holds the layout's AppBarLayout, found under the ID
   * R.id.view.
   */
  @NonNull
  public final AppBarLayout view;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private ActivityJobSearchDeatilsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout btnCancel, @NonNull ImageView clearAppliedJobIcon,
      @NonNull ImageButton ivDirections, @NonNull ImageView ivMarketplaceLogo,
      @NonNull LinearLayout lyDetailsContainer, @NonNull FrameLayout mapContainer,
      @NonNull ProviderJobAddressView providerJobDetailsAddress,
      @NonNull ProviderJobDetailsBottomButton providerJobDetailsBottomButton,
      @NonNull FrameLayout providerJobDetailsBottomButtonContainer,
      @NonNull RelativeLayout rlMarketplaceData, @NonNull RelativeLayout rlPayRateContainer,
      @NonNull RelativeLayout rlShowAllContainer, @NonNull RecyclerView rvRequestList,
      @NonNull TebBottomSheetBinding tebBottomSheet, @NonNull Toolbar toolbar,
      @NonNull TextView tvClearAll, @NonNull TextView tvDateRange, @NonNull TextView tvDayRange,
      @NonNull TextView tvDeclineJob, @NonNull TextView tvDescription, @NonNull TextView tvJobId,
      @NonNull TextView tvJobName, @NonNull TextView tvMarketplaceName,
      @NonNull TextView tvNumberOfRequest, @NonNull TextView tvPayRate,
      @NonNull TextView tvSelectShifts, @NonNull TextView tvShowAllButton,
      @NonNull TextView tvTimeRange, @NonNull TextView tvToolbar, @NonNull AppBarLayout view) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.clearAppliedJobIcon = clearAppliedJobIcon;
    this.ivDirections = ivDirections;
    this.ivMarketplaceLogo = ivMarketplaceLogo;
    this.lyDetailsContainer = lyDetailsContainer;
    this.mapContainer = mapContainer;
    this.providerJobDetailsAddress = providerJobDetailsAddress;
    this.providerJobDetailsBottomButton = providerJobDetailsBottomButton;
    this.providerJobDetailsBottomButtonContainer = providerJobDetailsBottomButtonContainer;
    this.rlMarketplaceData = rlMarketplaceData;
    this.rlPayRateContainer = rlPayRateContainer;
    this.rlShowAllContainer = rlShowAllContainer;
    this.rvRequestList = rvRequestList;
    this.tebBottomSheet = tebBottomSheet;
    this.toolbar = toolbar;
    this.tvClearAll = tvClearAll;
    this.tvDateRange = tvDateRange;
    this.tvDayRange = tvDayRange;
    this.tvDeclineJob = tvDeclineJob;
    this.tvDescription = tvDescription;
    this.tvJobId = tvJobId;
    this.tvJobName = tvJobName;
    this.tvMarketplaceName = tvMarketplaceName;
    this.tvNumberOfRequest = tvNumberOfRequest;
    this.tvPayRate = tvPayRate;
    this.tvSelectShifts = tvSelectShifts;
    this.tvShowAllButton = tvShowAllButton;
    this.tvTimeRange = tvTimeRange;
    this.tvToolbar = tvToolbar;
    this.view = view;
  }

  /**
   * Returns the root that was passed to bind; after inflate without attaching, this is the view
   * the caller must add to a window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityJobSearchDeatilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityJobSearchDeatilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout root itself,
    // since with true LayoutInflater returns the parent instead; parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_job_search_deatils, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root as the value passed to bind, so the lookups search under
      // the layout root rather than the whole parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree; every listed view must be present, and the first one
   * absent in lookup order aborts with an exception.
   */
  @NonNull
  public static ActivityJobSearchDeatilsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out it still holds the missing view's ID,
    // which the code after the block turns into a name for the error message.
    int id;
    // Labeled block: success returns from inside it, and any break skips the return and falls
    // through to the throw.
    missingId: {
      id = R.id.btn_back;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when no view has the ID; the result is cast by assignment,
      // so a view of another class throws ClassCastException instead of breaking.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.clearAppliedJobIcon;
      ImageView clearAppliedJobIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearAppliedJobIcon == null) {
        break missingId;
      }

      id = R.id.iv_directions;
      ImageButton ivDirections = ViewBindings.findChildViewById(rootView, id);
      if (ivDirections == null) {
        break missingId;
      }

      id = R.id.iv_marketplace_logo;
      ImageView ivMarketplaceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketplaceLogo == null) {
        break missingId;
      }

      id = R.id.ly_details_container;
      LinearLayout lyDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyDetailsContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.provider_job_details_address;
      ProviderJobAddressView providerJobDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsAddress == null) {
        break missingId;
      }

      id = R.id.provider_job_details_bottom_button;
      ProviderJobDetailsBottomButton providerJobDetailsBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsBottomButton == null) {
        break missingId;
      }

      id = R.id.provider_job_details_bottom_button_container;
      FrameLayout providerJobDetailsBottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerJobDetailsBottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.rl_marketplace_data;
      RelativeLayout rlMarketplaceData = ViewBindings.findChildViewById(rootView, id);
      if (rlMarketplaceData == null) {
        break missingId;
      }

      id = R.id.rl_pay_rate_container;
      RelativeLayout rlPayRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPayRateContainer == null) {
        break missingId;
      }

      id = R.id.rlShowAllContainer;
      RelativeLayout rlShowAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlShowAllContainer == null) {
        break missingId;
      }

      id = R.id.rvRequestList;
      RecyclerView rvRequestList = ViewBindings.findChildViewById(rootView, id);
      if (rvRequestList == null) {
        break missingId;
      }

      id = R.id.tebBottomSheet;
      // Found as a plain View because it is handed whole to TebBottomSheetBinding.bind rather than
      // stored directly.
      View tebBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tebBottomSheet == null) {
        break missingId;
      }
      // Runs before the toolbar and text views below are looked up, so anything this nested bind
      // throws comes ahead of this method's own missing-ID report.
      TebBottomSheetBinding binding_tebBottomSheet = TebBottomSheetBinding.bind(tebBottomSheet);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_day_range;
      TextView tvDayRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRange == null) {
        break missingId;
      }

      id = R.id.tvDeclineJob;
      TextView tvDeclineJob = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclineJob == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_job_id;
      TextView tvJobId = ViewBindings.findChildViewById(rootView, id);
      if (tvJobId == null) {
        break missingId;
      }

      id = R.id.tvJobName;
      TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = R.id.tv_marketplace_name;
      TextView tvMarketplaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketplaceName == null) {
        break missingId;
      }

      id = R.id.tvNumberOfRequest;
      TextView tvNumberOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfRequest == null) {
        break missingId;
      }

      id = R.id.tv_pay_rate;
      TextView tvPayRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRate == null) {
        break missingId;
      }

      id = R.id.tvSelectShifts;
      TextView tvSelectShifts = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectShifts == null) {
        break missingId;
      }

      id = R.id.tvShowAllButton;
      TextView tvShowAllButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllButton == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_toolbar;
      TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup succeeded.
      id = R.id.view;
      AppBarLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Example: if R.id.toolbar were absent, the lookups through the bottom sheet succeed, id is
      // set to R.id.toolbar, the check breaks out and no later view is looked up; otherwise all
      // found views arrive here in constructor order.
      return new ActivityJobSearchDeatilsBinding((RelativeLayout) rootView, btnBack, btnCancel,
          clearAppliedJobIcon, ivDirections, ivMarketplaceLogo, lyDetailsContainer, mapContainer,
          providerJobDetailsAddress, providerJobDetailsBottomButton,
          providerJobDetailsBottomButtonContainer, rlMarketplaceData, rlPayRateContainer,
          rlShowAllContainer, rvRequestList, binding_tebBottomSheet, toolbar, tvClearAll,
          tvDateRange, tvDayRange, tvDeclineJob, tvDescription, tvJobId, tvJobName,
          tvMarketplaceName, tvNumberOfRequest, tvPayRate, tvSelectShifts, tvShowAllButton,
          tvTimeRange, tvToolbar, view);
    }
    // getResourceName gives the full package:type/entry name for id; the local String can share
    // the label's name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException whose message ends with the resource name of the first ID
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
