/*
 * Binds the spinner_row_dropdown_item_dialog layout to typed fields. Both inflate overloads build
 * the view tree and pass it to bind. bind looks for the one required child, list_of_choice, and
 * wraps it together with the root. If the root is not a RelativeLayout, or the child is absent,
 * bind throws instead of returning a partly filled binding.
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

public final class SpinnerRowDropdownItemDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listOfChoice;

  private SpinnerRowDropdownItemDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listOfChoice) {
    this.rootView = rootView;
    this.listOfChoice = listOfChoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowDropdownItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowDropdownItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it uses parent only to build the root's layout params.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.spinner_row_dropdown_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowDropdownItemDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.list_of_choice;
      TextView listOfChoice = ViewBindings.findChildViewById(rootView, id);
      if (listOfChoice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new SpinnerRowDropdownItemDialogBinding((RelativeLayout) rootView, listOfChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
