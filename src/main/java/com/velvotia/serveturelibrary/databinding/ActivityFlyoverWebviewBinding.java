/*
 * Binds the activity_flyover_webview layout, whose root is a RelativeLayout, to a close
 * ImageButton, a ProgressBar, a RelativeLayout header container, a title TextView and a WebView
 * for content. inflate inflates the layout detached, optionally adds it to the parent, and
 * delegates to bind. bind finds the five children in order and throws a NullPointerException
 * naming the first id it cannot resolve.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * All references are final and set only by the private constructor, so instances come only from
 * inflate or bind.
 */
public final class ActivityFlyoverWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The header container is a RelativeLayout like the root, but it is a separate view found by its
   * own id among the root's descendants.
   */
  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvContent;

  private ActivityFlyoverWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull TextView tvTitle,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.progressBar = progressBar;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlyoverWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlyoverWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_flyover_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlyoverWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out of this block leaves it naming the view
    // that was not found.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_header_container;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      // The WebView is looked up last. It is reported missing only if the four earlier lookups
      // succeeded.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, the type getRoot declares.
      return new ActivityFlyoverWebviewBinding((RelativeLayout) rootView, btnClose, progressBar,
          rlHeaderContainer, tvTitle, wvContent);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
