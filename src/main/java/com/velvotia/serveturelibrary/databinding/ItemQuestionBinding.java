/*
 * Binds the item_question layout: a RelativeLayout root with a RadioGroup for answers and a
 * TextView for the question. inflate creates the tree, and bind checks both ids before building
 * the binding.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the RadioGroup is bound; any buttons inside it have no fields here, so callers reach them
   * through this group or the root.
   */
  @NonNull
  public final RadioGroup answerContainer;

  @NonNull
  public final TextView question;

  private ItemQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup answerContainer, @NonNull TextView question) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.question = question;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind receives the RelativeLayout root, not the parent.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // answerContainer is tried before question, so if both are absent, the message names
    // answerContainer.
    missingId: {
      id = R.id.answerContainer;
      RadioGroup answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemQuestionBinding((RelativeLayout) rootView, answerContainer, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
