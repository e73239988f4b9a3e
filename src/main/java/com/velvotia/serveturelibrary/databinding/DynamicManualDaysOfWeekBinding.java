/*
 * Binds the dynamic_manual_days_of_week layout, a LinearLayout root that holds one RecyclerView
 * with the id list_availability. inflate builds the tree and calls bind. bind requires that single
 * child and throws a NullPointerException that names the id when it is absent, so a returned
 * binding always has the list.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicManualDaysOfWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listAvailability;

  private DynamicManualDaysOfWeekBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listAvailability) {
    this.rootView = rootView;
    this.listAvailability = listAvailability;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicManualDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicManualDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, and attachment is done explicitly below. A null parent
    // throws there only if attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_manual_days_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicManualDaysOfWeekBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // With only one lookup, a break here always reports list_availability.
    missingId: {
      id = R.id.list_availability;
      RecyclerView listAvailability = ViewBindings.findChildViewById(rootView, id);
      if (listAvailability == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the list is found, so a layout with the list under
      // a different root type throws ClassCastException rather than the missing-view error.
      return new DynamicManualDaysOfWeekBinding((LinearLayout) rootView, listAvailability);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
