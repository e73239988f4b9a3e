/*
 * Wraps the custom_choice_dialog layout so callers reach its RelativeLayout root and its
 * RecyclerView without doing their own lookups. Both inflate overloads end in bind, which resolves
 * the list by ID before building the binding, so a binding exists only once its one required child
 * has been found.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class CustomChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listChoiceAlert;

  private CustomChoiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listChoiceAlert) {
    this.rootView = rootView;
    this.listChoiceAlert = listChoiceAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CustomChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the parent only supplies layout params. Attaching
    // happens once, through addView. If the flag is true and parent is null, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChoiceDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.list_choice_alert;
      RecyclerView listChoiceAlert = ViewBindings.findChildViewById(rootView, id);
      if (listChoiceAlert == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new CustomChoiceDialogBinding((RelativeLayout) rootView, listChoiceAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
