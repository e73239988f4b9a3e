/*
 * Holds the views of the dynamic_rating_view layout: a LinearLayout root with a title TextView, a
 * RatingBar and an error TextView. Both inflate overloads end in bind, which also works on an
 * existing view. bind looks up the title, then the rating bar, then the error view, and creates
 * the binding only when all three are present; otherwise it throws with the first missing id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicRatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dynamicRatingTitleText;

  @NonNull
  public final RatingBar dynamicRatingViewRatingBar;

  @NonNull
  public final TextView tvError;

  private DynamicRatingViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicRatingTitleText, @NonNull RatingBar dynamicRatingViewRatingBar,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.dynamicRatingTitleText = dynamicRatingTitleText;
    this.dynamicRatingViewRatingBar = dynamicRatingViewRatingBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The explicit addView handles attachment, and
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicRatingViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // For example, if the title is present but dynamic_rating_view_rating_bar is missing, the
    // break leaves the rating bar's id in id, and tv_error is not checked.
    missingId: {
      id = R.id.dynamic_rating_title_text;
      TextView dynamicRatingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRatingTitleText == null) {
        break missingId;
      }

      id = R.id.dynamic_rating_view_rating_bar;
      RatingBar dynamicRatingViewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRatingViewRatingBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type,
      // even after all three children have been found.
      return new DynamicRatingViewBinding((LinearLayout) rootView, dynamicRatingTitleText,
          dynamicRatingViewRatingBar, tvError);
    }
    // getResourceName converts the integer id to its package:type/entry name, so the exception
    // text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
