/*
 * Binds the item_accordion_list layout, a RelativeLayout root holding one ImageView and two
 * TextViews, to typed fields. The inflate overloads create the tree and pass it to bind. bind
 * looks up the three children in declaration order and throws a NullPointerException naming the
 * first missing ID.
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

public final class ItemAccordionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIdentationText;

  private ItemAccordionListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvIdentationText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvIdentationText = tvIdentationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccordionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccordionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding the view is left to the
    // following branch, which requires that parent to be non-null.
    View root = inflater.inflate(R.layout.item_accordion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccordionListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the constructor, so a binding is never built with a null
    // field; falling out of the block lands on the error path below.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_identation_text;
      TextView tvIdentationText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentationText == null) {
        break missingId;
      }

      // Fields are passed on as found; the root cast throws ClassCastException if the tree's top
      // view is not a RelativeLayout.
      return new ItemAccordionListBinding((RelativeLayout) rootView, ivIcon, tvContent,
          tvIdentationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
