/*
 * Binds the views of a bottom sheet layout whose root is a ConstraintLayout. The children include
 * a clear button, a RecyclerView, a no-result text, a background view, scroll and container
 * layouts, and a header bound through JsCustomSearchHeaderBinding. Both inflate overloads end in
 * bind. bind resolves each id in turn, wraps the header's view in its own binding, and only then
 * builds the holder. A missing id at any step, including the header's, stops bind with an
 * exception naming that id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class JsCustomBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClearSearch;

  /**
   * Not a child: bind stores the root itself here, so this field and getRoot refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout containerBottomLayout;

  @NonNull
  public final LinearLayout containerBottomSheet;

  /**
   * Holds the binding object built in bind from the view with id container_filter_header, not that
   * view itself.
   */
  @NonNull
  public final JsCustomSearchHeaderBinding containerFilterHeader;

  @NonNull
  public final RelativeLayout containerSearchModifiers;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView icPoiAnimation;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout listModifier;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Typed as plain View, so any view class at v_background satisfies bind.
   */
  @NonNull
  public final View vBackground;

  private JsCustomBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClearSearch, @NonNull ConstraintLayout containerBottomLayout,
      @NonNull LinearLayout containerBottomSheet,
      @NonNull JsCustomSearchHeaderBinding containerFilterHeader,
      @NonNull RelativeLayout containerSearchModifiers,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView icPoiAnimation,
      @NonNull RecyclerView list, @NonNull LinearLayout listModifier, @NonNull TextView tvNoResult,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.containerBottomLayout = containerBottomLayout;
    this.containerBottomSheet = containerBottomSheet;
    this.containerFilterHeader = containerFilterHeader;
    this.containerSearchModifiers = containerSearchModifiers;
    this.horizontalScrollView = horizontalScrollView;
    this.icPoiAnimation = icPoiAnimation;
    this.list = list;
    this.listModifier = listModifier;
    this.tvNoResult = tvNoResult;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JsCustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JsCustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.js_custom_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JsCustomBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_clear_search;
      ImageButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      // Taken from the root by cast after only the first lookup. A root of the wrong type throws
      // ClassCastException here even if ids later in the order are missing.
      ConstraintLayout containerBottomLayout = (ConstraintLayout) rootView;

      id = R.id.container_bottom_sheet;
      LinearLayout containerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomSheet == null) {
        break missingId;
      }

      id = R.id.container_filter_header;
      // Looked up as a plain View because it is only passed on to the header binding's bind; the
      // null check comes first so that bind never receives null.
      View containerFilterHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerFilterHeader == null) {
        break missingId;
      }
      // Called before the remaining lookups, so an exception from the header's own bind leaves
      // this method at once, before any later missing id is checked.
      JsCustomSearchHeaderBinding binding_containerFilterHeader = JsCustomSearchHeaderBinding.bind(containerFilterHeader);

      id = R.id.container_search_modifiers;
      RelativeLayout containerSearchModifiers = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchModifiers == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ic_poi_animation;
      ImageView icPoiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (icPoiAnimation == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_modifier;
      LinearLayout listModifier = ViewBindings.findChildViewById(rootView, id);
      if (listModifier == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new JsCustomBottomSheetBinding((ConstraintLayout) rootView, btnClearSearch,
          containerBottomLayout, containerBottomSheet, binding_containerFilterHeader,
          containerSearchModifiers, horizontalScrollView, icPoiAnimation, list, listModifier,
          tvNoResult, vBackground);
    }
    // Reached only by break. For example, if list and tv_no_result are both missing, id still
    // holds R.id.list, the earlier of the two, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
