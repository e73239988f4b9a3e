/*
 * Binds the marketplace_dropdown_item layout, whose root is itself the text view, so there is no
 * child lookup: bind casts the root and exposes it both through getRoot and as
 * textViewMarketplaceName.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvotia.serveturelibrary.R;

public final class MarketplaceDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewMarketplaceName;

  private MarketplaceDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewMarketplaceName) {
    this.rootView = rootView;
    this.textViewMarketplaceName = textViewMarketplaceName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketplaceDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketplaceDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the TextView root itself is returned.
    View root = inflater.inflate(R.layout.marketplace_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketplaceDropdownItemBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is stored twice; a root that is not a TextView throws ClassCastException
    // here.
    TextView textViewMarketplaceName = (TextView) rootView;

    return new MarketplaceDropdownItemBinding((TextView) rootView, textViewMarketplaceName);
  }
}
