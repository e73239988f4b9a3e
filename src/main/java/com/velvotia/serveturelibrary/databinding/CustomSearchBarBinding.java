/*
 * Binds the custom_search_bar layout: a RelativeLayout root holding a close button, an
 * AutoCompleteTextView for typed queries, a search icon and a text label. Callers either inflate
 * through one of the overloads or wrap an existing view with bind, and both paths run the same
 * four ID lookups. The lookups go in the order close button, edit field, icon, label, and the
 * first absent view stops the search and raises a NullPointerException that names it.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class CustomSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCloseSearch;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvSearch;

  private CustomSearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCloseSearch, @NonNull AutoCompleteTextView etSearch,
      @NonNull ImageView ivSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.btnCloseSearch = btnCloseSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_search_bar, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below, so
    // the throw is not repeated four times.
    missingId: {
      id = R.id.btn_close_search;
      ImageButton btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      AutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new CustomSearchBarBinding((RelativeLayout) rootView, btnCloseSearch, etSearch,
          ivSearch, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
