/*
 * Binds the spinner_row_item_dialog layout. inflate builds the tree and calls bind, which looks up
 * img_icon, img_more and list_of_choice in that order and wraps them with the RelativeLayout root.
 * The lookups stop at the first id not found, so each failing call reports exactly one missing
 * view.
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

public final class SpinnerRowItemDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final TextView listOfChoice;

  private SpinnerRowItemDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView imgMore, @NonNull TextView listOfChoice) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgMore = imgMore;
    this.listOfChoice = listOfChoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent only supplies layout params. The addView below
    // does the attaching when attachToParent asks for it.
    View root = inflater.inflate(R.layout.spinner_row_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowItemDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // The order decides the error message. For example, if img_icon is present and img_more is
    // absent, id is left at R.id.img_more and list_of_choice is never searched. The message then
    // names img_more.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.list_of_choice;
      TextView listOfChoice = ViewBindings.findChildViewById(rootView, id);
      if (listOfChoice == null) {
        break missingId;
      }

      return new SpinnerRowItemDialogBinding((RelativeLayout) rootView, imgIcon, imgMore,
          listOfChoice);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable. Control only reaches this line through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
