/*
 * Wraps an inflated pay details layout so callers reach its toolbar, list, refresh container, info
 * text and progress bar through typed fields instead of id lookups. Instances come only from the
 * static factories. inflate builds the view tree and hands it to bind, which looks up each
 * required child, stops at the first one missing and throws with that id's resource name.
 */
package paystub.com.serveture.paystublibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paystub.com.serveture.paystublibrary.R;

/**
 * A view binding for the pay details screen: its toolbar, the list in its pull-to-refresh
 * container, the info text and the progress bar (activity_pay_details.xml).
 */
public final class ActivityPayDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPayDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView info,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.info = info;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because with attachToRoot true LayoutInflater returns the parent
    // rather than the layout's root, and bind needs the root itself; passing parent still gives
    // the root its layout params.
    View root = inflater.inflate(R.layout.activity_pay_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was not
    // found.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast holds only while the bound view is a LinearLayout; any other root containing
      // these ids throws ClassCastException here.
      return new ActivityPayDetailsBinding((LinearLayout) rootView, info, progressBar, recyclerView, swipeContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
