/*
 * Wraps the provider_home_fragment layout, holding its LinearLayoutCompat root, its
 * ExpandableListView and its logo ImageView. inflate creates the tree and can add it to a parent,
 * then hands it to bind, which finds both views by id or throws, naming the first one that is
 * missing.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ProviderHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final ImageView logo;

  /**
   * Reached only from bind, once both views have been found.
   */
  private ProviderHomeFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ExpandableListView expandableList, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.expandableList = expandableList;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; if attachToParent is true, the
    // root is added to parent on the next line.
    View root = inflater.inflate(R.layout.provider_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderHomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the missing view; if
    // expandableList is absent, logo is never searched for.
    missingId: {
      id = R.id.expandableList;
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws.
      return new ProviderHomeFragmentBinding((LinearLayoutCompat) rootView, expandableList, logo);
    }
    // Example: with logo absent, id is R.id.logo, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
