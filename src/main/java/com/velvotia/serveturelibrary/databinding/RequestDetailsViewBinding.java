/*
 * Binds the request_details_view layout, whose root is a RelativeLayout, to eleven child views:
 * five ImageViews, five TextViews and one LinearLayout. inflate produces the tree and delegates to
 * bind. bind resolves each id under the root in the order the fields are declared, stops at the
 * first missing one and throws with its resource name, and otherwise builds the holder. Callers
 * get all eleven views non-null or an exception, never a partial binding.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class RequestDetailsViewBinding implements ViewBinding {
   /**
    * Declared as RelativeLayout, unlike the LinearLayout roots of the other bindings in this
    * package, so getRoot returns this narrower type.
    */
   @NonNull
  private final RelativeLayout rootView;

  /**
   * The five image fields run 10, 11, 7, 8, 9, a lexical rather than numeric order, and bind looks
   * them up in the same sequence.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView requestDetailsDate;

  @NonNull
  public final TextView requestDetailsDuration;

  @NonNull
  public final TextView requestDetailsLanguage;

  @NonNull
  public final TextView requestDetailsLocation;

  @NonNull
  public final TextView requestDetailsTime;

  /**
   * Typed as LinearLayout, so the element with this id must be a LinearLayout or subclass even
   * though the root is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout requestDetailsTimeContainer;

  /**
   * Private, so only bind creates instances, and it does so only after all eleven lookups return
   * non-null.
   */
  private RequestDetailsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull TextView requestDetailsDate, @NonNull TextView requestDetailsDuration,
      @NonNull TextView requestDetailsLanguage, @NonNull TextView requestDetailsLocation,
      @NonNull TextView requestDetailsTime,
      @NonNull LinearLayout requestDetailsTimeContainer) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.requestDetailsDate = requestDetailsDate;
    this.requestDetailsDuration = requestDetailsDuration;
    this.requestDetailsLanguage = requestDetailsLanguage;
    this.requestDetailsLocation = requestDetailsLocation;
    this.requestDetailsTime = requestDetailsTime;
    this.requestDetailsTimeContainer = requestDetailsTimeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created standalone with unresolved root
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only shapes layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.request_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestDetailsViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path knows which id came back null.
    int id;
    // Each lookup breaks out on its first miss; for example, if imageView7 is absent, imageView10
    // and imageView11 have already been found and the message names imageView7, whatever else is
    // also missing.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.request_details_date;
      TextView requestDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsDate == null) {
        break missingId;
      }

      id = R.id.request_details_duration;
      TextView requestDetailsDuration = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsDuration == null) {
        break missingId;
      }

      id = R.id.request_details_language;
      TextView requestDetailsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsLanguage == null) {
        break missingId;
      }

      id = R.id.request_details_location;
      TextView requestDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsLocation == null) {
        break missingId;
      }

      id = R.id.request_details_time;
      TextView requestDetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsTime == null) {
        break missingId;
      }

      // Checked last, so an absence is reported for this id only when the ten earlier views all
      // exist.
      id = R.id.request_details_time_container;
      LinearLayout requestDetailsTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsTimeContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException instead of a missing-view error.
      return new RequestDetailsViewBinding((RelativeLayout) rootView, imageView10, imageView11,
          imageView7, imageView8, imageView9, requestDetailsDate, requestDetailsDuration,
          requestDetailsLanguage, requestDetailsLocation, requestDetailsTime,
          requestDetailsTimeContainer);
    }
    // Resolves the failed id to its package:type/entry name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
