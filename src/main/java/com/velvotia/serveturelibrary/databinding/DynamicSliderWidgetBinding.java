/*
 * Binds the dynamic_slider_widget layout, whose root is a RelativeLayout rather than a
 * LinearLayout, containing a TextView for the selected value, a SeekBar and a title TextView.
 * inflate creates the tree and passes its root to bind. bind resolves the three children in that
 * order and throws on the first one it cannot find, so every field of a returned binding is set.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicSliderWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView selectedValue;

  @NonNull
  public final SeekBar slider;

  @NonNull
  public final TextView title;

  private DynamicSliderWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView selectedValue, @NonNull SeekBar slider, @NonNull TextView title) {
    this.rootView = rootView;
    this.selectedValue = selectedValue;
    this.slider = slider;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicSliderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicSliderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.dynamic_slider_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicSliderWidgetBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; a missing one is reported below.
    int id;
    // The lookup order is selectedValue, slider, title. If both slider and title are missing,
    // slider is reported, because the search stops there.
    missingId: {
      id = R.id.selectedValue;
      TextView selectedValue = ViewBindings.findChildViewById(rootView, id);
      if (selectedValue == null) {
        break missingId;
      }

      id = R.id.slider;
      SeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here. A LinearLayout root would throw
      // ClassCastException, unlike in the other row layouts.
      return new DynamicSliderWidgetBinding((RelativeLayout) rootView, selectedValue, slider,
          title);
    }
    // Reached only through a break, with id set to the missing view's id, which getResourceName
    // then turns into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
