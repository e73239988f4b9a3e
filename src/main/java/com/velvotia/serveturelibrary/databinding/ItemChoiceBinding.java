/*
 * Wraps the item_choice layout, a RelativeLayout root with a single TextView child. bind makes one
 * lookup: a null result throws a NullPointerException naming tv_choice_name, and otherwise the
 * root and that TextView go into the private constructor. The inflate overloads inflate the layout
 * and finish with bind.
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

public final class ItemChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChoiceName;

  private ItemChoiceBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvChoiceName) {
    this.rootView = rootView;
    this.tvChoiceName = tvChoiceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is null here when called from the one-argument overload, which also passes false,
    // so the addView branch is skipped.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Even with only one lookup, the label keeps the same break-to-error shape as the larger
    // layouts.
    missingId: {
      id = R.id.tv_choice_name;
      TextView tvChoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceName == null) {
        break missingId;
      }

      return new ItemChoiceBinding((RelativeLayout) rootView, tvChoiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
