/*
 * Binds the item_preferences_availability layout, whose LinearLayout root holds five child views
 * that each carry the grid-cell layout. bind finds each child by id and at once wraps it with
 * ItemPreferencesAvailabilityGridBinding.bind, so the result exposes five nested bindings rather
 * than raw views. Failure can come from either level. A missing child here is reported with this
 * layout's id. A child lacking its own image or text view makes the nested bind throw first.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ItemPreferencesAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each grid field is a nested binding whose getRoot is the child view found by id; its ivGrid
   * and tvGrid belong to that child only.
   */
  @NonNull
  public final ItemPreferencesAvailabilityGridBinding grid4am;

  @NonNull
  public final ItemPreferencesAvailabilityGridBinding grid6pm;

  @NonNull
  public final ItemPreferencesAvailabilityGridBinding grid8am;

  @NonNull
  public final ItemPreferencesAvailabilityGridBinding gridAllDay;

  @NonNull
  public final ItemPreferencesAvailabilityGridBinding gridDay;

  private ItemPreferencesAvailabilityBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPreferencesAvailabilityGridBinding grid4am,
      @NonNull ItemPreferencesAvailabilityGridBinding grid6pm,
      @NonNull ItemPreferencesAvailabilityGridBinding grid8am,
      @NonNull ItemPreferencesAvailabilityGridBinding gridAllDay,
      @NonNull ItemPreferencesAvailabilityGridBinding gridDay) {
    this.rootView = rootView;
    this.grid4am = grid4am;
    this.grid6pm = grid6pm;
    this.grid8am = grid8am;
    this.gridAllDay = gridAllDay;
    this.gridDay = gridDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferencesAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferencesAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is this layout's own root, which bind needs;
    // a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_preferences_availability, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferencesAvailabilityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each child is bound right after it is found, so binding stops at the first problem in the
    // order written here. For example, if grid_4am lacks tv_grid and grid_day is missing, the
    // exception names tv_grid, not grid_day, and it comes from the nested bind rather than from
    // this block's exit.
    missingId: {
      id = R.id.grid_4am;
      View grid4am = ViewBindings.findChildViewById(rootView, id);
      if (grid4am == null) {
        break missingId;
      }
      // Errors from the nested bind are not caught here, so they skip this method's message and
      // surface as the grid binding's own NullPointerException.
      ItemPreferencesAvailabilityGridBinding binding_grid4am = ItemPreferencesAvailabilityGridBinding.bind(grid4am);

      id = R.id.grid_6pm;
      View grid6pm = ViewBindings.findChildViewById(rootView, id);
      if (grid6pm == null) {
        break missingId;
      }
      ItemPreferencesAvailabilityGridBinding binding_grid6pm = ItemPreferencesAvailabilityGridBinding.bind(grid6pm);

      id = R.id.grid_8am;
      View grid8am = ViewBindings.findChildViewById(rootView, id);
      if (grid8am == null) {
        break missingId;
      }
      ItemPreferencesAvailabilityGridBinding binding_grid8am = ItemPreferencesAvailabilityGridBinding.bind(grid8am);

      id = R.id.grid_all_day;
      View gridAllDay = ViewBindings.findChildViewById(rootView, id);
      if (gridAllDay == null) {
        break missingId;
      }
      ItemPreferencesAvailabilityGridBinding binding_gridAllDay = ItemPreferencesAvailabilityGridBinding.bind(gridAllDay);

      id = R.id.grid_day;
      View gridDay = ViewBindings.findChildViewById(rootView, id);
      if (gridDay == null) {
        break missingId;
      }
      ItemPreferencesAvailabilityGridBinding binding_gridDay = ItemPreferencesAvailabilityGridBinding.bind(gridDay);

      // The root must be a LinearLayout, or the cast throws ClassCastException after all five
      // nested bindings were already built.
      return new ItemPreferencesAvailabilityBinding((LinearLayout) rootView, binding_grid4am,
          binding_grid6pm, binding_grid8am, binding_gridAllDay, binding_gridDay);
    }
    // Reached only through a break, when id still holds the child id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
