/*
 * Binds the signature layout: a ConstraintLayout root holding a SignaturePad, two buttons and two
 * further children typed only as View. The inflate overloads inflate
 * R.layout.activity_signature_pad and pass the result to bind. bind looks up the five children in
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.velvotia.serveturelibrary.R;

public final class ActivitySignaturePadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id passes bind; only View methods are available
   * without a cast.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final View padBackground;

  /**
   * The view at this id must be the library's SignaturePad class or a subclass, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final SignaturePad signaturePad;

  private ActivitySignaturePadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull Button clearButton, @NonNull Button doneButton,
      @NonNull View padBackground, @NonNull SignaturePad signaturePad) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.clearButton = clearButton;
    this.doneButton = doneButton;
    this.padBackground = padBackground;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignaturePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignaturePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root rather than parent.
    // Attaching happens afterwards, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_signature_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignaturePadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.padBackground;
      View padBackground = ViewBindings.findChildViewById(rootView, id);
      if (padBackground == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout, even after all five lookups succeeded.
      return new ActivitySignaturePadBinding((ConstraintLayout) rootView, bottomLineView,
          clearButton, doneButton, padBackground, signaturePad);
    }
    // Only the first missing id in the lookup order above is named, even if later ones are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
