/*
 * Binds the item_requester_pick_list layout: a RelativeLayout root with a checkbox image, a
 * circular profile image, a rating bar, and name and city text views. The profile image and the
 * rating bar come from the CircleImageView and MaterialRatingBar libraries. Their lookup and
 * checking work the same as for platform views, through one generic find per id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemRequesterPickListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final MaterialRatingBar rbRating;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvName;

  private ItemRequesterPickListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckbox, @NonNull CircleImageView ivProfile,
      @NonNull MaterialRatingBar rbRating, @NonNull TextView tvCity, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivProfile = ivProfile;
    this.rbRating = rbRating;
    this.tvCity = tvCity;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequesterPickListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequesterPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the RelativeLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.item_requester_pick_list, parent, false);
    // attachToParent true needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequesterPickListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Ids are checked in the order iv_checkbox, iv_profile, rb_rating, tv_city, tv_name, and only
    // the first missing one is named.
    missingId: {
      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      // findChildViewById is generic, so its result is assigned as CircleImageView with an
      // implicit cast. If the view with iv_profile has another type, this line throws
      // ClassCastException instead of the missing-view exception.
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      // The same holds here: the view at rb_rating must be a MaterialRatingBar, and a platform
      // RatingBar at this id would fail the implicit cast.
      MaterialRatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is only detected after all five children
      // were found.
      return new ItemRequesterPickListBinding((RelativeLayout) rootView, ivCheckbox, ivProfile,
          rbRating, tvCity, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
