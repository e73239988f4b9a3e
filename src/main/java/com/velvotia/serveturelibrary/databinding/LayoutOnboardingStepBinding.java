/*
 * Gives typed access to the layout_onboarding_step layout: a ConstraintLayout root holding a
 * CircleImageView from the hdodenhof library and four AppCompatTextViews. The inflate overloads
 * produce the view tree and pass its root to bind. bind resolves the five children in a fixed
 * order, stops at the first absent one and reports its resource name. Only when all five are found
 * is the root cast and the binding built.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutOnboardingStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivStatusIcon;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvNoAction;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutOnboardingStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivStatusIcon, @NonNull AppCompatTextView tvButton,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvNoAction,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.tvButton = tvButton;
    this.tvDescription = tvDescription;
    this.tvNoAction = tvNoAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets default layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static LayoutOnboardingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only borrows its layout params. Attachment happens by hand, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_onboarding_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Five lookups give five possible break points. With iv_status_icon and tv_button present but
    // tv_description absent, tv_no_action and tv_title are never searched and the exception names
    // tv_description.
    missingId: {
      id = R.id.iv_status_icon;
      CircleImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_button;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_action;
      AppCompatTextView tvNoAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups succeed, so a wrong root
      // type is detected last.
      return new LayoutOnboardingStepBinding((ConstraintLayout) rootView, ivStatusIcon, tvButton,
          tvDescription, tvNoAction, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
