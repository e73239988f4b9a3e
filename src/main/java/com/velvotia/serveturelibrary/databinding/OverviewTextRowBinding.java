/*
 * Binds the overview_text_row layout: a title TextView and an EditText under a RelativeLayout
 * root. The inflate overloads produce the root and pass it to bind. bind verifies both children by
 * id and stores them, plus the root, in final fields.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class OverviewTextRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText overviewRowEditText;

  @NonNull
  public final TextView overviewRowTitle;

  /**
   * This refers to the root view again; bind sets it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private OverviewTextRowBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText overviewRowEditText, @NonNull TextView overviewRowTitle,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.overviewRowEditText = overviewRowEditText;
    this.overviewRowTitle = overviewRowTitle;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take matching layout params. Because attachToRoot is false, the
    // root joins parent only through the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.overview_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewTextRowBinding bind(@NonNull View rootView) {
    int id;
    // The edit text is checked first and then the title. The first null result ends the block with
    // id naming that view, so the exception always points at the earliest missing child.
    missingId: {
      id = R.id.overview_row_edit_text;
      EditText overviewRowEditText = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowEditText == null) {
        break missingId;
      }

      id = R.id.overview_row_title;
      TextView overviewRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (overviewRowTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new OverviewTextRowBinding((RelativeLayout) rootView, overviewRowEditText,
          overviewRowTitle, relativeLayout);
    }
    // Turns the failing numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
