/*
 * Gives typed access to the views of the landing_content layout: two ImageViews, four Buttons, a
 * TextView, a Space and four Guidelines, all inside a ConstraintLayout root. The inflate overloads
 * create the view tree and hand its root to bind. bind resolves each child by id in a fixed order
 * and stops at the first one it cannot find. Every lookup must succeed before the constructor
 * runs, so a returned binding never holds a null field.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class LandingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animImage;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnBranchSearch;

  @NonNull
  public final Button btnJobSearch;

  @NonNull
  public final Button btnLogin;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final Guideline guideHorizontal1;

  @NonNull
  public final Guideline guideHorizontal2;

  @NonNull
  public final Guideline guideVertical1;

  @NonNull
  public final Guideline guideVertical2;

  @NonNull
  public final ImageView ivVibe;

  @NonNull
  public final TextView quotation;

  @NonNull
  public final Space spBottom;

  private LandingContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animImage,
      @NonNull Button btnApply, @NonNull Button btnBranchSearch, @NonNull Button btnJobSearch,
      @NonNull Button btnLogin, @NonNull ConstraintLayout containerContent,
      @NonNull Guideline guideHorizontal1, @NonNull Guideline guideHorizontal2,
      @NonNull Guideline guideVertical1, @NonNull Guideline guideVertical2,
      @NonNull ImageView ivVibe, @NonNull TextView quotation, @NonNull Space spBottom) {
    this.rootView = rootView;
    this.animImage = animImage;
    this.btnApply = btnApply;
    this.btnBranchSearch = btnBranchSearch;
    this.btnJobSearch = btnJobSearch;
    this.btnLogin = btnLogin;
    this.containerContent = containerContent;
    this.guideHorizontal1 = guideHorizontal1;
    this.guideHorizontal2 = guideHorizontal2;
    this.guideVertical1 = guideVertical1;
    this.guideVertical2 = guideVertical2;
    this.ivVibe = ivVibe;
    this.quotation = quotation;
    this.spBottom = spBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is left detached for the
   * caller to place.
   */
  @NonNull
  public static LandingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only supplies layout params. The root is added by hand afterwards,
    // so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.landing_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The order of these lookups decides which id a failure reports, not whether it fails: any
    // absent view ends in the throw below.
    missingId: {
      id = R.id.anim_image;
      ImageView animImage = ViewBindings.findChildViewById(rootView, id);
      if (animImage == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_branch_search;
      Button btnBranchSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnBranchSearch == null) {
        break missingId;
      }

      id = R.id.btn_job_search;
      Button btnJobSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnJobSearch == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // container_content is the root itself, so it needs no lookup and cannot fail. Placing the
      // cast between lookups leaves the failure order of the others unchanged.
      ConstraintLayout containerContent = (ConstraintLayout) rootView;

      id = R.id.guide_horizontal_1;
      Guideline guideHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal1 == null) {
        break missingId;
      }

      id = R.id.guide_horizontal_2;
      Guideline guideHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal2 == null) {
        break missingId;
      }

      id = R.id.guide_vertical_1;
      Guideline guideVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical1 == null) {
        break missingId;
      }

      id = R.id.guide_vertical_2;
      Guideline guideVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical2 == null) {
        break missingId;
      }

      id = R.id.iv_vibe;
      ImageView ivVibe = ViewBindings.findChildViewById(rootView, id);
      if (ivVibe == null) {
        break missingId;
      }

      id = R.id.quotation;
      TextView quotation = ViewBindings.findChildViewById(rootView, id);
      if (quotation == null) {
        break missingId;
      }

      id = R.id.sp_bottom;
      Space spBottom = ViewBindings.findChildViewById(rootView, id);
      if (spBottom == null) {
        break missingId;
      }

      // The root is cast again for the private root field. A root of another type would already
      // have thrown ClassCastException at the earlier cast for containerContent.
      return new LandingContentBinding((ConstraintLayout) rootView, animImage, btnApply,
          btnBranchSearch, btnJobSearch, btnLogin, containerContent, guideHorizontal1,
          guideHorizontal2, guideVertical1, guideVertical2, ivVibe, quotation, spBottom);
    }
    // getResourceName turns the saved int id into its full resource name, for example the one for
    // sp_bottom when that is the view missing. The message then identifies the view without any
    // extra table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
