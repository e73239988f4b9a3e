/*
 * Binds the children of the manual_input_break_item layout to typed fields so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind can also wrap a view that was inflated elsewhere from the same layout. bind fetches seven
 * children in a fixed order and throws on the first one that is absent, so an instance exists only
 * when every field is non-null.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ManualInputBreakItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView breakDelete;

  @NonNull
  public final RelativeLayout breakinLayout;

  @NonNull
  public final TextView breakinTitle;

  @NonNull
  public final TextView breakinValue;

  @NonNull
  public final RelativeLayout breakoutLayout;

  @NonNull
  public final TextView breakoutTitle;

  @NonNull
  public final TextView breakoutValue;

  private ManualInputBreakItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView breakDelete, @NonNull RelativeLayout breakinLayout,
      @NonNull TextView breakinTitle, @NonNull TextView breakinValue,
      @NonNull RelativeLayout breakoutLayout, @NonNull TextView breakoutTitle,
      @NonNull TextView breakoutValue) {
    this.rootView = rootView;
    this.breakDelete = breakDelete;
    this.breakinLayout = breakinLayout;
    this.breakinTitle = breakinTitle;
    this.breakinValue = breakinValue;
    this.breakoutLayout = breakoutLayout;
    this.breakoutTitle = breakoutTitle;
    this.breakoutValue = breakoutValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualInputBreakItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualInputBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while a
    // non-null parent still supplies layout parameters for it; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.manual_input_break_item, parent, false);
    if (attachToParent) {
      // A caller that asks to attach must pass a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualInputBreakItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.breakDelete;
      TextView breakDelete = ViewBindings.findChildViewById(rootView, id);
      if (breakDelete == null) {
        break missingId;
      }

      id = R.id.breakin_layout;
      RelativeLayout breakinLayout = ViewBindings.findChildViewById(rootView, id);
      if (breakinLayout == null) {
        break missingId;
      }

      id = R.id.breakin_title;
      TextView breakinTitle = ViewBindings.findChildViewById(rootView, id);
      if (breakinTitle == null) {
        break missingId;
      }

      id = R.id.breakinValue;
      TextView breakinValue = ViewBindings.findChildViewById(rootView, id);
      if (breakinValue == null) {
        break missingId;
      }

      id = R.id.breakout_layout;
      RelativeLayout breakoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (breakoutLayout == null) {
        break missingId;
      }

      id = R.id.breakout_title;
      TextView breakoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (breakoutTitle == null) {
        break missingId;
      }

      id = R.id.breakoutValue;
      TextView breakoutValue = ViewBindings.findChildViewById(rootView, id);
      if (breakoutValue == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new ManualInputBreakItemBinding((RelativeLayout) rootView, breakDelete, breakinLayout,
          breakinTitle, breakinValue, breakoutLayout, breakoutTitle, breakoutValue);
    }
    // id still holds the value set just before the break, which is the first missing view;
    // getResourceName turns it into package:type/entry form, so a missing breakinValue is reported
    // by name, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
