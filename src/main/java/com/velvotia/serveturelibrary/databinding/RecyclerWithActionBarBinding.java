/*
 * Binds the recycler_with_action_bar layout, a LinearLayout root with a required RecyclerView and
 * toolbar. inflate builds the tree and passes it to bind, which looks both up by id and constructs
 * the binding only when both are present; otherwise it throws a NullPointerException that names
 * the missing id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class RecyclerWithActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerWithAb;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerWithActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerWithAb, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerWithAb = recyclerWithAb;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerWithActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.recycler_with_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerWithActionBarBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checked first, so when both views are absent the error names recycler_with_ab, not
      // toolbar.
      id = R.id.recycler_with_ab;
      RecyclerView recyclerWithAb = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWithAb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new RecyclerWithActionBarBinding((LinearLayout) rootView, recyclerWithAb, toolbar);
    }
    // Resolves id, left at the failed lookup, to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
