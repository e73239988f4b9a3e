/*
 * Binds the js_custom_filter_modifier layout, whose RelativeLayout root is exposed twice: as the
 * private root returned by getRoot, and as the public containerCityModify. inflate inflates the
 * layout and optionally attaches it, then bind resolves the single TextView child and builds the
 * instance.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class JsCustomFilterModifierBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerCityModify;

  @NonNull
  public final TextView tvModifier;

  private JsCustomFilterModifierBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerCityModify, @NonNull TextView tvModifier) {
    this.rootView = rootView;
    this.containerCityModify = containerCityModify;
    this.tvModifier = tvModifier;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JsCustomFilterModifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsCustomFilterModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.js_custom_filter_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsCustomFilterModifierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerCityModify is the root itself, not a child lookup, so no id is set for it and it
      // can never be reported missing. A root that is not a RelativeLayout throws
      // ClassCastException here, before any lookup.
      RelativeLayout containerCityModify = (RelativeLayout) rootView;

      // tv_modifier is the only view checked, so the exception below can only name that id.
      id = R.id.tv_modifier;
      TextView tvModifier = ViewBindings.findChildViewById(rootView, id);
      if (tvModifier == null) {
        break missingId;
      }

      return new JsCustomFilterModifierBinding((RelativeLayout) rootView, containerCityModify,
          tvModifier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
