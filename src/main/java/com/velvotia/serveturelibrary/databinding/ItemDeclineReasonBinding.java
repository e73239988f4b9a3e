/*
 * Wraps the item_decline_reason layout: a RelativeLayout root holding a CheckBox and a TextView.
 * bind looks up the check box and the text view by ID. It fills containerItem with the root itself
 * rather than a lookup, so that field cannot be missing. The inflate overloads inflate the layout
 * and end in bind, which throws a NullPointerException naming the first absent ID.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ItemDeclineReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxReason;

  /**
   * Refers to the same object as rootView, so listeners or state set through either field affect
   * one view.
   */
  @NonNull
  public final RelativeLayout containerItem;

  @NonNull
  public final TextView tvReason;

  private ItemDeclineReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxReason, @NonNull RelativeLayout containerItem,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.checkBoxReason = checkBoxReason;
    this.containerItem = containerItem;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeclineReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeclineReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_decline_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeclineReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing check box is reported before the root is cast, so a non-RelativeLayout root
      // without check_box_reason gives the missing-view error, not a cast failure.
      id = R.id.check_box_reason;
      CheckBox checkBoxReason = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxReason == null) {
        break missingId;
      }

      // The root layout doubles as the item container
      RelativeLayout containerItem = (RelativeLayout) rootView;

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as containerItem.
      return new ItemDeclineReasonBinding((RelativeLayout) rootView, checkBoxReason, containerItem,
          tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
