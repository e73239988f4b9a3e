/*
 * Binds the seven children of the dynamic_supervisor_sign_off_signature layout under a
 * ConstraintLayout root: a clear Button, two plain View decorations, an ImageView and three
 * TextViews. The inflate overloads build the view tree and hand it to bind. bind resolves each
 * child by id in declaration order and either constructs the binding or throws, naming the first
 * id it could not find. Callers then use the public final fields directly, and getRoot returns the
 * inflated container.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class DynamicSupervisorSignOffSignatureBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so the layout's top element must be that
   * class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearButton;

  /**
   * Declared as plain View, so any view class with this id satisfies bind; only the id's presence
   * is checked.
   */
  @NonNull
  public final View signatureBackground;

  @NonNull
  public final View signatureBottomLineView;

  @NonNull
  public final TextView signatureErrorText;

  @NonNull
  public final ImageView signatureImage;

  @NonNull
  public final TextView signatureLabelText;

  @NonNull
  public final TextView signaturePlaceholderText;

  private DynamicSupervisorSignOffSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearButton, @NonNull View signatureBackground,
      @NonNull View signatureBottomLineView, @NonNull TextView signatureErrorText,
      @NonNull ImageView signatureImage, @NonNull TextView signatureLabelText,
      @NonNull TextView signaturePlaceholderText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.signatureBackground = signatureBackground;
    this.signatureBottomLineView = signatureBottomLineView;
    this.signatureErrorText = signatureErrorText;
    this.signatureImage = signatureImage;
    this.signatureLabelText = signatureLabelText;
    this.signaturePlaceholderText = signaturePlaceholderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicSupervisorSignOffSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicSupervisorSignOffSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated view rather than the
    // parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.dynamic_supervisor_sign_off_signature, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent cannot be honoured; the flag is only meaningful
      // when a parent is supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicSupervisorSignOffSignatureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out with id naming that view. If clearButton is missing, the error
    // names clearButton, and none of the other six lookups runs, even if they would also fail.
    missingId: {
      id = R.id.clearButton;
      // The generic lookup result is cast to the local's declared type, so a view with this id
      // that is not a Button throws ClassCastException rather than the missing-view error.
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.signatureBackground;
      View signatureBackground = ViewBindings.findChildViewById(rootView, id);
      if (signatureBackground == null) {
        break missingId;
      }

      id = R.id.signatureBottomLineView;
      View signatureBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (signatureBottomLineView == null) {
        break missingId;
      }

      id = R.id.signatureErrorText;
      TextView signatureErrorText = ViewBindings.findChildViewById(rootView, id);
      if (signatureErrorText == null) {
        break missingId;
      }

      id = R.id.signatureImage;
      ImageView signatureImage = ViewBindings.findChildViewById(rootView, id);
      if (signatureImage == null) {
        break missingId;
      }

      id = R.id.signatureLabelText;
      TextView signatureLabelText = ViewBindings.findChildViewById(rootView, id);
      if (signatureLabelText == null) {
        break missingId;
      }

      id = R.id.signaturePlaceholderText;
      TextView signaturePlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (signaturePlaceholderText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every argument to the
      // constructor is present.
      return new DynamicSupervisorSignOffSignatureBinding((ConstraintLayout) rootView, clearButton,
          signatureBackground, signatureBottomLineView, signatureErrorText, signatureImage,
          signatureLabelText, signaturePlaceholderText);
    }
    // Only the first missing id is reported, so fixing one absent view can reveal the next one on
    // the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
