/*
 * Ties the item_notification_history layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the five child views by id and either returns a binding
 * holding them or throws, naming the first id it could not find. The private constructor is only
 * reached after every lookup succeeded, so a binding always holds non-null views taken from one
 * tree whose root is a CardView.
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

public final class ItemNotificationHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final TextView notiDate;

  @NonNull
  public final TextView notiDescription;

  @NonNull
  public final TextView notiTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast, unlike the
   * three TextView fields.
   */
  @NonNull
  public final View unreadIndicator;

  private ItemNotificationHistoryBinding(@NonNull CardView rootView,
      @NonNull View backgroundColor, @NonNull TextView notiDate,
      @NonNull TextView notiDescription, @NonNull TextView notiTitle,
      @NonNull View unreadIndicator) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.notiDate = notiDate;
    this.notiDescription = notiDescription;
    this.notiTitle = notiTitle;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are not turned into
    // layout params and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because inflating with true would
    // return the parent rather than this layout's root; the parent here only supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_notification_history, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in a fixed order, and id holds the id just tried, so after a break the message
    // names that view; if backgroundColor and notiDate are both missing, only backgroundColor is
    // reported.
    missingId: {
      id = R.id.backgroundColor;
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.notiDate;
      TextView notiDate = ViewBindings.findChildViewById(rootView, id);
      if (notiDate == null) {
        break missingId;
      }

      id = R.id.notiDescription;
      TextView notiDescription = ViewBindings.findChildViewById(rootView, id);
      if (notiDescription == null) {
        break missingId;
      }

      id = R.id.notiTitle;
      TextView notiTitle = ViewBindings.findChildViewById(rootView, id);
      if (notiTitle == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even when all five
      // children exist.
      return new ItemNotificationHistoryBinding((CardView) rootView, backgroundColor, notiDate,
          notiDescription, notiTitle, unreadIndicator);
    }
    // getResourceName turns the int id into its readable resource name, such as one ending in
    // id/notiTitle, so the message identifies the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
