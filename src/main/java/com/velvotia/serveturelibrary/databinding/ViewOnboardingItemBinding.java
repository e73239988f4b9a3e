/*
 * Binds the view_onboarding_item layout, a ConstraintLayout row holding two image views, a text
 * view, and two plain views named vLinkEnd and vLinkStart. bind checks the five ids in a fixed
 * order and calls the constructor only when all five are present, so no field of a returned
 * binding is null.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ViewOnboardingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFinalStep;

  @NonNull
  public final AppCompatImageView ivStatusIcon;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * This field is a plain View, so no type-specific cast happens at lookup, and a view of any type
   * with this id satisfies bind.
   */
  @NonNull
  public final View vLinkEnd;

  @NonNull
  public final View vLinkStart;

  private ViewOnboardingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFinalStep, @NonNull AppCompatImageView ivStatusIcon,
      @NonNull AppCompatTextView tvText, @NonNull View vLinkEnd, @NonNull View vLinkStart) {
    this.rootView = rootView;
    this.ivFinalStep = ivFinalStep;
    this.ivStatusIcon = ivStatusIcon;
    this.tvText = tvText;
    this.vLinkEnd = vLinkEnd;
    this.vLinkStart = vLinkStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView only when attachToParent is true.
    // That requires a non-null parent.
    View root = inflater.inflate(R.layout.view_onboarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // Order example: if tv_text is missing, iv_final_step and iv_status_icon are found first and
    // id is left at R.id.tv_text. The exception names tv_text, and v_link_end and v_link_start are
    // never searched.
    missingId: {
      id = R.id.iv_final_step;
      AppCompatImageView ivFinalStep = ViewBindings.findChildViewById(rootView, id);
      if (ivFinalStep == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      AppCompatImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_link_end;
      View vLinkEnd = ViewBindings.findChildViewById(rootView, id);
      if (vLinkEnd == null) {
        break missingId;
      }

      id = R.id.v_link_start;
      View vLinkStart = ViewBindings.findChildViewById(rootView, id);
      if (vLinkStart == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which throws ClassCastException if the layout's
      // root has another type.
      return new ViewOnboardingItemBinding((ConstraintLayout) rootView, ivFinalStep, ivStatusIcon,
          tvText, vLinkEnd, vLinkStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
