/*
 * Gives typed access to the welcome screen's title, message, attributes container and confirm
 * button. Both inflate overloads inflate view_welcome_screen and pass its root to bind. bind
 * requires all four views and builds the binding from them; otherwise it throws, naming the first
 * absent id in the order the lookups run. The binding holds only those view references, fixed at
 * construction.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Binds the welcome screen layout, whose root is a LinearLayout: its title, message, the container
 * of the profile fields to confirm and the confirm button.
 */
public final class ViewWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWelcomeConfirm;

  /**
   * Typed as LinearLayout, so the view under llWelcomeAttributes must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llWelcomeAttributes;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final TextView tvWelcomeTitle;

  /**
   * Private: only bind creates an instance, after all four lookups succeed, so none of the fields
   * is null.
   */
  private ViewWelcomeScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnWelcomeConfirm,
      @NonNull LinearLayout llWelcomeAttributes, @NonNull TextView tvWelcomeMessage,
      @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnWelcomeConfirm = btnWelcomeConfirm;
    this.llWelcomeAttributes = llWelcomeAttributes;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot turn the root's layout_* attributes into layout
    // params, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens at most once, through addView. That
    // call requires a non-null parent.
    View root = inflater.inflate(R.layout.view_welcome_screen, parent, false);
    if (attachToParent) {
      // addView uses the layout params that the inflater already built from this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept, so the exception names the first absent one.
    int id;
    missingId: {
      id = R.id.btnWelcomeConfirm;
      // findChildViewById searches the root's descendants, not the root itself.
      Button btnWelcomeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeConfirm == null) {
        break missingId;
      }

      id = R.id.llWelcomeAttributes;
      LinearLayout llWelcomeAttributes = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeAttributes == null) {
        break missingId;
      }

      id = R.id.tvWelcomeMessage;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new ViewWelcomeScreenBinding((LinearLayout) rootView, btnWelcomeConfirm,
          llWelcomeAttributes, tvWelcomeMessage, tvWelcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run btnWelcomeConfirm, llWelcomeAttributes, tvWelcomeMessage, tvWelcomeTitle; with
    // the first two missing, the message names btnWelcomeConfirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
