/*
 * Wraps the layout_onboarding layout, a FrameLayout root whose one bound child,
 * top_sheet_container, is itself an included layout with its own DialogOnboardingBinding. bind
 * finds that child, binds it through DialogOnboardingBinding.bind and keeps the nested binding.
 * Callers reach the inner views through topSheetContainer.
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

public final class LayoutOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DialogOnboardingBinding topSheetContainer;

  private LayoutOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull DialogOnboardingBinding topSheetContainer) {
    this.rootView = rootView;
    this.topSheetContainer = topSheetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.layout_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.top_sheet_container;
      View topSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (topSheetContainer == null) {
        break missingId;
      }
      // The nested bind is given the found child rather than the FrameLayout root, so the inner
      // binding is rooted at top_sheet_container.
      DialogOnboardingBinding binding_topSheetContainer = DialogOnboardingBinding.bind(topSheetContainer);

      return new LayoutOnboardingBinding((FrameLayout) rootView, binding_topSheetContainer);
    }
    // Reached only when top_sheet_container was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
