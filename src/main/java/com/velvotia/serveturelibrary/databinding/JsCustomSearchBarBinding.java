/*
 * Binds the js_custom_search_bar layout. bind finds an ImageButton, an AutoCompleteTextView and a
 * TextView under a RelativeLayout root, and the private constructor stores them in public final
 * fields. The inflate overloads inflate the layout, add it to parent only when attachToParent is
 * true, and then call bind. bind throws NullPointerException naming the first absent id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class JsCustomSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCloseSearch;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final TextView tvSearch;

  private JsCustomSearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCloseSearch, @NonNull AutoCompleteTextView etSearch,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.btnCloseSearch = btnCloseSearch;
    this.etSearch = etSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JsCustomSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsCustomSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. It must be non-null when attachToParent
    // is true, since addView is called on it unchecked.
    View root = inflater.inflate(R.layout.js_custom_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsCustomSearchBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The views are checked in the order btn_close_search, et_search, tv_search. If the first
      // two exist and tv_search does not, id ends as R.id.tv_search, and that is the name
      // reported.
      id = R.id.btn_close_search;
      ImageButton btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      // et_search must inflate as an AutoCompleteTextView or a subclass; a plain EditText under
      // that id fails the typed assignment with ClassCastException.
      AutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout fails here.
      return new JsCustomSearchBarBinding((RelativeLayout) rootView, btnCloseSearch, etSearch,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
