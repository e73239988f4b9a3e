/*
 * Gives typed access to the list_choice_row layout: a RelativeLayout root holding an ImageView and
 * a TextView. Inflation feeds bind, which finds list_choice_checkbox and then list_choice_text and
 * throws naming the first one missing. Each returned binding therefore has both fields set.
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

public final class ListChoiceRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listChoiceCheckbox;

  @NonNull
  public final TextView listChoiceText;

  private ListChoiceRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listChoiceCheckbox, @NonNull TextView listChoiceText) {
    this.rootView = rootView;
    this.listChoiceCheckbox = listChoiceCheckbox;
    this.listChoiceText = listChoiceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChoiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListChoiceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params during inflation. The root is attached by hand
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_choice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChoiceRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If both children are absent, only list_choice_checkbox is reported, since the block exits at
    // the first failed lookup.
    missingId: {
      id = R.id.list_choice_checkbox;
      ImageView listChoiceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (listChoiceCheckbox == null) {
        break missingId;
      }

      id = R.id.list_choice_text;
      TextView listChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (listChoiceText == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout still passes the child
      // checks before throwing ClassCastException.
      return new ListChoiceRowBinding((RelativeLayout) rootView, listChoiceCheckbox,
          listChoiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
