/*
 * Binds the custom_spinner_dialog_layout: a RelativeLayout root with a dropdown Spinner, a Button,
 * a cancel icon, a nested RelativeLayout and three TextViews for skip, description and title.
 * inflate builds the tree and passes it to bind, which resolves the seven children one after
 * another and constructs the binding only when all seven are found. A missing child ends binding
 * with a NullPointerException that names its ID, and a child of a different view type fails on
 * assignment, so the layout must keep these IDs and types.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class CustomSpinnerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner dropdownSpinner;

  @NonNull
  public final Button feedBack;

  @NonNull
  public final ImageView iconCancellation;

  /**
   * bind resolves this view by the ID relativeLayout2, so renaming that ID in the layout makes
   * binding fail.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textSortDes;

  @NonNull
  public final TextView textTitle;

  private CustomSpinnerDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner dropdownSpinner, @NonNull Button feedBack,
      @NonNull ImageView iconCancellation, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView textSkip, @NonNull TextView textSortDes, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.dropdownSpinner = dropdownSpinner;
    this.feedBack = feedBack;
    this.iconCancellation = iconCancellation;
    this.relativeLayout2 = relativeLayout2;
    this.textSkip = textSkip;
    this.textSortDes = textSortDes;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout params. The tree is attached below by addView, and
    // only when requested.
    View root = inflater.inflate(R.layout.custom_spinner_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // Lookups run in field declaration order. If both text_skip and text_title are missing, the
    // error names text_skip, the earlier one.
    missingId: {
      id = R.id.dropdown_spinner;
      Spinner dropdownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinner == null) {
        break missingId;
      }

      id = R.id.feed_back;
      Button feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.icon_cancellation;
      ImageView iconCancellation = ViewBindings.findChildViewById(rootView, id);
      if (iconCancellation == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.text_skip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.text_sort_des;
      TextView textSortDes = ViewBindings.findChildViewById(rootView, id);
      if (textSortDes == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast applies to the root. The nested relativeLayout2 is a separate
      // child, found by its ID.
      return new CustomSpinnerDialogLayoutBinding((RelativeLayout) rootView, dropdownSpinner,
          feedBack, iconCancellation, relativeLayout2, textSkip, textSortDes, textTitle);
    }
    // Reached only through a break after a lookup returned null, so id holds the value set just
    // before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
