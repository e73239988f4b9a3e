/*
 * Inflates or binds the dynamic_date_filter layout and keeps its RelativeLayout root, a SeekBar
 * and two TextViews. inflate goes through bind, which finds dateSeekbar, selectedDate and title in
 * that order and throws NullPointerException naming the first one it cannot find. The holder is
 * built only when all three lookups succeed.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicDateFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar dateSeekbar;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView title;

  private DynamicDateFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar dateSeekbar, @NonNull TextView selectedDate, @NonNull TextView title) {
    this.rootView = rootView;
    this.dateSeekbar = dateSeekbar;
    this.selectedDate = selectedDate;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; with attachToParent true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.dynamic_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDateFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first failed lookup. Example: if selectedDate and title are both
    // missing, the break happens at selectedDate, so title is never checked.
    missingId: {
      id = R.id.dateSeekbar;
      SeekBar dateSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dateSeekbar == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      // Looks up R.id.title from this library's R class like the other ids.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DynamicDateFilterBinding((RelativeLayout) rootView, dateSeekbar, selectedDate,
          title);
    }
    // Only reached through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
