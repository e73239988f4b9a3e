/*
 * Gives typed access to the single request_button child of the map_request_button layout, whose
 * root is a FrameLayout. inflate hands the inflated root to bind, which throws and names the id if
 * that child is absent.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class MapRequestButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView requestButton;

  private MapRequestButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView requestButton) {
    this.rootView = rootView;
    this.requestButton = requestButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRequestButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRequestButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns this layout's root; the view is attached below only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.map_request_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRequestButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.request_button;
      TextView requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the lookup, so a wrong root type surfaces as
      // ClassCastException.
      return new MapRequestButtonBinding((FrameLayout) rootView, requestButton);
    }
    // Only request_button can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
