/*
 * Binds the recycler layout, a FrameLayout whose four required children bind resolves in a fixed
 * order; inflate builds the tree and delegates to bind. The first child not found stops binding
 * with a NullPointerException naming its id, so a returned binding always has every field set.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Both error text views are required, so a layout variant that drops either one fails to bind.
   */
  @NonNull
  public final TextView recyclerErrorText1;

  @NonNull
  public final TextView recyclerErrorText2;

  private RecyclerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull TextView recyclerErrorText1,
      @NonNull TextView recyclerErrorText2) {
    this.rootView = rootView;
    this.progress = progress;
    this.recycler = recycler;
    this.recyclerErrorText1 = recyclerErrorText1;
    this.recyclerErrorText2 = recyclerErrorText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root even with a parent, since attachToRoot is false; attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // The first missing id wins: with recycler_error_text1 and recycler_error_text2 both gone, the
    // message names recycler_error_text1.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_error_text1;
      TextView recyclerErrorText1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerErrorText1 == null) {
        break missingId;
      }

      id = R.id.recycler_error_text2;
      TextView recyclerErrorText2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerErrorText2 == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, the type of this layout's root, or this cast throws
      // ClassCastException.
      return new RecyclerBinding((FrameLayout) rootView, progress, recycler, recyclerErrorText1,
          recyclerErrorText2);
    }
    // When control arrives here by a break, id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
