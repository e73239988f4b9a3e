/*
 * Holds typed references to the nine children of the notification history screen, found once when
 * the binding is built. inflate creates the tree from activity_notification_history without
 * attaching it and hands it to bind. bind checks the ids in alphabetical order and throws for the
 * first one missing, so a binding that exists has every field set.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Typed view references for the notification history layout: today's and earlier lists with
 * their headers and counts, the empty text and the mark-all-read action.
 */
public final class ActivityNotificationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listEarlier;

  @NonNull
  public final RecyclerView listNew;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEarlier;

  @NonNull
  public final TextView tvEarlierCount;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final TextView tvMarkRead;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNewCount;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityNotificationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listEarlier,
      @NonNull RecyclerView listNew,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvEarlier,
      @NonNull TextView tvEarlierCount,
      @NonNull TextView tvEmptyList,
      @NonNull TextView tvMarkRead,
      @NonNull TextView tvNew,
      @NonNull TextView tvNewCount) {
    this.rootView = rootView;
    this.listEarlier = listEarlier;
    this.listNew = listNew;
    this.toolbar = toolbar;
    this.tvEarlier = tvEarlier;
    this.tvEarlierCount = tvEarlierCount;
    this.tvEmptyList = tvEmptyList;
    this.tvMarkRead = tvMarkRead;
    this.tvNew = tvNew;
    this.tvNewCount = tvNewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent's LayoutParams type apply to
    // the root's layout_ attributes, while the root is attached at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_notification_history, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationHistoryBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; its id names it in the exception.
    int id;
    missingId: {
      // Example: if tvEarlierCount and tvNew are both absent, the exception names tvEarlierCount,
      // which comes first in this order.
      id = R.id.listEarlier;
      RecyclerView listEarlier = ViewBindings.findChildViewById(rootView, id);
      if (listEarlier == null) {
        break missingId;
      }

      id = R.id.listNew;
      RecyclerView listNew = ViewBindings.findChildViewById(rootView, id);
      if (listNew == null) {
        break missingId;
      }

      // The lookup is generic and unchecked, so a view with this id that is not an androidx
      // Toolbar fails with ClassCastException on the assignment and not with the missing-view
      // exception.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEarlier;
      TextView tvEarlier = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlier == null) {
        break missingId;
      }

      id = R.id.tvEarlierCount;
      TextView tvEarlierCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlierCount == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      id = R.id.tvMarkRead;
      TextView tvMarkRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkRead == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvNewCount;
      TextView tvNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityNotificationHistoryBinding((LinearLayout) rootView, listEarlier, listNew, toolbar, tvEarlier, tvEarlierCount, tvEmptyList, tvMarkRead, tvNew, tvNewCount);
    }
    // getResourceName turns the numeric id into package:id/entry, so the message shows a name,
    // ending for example in id/tvNew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
