/*
 * Binds the item_profile_other layout, a CardView holding a title TextView and a value TextView.
 * bind fails if either text view is absent.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ItemProfileOtherBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCardOtherTitle;

  @NonNull
  public final TextView tvCardOtherValue;

  private ItemProfileOtherBinding(@NonNull CardView rootView,
      @NonNull TextView tvCardOtherTitle, @NonNull TextView tvCardOtherValue) {
    this.rootView = rootView;
    this.tvCardOtherTitle = tvCardOtherTitle;
    this.tvCardOtherValue = tvCardOtherValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the CardView itself, not the parent, is what bind receives and
    // casts.
    View root = inflater.inflate(R.layout.item_profile_other, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOtherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // tv_card_other_title is looked up first, so a card lacking both text views is reported as
    // missing that id.
    missingId: {
      id = R.id.tv_card_other_title;
      TextView tvCardOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_other_value;
      TextView tvCardOtherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOtherValue == null) {
        break missingId;
      }

      // Both text views are found before the cast. A non-CardView root that has the right children
      // still fails, but with ClassCastException rather than the missing-view message.
      return new ItemProfileOtherBinding((CardView) rootView, tvCardOtherTitle, tvCardOtherValue);
    }
    // getResourceName maps the int in id to its resource name, so the message shows an id name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
