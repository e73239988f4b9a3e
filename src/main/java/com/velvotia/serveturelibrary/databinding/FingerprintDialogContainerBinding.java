/*
 * Binds the fingerprint_dialog_container layout: a LinearLayout root holding a button panel, two
 * Buttons and a Space, each exposed as a public final field. inflate builds the tree without
 * attaching it through the inflater. It then optionally adds the tree to the parent by hand and
 * calls bind. bind checks the four ids in order and throws a NullPointerException naming the first
 * absent one. The root type is enforced by a cast when the binding is constructed.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class FingerprintDialogContainerBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout at construction, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button secondDialogButton;

  /**
   * Space draws nothing, but bind still requires it to be present; removing it from the layout
   * makes every bind call throw.
   */
  @NonNull
  public final Space spacer;

  private FingerprintDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull Button cancelButton,
      @NonNull Button secondDialogButton, @NonNull Space spacer) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.secondDialogButton = secondDialogButton;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view itself; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fingerprint_dialog_container, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; this needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContainerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Order of the checks decides which id is reported. With both buttons missing, only
    // cancel_button appears in the message, because its lookup comes first.
    missingId: {
      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case; both refer to the same
      // view.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.second_dialog_button;
      Button secondDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (secondDialogButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new FingerprintDialogContainerBinding((LinearLayout) rootView, buttonPanel,
          cancelButton, secondDialogButton, spacer);
    }
    // The message uses the full resource name from getResourceName rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
