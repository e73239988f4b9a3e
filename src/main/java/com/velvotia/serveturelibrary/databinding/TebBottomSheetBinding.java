/*
 * Binds the teb_bottom_sheet layout, whose CoordinatorLayout root contains a ConstraintLayout
 * bottomSheet, a close image view and a FragmentContainerView. bind checks bottomSheet,
 * closeModalButton and tebModalNavHostFragment in that order. bottomSheetContainer is taken from
 * the root itself, not from a child lookup. Any missing child ends bind with a
 * NullPointerException naming that child.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class TebBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * This is the same instance as rootView, so bottomSheetContainer and getRoot() return one
   * object.
   */
  @NonNull
  public final CoordinatorLayout bottomSheetContainer;

  @NonNull
  public final AppCompatImageView closeModalButton;

  @NonNull
  public final FragmentContainerView tebModalNavHostFragment;

  private TebBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull CoordinatorLayout bottomSheetContainer,
      @NonNull AppCompatImageView closeModalButton,
      @NonNull FragmentContainerView tebModalNavHostFragment) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.closeModalButton = closeModalButton;
    this.tebModalNavHostFragment = tebModalNavHostFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TebBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TebBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent supplying only layout params. The explicit
    // addView below attaches it, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.teb_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TebBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The container is obtained by a cast, not a lookup, because findChildViewById searches only
      // below the root and would not find the root's own id. This line sits between two lookups
      // but does not change id, so it has no effect on which id an error reports.
      CoordinatorLayout bottomSheetContainer = (CoordinatorLayout) rootView;

      id = R.id.closeModalButton;
      AppCompatImageView closeModalButton = ViewBindings.findChildViewById(rootView, id);
      if (closeModalButton == null) {
        break missingId;
      }

      id = R.id.tebModalNavHostFragment;
      // The binding only holds the container view; nothing here adds a fragment to it.
      FragmentContainerView tebModalNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (tebModalNavHostFragment == null) {
        break missingId;
      }

      return new TebBottomSheetBinding((CoordinatorLayout) rootView, bottomSheet,
          bottomSheetContainer, closeModalButton, tebModalNavHostFragment);
    }
    // id holds whichever of bottomSheet, closeModalButton or tebModalNavHostFragment was searched
    // last, which is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
