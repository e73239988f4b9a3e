/*
 * Wraps the activity_job_acceptance layout in a typed holder whose public final fields reference
 * sixteen required child views (buttons, a map container, a request list, a toolbar and two custom
 * provider views) under a RelativeLayout root. Callers either inflate the layout through one of
 * the two inflate overloads or hand an existing view tree to bind. Both paths end in bind, which
 * resolves every child by ID once and passes them all to the private constructor. After that the
 * fields never change, so callers read views straight from the binding instead of searching the
 * tree each time.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.ProviderJobDetailsBottomButton;
import com.velvotia.serveturelibrary.provider.view.ProviderJobGeneralDataView;

public final class ActivityJobAcceptanceBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; kept private and exposed only through getRoot, which the
   * ViewBinding contract requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBottomDone;

  @NonNull
  public final ImageButton ivDirections;

  @NonNull
  public final LinearLayout lyDetailsContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProviderJobDetailsBottomButton providerJobDetailsBottomButton;

  @NonNull
  public final FrameLayout providerJobDetailsBottomButtonContainer;

  @NonNull
  public final ProviderJobGeneralDataView providerJobGeneralDataView;

  @NonNull
  public final RelativeLayout rlShowAllContainer;

  @NonNull
  public final RecyclerView rvRequestList;

  @NonNull
  public final ToggleButton toggleClearSelect;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectShifts;

  @NonNull
  public final TextView tvShowAllButton;

  /**
   * Holds the AppBarLayout found under the resource ID named view, so the field name follows that
   * ID rather than the widget type.
   */
  @NonNull
  public final AppBarLayout view;

  /**
   * Only reachable from bind, which passes a non-null view for every parameter, so each public
   * field is guaranteed to be set.
   */
  private ActivityJobAcceptanceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBottomDone,
      @NonNull ImageButton ivDirections, @NonNull LinearLayout lyDetailsContainer,
      @NonNull FrameLayout mapContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProviderJobDetailsBottomButton providerJobDetailsBottomButton,
      @NonNull FrameLayout providerJobDetailsBottomButtonContainer,
      @NonNull ProviderJobGeneralDataView providerJobGeneralDataView,
      @NonNull RelativeLayout rlShowAllContainer, @NonNull RecyclerView rvRequestList,
      @NonNull ToggleButton toggleClearSelect, @NonNull Toolbar toolbar,
      @NonNull TextView tvSelectShifts, @NonNull TextView tvShowAllButton,
      @NonNull AppBarLayout view) {
    this.rootView = rootView;
    this.btnBottomDone = btnBottomDone;
    this.ivDirections = ivDirections;
    this.lyDetailsContainer = lyDetailsContainer;
    this.mapContainer = mapContainer;
    this.nestedScrollView = nestedScrollView;
    this.providerJobDetailsBottomButton = providerJobDetailsBottomButton;
    this.providerJobDetailsBottomButtonContainer = providerJobDetailsBottomButtonContainer;
    this.providerJobGeneralDataView = providerJobGeneralDataView;
    this.rlShowAllContainer = rlShowAllContainer;
    this.rvRequestList = rvRequestList;
    this.toggleClearSelect = toggleClearSelect;
    this.toolbar = toolbar;
    this.tvSelectShifts = tvSelectShifts;
    this.tvShowAllButton = tvShowAllButton;
    this.view = view;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowed from View by the cast at
   * construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container until the caller attaches it.
   */
  @NonNull
  public static ActivityJobAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the root.
   */
  @NonNull
  public static ActivityJobAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps it from attaching. Attaching happens separately below so that bind always receives the
    // inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_job_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobAcceptanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the ID that failed.
    missingId: {
      // Lookups use ViewBindings.findChildViewById, which searches the views under rootView. For
      // example, if btn_bottom_done is found but iv_directions is not, id is left as
      // R.id.iv_directions, and the remaining thirteen lookups are skipped.
      id = R.id.btn_bottom_done;
      Button btnBottomDone = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomDone == null) {
        break missingId;
      }

      id = R.id.iv_directions;
      ImageButton ivDirections = ViewBindings.findChildViewById(rootView, id);
      if (ivDirections == null) {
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.provider_job_general_data_view;
      ProviderJobGeneralDataView providerJobGeneralDataView = ViewBindings.findChildViewById(rootView, id);
      if (providerJobGeneralDataView == null) {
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

      id = R.id.toggleClearSelect;
      ToggleButton toggleClearSelect = ViewBindings.findChildViewById(rootView, id);
      if (toggleClearSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Last lookup; reaching the constructor means all sixteen IDs resolved.
      id = R.id.view;
      AppBarLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException, not the missing-view error.
      return new ActivityJobAcceptanceBinding((RelativeLayout) rootView, btnBottomDone, ivDirections,
          lyDetailsContainer, mapContainer, nestedScrollView, providerJobDetailsBottomButton,
          providerJobDetailsBottomButtonContainer, providerJobGeneralDataView, rlShowAllContainer,
          rvRequestList, toggleClearSelect, toolbar, tvSelectShifts, tvShowAllButton, view);
    }
    // Converts the numeric ID into its full resource name, so the message identifies the layout ID
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown as soon as one required child is absent, so a binding is
    // never returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
