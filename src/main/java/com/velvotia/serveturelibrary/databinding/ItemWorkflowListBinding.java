/*
 * Binds the item_workflow_list layout, a RelativeLayout root holding one TextView. bind fails if
 * tv_workflow is absent.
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

public final class ItemWorkflowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvWorkflow;

  private ItemWorkflowListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvWorkflow) {
    this.rootView = rootView;
    this.tvWorkflow = tvWorkflow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.item_workflow_list, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // With only one lookup, a break can only mean tv_workflow was missing, so the message always
    // names that id.
    missingId: {
      id = R.id.tv_workflow;
      TextView tvWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkflow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemWorkflowListBinding((RelativeLayout) rootView, tvWorkflow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
