/*
 * Binds the provider_sessions layout, which has one required child, a FrameLayout with id
 * calendar_content, so bind needs no labeled block: it checks that single lookup and throws a
 * NullPointerException naming the id when the child is absent.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ProviderSessionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout calendarContent;

  private ProviderSessionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout calendarContent) {
    this.rootView = rootView;
    this.calendarContent = calendarContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own FrameLayout root comes back for the cast in bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.provider_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderSessionsBinding bind(@NonNull View rootView) {
    int id = R.id.calendar_content;
    FrameLayout calendarContent = ViewBindings.findChildViewById(rootView, id);
    if (calendarContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must itself be a FrameLayout, while calendarContent comes from the lookup under it,
    // so the binding holds two FrameLayout references.
    return new ProviderSessionsBinding((FrameLayout) rootView, calendarContent);
  }
}
