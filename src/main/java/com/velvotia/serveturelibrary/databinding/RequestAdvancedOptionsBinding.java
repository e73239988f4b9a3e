/*
 * Binds the request_advanced_options layout, whose root is a LinearLayout, to a RecyclerView and
 * an appcompat Toolbar. inflate creates the tree and passes it to bind. bind finds both children
 * by id under the root and either returns the holder or throws an error naming the first id not
 * found.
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

public final class RequestAdvancedOptionsBinding implements ViewBinding {
   @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView advancedOptionsRecycler;

  @NonNull
  public final Toolbar toolbar;

  private RequestAdvancedOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView advancedOptionsRecycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.advancedOptionsRecycler = advancedOptionsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestAdvancedOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a null parent is acceptable only while attachToParent
    // is false.
    View root = inflater.inflate(R.layout.request_advanced_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAdvancedOptionsBinding bind(@NonNull View rootView) {
    int id;
    // advanced_options_recycler is looked up first, so it is the one reported when both views are
    // absent.
    missingId: {
      id = R.id.advanced_options_recycler;
      RecyclerView advancedOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (advancedOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All lookups succeeded; the cast requires the layout root to be a LinearLayout.
      return new RequestAdvancedOptionsBinding((LinearLayout) rootView, advancedOptionsRecycler,
          toolbar);
    }
    // id still holds the failed lookup, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
