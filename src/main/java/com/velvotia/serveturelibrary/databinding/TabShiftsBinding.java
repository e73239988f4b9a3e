/*
 * Binds the tab_shifts layout, a RelativeLayout that holds tab_shift_icon and tab_shift_text.
 * inflate builds it, and bind collects both children or throws. The fields are final and set once,
 * so a binding stays tied to the view tree it was created from.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class TabShiftsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabShiftIcon;

  @NonNull
  public final TextView tabShiftText;

  private TabShiftsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabShiftIcon,
      @NonNull TextView tabShiftText) {
    this.rootView = rootView;
    this.tabShiftIcon = tabShiftIcon;
    this.tabShiftText = tabShiftText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent and no attachment. The root's layout_ attributes are
   * therefore not turned into LayoutParams until the root is added to a container.
   */
  @NonNull
  public static TabShiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_shifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabShiftsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // The icon is checked before the text. If both are missing, the message names tab_shift_icon.
    missingId: {
      id = R.id.tab_shift_icon;
      ImageView tabShiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabShiftIcon == null) {
        break missingId;
      }

      id = R.id.tab_shift_text;
      TextView tabShiftText = ViewBindings.findChildViewById(rootView, id);
      if (tabShiftText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would surface.
      return new TabShiftsBinding((RelativeLayout) rootView, tabShiftIcon, tabShiftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
