/*
 * Binds the fragment_workflow_list layout: an ImageButton, a RecyclerView and two TextViews under
 * a LinearLayout root. inflate builds the view tree and hands its root to bind, which resolves the
 * four children by id in order. It returns a binding only if each one is found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class FragmentWorkflowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView rvWorkflow;

  @NonNull
  public final TextView tbTitle;

  /**
   * The name follows the layout id tv_instuctions, which bind looks up through
   * R.id.tv_instuctions; changing the id in the layout requires changing that reference too.
   */
  @NonNull
  public final TextView tvInstuctions;

  private FragmentWorkflowListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RecyclerView rvWorkflow, @NonNull TextView tbTitle,
      @NonNull TextView tvInstuctions) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvWorkflow = rvWorkflow;
    this.tbTitle = tbTitle;
    this.tvInstuctions = tvInstuctions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkflowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkflowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params and is attached afterwards if
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_workflow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkflowListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that was not found,
    // e.g. R.id.tb_title when btn_close and rv_workflow exist but the title does not.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_workflow;
      RecyclerView rvWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkflow == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TextView tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_instuctions;
      TextView tvInstuctions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstuctions == null) {
        break missingId;
      }

      return new FragmentWorkflowListBinding((LinearLayout) rootView, btnClose, rvWorkflow,
          tbTitle, tvInstuctions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
